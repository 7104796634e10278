/*
 * Shows one planned route: it reads the route from Intent extras, draws it on a Google map,
 * fetches elevations, and plots an altitude-over-distance chart whose points are linked to map
 * markers. show() packs the extras. onCreate copies them into RoadBookPreviewViewModel and
 * registers ResultObserver on the result. onResult decodes the path and posts it to
 * OnResultRunnable, then blocks on Elevation API calls. Back on the UI thread it fits the camera
 * and calls drawAltLineChart. The loading dialog is built in initDialog and shown in onCreate. It
 * is closed on success, on a network failure, or by the 30-second check in startTimeOut. onResume
 * installs LinePlanningDetailCallback on the device manager, and onDestroy gives the callbacks
 * back to the device service.
 */
package com.melnevel.globalapp.igs620.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.DialogCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.maps.ElevationApi
import com.google.maps.GeoApiContext
import com.google.maps.model.DirectionsResult
import com.google.maps.model.ElevationResult
import com.google.maps.model.LatLng
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.fitwrapper.GpsMath
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.databinding.ActivityRoadMapPreviewBinding
import com.melnevel.globalapp.igs620.bean.LineDetailsInfo
import com.melnevel.globalapp.igs620.bean.model.Instruction
import com.melnevel.globalapp.igs620.bean.model.Vertice
import com.melnevel.globalapp.igs620.fragment.CommitRoadMapDialogFragment
import com.melnevel.globalapp.igs620.fragment.IGPMapFragment
import com.melnevel.globalapp.igs620.model.RoadBookPreviewViewModel
import com.melnevel.globalapp.igs620.uic.AltMarkerView
import com.melnevel.globalapp.uic.dialog.LoadingDialog
import com.melnevel.globalapp.util.UnitType
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.activity_road_map_preview.*

import com.google.maps.errors.ApiException

import java.io.IOException
import java.net.SocketTimeoutException

import javax.net.ssl.SSLHandshakeException

/**
 * Implements OnMapReadyCallback so the map fragment's getMapAsync delivers the GoogleMap to
 * onMapReady.
 */
class LinePlanningDetailActivity : AppCompatActivity(), OnMapReadyCallback {

    companion object {
        /**
         * Tag used by the error logs in onResult.
         */
        internal val TAG = LinePlanningDetailActivity::class.java.simpleName
        private val CREATE_TIME_KEY = "createTime"
        private val FILE_TYPE_KEY = "fileType"
        private const val XML_PATH_KEY = "xmlPath"
        private const val IS_SELF_KEY = "isSelf"
        private const val TITLE_KEY = "title"
        private const val DESCRIPTION_KEY = "description"
        private const val RESULT_KEY = "result"
        private const val LINE_DETAILS_INFO_KEY = "lineDetailsInfo"
        private const val ROAD_ID_KEY = "roadId"

        /**
         * Route data travels only through these extras. result and lineDetailsInfo are put only
         * when non-null, so onCreate reads them back as null through getSerializableExtra when
         * absent. At least one of them is needed for onResult to have any path to show.
         */
        fun show(activity: Activity, roadId: Int, isSelf: Boolean, title: String, description: String, result: DirectionsResult? = null, lineDetailsInfo: LineDetailsInfo? = null, createTime: String, fileType: String, xmlPath: String) {
            val intent = Intent(activity, LinePlanningDetailActivity::class.java)
            intent.putExtra(ROAD_ID_KEY, roadId)
            intent.putExtra(IS_SELF_KEY, isSelf)
            intent.putExtra(TITLE_KEY, title)
            intent.putExtra(DESCRIPTION_KEY, description)
            intent.putExtra(CREATE_TIME_KEY, createTime)
            intent.putExtra(FILE_TYPE_KEY, fileType)
            intent.putExtra(XML_PATH_KEY, xmlPath)
            if (result != null) {
                intent.putExtra(RESULT_KEY, result)
            }
            if (lineDetailsInfo != null) {
                intent.putExtra(LINE_DETAILS_INFO_KEY, lineDetailsInfo)
            }
            activity.startActivity(intent)
        }
    }

