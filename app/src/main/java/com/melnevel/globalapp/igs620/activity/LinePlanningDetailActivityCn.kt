/*
 * Shows one road book for the China build: it reads the route id and flags from the launching
 * intent, loads the route summary over the network, and pushes the result through
 * `RoadBookPreviewViewModelCn` LiveData. An observer then hands the bean to a render task on the
 * UI thread. The send button pushes a route plan file to the connected `IGPDeviceManager` and
 * records the id, path and title of that send in `currentRoadId`, `currentXmlPath` and
 * `currentTitle`. The device callback object installed in `onResume` receives this activity and
 * the device manager. Map view lifecycle events are forwarded to `mapView`, and the language is
 * fixed when the base context is attached.
 */
package com.melnevel.globalapp.igs620.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.LatLng
import com.amap.api.services.geocoder.GeocodeSearch
import com.gigamole.library.ShadowLayout
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.databinding.ActivityLinePlanningDetailCnBinding
import com.melnevel.globalapp.igs620.bean.DetailLineBean
import com.melnevel.globalapp.igs620.bean.DetailLineBeanVer2
import com.melnevel.globalapp.igs620.fragment.CommitRoadMapDialogFragment
import com.melnevel.globalapp.igs620.model.RoadBookPreviewViewModelCn
import com.melnevel.globalapp.uic.dialog.LoadingDialog
import com.melnevel.globalapp.util.UnitType
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

/**
 * 路书详情界面 中国版本
 */
class LinePlanningDetailActivityCn : AppCompatActivity(), View.OnClickListener {
    /**
     * Bound to the layout in `onCreate`; its `title`, `roadId` and `fileType` values are read with
     * `!!` in the send branch, so they must be set before the button is pressed.
     */
    internal lateinit var mViewModel: RoadBookPreviewViewModelCn
    private lateinit var mBinding: ActivityLinePlanningDetailCnBinding
    private var ivBack: ImageView? = null
    private var tvEdit: TextView? = null


    private var tvRoadTitle: TextView? = null


    /**
     * Internal visibility lets other classes in this module that receive this activity, such as
     * the render task and device callback, reach this and the other internal fields.
     */
    internal var tvDistance: TextView? = null


    private var cvAvatar: CircleImageView? = null


    private var tvCreateTime: TextView? = null


    private var mapView: MapView? = null


    private var slFullscreen: ShadowLayout? = null
    private var ivFullscreen: ImageView? = null
    /**
     * Passed to `isShowFullScreenMap` and then flipped on each fullscreen click. It starts false,
     * so the first click collapses the summary and list.
     */
    private var mIsClose = false


    private var tvRoadId: TextView? = null
    private var uiSettings: UiSettings? = null
    internal var geocodeSearch: GeocodeSearch? = null

    private var llStartAddress: LinearLayout? = null

    internal var tvStartAddress: TextView? = null


    private var ivArrow: ImageView? = null

    private var lvWayPoint: ListView? = null
    /**
     * Tracks whether the way point list under the start address is shown; toggled only by clicks
     * on `llStartAddress`.
     */
    private var isWayPointExpanded: Boolean = false

    internal var tvEndAddress: TextView? = null

    private var btnIssued: Button? = null


    /**
     * Taken from the "roadid" extra, defaulting to -1. It is the id sent in both detail requests
     * and in the non-fetch send path.
     */
    private var roadId: Int = 0

    /**
     * 判断是否为当前用户自己的数据
     */
    private var isSelf: Boolean = false

    private var avatar: String? = null

    /**
     * 用户ID编码字符串
     */
    private var uidEncrypted: String = ""

    /**
     * 用户身份认证
     */
    private var userIdentity: UserIdentity? = null

    /**
     * 公制英制
     */
    internal var unitTypeLength: UnitType = UnitType.Metric

    /**
     * 发送路书的弹窗
     */
    internal var dialog: MaterialDialog? = null
    internal var customView: View? = null
    /**
     * Starts at 0.
     */
    internal var currentFileSize: Long = 0
    internal var loadingDialog: LoadingDialog? = null

