/*
 * Shows two paged lists of routes, the user's own ("Mine") and nearby recommended ones, and lets
 * the user refresh, page, open, send to a device and delete them. The lists are loaded through
 * NetSynchronizationHelper callbacks, and `currentStatus` and `currentPage` decide which list and
 * page each request uses. Sending a route calls `igpDevice.setRoutePlanFile`, and deleting one
 * calls `deleteRoutePlanFile` after the server delete succeeds. A shared loading dialog, guarded
 * by a 30-second timeout, covers these waits. While the screen is resumed, `readRoutePlanList`
 * installs a screen-specific device callback, and `onDestroy` hands the callbacks back to the
 * app-wide device service.
 */
package com.melnevel.globalapp.igs620.activity

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.adapter.MineLineAdapter
import com.melnevel.globalapp.igs620.adapter.RecommendLineAdapter
import com.melnevel.globalapp.igs620.bean.DetailLineBean
import com.melnevel.globalapp.igs620.bean.FavoriteLine
import com.melnevel.globalapp.igs620.bean.LineDetailsInfo
import com.melnevel.globalapp.igs620.bean.MyLineInfo
import com.melnevel.globalapp.igs620.bean.RecommendLineInfo
import com.melnevel.globalapp.uic.dialog.LoadingDialog
import com.melnevel.globalapp.util.NetworkUtil
import com.melnevel.globalapp.util.UnitType
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.BallPulseFooter
import com.scwang.smartrefresh.layout.header.BezierRadarHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class LinePlanningListActivity : AppCompatActivity(), View.OnClickListener,
    OnRefreshListener, OnLoadMoreListener, RecommendLineAdapter.OnItemClickListener,
    RecommendLineAdapter.OnBtnIssuedClickListener, MineLineAdapter.OnItemClickListener,
    MineLineAdapter.OnBtnIssuedClickListener, MineLineAdapter.OnBtnConfirmDelClickListener {

    private var ivBack: ImageView? = null
    private var tvRecommend: TextView? = null
    private var tvMine: TextView? = null
    private var rlCreateRoadBook: RelativeLayout? = null

    private var llRecommend: LinearLayout? = null
    private var refreshRecommend: RefreshLayout? = null
    private var lvRecommendRoadBook: ListView? = null
    private var recommendLineAdapter: RecommendLineAdapter? = null

    private var llMine: LinearLayout? = null
    private var refreshMine: RefreshLayout? = null
    private var lvMineRoadBook: ListView? = null
    /**
     * Wraps the same `myLineInfoList` instance. The list is cleared and appended in place and
     * never reassigned, so `notifyDataSetChanged` is enough to refresh the view.
     */
    internal var mineLineAdapter: MineLineAdapter? = null

    /**
     * Holds STATE_RECOMMEND or STATE_MINE. It starts at 0 (Recommend), but `init` sets it to
     * STATE_MINE before the first `refreshCurrentStatus`, so the screen opens on Mine.
     */
    private var currentStatus = 0

    private var userIdentity: UserIdentity? = null
    /**
     * Read from UserIdentity in `init` and passed as the user key to every recommend, mine,
     * favorite and delete request.
     */
    var uidEncrypted = ""
    /**
     * Built once in `initDialog` with the file-progress layout, and `customView` is taken from it
     * there. The same pattern holds for the two error dialogs below.
     */
    var dialog: MaterialDialog? = null
    var customView: View? = null

    internal var dialogErrorState: MaterialDialog? = null
    internal var customViewErrorState: View? = null

    var dialogSendRoadPlanFileError: MaterialDialog? = null
    var customViewSendRoadPlanFileError: View? = null

    var currentFileSize: Long = 0

    /**
     * Must be resolved in `init` before `initView`, because both adapters receive it in their
     * constructors.
     */
    private var unitTypeLength: UnitType = UnitType.Metric

    /**
     * Read once when the activity is constructed. All device calls use `?.` or `let`, so if no
     * device service exists they silently do nothing.
     */
    private val igpDevice = MelnevelApp.igpDeviceService?.manager

    private var locationManager: LocationManager? = null// 位置管理器
    private var provider: String? = null// 位置提供器
    /**
     * Starting coordinates sent with recommend requests until `startLocation` replaces them with
     * the last known fix.
     */
    private var longitude = 114.512346; private var latitude = 30.612111 //LatLng(30.612111, 114.512346)
    /**
     * Backing list of the Recommend adapter. It is only cleared and appended in place, so the
     * adapter and this activity see the same entries.
     */
    private val recommendLineInfoList= mutableListOf<RecommendLineInfo>()
    val myLineInfoList= ArrayList<MyLineInfo>()

    /**
     * Remembers the row whose delete was confirmed; it is set in `onConfirmDelClick`.
     */
    var currentIndex = -1
    /**
     * `currentRoadId`, `currentXmlPath` and `currentTitle` record the route last sent to the
     * device. They are set just before or just after `setRoutePlanFile` is called.
     */
    var currentRoadId = -1
    var currentXmlPath: String = ""
    var currentTitle: String = ""

    /**
     * One page counter shared by both tabs. Tab switches, pull-down refresh and resume reset it to
     * 1, and load-more increments it. A failed load-more steps it back so the same page is asked
     * for again.
     */
    private var currentPage = 1
    private val pageSize = 15

    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_planning_list)

        // Order matters here: `init` picks the unit type and starting tab, `initView` builds the
        // adapters with that unit, and `initEvent` needs the views already found.
        init()
        initDialog()
        initView()
        initEvent()
        refreshCurrentStatus(currentStatus)
    }

    /**
     * Each call posts its own 30-second check and earlier ones are not cancelled. When any check
     * fires and the dialog is still showing, it dismisses it and shows a timeout toast, even if
     * the dialog was reopened later for another action.
     */
    private fun startTimeOut() {
        Handler().postDelayed({
            if (loadingDialog != null && loadingDialog?.isShowing!!) {
                loadingDialog?.dismiss()
                Toast.makeText(
                    this@LinePlanningListActivity,
                    R.string.request_time_out_please_try_again,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }, 30 * 1000) // 设定指定的时间时间为30seconds
    }

    override fun onResume() {
        super.onResume()
        // `onItemClick` sets `loadingDialog` to null after opening a detail screen, so coming back
        // here builds a fresh dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.showDialog(this)
        }

        if (NetworkUtil.isNetworkAvailable(this)) {
            // Resume always reloads Mine from page 1. TYPE_OTHER clears the list before the
            // results are added. The Recommend list is reloaded here only while its tab is shown.
            currentPage = 1
            getMineLine(TYPE_OTHER)
            if (currentStatus == STATE_RECOMMEND) getRecommendLine(TYPE_OTHER)
            // Runs only when the network is available. It re-registers this screen's device
            // callback each time the activity resumes.
            readRoutePlanList()
        }
    }


    private fun init() {
        // User
        userIdentity = UserIdentity(this)
        uidEncrypted = userIdentity!!.userIdEncrypted

        // unitMetric 0 chooses Metric and 1 chooses Statute. A value of 2 defers to unitLength (0
        // gives Metric, anything else Statute). Any other value, or missing settings, keeps the
        // Metric default.
        val sysSettingVer2 = userIdentity!!.sysSettingVer2
        if (sysSettingVer2 != null) {
            if (sysSettingVer2.unitMetric == 0) {
                unitTypeLength = UnitType.Metric
            } else if (sysSettingVer2.unitMetric == 1) {
                unitTypeLength = UnitType.Statute
            } else if (sysSettingVer2.unitMetric == 2) {
                unitTypeLength = if (sysSettingVer2.unitLength == 0) UnitType.Metric else UnitType.Statute
            }
        }

        currentStatus = STATE_MINE
    }

    private fun initDialog() {
        dialog = MaterialDialog(this).customView(R.layout.dialog_send_route_plan_file_progress)
        customView = dialog?.getCustomView()

        dialogErrorState = MaterialDialog(this).customView(R.layout.dialog_device_exception)
        customViewErrorState = dialogErrorState?.getCustomView()

        dialogSendRoadPlanFileError = MaterialDialog(this).customView(R.layout.dialog_send_file_error)
        customViewSendRoadPlanFileError = dialogSendRoadPlanFileError?.getCustomView()

        // Creating it here means `onResume`'s null check finds a dialog on first start and does
        // not build a second one.
        loadingDialog = LoadingDialog.showDialog(this)
    }

    private fun initView() {
        // The back button id comes from com.melnevel.igpsportandroid.R, and onClick matches that
        // same class, so both places must change together.
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back) as ImageView
        tvRecommend = findViewById(R.id.tv_recommend) as TextView
        tvMine = findViewById(R.id.tv_mine) as TextView
        rlCreateRoadBook = findViewById(R.id.rl_create_road_book) as RelativeLayout
        // 推荐
        llRecommend = findViewById(R.id.ll_recommend) as LinearLayout
        refreshRecommend = findViewById<View>(R.id.rl_recommend) as RefreshLayout
        refreshRecommend!!.setRefreshHeader(BezierRadarHeader(this).setEnableHorizontalDrag(true) as RefreshHeader)//刷新头
        refreshRecommend!!.setRefreshFooter(BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale) as RefreshFooter)//普通加载
        lvRecommendRoadBook = findViewById(R.id.lv_recommend_road_book) as ListView
        // The adapter is constructed with `unitTypeLength`, which was resolved in `init`.
        recommendLineAdapter = RecommendLineAdapter(this, recommendLineInfoList, unitTypeLength)
        lvRecommendRoadBook!!.adapter = recommendLineAdapter
        // 我的
        llMine = findViewById(R.id.ll_mine) as LinearLayout
        refreshMine = findViewById<View>(R.id.rl_mine) as RefreshLayout
        refreshMine!!.setRefreshHeader(BezierRadarHeader(this).setEnableHorizontalDrag(true) as RefreshHeader)//刷新头
        refreshMine!!.setRefreshFooter(BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale) as RefreshFooter)//普通加载
        lvMineRoadBook = findViewById(R.id.lv_mine_road_book) as ListView
        mineLineAdapter = MineLineAdapter(this, myLineInfoList, unitTypeLength)
        lvMineRoadBook!!.adapter = mineLineAdapter
    }

    private fun initEvent() {
        // The activity is the single click and refresh listener for both tabs. Handlers choose the
        // tab from `currentStatus`, not from the view or layout that fired.
        ivBack!!.setOnClickListener(this)
        tvRecommend!!.setOnClickListener(this)
        tvMine!!.setOnClickListener(this)
        rlCreateRoadBook!!.setOnClickListener(this)
        //
        refreshRecommend!!.setOnRefreshListener(this)
        refreshRecommend!!.setOnLoadMoreListener(this)
        recommendLineAdapter!!.setOnItemClickListener(this)
        recommendLineAdapter!!.setOnBtnIssuedClickListener(this)
        //
        refreshMine!!.setOnRefreshListener(this)
        refreshMine!!.setOnLoadMoreListener(this)
        mineLineAdapter!!.setOnItemClickListener(this)
        mineLineAdapter!!.setOnBtnIssuedClickListener(this)
        mineLineAdapter!!.setOnBtnConfirmDelClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            com.melnevel.igpsportandroid.R.id.iv_back -> {
                finish()
            }
            // Create route
            R.id.rl_create_road_book -> {
                // Two equal literals are compared, so the condition is false and only
                // `CreateRoadActivityCn` is opened. It receives the number of Mine routes loaded
                // so far, which may cover only the pages fetched yet.
                if ("cn" != "cn") {
                    CreateRoadActivityGlobal.show(this, myLineInfoList.size)
                } else {//cn
                    CreateRoadActivityCn.show(this, myLineInfoList.size)
                }
            }
            // 我的
            R.id.tv_mine -> {
                // Tapping the tab that is already active returns early, so it never triggers a
                // reload.
                if (currentStatus == STATE_MINE) return
                refreshCurrentStatus(STATE_MINE)
                currentStatus = STATE_MINE

                currentPage = 1
                getMineLine(TYPE_OTHER)
            }
            // 推荐
            R.id.tv_recommend -> {
                if (currentStatus == STATE_RECOMMEND) return
                refreshCurrentStatus(STATE_RECOMMEND)
                currentStatus = STATE_RECOMMEND

                currentPage = 1
                // The Recommend list is fetched only if `startLocation` finds a last known
                // location. Otherwise the tab shows whatever the list already held.
                startLocation()
            }
        }
    }

    /**
     * 进入路书详情页
     */
    override fun onItemClick(position: Int) {
        // The defaults stay in use when `currentStatus` matches neither state. A Mine row supplies
        // `xmlPath` and leaves `avatar` empty, while a Recommend row does the reverse.
        var isSelf = false
        var roadId = -1
        var avatar = ""
        var xmlPath = ""

        if (STATE_MINE == currentStatus) {// 我的
            isSelf = true
            val myLineInfo = myLineInfoList[position]
            roadId = myLineInfo.roadId
            xmlPath = myLineInfo.xmlPath
        }
        else if (STATE_RECOMMEND == currentStatus) {// 推荐
            isSelf = false
            val recommendLineInfo = recommendLineInfoList[position]
            roadId = recommendLineInfo.roadId
            avatar = recommendLineInfo.avatar
        }

        loadingDialog?.show()
        // Fetches the route details first, so the detail screen opens only after the server
        // confirms the route. Any non-zero status keeps the user on this list.
        NetSynchronizationHelper.getDetailsLine(this, roadId, object : NetSynchronizationHelper.GetDetailsLineCallback{
            override fun onGetDetailsLineComplete(statusCode: Int, response: DetailLineBean?, errover: ErrorBean?) {
                Log.e("statusCode", statusCode.toString())
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                }
                if (statusCode == 0) {
                    val fileType: String
                    // Equal literals make this false, so only the `else` branch runs. It passes
                    // the ids to `LinePlanningDetailActivityCn` through the Intent and does not
                    // forward `response`.
                    if ("cn" != "cn") {
                        val lineDetailsInfo = LineDetailsInfo(avatar, response)
                        fileType = "cnx"
                        LinePlanningDetailActivity.show(this@LinePlanningListActivity, roadId, isSelf,
                            response!!.summary.title, response.summary.descr, null,
                            lineDetailsInfo, response.summary.createTime, fileType, xmlPath)
                    } else {
                        fileType = "cnx"
                        val intent = Intent(this@LinePlanningListActivity, LinePlanningDetailActivityCn::class.java)
                        intent.putExtra("roadid", roadId)
                        intent.putExtra("isSelf", isSelf)
                        intent.putExtra("avatar", avatar)
                        intent.putExtra("fileType", fileType)
                        intent.putExtra("xmlPath", xmlPath)
                        startActivity(intent)
                    }
                    // Cleared after navigating so that `onResume` creates a new loading dialog
                    // when the user returns.
                    loadingDialog = null
                } else if (statusCode == -2) {
                    Toast.makeText(this@LinePlanningListActivity, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
                } else if (statusCode == -1) {
                    // 没有网络模式,请稍候再试
                    Toast.makeText(this@LinePlanningListActivity, getString(R.string.netwo_err), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     *  按钮：下发
     *  推荐，我的
     */
    override fun onIssuedClick(position: Int) { // 下发
        // Recommend routes are first added to favorites on the server, and the returned `xmlpath`
        // and `roadid` are sent to the device. Mine routes are sent at once using their stored
        // path.
        if (currentStatus == STATE_RECOMMEND) {// 推荐
            val mRecommendLineInfo: RecommendLineInfo = recommendLineInfoList[position]

            if (loadingDialog != null) loadingDialog?.show()
            startTimeOut()

            NetSynchronizationHelper.favoriteLine(this, uidEncrypted, mRecommendLineInfo.roadId, object : NetSynchronizationHelper.FavoriteLineCallback {
                    override fun onFavoriteLineComplete(statusCode: Int, response: FavoriteLine?, errover: ErrorBean?) {
                        if (statusCode == 0) {
                            // When errcode is not 0, the loading dialog is dismissed and an error
                            // is shown.
                            if (response!!.errcode == 0) {
                                currentXmlPath = response.xmlpath
                                // The file type is the text after the last dot, so "routes/42.gpx"
                                // gives "gpx". A path with no dot makes `lastIndexOf` return -1,
                                // and `substring(0)` then returns the whole path.
                                val fileType = currentXmlPath.substring(currentXmlPath.lastIndexOf('.') + 1)
                                Log.e("favoriteLine", "fileType = $fileType")

                                // On success the loading dialog stays open; within this class only
                                // `startTimeOut` dismisses it on this path.
                                igpDevice?.setRoutePlanFile(response.roadid.toLong(), fileType)
                                currentRoadId = response.roadid.toInt()
                                currentTitle = mRecommendLineInfo.title
                            } else {
                                if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog?.dismiss()
                                Toast.makeText(this@LinePlanningListActivity, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
                            }
                        } else if (statusCode == -2) {
                            if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog?.dismiss()
                            Toast.makeText(this@LinePlanningListActivity, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
                        } else if (statusCode == -1) {
                            // 没有网络模式,请稍候再试
                            if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog?.dismiss()
                            Toast.makeText(this@LinePlanningListActivity, getString(R.string.netwo_err), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
        } else if (currentStatus == STATE_MINE) {
            val mMyLineInfo = myLineInfoList[position]
            currentXmlPath = mMyLineInfo.xmlPath
            val fileType = currentXmlPath.substring(currentXmlPath.lastIndexOf('.') + 1)
            Log.e("STATE_MINE", "fileType = $fileType")

            if (loadingDialog != null) loadingDialog?.show()
            startTimeOut()

            // Unlike the Recommend branch, no server request happens here. The dialog and timeout
            // are started and the device transfer begins directly.
            igpDevice?.setRoutePlanFile(mMyLineInfo.roadId.toLong(), fileType)
            currentRoadId = mMyLineInfo.roadId
            currentTitle = mMyLineInfo.title
        }
    }

    override fun onConfirmDelClick(position: Int) {
        // Recorded before the server call so the chosen row is known while the delete is in
        // progress.
        currentIndex = position
        val myLineInfo = myLineInfoList[position]
        val roadId = myLineInfo.roadId
        // The same after-the-last-dot rule as in `onIssuedClick` gives the file type, which
        // `deleteLine` joins to the road id to name the file on the device.
        val fileType = myLineInfo.xmlPath.substring(myLineInfo.xmlPath.lastIndexOf('.') + 1)
        deleteLine(roadId, fileType)
    }

    private fun startLocation() {
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 获取所有可用的位置提供器
        val providers: List<String> = locationManager!!.getProviders(true)
        // GPS is preferred over the network provider among the enabled providers. If neither is
        // enabled, a toast asks the user to check network and GPS, and no request is made.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER
        } else {
            Toast.makeText(this, getString(R.string.check_net_and_gps), Toast.LENGTH_LONG).show()
            return
        }
        // Uses only the cached fix without requesting updates. If there is no fix,
        // `getRecommendLine` is not called and the stored coordinates stay unchanged.
        val location = locationManager!!.getLastKnownLocation(provider!!)
        if (location != null) {
            longitude = location.longitude
            latitude = location.latitude
            Log.e("startLocation", "longitude = $longitude , latitude = $latitude")
            getRecommendLine(TYPE_OTHER)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) { // 上拉
        // Incremented before the request goes out. If page 3 fails, the callback steps back to 2,
        // so the next pull-up asks for page 3 again.
        currentPage = currentPage + 1
        if (currentStatus == STATE_RECOMMEND) {// 推荐
            getRecommendLine(TYPE_PULL_UP)
        } else if (currentStatus == STATE_MINE) {// 我的
            getMineLine(TYPE_PULL_UP)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) { // 下拉
        currentPage = 1
        if (currentStatus == STATE_RECOMMEND) {// 推荐
            getRecommendLine(TYPE_PULL_DOWN)
        } else if (currentStatus == STATE_MINE) {// 我的
            getMineLine(TYPE_PULL_DOWN)
        }
    }


    /**
     * 更新推荐和我的列表
     */
    private fun refreshCurrentStatus(currentStatus: Int) {
        // The parameter shadows the field. This method changes only text styles and visibility,
        // and callers set the field themselves afterwards.
        when (currentStatus) {
            STATE_RECOMMEND -> {
                tvRecommend!!.setTextAppearance(this, R.style.text_selected)
                tvMine!!.setTextAppearance(this, R.style.text_unselect)
                // INVISIBLE hides the other tab's list but keeps its layout space.
                llRecommend!!.setVisibility(View.VISIBLE); llMine!!.setVisibility(View.INVISIBLE)
            }
            STATE_MINE -> {
                tvRecommend!!.setTextAppearance(this, R.style.text_unselect)
                tvMine!!.setTextAppearance(this, R.style.text_selected)
                llRecommend!!.setVisibility(View.INVISIBLE);llMine!!.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun getRecommendLine(type: Int) {
        NetSynchronizationHelper.getRecommendLine(this, uidEncrypted, longitude, latitude,
            currentPage, object : NetSynchronizationHelper.GetRecommendLineCallback{
                override fun onGetRecommendLineComplete(statusCode: Int, response: MutableList<RecommendLineInfo>?, errover: ErrorBean?) {
                    // `type` decides which refresh animation ends. TYPE_PULL_DOWN and TYPE_OTHER
                    // replace the list, while TYPE_PULL_UP appends the next page.
                    if (TYPE_PULL_DOWN == type) {
                        refreshRecommend!!.finishRefresh()
                    } else if (TYPE_PULL_UP == type) {
                        refreshRecommend!!.finishLoadMore()
                        if (statusCode != 0) currentPage = currentPage - 1
                    }
                    if (statusCode == 0) {
                        if (TYPE_PULL_DOWN == type || TYPE_OTHER == type) {
                            recommendLineInfoList.clear()
                        }
                        recommendLineInfoList.addAll(response!!)
                        // When the list holds no entries after the update, the method returns
                        // without calling `notifyDataSetChanged`.
                        if (recommendLineInfoList.size == 0) {
                            return
                        }

                        recommendLineAdapter!!.notifyDataSetChanged()
                    } else if (statusCode == -2) {
                        // For status -2 the server's own error message is shown, and `errover` is
                        // assumed to be present.
                        Log.i(TAG, "onGetRecommendLineComplete: errcode = ${errover!!.errcode} , errmsg = ${errover.errmsg}")
                        Toast.makeText(this@LinePlanningListActivity, errover.errmsg, Toast.LENGTH_SHORT).show()
                    } else if (statusCode == -1) {
                        // 没有网络模式,请稍候再试
                        Toast.makeText(this@LinePlanningListActivity, getString(R.string.error_network_wait), Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    private fun getMineLine(type: Int) {
        NetSynchronizationHelper.getMyLine(this, uidEncrypted, currentPage, object : NetSynchronizationHelper.GetMyLineCallback{
            override fun onGetMyLineComplete(statusCode: Int, response: MutableList<MyLineInfo>?, errover: ErrorBean?) {
                if (TYPE_PULL_DOWN == type) {
                    refreshMine!!.finishRefresh()
                } else if (TYPE_PULL_UP == type) {
                    refreshMine!!.finishLoadMore()
                    // Rolls back the increment made in `onLoadMore`, so a failed page is not
                    // skipped.
                    if (statusCode != 0) currentPage = currentPage - 1
                }
                if (statusCode == 0) {
                    if (TYPE_PULL_DOWN == type || TYPE_OTHER == type) {
                        myLineInfoList.clear()
                    }
                    myLineInfoList.addAll(response!!)
                    if (myLineInfoList.size == 0) {
                        return
                    }
                    mineLineAdapter!!.notifyDataSetChanged()
                } else if (statusCode == -2) {
                    Log.i(TAG, "onGetMyLineComplete: errcode = ${errover!!.errcode} , errmsg = ${errover.errmsg}")
                    // For status -2, errcode 0 shows "no relevant data" and 20001 shows
                    // `R.string.invalid_memberId`. Any other errcode is only logged.
                    if (errover.errcode == 0) {
                        Toast.makeText(this@LinePlanningListActivity, getString(R.string.no_relevant_data), Toast.LENGTH_SHORT).show()
                    } else if (errover.errcode == 20001) {
                        Toast.makeText(this@LinePlanningListActivity, R.string.invalid_memberId, Toast.LENGTH_SHORT).show()
                    }
                } else if (statusCode == -1) {
                    // 没有网络模式,请稍候再试
                    Toast.makeText(this@LinePlanningListActivity, getString(R.string.error_network_wait), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }


    private fun readRoutePlanList() {
        igpDevice?.let {
            // The device type must be set and the callback installed before `readRoutePlanList`,
            // so the device's replies reach this screen's handler.
            igpDevice.setIGPDeviceType(IGS620Version1())// 命令调整
            // One object is used as both the GATT and the receive callback. It gets the device and
            // this activity, which lets it call back into members such as `showToast`.
            val callback = LinePlanningListActivityReadRoutePlanListCallback(igpDevice, this)
            igpDevice.setGattCallbacks(callback)
            igpDevice.setReceivedCallback(callback)
            igpDevice.readRoutePlanList()
        }
    }

    internal fun showToast(msg: String?) {
        // Posts to the UI thread so callers that are not on the main thread can still show a
        // toast.
        runOnUiThread(object : Runnable {
            override fun run() {
                Toast.makeText(this@LinePlanningListActivity, msg, Toast.LENGTH_SHORT).show()
            }
        })
    }


    private fun deleteLine(roadId: Int, fileType: String) {
        Log.e("deleteLine", "roadNames = $roadId.$fileType")

        if (loadingDialog != null) loadingDialog?.show()
        startTimeOut()

        // The server delete runs first, and the device file is removed only when both the status
        // and `errcode` are 0. On that path the loading dialog stays open until the timeout or
        // other code closes it.
        NetSynchronizationHelper.deleteLine(this, roadId, uidEncrypted, NetSynchronizationHelper.DeleteLineCallback{ statusCode, errover ->
            if (statusCode == 0) {
                if (errover.errcode == 0) {
                    //delete
                    igpDevice?.deleteRoutePlanFile("$roadId.$fileType")
                }
                else {
                    if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog?.dismiss()
                }
            } else if (statusCode == -2) {
                Toast.makeText(applicationContext, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
                if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog?.dismiss()
            } else if (statusCode == -1) {
                // 没有网络模式,请稍候再试
                Toast.makeText(applicationContext, getString(R.string.netwo_err), Toast.LENGTH_SHORT).show()
                if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog?.dismiss()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the device type and hands the GATT and receive callbacks back to the app-wide
        // service that this screen replaced in `readRoutePlanList`.
        igpDevice?.let {
            igpDevice.setIGPDeviceType(IGS620Version1())// 命令调整

            val serverService = MelnevelApp.igpDeviceService!!
            igpDevice.setGattCallbacks(serverService)
            igpDevice.setReceivedCallback(serverService)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // `langPos` stays 0 when the stored value, which defaults to 1, matches no entry in
        // `LANG_VALUE_LIST`, or when reading the preferences throws.
        var langPos = 0
        try {
            val sp = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            val langvalue: Int = sp.getInt("langValue", 1)
            for (i in Constants.LANG_VALUE_LIST.indices) {
                if (langvalue == Constants.LANG_VALUE_LIST[i]) {
                    langPos = i
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (langPos >= 0) {
            var usedLanguage: String
            // Equal literals make this false, so the language is always `LANG_LIST[5]`, and the
            // position found above is not used for the choice.
            if ("cn" != "cn") {
                usedLanguage = Constants.LANG_LIST[langPos]
            } else {
                usedLanguage = Constants.LANG_LIST[5]//cn
            }
            super.attachBaseContext(MyContextWrapper.wrap(newBase, usedLanguage))
        } else {
            super.attachBaseContext(newBase)
        }
    }
    companion object {
        val TAG = LinePlanningListActivity::class.java.simpleName
        /**
         * STATE_RECOMMEND and STATE_MINE are the two values `currentStatus` can hold. They are
         * compared directly in every handler.
         */
        private const val STATE_RECOMMEND = 0
        private const val STATE_MINE = 1
        /**
         * TYPE_PULL_DOWN ends the refresh animation and replaces the list. TYPE_PULL_UP ends the
         * load-more animation, appends, and rolls the page back on failure. TYPE_OTHER replaces
         * the list without any animation.
         */
        private const val TYPE_PULL_DOWN = 0 // 下拉
        private const val TYPE_PULL_UP = 1 // 上拉
        private const val TYPE_OTHER = 2 // 其它
        private const val TYPE_NO_NETWORK = 1 // 无网络
        private const val TYPE_NO_DATA = 2 // 无数据
        private const val TYPE_HAVE_DATA = 3 // 有数据

        /**
         * Public byte result codes, compared as single bytes; the existing comments give their
         * meanings.
         */
        const val SUCCESS = 0.toByte()
        const val DATA_ERROR = 1.toByte() // 数据错误
        const val NUM_FULL = 4.toByte() // 路书太多，无法下发
        const val LINE_IS_BEING_USED = 5.toByte() // 正在使用的路书无法删除
        const val DEL_FAIL = 65.toByte() // 删除失败
        const val LINE_NOT_EXIST = 66.toByte() // 路书不存在
    }

}
