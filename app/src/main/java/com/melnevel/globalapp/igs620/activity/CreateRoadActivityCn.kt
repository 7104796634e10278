/*
 * Lets the user build a cycling route on an AMap map from a start point, up to 16 waypoints and an
 * end point. The map centre acts as a pointer: whichever point is selected follows the camera.
 * When the camera stops, the point is reverse-geocoded into an address. Preview asks AMap for one
 * ride route per leg. The next leg is requested from the previous leg's callback, and each result
 * is drawn and kept in order. Generating the road merges those legs into a Route, writes it as XML
 * to a ".cnx" file, and opens a dialog; toPreviewActivity then uploads that file and opens the
 * detail screen.
 */
package com.melnevel.globalapp.igs620.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity

import cn.finalteam.toolsfinal.io.FileUtils

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapFragment
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.dataformat.xml.JacksonXmlModule
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.melnevel.commonui.WrapContentListView
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.adapter.WayPointListAdapter
import com.melnevel.globalapp.igs620.bean.WayPointInfo
import com.melnevel.globalapp.igs620.bean.bbmodel.RouteUtil
import com.melnevel.globalapp.igs620.bean.bbmodel.Route as BBRoute
import com.melnevel.globalapp.igs620.bean.model.Instruction
import com.melnevel.globalapp.igs620.bean.model.Point as RoutePoint
import com.melnevel.globalapp.igs620.bean.model.Route
import com.melnevel.globalapp.igs620.bean.model.Vertice
import com.melnevel.globalapp.igs620.fragment.CommitRoadMapDialogFragment
import com.melnevel.globalapp.igs620.overlay.RideRouteOverlay
import com.melnevel.globalapp.uic.dialog.LoadingDialog
import com.melnevel.globalapp.util.AMapUtil
import com.melnevel.globalapp.util.ToastUtil

import java.io.File
import java.io.FileOutputStream

/**
 * The three selection flags, isPreviewMode and selectWayPointPosition together decide which point
 * camera moves and geocode results apply to. Handlers clear the current selection (unpinned* or
 * overlay removal) before setting a new one.
 */