    private val igpDevice: IGPDeviceManager? = MelnevelApp.igpDeviceService?.manager
    internal var aMap: AMap? = null


    /**
     * Stays -1 until the first send in `onClick` stores the id of the route handed to the device.
     */
    internal var currentRoadId = -1
    internal var currentXmlPath = ""

    internal var currentTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The calls below run in order: extras and units first, then dialogs, then view lookup,
        // then listeners. `mapView` is only assigned in `initView`, so `mapView?.onCreate` and the
        // map and ui settings reads must come after it, or they would be skipped as null.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_line_planning_detail_cn)//布局导入
        mViewModel = ViewModelProviders.of(this).get(RoadBookPreviewViewModelCn::class.java)//绑定ViewModel
        mBinding.data = mViewModel
        mBinding.lifecycleOwner = this
        this.init()
        this.initDialog()
        this.initView()
        this.initEvent()
        mapView?.onCreate(savedInstanceState)
        aMap = mapView?.map
        uiSettings = aMap?.uiSettings
        uiSettings?.isZoomControlsEnabled = false//是否显示地图中放大缩小按钮

        //初始化界面
        mViewModel.roadId.value = intent.getIntExtra("roadid", -1)

        //判断如果是当前操作用户
        mViewModel.isSelf.value = intent.getBooleanExtra("isSelf", true)

        mViewModel.fileType.value = intent.getStringExtra("fileType")


        // An empty `xmlPath` makes the send button fetch the file path from the server first;
        // otherwise this path and `fileType` are used directly.
        mViewModel.xmlPath.value = intent.getStringExtra("xmlPath")

        // The error branches of `getDetailsLine` and the send timeout dismiss this dialog.
        loadingDialog?.show()

        // For the current user's own route, editing is offered and the avatar hidden. For another
        // user's route, the avatar from the "avatar" extra is shown, and loaded only when the
        // spliced URL is non-empty.
        mViewModel.isSelf.observe(this, Observer { aBoolean ->
            if (aBoolean!!) {
                tvEdit?.visibility = View.VISIBLE
                cvAvatar?.visibility = View.GONE
            } else {
                tvEdit?.visibility = View.GONE
                findViewById<CircleImageView>(R.id.cv_avatar).visibility = View.VISIBLE
                val url = StringUtil.spliceAvatarUrl(Constants.APIHOST, avatar)
                Log.e("LineDetail", "urlPath = $url")
                if ("" != url) {
                    Picasso.get().load(url).into(cvAvatar)
                }
            }
        })

        // `getDetailsLine` posts this bean from its callback, so rendering starts only after a
        // successful load.
        mViewModel.detailLineBean.observe(this, Observer { detailLineBean -> onResult(detailLineBean) })