    lateinit var mBinding: ActivityRoadMapPreviewBinding
    lateinit var mViewModel: RoadBookPreviewViewModel
    /**
     * Zoom toggle state: rotateArrow gets the old value, and then it is flipped.
     */
    private var mIsClose: Boolean = false
    /**
     * Set only in onMapReady. onResult checks isInitialized before moving the camera, because the
     * map can arrive after the elevation work ends.
     */
    lateinit var mMap: GoogleMap
    /**
     * -1 when the Intent carries no road id.
     */
    var roadId: Int = 0
    /**
     * Built in initDialog together with their custom views, which are kept in customView and
     * customViewSendRoadPlanFileError.
     */
    lateinit var dialog: MaterialDialog
    lateinit var dialogSendRoadPlanFileError: MaterialDialog
    /**
     * Nullable so that every dismiss path can check it before touching it. It is created in
     * initDialog.
     */
    var loadingDialog: LoadingDialog? = null
    private var userIdentity: UserIdentity? = null
    private var uidEncrypted = ""

    /**
     * Chosen in onCreate from the system settings. unitTypeLength picks the distance labels, and
     * unitTypeHeight picks the altitude conversion and the marker view's unit.
     */
    var unitTypeLength = UnitType.Metric
    private var unitTypeHeight = UnitType.Metric
    var currentFileSize: Long = 0
    lateinit var customView: View
    lateinit var customViewSendRoadPlanFileError: View

    /**
     * Read once when the activity is constructed. It is null when the device service is absent,
     * and then onResume and onDestroy skip all callback work.
     */
    val igpDevice = MelnevelApp.igpDeviceService?.manager
    var currentRoadId:Int = -1
    var currentXmlPath = ""
    var currentTitle = ""
    var mRoadPolyLine: Polyline? = null

    /**
     * Shared by every elevation request in onResult and shut down in onDestroy.
     */
    internal val geoApiContext: GeoApiContext = GeoApiContext.Builder().apiKey("YOUR_GOOGLE_MAPS_API_KEY").build()