class CreateRoadActivityCn : FragmentActivity(), AMapLocationListener,
        AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener, View.OnClickListener,
        WayPointListAdapter.OnItemClickListener, WayPointListAdapter.OnBtnDelClickListener {
    private var locationClientSingle: AMapLocationClient? = null
    private var startLatLng // 起点的经纬度
            : LatLng? = null
    private var endLatLng // 终点的经纬度
            : LatLng? = null
    /**
     * Kept index-aligned with waypointMarkers and wayPointInfoList, so adding, moving or deleting
     * a waypoint must touch all three lists at the same index.
     */
    private val waypointLatLng // 途经点的经纬度
            : MutableList<LatLng> = ArrayList()
    private var startAddress // 起点地址
            : String? = null
    private var endAddress // 终点地址
            : String? = null
    private val currentPage = 1
    private var query: PoiSearch.Query? = null // Poi查询条件类
    private var poiSearch: PoiSearch? = null // POI搜索
    private var mKeyWords = ""
    private var poiResult // poi返回的结果
            : PoiResult? = null
    private var currentCity // 当前城市
            : String? = null
    /**
     * Backing list of wayPointListAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter always sees the same instance.
     */
    private var wayPointInfoList: MutableList<WayPointInfo> = ArrayList()
    private var wayPointListAdapter // 途经点显示的列表适配器
            : WayPointListAdapter? = null
    /**
     * Index into the three waypoint lists, or -1 when no waypoint is selected;
     * unpinnedWayPointMarker ignores negative values.
     */
    private var selectWayPointPosition = -1 // 当前选中的途经点位置
    private var geocodeSearch // 地理编码查询
            : GeocodeSearch? = null
    private var mAMap: AMap? = null
    private var mKeywordsTextView // 搜索框
            : TextView? = null
    private var mCleanKeyWords // 清除搜索内容
            : ImageView? = null
    private var rlAddStartingPoint: RelativeLayout?=null // 增加起点
    private var rlAddWayPoints: RelativeLayout?=null // 增加途经点
    private var rlAddEndPoint: RelativeLayout?=null // 增加终点
    private var tvStartingAddress: TextView? = null // 起始点地址信息
    private var tvEndAddress: TextView? = null // 终点地址信息
    private var lvWaypoints //途经点详细信息列表
            : WrapContentListView?=null
    private var isStartingPointSelected = false // 起始点被选中
    private var isEndPointSelected = false // 终点被选中
    private var isWaypointSelected = false // 途经点被选中
    private var isPreviewMode = false // 预览模式
    private var isEndPointAdded = false // 终点被添加
    /**
     * One marker per waypoint, in the order the waypoints were added; its size is what the
     * 16-waypoint limit checks.
     */
    private val waypointMarkers: MutableList<Marker> =
        ArrayList() // 途经点标记
    private var startMarker // 起始标记
            : Marker? = null
    private var endMarker // 终点标记
            : Marker? = null
    private var mPoiMarker // poi标记
            : Marker? = null
    private var mRouteSearch: RouteSearch? = null
    private var mRideRouteResult // 骑行路径结果
            : RideRouteResult? = null
    /**
     * Ride results in leg order: start to first waypoint, then between waypoints, then last
     * waypoint to end. With n waypoints, a complete preview holds n + 1 entries.
     */
    private var rideRouteResultList: MutableList<RideRouteResult> = ArrayList()
    private var rideRouteOverlay // 骑行路径线段绘制
            : RideRouteOverlay? = null
    /**
     * Every overlay drawn during previews, used by removeAllRideRouteOverlay to take the lines off
     * the map.
     */
    private var rideRouteOverlayList: MutableList<RideRouteOverlay> = ArrayList()
    /**
     * Only this route type issues a query in searchRouteResult; any other value sends nothing.
     */
    private val ROUTE_TYPE_RIDE = 4
    /**
     * Index of the waypoint whose outgoing leg is requested next in onRideRouteSearched; it
     * reaches totalWayPointSize when the final leg has been sent.
     */
    private var currentWayPointIndex = -1 // 当前路线规划的途经点序号
    private var totalWayPointSize = 0 // 途经点总数

    //进度条
    private var progDialog: ProgressDialog? = null
    /**
     * Encrypted user id read from UserIdentity in init and passed to the upload in
     * toPreviewActivity.
     */
    private var uidEncrypted = ""
    private var divider1: View? = null
    private var btnPreview: Button? = null
    private var userIdentity: UserIdentity?=null
    /**
     * Set by saveAsFile and read by toPreviewActivity, so the file must be written before an
     * upload is started.
     */
    private var filePath = ""
    private var loadingDialog: LoadingDialog?=null
    /**
     * Existing line count passed by show(); the commit dialog titles the new line with this value
     * plus one.
     */
    private var mInitLineNumber = 0
    /**
     * Order matters: init creates mAMap, geocodeSearch and mRouteSearch, which initListener
     * registers on. initView creates tvStartingAddress, which the location callback started last
     * writes into.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_road_cn)
        mInitLineNumber = intent.getIntExtra(INIT_LINE_NUMBER, 0)
        init()
        initDialog()
        initView()
        initListener()
        startSingleLocation()
    }

    private fun init() {
        userIdentity = UserIdentity(this)
        uidEncrypted = userIdentity!!.userIdEncrypted
        mKeyWords = ""
        geocodeSearch = GeocodeSearch(this)
        mRouteSearch = RouteSearch(this)
        // Uses the platform fragmentManager, so the map fragment in the layout must be a platform
        // MapFragment; the cast fails otherwise.
        mAMap = 
            (fragmentManager.findFragmentById(R.id.map) as MapFragment).map
    }

    // 初始化提示框
    private fun initDialog() {
        loadingDialog = LoadingDialog.showDialog(this)
    }

    // 初始化控件
    private fun initView() {
        mCleanKeyWords = findViewById<View>(R.id.clean_keywords) as ImageView
        mKeywordsTextView = findViewById<View>(R.id.main_keywords) as TextView
        rlAddStartingPoint = findViewById<View>(R.id.rl_add_starting_point) as RelativeLayout
        tvStartingAddress = findViewById<View>(R.id.tv_starting_address) as TextView
        lvWaypoints = findViewById<View>(R.id.lv_waypoints) as WrapContentListView
        // The adapter wraps wayPointInfoList itself, so later in-place edits show up after
        // notifyDataSetChanged.
        wayPointListAdapter = WayPointListAdapter(this, wayPointInfoList)
        lvWaypoints!!.setAdapter(wayPointListAdapter)
        divider1 = findViewById<View>(R.id.divider1)
        rlAddWayPoints = findViewById<View>(R.id.rl_add_way_points) as RelativeLayout
        rlAddEndPoint = findViewById<View>(R.id.rl_add_end_point) as RelativeLayout
        tvEndAddress = findViewById<View>(R.id.tv_end_address) as TextView
        btnPreview = findViewById<View>(R.id.btn_preview) as Button
    }

    private fun initListener() {
        mKeywordsTextView!!.setOnClickListener(this)
        mCleanKeyWords!!.setOnClickListener(this)
        rlAddStartingPoint!!.setOnClickListener(this)
        rlAddWayPoints!!.setOnClickListener(this)
        wayPointListAdapter!!.setOnItemClickListener(this)
        wayPointListAdapter!!.setOnBtnDelClickListener(this)
        rlAddEndPoint!!.setOnClickListener(this)
        btnPreview!!.setOnClickListener(this)
        mAMap!!.setOnCameraChangeListener(this)
        mAMap!!.setOnMapLoadedListener(this)
        mRouteSearch!!.setRouteSearchListener(this)
        geocodeSearch!!.setOnGeocodeSearchListener(this)
        // Toggles the list panel: if the scroll view currently has height its weight becomes 0
        // (collapsed), otherwise 1, with zero base height so weight alone sets its size.
        findViewById<View>(R.id.zoomButton).setOnClickListener {
            var weight: Float
            if (findViewById<NestedScrollView>(R.id.scrollView).height != 0) {
                weight = 0.0f
            } else {
                weight = 1.0f
            }
            findViewById<NestedScrollView>(R.id.scrollView).setLayoutParams(
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    weight
                )
            )
            (findViewById<View>(R.id.zoomButton) as ImageView)
                .setImageResource(
                    if (findViewById<NestedScrollView>(R.id.scrollView).height != 0)
                        R.mipmap.icon_zoom_out else
                        R.drawable.ic_scaling_ratio3x
                )
        }
        (findViewById<View>(R.id.generateRoadButton) as TextView)
            .setOnClickListener {
                // Generation needs preview mode and one ride result per leg. For example, 2
                // waypoints need 3 results; a failed or still-pending leg leaves the count short
                // and shows the "plan the route first" toast.
                if (!isPreviewMode || rideRouteResultList.size != waypointLatLng.size + 1) {
                    Toast.makeText(this, "请先规划线路", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Writes the route file and sets filePath before the dialog opens, so anything the
                // dialog triggers can read that path.
                requireCalculateRoad()
                // Example: mInitLineNumber 2 gives the title "线路 3".
                val commitRoadDialogFragment =
                    CommitRoadMapDialogFragment.newInstance(
                        "线路 ${mInitLineNumber + 1}",
                        "",
                        CommitRoadMapDialogFragment.CreateType.Preview
                    )
                // Guards against showing the same fragment twice.
                if (!commitRoadDialogFragment.isAdded) {
                    commitRoadDialogFragment.show(
                        supportFragmentManager,
                        "dialog"
                    )
                }
            }
        (findViewById<View>(R.id.iv_back) as ImageView)
            .setOnClickListener { finish() }
    }

    /**
     * Central click handler for the search box, clear button, start, waypoint and end rows, and
     * the preview button.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Keyword search is blocked in preview; otherwise the current city from the location
            // fix is passed to InputTipsActivity, and the chosen tip comes back in
            // onActivityResult.
            R.id.main_keywords -> if (isPreviewMode) {
                ToastUtil.show(this, R.string.currently_in_preview_mode)
                return
            } else {
                //intent to input tips activity.
                val intent = Intent(this, InputTipsActivity::class.java)
                intent.putExtra("currentCity", currentCity)
                startActivityForResult(intent, REQUEST_CODE)
            }
            R.id.clean_keywords -> {
                mKeywordsTextView!!.text = ""
                mCleanKeyWords!!.visibility = View.GONE
            }
            // Selecting the start is a no-op if already selected. Otherwise the previous selection
            // is released and the start text turns blue, so later camera moves drag the start
            // marker. With nothing selected, a start marker must already exist.
            R.id.rl_add_starting_point -> {
                if (isStartingPointSelected) {
                    return
                }
                // Leaving preview removes the drawn route lines, since any point moved afterwards
                // would make them stale.
                if (isPreviewMode) {
                    removeAllRideRouteOverlay()
                    refreshTextColor(tvStartingAddress!!, R.color.blue)
                    isStartingPointSelected = true
                    isPreviewMode = false
                } else if (isWaypointSelected) {
                    unpinnedWayPointMarker(selectWayPointPosition)
                    refreshTextColor(
                        tvStartingAddress!!,
                        R.color.blue
                    )
                    isStartingPointSelected = true
                } else if (isEndPointSelected) {
                    unpinnedEndMarker()
                    refreshTextColor(tvStartingAddress!!, R.color.blue)
                    isStartingPointSelected = true
                } else if (startMarker != null) {
                    refreshTextColor(tvStartingAddress!!, R.color.blue)
                    isStartingPointSelected = true
                }
            }
            // Adds a waypoint at the current map centre and selects it immediately, so the new
            // marker then follows camera moves.
            R.id.rl_add_way_points -> {
                // The count is checked before adding, so the 16th waypoint is accepted and the
                // 17th refused.
                if (waypointMarkers.size == 16) {
                    ToastUtil.show(this, "仅支持添加16个途经点")
                    return
                }
                //取消当前的选中状态
                if (isPreviewMode) {
                    removeAllRideRouteOverlay()
                    isPreviewMode = false
                } else if (isStartingPointSelected) {
                    unpinnedStartMarker()
                } else if (isWaypointSelected) {
                    unpinnedWayPointMarker(selectWayPointPosition)
                } else if (isEndPointSelected) {
                    unpinnedEndMarker()
                }
                // The marker is created first and positioned below, once the screen centre has
                // been turned into a map coordinate.
                var markerOption = MarkerOptions()
                    .icon(
                        BitmapDescriptorFactory.fromResource(
                            R.mipmap.icon_way_point_small
                        )
                    )
                val waypointMarker = mAMap!!.addMarker(markerOption)
                // Half the display width and height give the screen centre, which the map
                // projection converts to a LatLng.
                val x = windowManager.defaultDisplay.width / 2
                val y = windowManager.defaultDisplay.height / 2
                //获得屏幕中心点的坐标
                val markerPosition = mAMap!!.projection.fromScreenLocation(
                    Point(x, y)
                )
                waypointMarker.position = markerPosition
                isWaypointSelected = true
                // The size before adding equals the new item's index. Example: with 2 waypoints
                // the new one gets index 2 and the label number 3.
                selectWayPointPosition = wayPointInfoList.size
                wayPointInfoList.add(
                    WayPointInfo(
                        "加载中...",
                        "途经点" + (selectWayPointPosition + 1)
                        , false, true, markerPosition
                    )
                )
                wayPointListAdapter!!.notifyDataSetChanged()
                // The divider appears only when the first waypoint is added.
                if (selectWayPointPosition == 0) {
                    assert(divider1 != null)
                    divider1!!.visibility = View.VISIBLE
                }
                // The address starts as a loading placeholder; the reverse-geocode result replaces
                // it because the new waypoint is now the selected item.
                getAddressByLatLng(markerPosition)
                waypointMarkers.add(waypointMarker)
                waypointLatLng.add(markerPosition)
            }
            // The first tap creates the end marker at the start position and selects it, so the
            // user drags it into place. Later taps only reselect the existing end point.
            R.id.rl_add_end_point -> {
                if (!isEndPointAdded) {
                    if (isStartingPointSelected) {
                        unpinnedStartMarker()
                    } else if (isWaypointSelected) {
                        unpinnedWayPointMarker(selectWayPointPosition)
                    }
                    if (endMarker == null) {
                        val markerOption = MarkerOptions()
                            .icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.mipmap.icon_end_point_small
                                )
                            )
                        // endLatLng copies startLatLng here, so a later preview needs a location
                        // fix to have set startLatLng first.
                        endMarker = mAMap!!.addMarker(markerOption)
                        endMarker!!.position = startLatLng
                        endLatLng = startLatLng
                        isEndPointAdded = true
                        isEndPointSelected = true
                    }
                } else if (!isEndPointSelected) {
                    // Like the start row: leave preview or release the current selection, then
                    // mark the end text blue and route camera moves to the end marker.
                    if (isPreviewMode) {
                        removeAllRideRouteOverlay()
                        refreshTextColor(tvEndAddress!!, R.color.blue)
                        isEndPointSelected = true
                        isPreviewMode = false
                    } else if (isStartingPointSelected) {
                        unpinnedStartMarker()
                        refreshTextColor(tvEndAddress!!, R.color.blue)
                        isEndPointSelected = true
                    } else if (isWaypointSelected) {
                        unpinnedWayPointMarker(selectWayPointPosition)
                        refreshTextColor(tvEndAddress!!, R.color.blue)
                        isEndPointSelected = true
                    } else {
                        refreshTextColor(tvEndAddress!!, R.color.blue)
                        isEndPointSelected = true
                    }
                }
            }
            // Preview needs an end point and both coordinates; it then releases any selection so
            // camera moves stop editing points, and requests the legs.
            R.id.btn_preview -> if (isPreviewMode) {
                ToastUtil.show(this, "当前已经为预览模式")
                return
            } else if (!isEndPointAdded) {
                ToastUtil.show(this, "请先选择终点")
                return
            } else if (startLatLng == null || endLatLng == null) {
                ToastUtil.show(this, "定位失败")
                return
            } else {
                isPreviewMode = true
                if (isStartingPointSelected) {
                    unpinnedStartMarker()
                } else if (isWaypointSelected) {
                    unpinnedWayPointMarker(selectWayPointPosition)
                } else if (isEndPointSelected) {
                    unpinnedEndMarker()
                }
                // Cleared so the list fills afresh from the new chain of callbacks; the generate
                // button compares its size with the leg count.
                rideRouteResultList.clear()
                searchRouteResult(ROUTE_TYPE_RIDE, 0)
            }
        }
    }

    /**
     * Deletes one waypoint from the info list, marker list and coordinate list at the same index.
     * Removing any but the last renames the rest by position; for example, deleting index 1 of 3
     * relabels the remaining two as numbers 1 and 2.
     */
    override fun onDelClick(position: Int) {
        if (position == wayPointInfoList.size - 1) {
            wayPointInfoList.removeAt(position)
            wayPointListAdapter!!.notifyDataSetChanged()
        } else {
            wayPointInfoList.removeAt(position)
            var i = 0
            val size = wayPointInfoList.size
            while (i < size) {
                wayPointInfoList[i].name = "途经点" + (i + 1)
                i++
            }
            wayPointListAdapter!!.notifyDataSetChanged()
        }

        //删除被点击的marker和经纬度信息
        val selectWayPointMarker = waypointMarkers[position]
        selectWayPointMarker.remove()
        // Removing a point ends preview, since the drawn legs no longer match the point list.
        if (isPreviewMode) {
            removeAllRideRouteOverlay()
            isPreviewMode = false
        } else if (isWaypointSelected) {
            // Indices shift after a removal, so the whole selection is dropped and
            // selectWayPointPosition reset to -1 rather than kept on a stale index.
            var i = 0
            val size = wayPointInfoList.size
            while (i < size) {
                wayPointInfoList[i].isSelected = false
                i++
            }
            wayPointListAdapter!!.notifyDataSetChanged()
            isWaypointSelected = false
            selectWayPointPosition = -1
        }
        waypointMarkers.removeAt(position)
        waypointLatLng.removeAt(position)
    }

    /**
     * Selects a waypoint from the list so camera moves drag its marker; the selected row is
     * flagged so the adapter can highlight it.
     */
    override fun onItemClick(position: Int) {

        // 点中的marker如果已经是被选中状态，不需要做反选处理
        if (isWaypointSelected && position == selectWayPointPosition) {
            return
        }
        // Only one branch runs: preview is left, or the single current selection is released.
        if (isPreviewMode) {
            removeAllRideRouteOverlay()
            isPreviewMode = false
        } else if (isStartingPointSelected) {
            unpinnedStartMarker()
        } else if (isWaypointSelected) {
            unpinnedWayPointMarker(selectWayPointPosition)
        } else if (isEndPointSelected) {
            unpinnedEndMarker()
        }
        wayPointInfoList[position].isSelected = true
        wayPointListAdapter!!.notifyDataSetChanged()
        isWaypointSelected = true
        selectWayPointPosition = position
    }

    /**
     * Merges all ride legs into one Route and saves it. Distance and duration sum over every step
     * of the first path of each leg. Step polylines become vertices, steps with an action become
     * instructions, and start, waypoint and end markers become points.
     */
    private fun requireCalculateRoad() {
        val vertices = ArrayList<Vertice>()
        val points = ArrayList<RoutePoint>()
        val instructions = ArrayList<Instruction>()
        var totalDistance = 0L
        var totalTime = 0L
        // Vertex and instruction indices start at 1 and run on across legs. Example: 5 vertices in
        // leg 1 then 3 in leg 2 gives indices 1 to 8.
        var currentVerticeIndex = 1
        var insturctionIndex = 1
        for (rideResult in rideRouteResultList) {
            // Only the first path of each result is used, matching the path drawn in
            // onRideRouteSearched.
            val steps = rideResult.paths[0].steps
            for (step in steps) {
                totalDistance += step.distance.toLong()
                totalTime += step.duration.toLong()
                for (point in step.polyline) {
                    vertices.add(
                        Vertice(
                            currentVerticeIndex++,
                            0.0,
                            point.latitude,
                            point.longitude
                        )
                    )
                }
                // Steps without an action add no instruction; those that have one are anchored at
                // the last polyline point of that step.
                if (step.action != null) {
                    instructions.add(
                        Instruction(
                            insturctionIndex++,
                            step.action,
                            step.instruction,
                            step.polyline.last().latitude,
                            step.polyline.last().longitude
                        )
                    )
                }
            }
        }
        // Point order is start, each waypoint in list order, then end, numbered from 1. Both start
        // and end markers must exist here.
        var pointIndex = 1
        with(startMarker!!) {
            points.add(
                RoutePoint(
                    pointIndex++,
                    this.position.latitude,
                    this.position.longitude
                )
            )
        }
        for (midMarker in waypointMarkers) {
            with(midMarker) {
                points.add(
                    RoutePoint(
                        pointIndex++,
                        this.position.latitude,
                        this.position.longitude
                    )
                )
            }
        }
        with(endMarker!!) {
            points.add(
                RoutePoint(
                    pointIndex++,
                    this.position.latitude,
                    this.position.longitude
                )
            )
        }
        // The counts passed in are taken from the three lists, so they always match their lengths.
        val route = Route(
            0,
            0,
            totalDistance,
            totalTime,
            0.0,
            0.0,
            vertices.size,
            instructions.size,
            points.size,
            vertices,
            instructions,
            points
        )


        // Jackson XML mapper with the Kotlin module: indented output, standard bean naming,
        // annotations honoured and empty beans allowed. Property names are written in
        // UpperCamelCase.
        val xmlMapper = XmlMapper(JacksonXmlModule()).registerKotlinModule().apply {
            enable(SerializationFeature.INDENT_OUTPUT)
            enable(com.fasterxml.jackson.databind.MapperFeature.USE_STD_BEAN_NAMING)
            disable(com.fasterxml.jackson.databind.SerializationFeature.FAIL_ON_EMPTY_BEANS)
            configure(com.fasterxml.jackson.databind.MapperFeature.USE_ANNOTATIONS, true)
            propertyNamingStrategy = PropertyNamingStrategy.UPPER_CAMEL_CASE
        }

        // The current time in milliseconds is the file name, so each generation writes a new file.
        // The model Route is converted to the BBRoute form before writing.
        saveAsFile(
            System.currentTimeMillis().toString(),
            RouteUtil.transformToBBRoute(route), xmlMapper
        )
    }

    /**
     * 保存到存储卡
     */
    fun saveAsFile(fileName: String, content: BBRoute, mapper: ObjectMapper) {
        val sb = StringBuilder()
        // The path is the external storage root plus the name plus ".cnx", for example
        // "<root>/1700000000000.cnx".
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        sb.append(externalStorageDirectory.absolutePath)
            .append("/").append(fileName).append(".cnx")
        filePath = sb.toString()
        Log.e("file path", filePath)
        val file = FileUtils.getFile(filePath)
        if (!file.exists()) {
            file.createNewFile()
        }
        file?.apply {
            mapper.writeValue(
                FileOutputStream(this), content
            )
        }
    }

    /**
     * 开始单次定位
     */
    private fun startSingleLocation() {
        // The client is created once and reused. It is built on the application context so it does
        // not hold this activity, and onDestroy releases it.
        if (locationClientSingle == null) {
            locationClientSingle = AMapLocationClient(getApplicationContext())
        }
        // Asks for a single fix with high accuracy, address lookup (shown as the start text) and
        // no cached location.
        val mOption = AMapLocationClientOption()
        mOption.isOnceLocation = true //设置为单次定位
        mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy //设置使用高精度定位模式
        mOption.isNeedAddress = true
        mOption.isLocationCacheEnable = false
        locationClientSingle!!.setLocationOption(mOption)

        //设置定位监听
        locationClientSingle!!.setLocationListener(this)
        locationClientSingle!!.startLocation()
    }

    /**
     * 定位结果回调
     */
    override fun onLocationChanged(location: AMapLocation?) {
        if (null == location) {
            ToastUtil.show(this, "定位失败");
        } else {
            // An error code of 0 marks success; any other code, or a null location, only shows the
            // location-failed toast.
            if (location.errorCode == 0) {
                // The fix becomes the start point and selects it, so the camera move below and
                // later drags reposition the start marker.
                startLatLng =
                    LatLng(location.latitude, location.longitude)
                currentCity = location.city
                assert(tvStartingAddress != null)
                tvStartingAddress!!.text = location.address
                tvStartingAddress!!.setTextColor(resources.getColor(R.color.blue))
                isStartingPointSelected = true

                //切换到当前位置
                mAMap!!.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(startLatLng, 16f)
                )
                // The start marker is added without a position; onCameraChange places it at the
                // camera target while the start point is selected.
                val markerOption = MarkerOptions()
                    .icon(
                        BitmapDescriptorFactory.fromResource(
                            R.mipmap.icon_starting_point_small
                        )
                    )
                startMarker = mAMap!!.addMarker(markerOption)
            } else {
                ToastUtil.show(this, "定位失败");
            }
        }
    }

    /**
     * 地图加载完成回调
     */
    override fun onMapLoaded() {
        // Hides the built-in zoom buttons once the map has loaded.
        mAMap!!.uiSettings.setZoomControlsEnabled(false)
    }

    /**
     * Runs repeatedly while the camera moves. The selected marker tracks the camera target and its
     * text turns gray until geocoding finishes. Checks run in the order start, end, waypoint.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {

        // 预览模式下不根据回调改变地址信息
        if (isPreviewMode) {
            return
        }
        if (isStartingPointSelected) {
            assert(startMarker != null)
            startMarker!!.position = cameraPosition.target
            refreshTextColor(tvStartingAddress!!, R.color.gray)
        } else if (isEndPointSelected) {
            assert(endMarker != null)
            endMarker!!.position = cameraPosition.target
            refreshTextColor(tvEndAddress!!, R.color.gray)
        } else if (isWaypointSelected) {
            // For a waypoint only the marker moves and the row enters drag state; its stored
            // coordinate is updated in onCameraChangeFinish.
            val waypointMarker = waypointMarkers[selectWayPointPosition]
            waypointMarker.position = cameraPosition.target
            val waypointInfo = wayPointInfoList[selectWayPointPosition]
            waypointInfo.isDragStatus = true
            wayPointListAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Runs once the camera settles. It commits the target to the selected point's coordinate and
     * starts reverse geocoding for it.
     */
    override fun onCameraChangeFinish(position: CameraPosition) {

        // 预览模式下不根据回调改变地址信息
        if (isPreviewMode) {
            return
        }
        val latLng = position.target
        Log.i("MainActivity", "onCameraChangeFinish: latLng = $latLng")
        if (isStartingPointSelected) {
            startLatLng = latLng
        } else if (isEndPointSelected) {
            endLatLng = latLng
        } else if (isWaypointSelected) {
            val waypointInfo = wayPointInfoList[selectWayPointPosition]
            waypointInfo.isDragStatus = false
            waypointInfo.latLng = latLng
            waypointLatLng[selectWayPointPosition] = latLng
        }
        // Runs even when nothing is selected; the result is then dropped by onRegeocodeSearched,
        // which finds no selected point.
        getAddressByLatLng(latLng)
    }

    /**
     * 根据经纬度发起逆地理编码查询
     */
    fun getAddressByLatLng(latLonPoint: LatLng) {
        // Asynchronous reverse geocode within 500 metres, in AMap's coordinate system; the answer
        // arrives in onRegeocodeSearched.
        val query = RegeocodeQuery(
            AMapUtil.convertToLatLonPoint(latLonPoint),
            500f,
            GeocodeSearch.AMAP
        )
        geocodeSearch!!.getFromLocationAsyn(query)
    }

    /**
     * Starts the leg chain by requesting only the first leg: start to end with no waypoints,
     * otherwise start to the first waypoint. onRideRouteSearched requests the rest using
     * currentWayPointIndex and totalWayPointSize.
     */
    private fun searchRouteResult(routeType: Int, mode: Int) {
        if (waypointLatLng.size == 0) {
            //从起点到终点，没有途经点
            val fromAndTo = RouteSearch.FromAndTo(
                AMapUtil.convertToLatLonPoint(startLatLng!!),
                AMapUtil.convertToLatLonPoint(endLatLng!!)
            )
            if (routeType == ROUTE_TYPE_RIDE) {
                val query =
                    RouteSearch.RideRouteQuery(fromAndTo, mode)
                mRouteSearch!!.calculateRideRouteAsyn(query)
            }
            // Zero tells onRideRouteSearched that no further legs follow.
            totalWayPointSize = 0
        } else {
            //有多个途经点，把起点到第一个点规划好，第一个点的回调里 把第二个点的读规划好，在最后一个点的回调里 把最后一段路程规划好
            val fromAndTo = RouteSearch.FromAndTo(
                AMapUtil.convertToLatLonPoint(startLatLng!!),
                AMapUtil.convertToLatLonPoint(waypointLatLng[0])
            )
            if (routeType == ROUTE_TYPE_RIDE) {
                val query =
                    RouteSearch.RideRouteQuery(fromAndTo, mode)
                mRouteSearch!!.calculateRideRouteAsyn(query)
            }
            // Set after the request is sent, which works because the result arrives later through
            // the callback.
            currentWayPointIndex = 0
            totalWayPointSize = waypointLatLng.size
        }
    }

    /**
     * 逆地理编码回调
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rcode: Int) {
        // Applies the address to whatever is selected when the result arrives, not when it was
        // requested, so switching selection meanwhile sends it to the newly selected point.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.regeocodeAddress != null && result.regeocodeAddress
                    .formatAddress != null
            ) {
                val addressName = result.regeocodeAddress.formatAddress
                // Blue text marks the address as current again after the gray used during
                // dragging.
                if (isStartingPointSelected) {
                    tvStartingAddress!!.text = addressName
                    refreshTextColor(tvStartingAddress!!, R.color.blue)
                    startAddress = addressName
                } else if (isEndPointSelected) {
                    tvEndAddress!!.text = addressName
                    refreshTextColor(tvEndAddress!!, R.color.blue)
                    endAddress = addressName
                } else if (isWaypointSelected) {
                    val waypointInfo = wayPointInfoList[selectWayPointPosition]
                    waypointInfo.isSelected = true
                    waypointInfo.address = addressName
                    wayPointListAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onGeocodeSearched(result: GeocodeResult, rCode: Int) {}

    /**
     * 骑车规划回调
     */
    override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {
        // Each successful leg is stored, drawn from its first path and zoomed to. It then requests
        // the next leg if any remain, so legs are processed strictly one at a time.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.paths != null) {
                if (result.paths.size > 0) {
                    mRideRouteResult = result
                    // Results are appended in arrival order. Because each request waits for the
                    // previous callback, that order is the leg order requireCalculateRoad relies
                    // on.
                    rideRouteResultList.add(mRideRouteResult!!)
                    val ridePath = mRideRouteResult!!.paths[0]
                    rideRouteOverlay = RideRouteOverlay(
                        this, mAMap, ridePath,
                        mRideRouteResult!!.startPos,
                        mRideRouteResult!!.targetPos
                    )
                    rideRouteOverlay!!.setNodeIconVisibility(false)
                    rideRouteOverlay!!.addToMap()
                    rideRouteOverlayList.add(rideRouteOverlay!!)
                    rideRouteOverlay!!.zoomToSpan()
                    // Chain trace with 2 waypoints: index 0 requests waypoint 0 to 1 and becomes
                    // 1. Index 1 equals total - 1, so it requests waypoint 1 to the end and
                    // becomes 2. Index 2 equals the total, so no more requests. A failed leg stops
                    // the chain.
                    if (totalWayPointSize != 0 && currentWayPointIndex != totalWayPointSize) {
                        var fromAndTo: RouteSearch.FromAndTo
                        if (currentWayPointIndex == totalWayPointSize - 1) {
                            //最后一个途经点到终点
                            fromAndTo = RouteSearch.FromAndTo(
                                AMapUtil.convertToLatLonPoint(
                                    waypointLatLng[currentWayPointIndex]
                                ),
                                AMapUtil.convertToLatLonPoint(endLatLng!!)
                            )
                        } else {
                            //当前途经点到下一个途经点
                            fromAndTo = RouteSearch.FromAndTo(
                                AMapUtil.convertToLatLonPoint(
                                    waypointLatLng[currentWayPointIndex]
                                ),
                                AMapUtil.convertToLatLonPoint(
                                    waypointLatLng[currentWayPointIndex + 1]
                                )
                            )
                        }
                        val query =
                            RouteSearch.RideRouteQuery(fromAndTo, 0)
                        mRouteSearch!!.calculateRideRouteAsyn(query)
                        // Advanced after sending, so the next callback sees the index of the
                        // waypoint where the new leg starts.
                        currentWayPointIndex++
                    }
                } else if (result.paths == null) {
                    ToastUtil
                        .show(this, "对不起，没有搜索到相关数据！")
                }
            } else {
                ToastUtil
                    .show(this, "对不起，没有搜索到相关数据！")
            }
        } else {
            ToastUtil.showerror(
                getApplicationContext(), errorCode
            )
        }
    }

    override fun onBusRouteSearched(result: BusRouteResult, errorCode: Int) {}
    override fun onDriveRouteSearched(result: DriveRouteResult, errorCode: Int) {}
    override fun onWalkRouteSearched(result: WalkRouteResult, errorCode: Int) {}

    /**
     * Uploads the saved route file with title and description under the user id. On status 0 with
     * errcode 0 it opens the detail screen for the returned route id; -2 and -1 show unknown-error
     * and network-error toasts.
     */
    fun toPreviewActivity(title: String, description: String) {
        loadingDialog?.show()

        NetSynchronizationHelper.uploadLine(
            this,
            uidEncrypted,
            title,
            File(filePath),
            description
        ) { statusCode, uploadLineResp, errorBean ->
            Log.e("toPreviewActivity", "statusCode = ${statusCode}")
            // The loading dialog is dismissed on every result before the status is examined.
            if(loadingDialog?.isShowing == true)
            {
                loadingDialog?.dismiss()
            }
            if (0 == statusCode) {
                uploadLineResp?.let {
                    if(it.errcode == 0)
                    {
                        it.routeid!!.let { routeId->
                            //跳转到预览界面
                            val intent = Intent(this, LinePlanningDetailActivityCn::class.java)
                            intent.putExtra("roadid", routeId)
                            intent.putExtra("isSelf", true)
                            intent.putExtra("avatar", "")
                            intent.putExtra("fileType", "cnx")
                            intent.putExtra("xmlPath", "")
                            startActivity(intent)
                        }

                    }
                }

            } else if (-2 == statusCode) {
                Toast.makeText(
                    this,
                    getString(R.string.unknown_error), Toast.LENGTH_SHORT
                ).show()
            } else if (-1 == statusCode) {

                Toast.makeText(
                    this,
                    getString(R.string.netwo_err), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Takes every drawn leg off the map; the overlay objects stay in rideRouteOverlayList.
     */
    private fun removeAllRideRouteOverlay() {
        for (rideRouteOverlay in rideRouteOverlayList) {
            rideRouteOverlay.removeFromMap()
        }
    }

    /**
     * Opens the marker's info window; returning false leaves AMap's default handling in place as
     * well.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        //marker 对象被点击时回调的接口
        //返回 true 则表示接口已响应事件，否则返回false
        marker.showInfoWindow()
        return false
    }

    /**
     * Custom info window showing the marker's title and snippet; returning a view here makes
     * getInfoContents unused.
     */
    override fun getInfoWindow(marker: Marker): View? {
        val view = layoutInflater
            .inflate(R.layout.poikeywordsearch_uri, null)
        var title = view.findViewById<View>(R.id.title) as TextView
        title.text = marker.title
        title = view.findViewById<View>(R.id.snippet) as TextView
        title.text = marker.snippet
        return view
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    /**
     * Releases the start point so camera moves no longer drag it, and resets its text to black.
     */
    private fun unpinnedStartMarker() {
        isStartingPointSelected = false
        refreshTextColor(tvStartingAddress!!, R.color.black)
    }

    private fun unpinnedEndMarker() {
        isEndPointSelected = false
        refreshTextColor(tvEndAddress!!, R.color.black)
    }

    /**
     * Releases the selected waypoint and clears its row highlight. selectWayPointPosition is left
     * unchanged, and a negative index does nothing.
     */
    private fun unpinnedWayPointMarker(mSelectWayPointPosition: Int) {
        if (mSelectWayPointPosition < 0) {
            return
        }
        isWaypointSelected = false
        val info = wayPointInfoList[mSelectWayPointPosition]
        info.isSelected = false
        wayPointListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Handles the InputTipsActivity result. A tip with a POI id moves the camera there at zoom 17,
     * which through the camera callbacks moves and geocodes the selected point.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_CODE_INPUTTIPS && data != null) {
            val tip = data.getParcelableExtra<Tip>("ExtraTip")!!
            if (tip.poiID != null && tip.poiID != "") {
                val geoPoint = tip.point
                val markerPosition = LatLng(
                    geoPoint.latitude,
                    geoPoint.longitude
                )
                Log.i("MainActivity", "markerPosition = $markerPosition")
                mAMap!!.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        markerPosition,
                        17f
                    )
                )
            }
            // The tip name fills the search box even without a POI id; the clear button shows only
            // for a non-empty name.
            mKeywordsTextView!!.text = tip.name
            if (tip.name != "") {
                mCleanKeyWords!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 停止单次定位
     */
    private fun stopSingleLocation() {
        if (null != locationClientSingle) {
            locationClientSingle!!.stopLocation()
        }
    }

    private fun refreshTextColor(tv: TextView, color: Int) {
        tv.setTextColor(resources.getColor(color))
    }

    /**
     * Releases the location client and nulls the field, so a later startSingleLocation would build
     * a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != locationClientSingle) {
            locationClientSingle!!.onDestroy()
            locationClientSingle = null
        }
    }

    companion object {
        private const val INIT_LINE_NUMBER = "INIT_LINE_NUMBER"

        var REQUEST_CODE = 100
            private set

        var RESULT_CODE_INPUTTIPS = 101
            private set

        var RESULT_CODE_KEYWORDS = 102
            private set

        /**
         * Entry point: starts this activity with the number of existing lines, which onCreate
         * reads into mInitLineNumber.
         */
        fun show(activity: Activity, initLineNumber: Int) {
            val intent = Intent(activity, CreateRoadActivityCn::class.java)
            intent.putExtra(INIT_LINE_NUMBER, initLineNumber)
            activity.startActivity(intent)
        }
    }

    /**
     * Wraps the base context with the language chosen in preferences. It falls back to index 0
     * when the stored value is not found or reading fails, and always uses LANG_LIST[5] for the
     * "cn" flavour.
     */
    protected override fun attachBaseContext(newBase: Context) {
        var langConfigPosition = 0

        try {
            // A missing preference reads as 1, which is then looked up in LANG_VALUE_LIST.
            val langValue = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE).getInt("langValue", 1)

            // Stops at the first match, so for duplicate values in LANG_VALUE_LIST the earliest
            // index wins.
            for(i in 0 until Constants.LANG_VALUE_LIST.size)
            {
                if(langValue == Constants.LANG_VALUE_LIST[i])
                {
                    langConfigPosition = i
                    break
                }
            }
        }
        catch (exp:Exception)
        {

        }

        if(langConfigPosition>=0)
        {
            super.attachBaseContext(MyContextWrapper.wrap(newBase, if("${BuildConfig.FLAVOR}" != "cn") Constants.LANG_LIST[langConfigPosition] else Constants.LANG_LIST[5]))
        }else
        {
            super.attachBaseContext(newBase)
        }
    }
}