        getDetailsLine()


    }

    private fun init() {
        roadId = intent.getIntExtra("roadid", -1)
        isSelf = intent.getBooleanExtra("isSelf", false)
        avatar = intent.getStringExtra("avatar")

        userIdentity = UserIdentity(this)
        uidEncrypted = userIdentity!!.userIdEncrypted

        // The unit setting maps as follows: `unitMetric` 0 gives Metric, 1 gives Statute, and 2
        // defers to `unitLength` (0 gives Metric, anything else gives Statute). For example,
        // `unitMetric`=2 with `unitLength`=1 gives Statute. A null setting or any other value
        // keeps the Metric default.
        val sysSettingVer2 = userIdentity!!.sysSettingVer2
        if (sysSettingVer2 != null) {
            if (sysSettingVer2.unitMetric == 0) {
                unitTypeLength = UnitType.Metric
            } else if (sysSettingVer2.unitMetric == 1) {
                unitTypeLength = UnitType.Statute
            } else if (sysSettingVer2.unitMetric == 2) {
                if (sysSettingVer2.unitLength == 0) {
                    unitTypeLength = UnitType.Metric
                } else {
                    unitTypeLength = UnitType.Statute
                }
            }
        }

        geocodeSearch = GeocodeSearch(this@LinePlanningDetailActivityCn)
    }

    private fun initDialog() {
        // The dialog wraps a progress layout. `customView` keeps its inflated view so progress
        // widgets can be reached without inflating again.
        dialog = MaterialDialog(this).customView(
                R.layout.dialog_send_route_plan_file_progress
        )
        customView = dialog!!.getCustomView()

        loadingDialog = LoadingDialog.showDialog(this)
    }

    private fun initView() {
        ivBack = findViewById<View>(R.id.iv_back) as ImageView
        tvEdit = findViewById<View>(R.id.tv_edit) as TextView
        tvRoadTitle = findViewById<View>(R.id.tv_road_title) as TextView
        tvDistance = findViewById<View>(R.id.tv_distance) as TextView
        cvAvatar = findViewById<View>(R.id.cv_avatar) as CircleImageView
        tvRoadId = findViewById<View>(R.id.tv_road_id) as TextView
        tvCreateTime = findViewById<View>(R.id.tv_create_time) as TextView
        mapView = findViewById<View>(R.id.map) as MapView
        slFullscreen = findViewById<View>(R.id.sl_fullscreen) as ShadowLayout
        slFullscreen!!.setIsShadowed(true)
        slFullscreen!!.shadowAngle = 45f
        slFullscreen!!.shadowRadius = 10f
        slFullscreen!!.shadowDistance = 10f
        slFullscreen!!.shadowColor = Color.parseColor("#32000000")
        ivFullscreen = findViewById<View>(R.id.iv_fullscreen) as ImageView
        llStartAddress = findViewById<View>(R.id.ll_start_address) as LinearLayout
        tvStartAddress = findViewById<View>(R.id.tv_start_address) as TextView
        ivArrow = findViewById<View>(R.id.iv_arrow) as ImageView
        lvWayPoint = findViewById<View>(R.id.lv_way_point) as ListView
        tvEndAddress = findViewById<View>(R.id.tv_end_address) as TextView
        btnIssued = findViewById<View>(R.id.btn_issued) as Button
    }

    private fun initEvent() {
        ivBack!!.setOnClickListener(this)
        tvEdit!!.setOnClickListener(this)
        ivFullscreen!!.setOnClickListener(this)
        llStartAddress!!.setOnClickListener(this)
        btnIssued!!.setOnClickListener(this)
    }

    /**
     * 此方法用来处理控件点击事件的回调
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_issued   //下发路书
            -> {
                // Only an exactly empty path takes the fetch branch. Both branches show the
                // loading dialog and start the 30 s timeout before talking to the device.
                if (mViewModel.xmlPath.value == "") {
                    loadingDialog?.show()
                    startTimeOut()
                    NetSynchronizationHelper.getDetailsLineVer2(this, roadId, object : NetSynchronizationHelper.GetDetailsLineCallbackVer2 {
                        override fun onGetDetailsLineComplete(errorcode: Int, detailLineBeanVer2: DetailLineBeanVer2?, errorBean: ErrorBean?) {
                            if (errorcode == 0) {
                                //成功
                                currentXmlPath = detailLineBeanVer2!!.summary.cnx!!
                                // The file type is the text after the last dot: "road.gpx" gives
                                // "gpx". With no dot, `lastIndexOf` returns -1, so `substring(0)`
                                // yields the whole path.
                                val index = currentXmlPath.lastIndexOf('.');
                                val fileType = currentXmlPath.substring(index + 1)

                                Log.e("getDetailsLineVer2", "fileType = $fileType")
                                // The route id from the server summary is what the device receives
                                // here, rather than the `roadId` field. The same id is then stored
                                // for the callback.
                                igpDevice?.setRoutePlanFile(detailLineBeanVer2.summary.roadId!!.toLong(), fileType)
                                currentRoadId = detailLineBeanVer2.summary.roadId!!
                                // This needs `title` to have been posted by a successful
                                // `getDetailsLine`, otherwise `!!` throws.
                                currentTitle = mViewModel.title.value!!
                            } else if (-2 == errorcode) {
                                if (null != loadingDialog && loadingDialog!!.isShowing) {
                                    loadingDialog!!.dismiss()
                                }
                                showToast("未知错误")
                            } else if (-1 == errorcode) {
                                if (null != loadingDialog && loadingDialog!!.isShowing) {
                                    loadingDialog!!.dismiss()
                                }
                                showToast(getString(R.string.error_network_wait))
                            }
                        }
                    })
                } else {
                    currentXmlPath = mViewModel.xmlPath.value!!
                    loadingDialog?.show()
                    startTimeOut()
                    igpDevice?.setRoutePlanFile(roadId.toLong(), mViewModel.fileType.value!!)
                    currentRoadId = mViewModel.roadId.value!!
                    currentTitle = mViewModel.title.value!!
                }
            }

            R.id.iv_back   //返回键
            -> finish()

            R.id.tv_edit   //编辑
            -> {
                // The current title and description are passed as text. A null LiveData value
                // becomes the string "null" through `toString()`.
                val commitRoadMapDialogFragment = CommitRoadMapDialogFragment.newInstance(mViewModel.title.value.toString(), mViewModel.description.value.toString())
                //显示DialogFragment
                commitRoadMapDialogFragment.show(supportFragmentManager, "dialog")
            }

            R.id.iv_fullscreen   //缩放
            -> {
                isShowFullScreenMap(mIsClose)
                mIsClose = !mIsClose

            }
            R.id.ll_start_address   ///起点地址
            -> {
                // Each click flips between an arrow-right icon with the list hidden and an
                // arrow-below icon with the list shown.
                if (isWayPointExpanded) {
                    ivArrow!!.setImageResource(R.mipmap.icon_arrow_right)
                    lvWayPoint!!.visibility = View.GONE
                    isWayPointExpanded = false
                } else {
                    ivArrow!!.setImageResource(R.mipmap.icon_arrow_below)
                    lvWayPoint!!.visibility = View.VISIBLE
                    isWayPointExpanded = true

                }
            }
        }
    }

    private fun startTimeOut() {
        // Each call posts a new delayed check on the main looper. After 30000 ms it dismisses the
        // loading dialog and shows a time-out toast only if the dialog is still showing. An
        // already finished request therefore gives no toast.
        val handler = Handler()
        handler.postDelayed({
            if (null != loadingDialog && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
                Toast.makeText(this@LinePlanningDetailActivityCn, R.string.request_time_out_please_try_again, Toast.LENGTH_SHORT).show()
            }
        }, 30000)
    }

    internal fun showToast(msg: String) {
        // `runOnUiThread` lets network and device callbacks on any thread call this.
        runOnUiThread { Toast.makeText(this@LinePlanningDetailActivityCn, msg, Toast.LENGTH_SHORT).show() }
    }

    private fun isShowFullScreenMap(isMark: Boolean) {
        // With `isMark` true, the summary and scroll view get weights 1 and 3 at zero height, so
        // they share space in a 1:3 ratio. With false, both get weight 0 at zero height, so they
        // collapse and leave the space to the map. The icon is switched to match.
        if (isMark) {
            val llSummary = findViewById<LinearLayout>(R.id.ll_summary)
            llSummary.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
            val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
            scrollView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3f)
            ivFullscreen?.setImageResource(R.drawable.ic_scaling_ratio3x)
        } else {
            val llSummary = findViewById<LinearLayout>(R.id.ll_summary)
            llSummary.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0f)
            val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
            scrollView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0f)
            ivFullscreen?.setImageResource(R.mipmap.icon_zoom_out)
        }
    }


    private fun getDetailsLine() {
        NetSynchronizationHelper.getDetailsLine(this, roadId, object : NetSynchronizationHelper.GetDetailsLineCallback {
            override fun onGetDetailsLineComplete(errorcode: Int, detailLineBean: DetailLineBean?, errorBean: ErrorBean?) {
                // On success, title, description and create time are posted before the bean. Posts
                // to the main thread run in order, so these values are set by the time `onResult`
                // renders.
                if (errorcode == 0) {
                    //成功
                    mViewModel.title.postValue(detailLineBean!!.summary.title)
                    mViewModel.description.postValue(detailLineBean.summary.descr)
                    mViewModel.createTime.postValue(detailLineBean.summary.createTime)
                    mViewModel.detailLineBean.postValue(detailLineBean)
                } else if (-2 == errorcode) {
                    // For -2 the server's `errorBean` is required, and its `errmsg` is what the
                    // toast shows.
                    val errCode = errorBean!!.errcode
                    val errMsg = errorBean.errmsg
                    Log.i(TAG, "onGetDetailsLineComplete: errcode = $errCode , errmsg = $errMsg")
                    loadingDialog?.dismiss()
                    Toast.makeText(this@LinePlanningDetailActivityCn, errMsg, Toast.LENGTH_SHORT).show()
                } else if (-1 == errorcode) {
                    loadingDialog?.dismiss()
                    Toast.makeText(this@LinePlanningDetailActivityCn, getString(R.string.error_network_wait), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * 加载标记点和步骤信息
     * @param detailLineBean 路书明细
     */
    private fun onResult(detailLineBean: DetailLineBean?) {

        // The list is built from each coordinate pair, with index 0 as latitude and index 1 as
        // longitude, and only when `coords` is non-null.
        var markerArrayList: ArrayList<LatLng>? = null
        if (detailLineBean != null) {
            if (detailLineBean.coords != null) {
                markerArrayList = ArrayList(10)
                for (doubles in detailLineBean.coords) {
                    markerArrayList.add(LatLng(doubles[0], doubles[1]))
                }
            }
        }

        // Rendering runs as a task on the UI thread. A null bean throws at `!!`, so only non-null
        // posts are expected here.
        runOnUiThread(LinePlanningDetailRenderTask(this, detailLineBean!!))
    }


    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        // The device type and callbacks are set on every resume. One callback object serves as
        // both the GATT and the receive callback and holds this activity, which `onDestroy`
        // detaches.
        igpDevice?.let {
            it.setIGPDeviceType(IGS620Version1())
            // 同一个对象同时处理连接回调和数据接收回调
            val deviceCallbacks = LinePlanningDetailActivityCnCallback(it, this)
            it.setGattCallbacks(deviceCallbacks)
            it.setReceivedCallback(deviceCallbacks)
        }
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        // The receive callback is cleared and the GATT callback set in onResume goes back to the
        // device service on destroy.
        igpDevice?.setReceivedCallback(null)
        igpDevice?.setGattCallbacks(MelnevelApp.igpDeviceService!!)
    }


    /**
     * 多语言版，修改Base Context
     *
     * @param newBase Context
     */
    override fun attachBaseContext(newBase: Context) {
        // The stored "langValue" (default 1) is matched against `Constants.LANG_VALUE_LIST` to
        // find its index. A missing match or a thrown exception leaves `position` at 0.
        var position = 0
        try {
            val sp = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            val langValue = sp.getInt("langValue", 1)
            for (i in Constants.LANG_VALUE_LIST.indices) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    position = i
                    break
                }
            }
        } catch (e: Exception) {

        }

        if (position < 0) {
            super.attachBaseContext(newBase)
            return
        }

        //国内版固定使用 LANG_LIST[5]
        super.attachBaseContext(MyContextWrapper.wrap(newBase, if ("cn" != "cn") Constants.LANG_LIST[position] else Constants.LANG_LIST[5]))
    }


    companion object {

        /**
         * Used as the log tag in `getDetailsLine`.
         */
        internal val TAG = LinePlanningDetailActivity::class.java.simpleName
    }
}