    /**
     * The binding and view model are set up before the extras are written. initDialog runs before
     * loadingDialog?.show(), otherwise the dialog would still be null. The observers are added
     * after the values are set, so they get those values once the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_road_map_preview)
        mViewModel = ViewModelProviders.of(this).get(RoadBookPreviewViewModel::class.java)
        mBinding.data = mViewModel

        mBinding.setLifecycleOwner(this)
        userIdentity = UserIdentity(this)
        uidEncrypted = userIdentity!!.userIdEncrypted
        val sysSettingVer2 = userIdentity!!.sysSettingVer2
        if (sysSettingVer2 != null) {
            // Unit code 0 means metric everywhere and 1 means statute everywhere. Code 2 lets
            // length and height each choose, where 0 is metric and any other value is statute. Any
            // other code keeps the metric defaults.
            if (sysSettingVer2.getUnitMetric() === 0) {
                unitTypeLength = UnitType.Metric
                unitTypeHeight = unitTypeLength
            } else if (sysSettingVer2.getUnitMetric() === 1) {
                unitTypeLength = UnitType.Statute
                unitTypeHeight = unitTypeLength
            } else if (sysSettingVer2.getUnitMetric() === 2) {
                unitTypeLength = if (sysSettingVer2.getUnitLength() === 0) UnitType.Metric else UnitType.Statute
                unitTypeHeight = if (sysSettingVer2.getUnitHeight() === 0) UnitType.Metric else UnitType.Statute
            }
        }

        initDialog()
        // rotateArrow is passed the state before the click, and then the flag flips.
        zoomButton.setOnClickListener {
            rotateArrow(zoomButton, mIsClose)
            mIsClose = !mIsClose
        }
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as IGPMapFragment
        mapFragment.getMapAsync(this)
        // When the map is touched, the scroll view is told not to intercept the gesture, so the
        // map can pan inside it.
        mapFragment.setListener(object : IGPMapFragment.OnTouchListener {
            override fun onTouch() {
                mBinding.scrollView.requestDisallowInterceptTouchEvent(true)
            }
        })
        // The id is kept both in this field and in the view model.
        roadId = intent.getIntExtra(ROAD_ID_KEY, -1)
        mViewModel.roadId.value = intent.getIntExtra(ROAD_ID_KEY, -1)
        mViewModel.isSelf.value = intent.getBooleanExtra(IS_SELF_KEY, true)
        mViewModel.title.value = intent.getStringExtra(TITLE_KEY)
        mViewModel.description.value = intent.getStringExtra(DESCRIPTION_KEY)
        // The nullable cast yields null when show() left the extra out.
        mViewModel.result.value = intent.getSerializableExtra(RESULT_KEY) as DirectionsResult?
        mViewModel.lineDetailsInfo.value = intent.getSerializableExtra(LINE_DETAILS_INFO_KEY) as LineDetailsInfo?
        mViewModel.createTime.value = intent.getStringExtra(CREATE_TIME_KEY)
        mViewModel.fileType.value  = intent.getStringExtra(FILE_TYPE_KEY)
        mViewModel.xmlPath.value = intent.getStringExtra(XML_PATH_KEY)
        // Stays up until onResult ends, fails, or the timeout check fires.
        loadingDialog?.show()
        mViewModel.result.observe(this, ResultObserver(this))
        // isSelf comes from getBooleanExtra with default true, so the value is never null here. An
        // own route shows the edit button. Another user's route hides it and loads that user's
        // avatar instead.
        mViewModel.isSelf.observe(this, object : Observer<Boolean?> {
            override fun onChanged(aBoolean: Boolean?) {
                if (aBoolean!!) {
                    tv_Edit.visibility = View.VISIBLE
                    cv_avatar.visibility = View.GONE
                } else {
                    tv_Edit.visibility = View.GONE
                    cv_avatar.visibility = View.VISIBLE
                    // Built from the avatar in lineDetailsInfo. A null lineDetailsInfo passes a
                    // null avatar.
                    val urlPath: String = StringUtil.spliceAvatarUrl(Constants.APIHOST,mViewModel.lineDetailsInfo.value?.avatar)
                    Log.e("LineDetail", "urlPath = "+urlPath)
                    if ("" != urlPath) {
                        Picasso.get().load(urlPath).into(cv_avatar)
                    }
                }
            }
        })
        iv_back.setOnClickListener { finish() }
        // Opens the commit dialog pre-filled with the current title and description.
        tv_Edit.setOnClickListener {
            CommitRoadMapDialogFragment.newInstance(mViewModel.title.value.toString(), mViewModel.description.value.toString()).show(supportFragmentManager, "dialog")
        }
        btn_issued.setOnClickListener(PlanClickListener(this))
    }


    /**
     * Each call posts its own check 30 000 ms later on a Handler bound to the calling thread's
     * looper. Nothing cancels it. If the loading dialog is still showing at that point, it is
     * closed and a timeout toast appears.
     */
    fun startTimeOut() {
        val handler = Handler();
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                    showToast(getString(R.string.request_time_out_please_try_again))
                }
            }
        }, 30000)
    }

    /**
     * Both MaterialDialogs get their custom layouts here, and their views are fetched at once, so
     * later code can fill them in before showing them.
     */
    private fun initDialog() {
        dialog = MaterialDialog(this)
                .customView(R.layout.dialog_send_route_plan_file_progress)
        customView = dialog.getCustomView()
        dialogSendRoadPlanFileError = MaterialDialog(this)
                .customView(R.layout.dialog_send_file_error)
        customViewSendRoadPlanFileError = dialogSendRoadPlanFileError.getCustomView()
        loadingDialog = LoadingDialog.showDialog(this)
    }

    /**
     * Goes through runOnUiThread, so device or network threads may call it.
     */
    fun showToast(msg: String) {
        runOnUiThread(object : Runnable {
            override fun run() {
                Toast.makeText(this@LinePlanningDetailActivity, msg, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Returns the dialog without showing it. The caller must call show().
     */
    fun confirmDialog(content: String, callback: DialogCallback): MaterialDialog =
        MaterialDialog(this).message(text = content).positiveButton(R.string.sure, click = callback)

    /**
     * Runs on every resume. Each time it sets the device type and installs a new
     * LinePlanningDetailCallback, as both the GATT callback and the received-data callback,
     * replacing the previous ones.
     */
    protected override fun onResume() {
        super.onResume()
        if (igpDevice != null) {
            igpDevice!!.iGPDeviceType = IGS620Version1()

            val callbacks = LinePlanningDetailCallback(igpDevice, this)
            igpDevice!!.setGattCallbacks(callbacks)
            igpDevice!!.setReceivedCallback(callbacks)
        }
    }

    /**
     * Only stores the map and enables gestures. Camera moves and markers come later from onResult
     * and the chart listener.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.uiSettings.setAllGesturesEnabled(true)
    }


    /**
     * The path comes from the Directions result when one is given. Otherwise it comes from the
     * coordinate list in lineDetailsInfo, where [0] is latitude and [1] is longitude. Elevation
     * vertices are built first from the result's steps, then from every coordinate of
     * lineDetailsInfo, with distances continuing where the route left off. Each await() blocks the
     * calling thread, and UI changes are posted through runOnUiThread.
     */
    fun onResult(result: DirectionsResult?) {
        try {
            val elevationData:MutableList<Vertice> =ArrayList()
            val lastElevations: MutableList<ElevationResult> =ArrayList()
            val routePoints: MutableList<LatLng> = ArrayList()
            val instructions: MutableList<Instruction> = ArrayList()

            var pathPoints: List<com.google.android.gms.maps.model.LatLng>? =null
            if (result != null) {
                // Only the first route is read. The steps of all its legs are joined in order.
                val steps = result.routes[0].legs.map {
                    it.steps.asList()
                }.flatten()

                // Each step's encoded polyline is decoded to Maps-services LatLng values,
                // converted with toAndroidLatLng to the map SDK's LatLng, and joined into one
                // path.
                pathPoints = steps.map {
                    it.polyline.decodePath()
                }.flatten().map {
                    it.toAndroidLatLng()
                }
            }else {
                pathPoints = mViewModel.lineDetailsInfo.value?.detailsLine?.coords?.map {
                    com.google.android.gms.maps.model.LatLng(it[0],it[1])
                }
            }

            // Posted before the elevation requests, so the route line can appear while elevations
            // are still loading. A null path becomes an empty list.
            runOnUiThread(OnResultRunnable(this, result, pathPoints.orEmpty()));


            // i numbers the instructions from 1, and index numbers the vertices from 1.
            // cummulative adds up the leg lengths, so legs of 1200 m and 800 m give 2000.
            var i = 1
            var index = 1
            var cummulative = 0L
            // The distance in meters from the route start to the start of the current step, so the
            // first vertex sits at 0. Steps of 200 m and 350 m give vertices at 0 and 200.
            var stepStartDistance = 0L
            var prevElevation = 0.0

            if (result != null) {
                for (leg in result.routes[0].legs) {
                    cummulative += leg.distance.inMeters
                    // One request per leg, with each step's start location as a point. await()
                    // blocks until the elevations return.
                    var request = ElevationApi.getByPoints(geoApiContext, *(leg.steps.map { it.startLocation }.toTypedArray()))

                    val results = request.await()
                    // zip pairs each step with its elevation in request order and stops at the
                    // shorter list.
                    leg.steps.zip(results).forEach { (step, result) ->
                        lastElevations.add(result)
                        elevationData += Vertice(index,stepStartDistance,result.elevation,result.location.lat,result.location.lng)
                        stepStartDistance += step.distance.inMeters
                        if (index > 1 && result.elevation - prevElevation > 0) {
                        }
                        prevElevation = result.elevation
                        index++
                    }

                    // Only steps that have a maneuver become instructions. Their numbering runs on
                    // across legs.
                    for (step in leg.steps) {
                        if (step.maneuver != null) {
                            instructions += Instruction(i, step.maneuver, step.htmlInstructions  ,step.startLocation.lat,step.startLocation.lng)
                            i++
                        }
                    }
                }
            }

            val lineDetailsInfo = mViewModel.lineDetailsInfo.value
            if (null != lineDetailsInfo) {
                //igs处理 lineDetailsInfo 里面的点
                var indexs = mutableListOf<Long>()
                val cumulative = cummulative
                indexs.add(cumulative)
                var  cumulativeLong = cumulative
                for ( i in 0 until lineDetailsInfo.detailsLine.coords!!.size -1) {
                   val distance = GpsMath.distance(lineDetailsInfo.detailsLine.coords!![i][0], lineDetailsInfo.detailsLine.coords!![i][1], lineDetailsInfo.detailsLine.coords!![i+1][0], lineDetailsInfo.detailsLine.coords!![i+1][1])
                    cumulativeLong += distance.toLong()
                    indexs.add(cumulativeLong)
                }

                val list = lineDetailsInfo.detailsLine.coords?.map {
                    LatLng(it[0],it[1])
                }


                val elevationResultsList: MutableList<ElevationResult> =ArrayList()
                if (null != list) {
                    // At most 30 points go in each request. Results are appended in order, so
                    // element k still matches coordinate k and indexs[k]. 65 points make requests
                    // of 30, 30 and 5.
                    val chunked = list.chunked(30)

                    for (points in chunked) {
                        val elevationResults = ElevationApi.getByPoints(geoApiContext, *(points.toTypedArray())).await()
                        elevationResultsList.addAll(elevationResults)
                    }

                }
                // vertex numbering continues after the route vertices
                var counts = index
                // zip pairs each distance with its elevation and drops any extra from the longer
                // list.
                indexs.zip(elevationResultsList).forEach{ (d, e)  ->
                    elevationData += Vertice(counts,d,e.elevation,e.location.lat,e.location.lng)
                    counts++
                }
            }


            // Fits the camera to the first and last vertex only, with 100 px padding. It draws the
            // chart only when there is data, and closes the loading dialog in every case.
            runOnUiThread {
                if (elevationData.isNotEmpty() && ::mMap.isInitialized) {
                    val builder = LatLngBounds.Builder()
                    builder.include(com.google.android.gms.maps.model.LatLng(elevationData[0].Lat,elevationData[0].Lng))

                    builder.include(com.google.android.gms.maps.model.LatLng(elevationData[elevationData.size - 1].Lat,elevationData[elevationData.size - 1].Lng))

                    val bounds = builder.build()
                    val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100)
                    // The camera is moved only once onMapReady has set mMap.
                    mMap.moveCamera(cu)
                }

                if (elevationData.isNotEmpty()) {
                    drawAltLineChart(elevationData)
                }

                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                }

            }



        } catch (e:SocketTimeoutException) {
            // Each network failure type is logged and routed to showNetworkFailure. Exceptions of
            // other types are not caught here.
            Log.e(TAG, "onResult error = " + e.toString())
            showNetworkFailure()
        } catch (errorSSL:SSLHandshakeException) {
            Log.e(TAG, "onResult errorSSL  = " + errorSSL.toString())
            showNetworkFailure()
        } catch (e: IOException) {
            Log.e(TAG, "onResult error = " + e.toString())
            showNetworkFailure()
        } catch (e: ApiException) {
            Log.e(TAG, "onResult error = " + e.toString())
            showNetworkFailure()
        }
    }

    /** Closes the wait dialog and tells of the failed request, on the UI thread. */
    private fun showNetworkFailure() {
        runOnUiThread{
            if (loadingDialog != null && loadingDialog!!.isShowing ) {
                loadingDialog!!.dismiss()
            }
            showToast(getString(R.string.network_anomalies_please_try_again_later))
        }
    }

    /**
     * Converts each vertex to display units before plotting. The axis formatter and the selection
     * label read x as metres when metric and as feet otherwise.
     */
    private fun drawAltLineChart(elevationData: List<Vertice>) {
        val elevationDatas = ArrayList<Vertice>()
        for (i in 0 until elevationData.size) {
            val a = elevationData[i]
            val vertice = Vertice(
                a.Index,
                ValueUnitConverter.getDistanceMeterInteger(a.Distance.toDouble(), unitTypeLength).toLong(),
                ValueUnitConverter.getAltitudeInteger(a.Alt, unitTypeHeight).toDouble(),
                a.Lat,
                a.Lng
            )
            elevationDatas.add(vertice)
        }

        // Maps each chart x value to its map position so that a selected entry can place a marker.
        // Vertices with the same converted distance overwrite each other, and the later one wins.
        val indexLatLngMap = mutableMapOf<Float, com.google.android.gms.maps.model.LatLng>()
        val altChartView = mBinding.altChartView
        altChartView.setNoDataText("")
        altChartView.setDrawGridBackground(false)
        altChartView.setPinchZoom(false)
        //为x轴设置一些属性
        val xAxis: XAxis = altChartView.getXAxis()
        xAxis.isEnabled = true
        altChartView.xAxis.disableGridDashedLine() //禁用网格线劈伸
        altChartView.xAxis.setDrawAxisLine(false) //禁用轴线
        altChartView.xAxis.setDrawGridLines(false) //禁用网格线
        altChartView.xAxis.position = XAxis.XAxisPosition.BOTTOM

        // Metric labels above 1000 are whole kilometres: 2500 gives "2km" and 800 gives "800m".
        // Statute labels above 5280 are whole miles: 7000 gives "1mile", and exactly 5280 gives
        // "5280ft".
        altChartView.xAxis.valueFormatter = object : IAxisValueFormatter{
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                var res = ""
                    res = if (unitTypeLength == UnitType.Metric) {
                        if (value > 1000) (value/ 1000).toInt().toString() + "km" else value.toInt().toString() + "m"
                    }else{
                        if (value > (5280)) (value / 5280 ).toInt().toString() + "mile" else value.toInt().toString() + "ft"
                    }


                return res
            }
        }

        altChartView.axisLeft.resetAxisMinimum()
        altChartView.axisRight.isEnabled = false // no right axis

        altChartView.getLegend().setEnabled(false) // no legend
        altChartView.setDoubleTapToZoomEnabled(false)

        val description = altChartView.getDescription()
        description.text = ""


        altChartView.axisLeft.setDrawGridLines(false)
        altChartView.axisLeft.setDrawAxisLine(false)

        // Shows the highlighted altitude in the height unit chosen in onCreate.
        altChartView.marker = AltMarkerView(
                this,
                R.layout.marker_view,
                unitTypeHeight
        )


        // Building the entries also fills indexLatLngMap as a side effect, using the same float x
        // values later looked up in onValueSelected. Entries keep vertex order, route vertices
        // first and then the saved-line vertices.
        val dataSet = LineDataSet(elevationDatas.map {
            indexLatLngMap.put(it.Distance.toFloat(), com.google.android.gms.maps.model.LatLng(it.Lat,it.Lng))
            Entry(it.Distance.toFloat(), it.Alt.toFloat()) }, "")
        dataSet.setColor(ContextCompat.getColor(this, R.color.altitude_chart_color2))
        dataSet.setFillColor(ContextCompat.getColor(this, R.color.altitude_chart_color_fill))
        dataSet.setHighLightColor(ContextCompat.getColor(this, R.color.colorPrimary))
        dataSet.setLineWidth(1f)
        dataSet.setDrawFilled(true)
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(false)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        dataSet.setCubicIntensity(0.2f)

        altChartView.setDrawMarkers(true)
        val lineData = LineData(dataSet)
        altChartView.setData(lineData)

        altChartView.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // One marker is reused across selections: the first selection creates it, and later
            // ones move and relabel it.
            var selectMarker: Marker? = null
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                var s = ""
                if (unitTypeLength == UnitType.Metric) {
                    // Uses the same km/m and mile/ft thresholds as the x-axis formatter.
                    s = if (e!!.x > 1000) (e.x/ 1000).toInt().toString() + "km" else e!!.x.toInt().toString() + "m"
                }else{
                    s =  if (e!!.x > (5280)) (e.x / 5280 ).toInt().toString() + "mile" else e!!.x.toInt().toString() + "ft"
                }

                if (selectMarker == null) {
                    // The lookup key is the entry's own x, which was put into indexLatLngMap when
                    // the entries were built.
                    selectMarker = mMap.addMarker(MarkerOptions().position(indexLatLngMap.get(e.x)!!))
                }else {
                    selectMarker!!.position = indexLatLngMap.get(e!!.x)!!
                }

                if (selectMarker != null) {
                    selectMarker!!.title = s
                }
                if (selectMarker != null) {
                    selectMarker!!.showInfoWindow()
                }

            }
            // Removes the marker when the highlight is cleared.
            override fun onNothingSelected() {
                if (selectMarker != null)
                    selectMarker!!.remove()
                    selectMarker = null
            }

        })
        // Stops the scroll view from taking the chart's gestures. It returns the activity's own
        // onTouchEvent result, and the chart's touch handling runs only when that result is false.
        altChartView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
               mBinding.scrollView.requestDisallowInterceptTouchEvent(true)
                return super@LinePlanningDetailActivity.onTouchEvent(event)
            }
        })
        altChartView.invalidate()
    }

    /**
     * When isClose is true, the summary and scroll view get weights 1 and 4, and the arrow turns
     * from 180 to 360 degrees. When it is false, both weights become 0 at height 0, which
     * collapses them, and the arrow turns from 0 to 180 degrees. setFillAfter keeps the end angle,
     * and the pivot is the button's centre.
     */
    private fun rotateArrow(zoomButton: ImageView, isClose: Boolean) {
        val pivotX: Float = zoomButton.width / 2f
        val pivotY: Float = zoomButton.height / 2f
        //旋转的开始角度。
        val fromDegrees = if (isClose) 180f else 0f
        //旋转的结束角度。
        val toDegrees = if (isClose) 360f else 180f
        //构造参数依次为：开始角度，结束角度，旋转中心的x、y坐标。
        if (isClose) {
            ll_summary.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
            scrollView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 4f)
            zoomButton.setImageResource(R.drawable.ic_scaling_ratio3x)
        } else {
            ll_summary.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0f)
            scrollView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0f)
            zoomButton.setImageResource(R.mipmap.icon_zoom_out)
        }
        val rotateAnimation = RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY)
        rotateAnimation.setDuration(200)
        rotateAnimation.setFillAfter(true)
        zoomButton.startAnimation(rotateAnimation)
    }

    /**
     * Releases the Elevation API context. It clears the received-data callback and hands the GATT
     * callbacks back to the device service set up in onResume.
     */
    protected override fun onDestroy() {
        super.onDestroy()
        geoApiContext.shutdown()
        if (igpDevice != null) {
            // receivedCallback is cleared and gattCallbacks go back to the device service.
            igpDevice!!.setReceivedCallback(null)
            igpDevice!!.setGattCallbacks(MelnevelApp.igpDeviceService!!)
        }
    }

    /**
     * Runs before onCreate. It looks up the stored language value (default 1) in LANG_VALUE_LIST.
     * index stays 0 when there is no match or the read throws.
     */
    override fun attachBaseContext(newBase: Context) {
        var index = 0;
        try {
            //首先获取sp里持久化保存的语言
            val sp = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE);
            val langValue = sp.getInt("langValue", 1);
            //然后根据语言获取下标
            for (i in Constants.LANG_VALUE_LIST.indices) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    index = i;
                    break;
                }
            }
        } catch (e:Exception ) {

        }

        if (index >= 0) {
           // When the build's lang is "cn", entry 5 of LANG_LIST is used whatever the stored
           // setting.
           val lang =  if("cn"!= BuildConfig.lang) Constants.LANG_LIST[index] else Constants.LANG_LIST[5];
           super.attachBaseContext(MyContextWrapper.wrap(newBase, lang));
        }else {
            super.attachBaseContext(newBase);
        }
    }
}
