/*
 * Drives the main screen of the app: a weekly riding summary, a list of recent activities, unread
 * message and friend badges, and a status card for the bound device. Nearly all data comes from
 * the activity's MainPageViewModel. onCreateView wires click handlers and LiveData observers, and
 * each emission redraws the matching part of the layout. Any change to Bluetooth state, connection
 * state, transfer state, firmware versions or the bound device reruns refreshCurrentStatus, which
 * rebuilds the whole device card from scratch. Unit choices are read once in onCreate and used for
 * every distance this fragment formats afterwards.
 */
package com.melnevel.globalapp.main

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melnevel.blelib.ConnectStatus
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.BtSearchActivity
import com.melnevel.globalapp.activity.v3.ChooseDeviceActivity
import com.melnevel.globalapp.activity.v3.DeviceConnectActivity
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.cache.CacheManager
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.friends.add.AddFriendsActivity
import com.melnevel.globalapp.igs620.service.ActivityFileStatus
import com.melnevel.globalapp.igs620.service.TransmissionStatus
import com.melnevel.globalapp.message.MessageActivity
import com.melnevel.globalapp.personal.PersonalCenterActivity
import com.melnevel.globalapp.util.DigitalDisplayUtil
import com.melnevel.globalapp.util.UnitType
import com.umeng.analytics.MobclickAgent

import kotlin.concurrent.thread

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

class MainActivityFragment : Fragment() {
    /**
     * Shared with the host activity through initViewModel, so this fragment and MainActivity
     * observe and change the same LiveData.
     */
    lateinit var mainPageViewModel: MainPageViewModel
    /**
     * Used for the weekly distance text and passed to each new MainActivityAdapter; it stays
     * Metric unless onCreate finds a stored setting.
     */
    var unitTypeLength = UnitType.Metric
    private var unitTypeHeight = UnitType.Metric
    /**
     * Requires the host to be a MainActivity, because the cast throws otherwise; the view model
     * must be set here before onCreateView registers observers on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainPageViewModel = (activity as MainActivity).initViewModel()
        getUserInfo()
        arguments
        val sysSettingVer2 = (activity as MainActivity).userIdentity?.sysSettingVer2
        // unitMetric 0 makes both units Metric and 1 makes both Statute. With 2, each unit is
        // chosen on its own: for example unitLength 0 and unitHeight 1 gives Metric length and
        // Statute height. Any other value, or a null setting, keeps the Metric defaults.
        if (sysSettingVer2 != null) {
            when (sysSettingVer2.unitMetric) {
                0 -> {
                    unitTypeLength = UnitType.Metric
                    unitTypeHeight = UnitType.Metric
                }
                1 -> {
                    unitTypeLength = UnitType.Statute
                    unitTypeHeight = UnitType.Statute
                }
                2 -> {
                    unitTypeLength =
                        if (sysSettingVer2.unitLength == 0) UnitType.Metric else UnitType.Statute
                    unitTypeHeight =
                        if (sysSettingVer2.unitHeight == 0) UnitType.Metric else UnitType.Statute
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.main_activity_fragment, container, false)
        // Pulling to refresh calls refreshData off the main thread; the spinner is cleared only
        // when isRefreshing emits false to the observer further down.
        view.findViewById<SwipeRefreshLayout>(R.id.recentActivitiesSwipeLayout)
            .setOnRefreshListener {
                thread {
                    mainPageViewModel.refreshData()
                }
            }
        val cardView = view.findViewById<CardView>(R.id.cardView)

        // With no bound device, tapping the card leads to device selection; otherwise
        // DeviceConnectActivity opens with the stored device's name and address.
        cardView.setOnClickListener {
            if (mainPageViewModel.igsDevice.value == null) {
                if ("cn" != "oem") {
                    startActivity(Intent(activity, ChooseDeviceActivity::class.java))
                } else {
                    PermissionGen.needPermission(
                        this,
                        100,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.BLUETOOTH_ADMIN
                        )
                    )
                }
            } else {
                // The value is read again with !!, so if the device is cleared between the null
                // check and these reads, the exception is caught and only logged.
                try {
                    val intent =
                        Intent(activity, DeviceConnectActivity::class.java)
                    intent
                        .putExtra("name", mainPageViewModel.igsDevice.value!!.name)
                    intent.putExtra("address", mainPageViewModel.igsDevice.value!!.address)
                    startActivity(intent)
                } catch (e: Exception) {
                    LogUtils.e(e.toString())
                }
            }
        }
        val messageLayout = view.findViewById<ConstraintLayout>(R.id.messageLayout)
        messageLayout.setOnClickListener {
            val intent = Intent(activity, MessageActivity::class.java)
            intent.putExtra("memberId", (activity as MainActivity).userIdentity!!.userIdEncrypted)
            // Request code 1 identifies this launch when a result comes back.
            startActivityForResult(intent, 1)
        }

        val friendLayout = view.findViewById<ConstraintLayout>(R.id.friendLayout)
        friendLayout.setOnClickListener {
            // Setting this flag hides the red dot through the isAddFriendClicked observer below,
            // and setClicked stores the same state in constantConfigData.
            mainPageViewModel.isAddFriendClicked.value = true
            mainPageViewModel.constantConfigData.setClicked(true)
            val intent = Intent(activity, AddFriendsActivity::class.java)
            intent.putExtra("memberId", (activity as MainActivity).userIdentity!!.userIdEncrypted)
            startActivity(intent)
        }

        val moreTextView = view.findViewById<TextView>(R.id.toMoreTextView)
        moreTextView.setOnClickListener {
            val moreIntent = Intent(activity, PersonalCenterActivity::class.java)
            moreIntent.putExtra(
                "memberId",
                (activity as MainActivity).userIdentity!!.userIdEncrypted
            )
            startActivity(moreIntent)
            // Records a "personal_center" analytics event each time the personal center is opened
            // from this link.
            MobclickAgent.onEvent(context, "personal_center")
        }
        mainPageViewModel.isAddFriendClicked.observe(viewLifecycleOwner) {
            val redDotView = view.findViewById<View>(R.id.redDotView)
            // The dot stays visible for false or null and is hidden only once the flag is true.
            redDotView.visibility = if (it == true) View.GONE else View.VISIBLE
        }
        mainPageViewModel.messageUnreadNumber.observe(viewLifecycleOwner) {
            // A count of 0 hides the badge. Counts up to 99 show as is, padded with spaces;
            // anything larger, such as 150, shows " 99+ ".
            if (it == 0) {
                view.findViewById<TextView>(R.id.ringBellNumberText).visibility = View.GONE
                return@observe
            }
            view.findViewById<TextView>(R.id.ringBellNumberText).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.ringBellNumberText).text =
                if (it!! < 100) " $it " else " 99+ "
        }
        mainPageViewModel.sevenData.observe(viewLifecycleOwner) {
            // A null summary hides the whole weekly section; otherwise the totals are shown before
            // any day is selected.
            if (it == null) {
                view.findViewById<LinearLayout>(R.id.weekLayout).visibility = View.GONE
                return@observe
            }
            view.findViewById<LinearLayout>(R.id.weekLayout).visibility = View.VISIBLE
            val viewGroup = view.findViewById<LinearLayout>(R.id.weekProgressLayout)
            val children = viewGroup.children
            view.findViewById<TextView>(R.id.weekDistanceTextView).text = ValueUnitConverter
                .getDistanceKmWithUnit(it.rideDistance.toDouble(), unitTypeLength)
            view.findViewById<TextView>(R.id.weekTimeTextView).text =
                DigitalDisplayUtil.secondToTime(it.rideTime)
            // The day bars are scaled against the longest day. If every day is 0 the section is
            // hidden, which also avoids dividing by zero below.
            val maxDistance = it.dayList.map { dayBean ->
                dayBean.dis
            }.max()!!
            if (maxDistance == 0) {
                view.findViewById<LinearLayout>(R.id.weekLayout).visibility = View.GONE
                return@observe
            }
            // Each day is bound to the child with the same index in weekProgressLayout, so the
            // layout needs at least as many children as dayList has entries. The index is stored
            // as the tag so the click handler can find that day again.
            it.dayList.forEachIndexed { index, dayBean ->
                val childAt =
                    view.findViewById<LinearLayout>(R.id.weekProgressLayout).getChildAt(index)
                        .run {
                            this as LinearLayout
                        }
                val circleView = childAt.getChildAt(0) as ProgressBar
                val dataTv = childAt.getChildAt(1) as TextView
                childAt.tag = index
                // Integer percentage of the longest day: with a maximum of 20 and dis 5, the bar
                // shows 25; a day at the maximum shows 100.
                circleView.progress = if (maxDistance > 0) dayBean.dis * 100 / maxDistance else 0
                dataTv.text = dayBean.date
                // Clicking works as a toggle through clickedIndex. Tapping a different day dims
                // every bar to 0.5, highlights the tapped one and shows that day's distance and
                // time. Tapping the selected day again restores full alpha, stores -1 and shows
                // the week totals.
                childAt.setOnClickListener { v ->
                    val temp = mainPageViewModel.clickedIndex.value
                    if (temp == null || temp != v.tag as Int) {
                        children.forEach { v1 ->
                            v1.alpha = 0.5f
                        }
                        v.alpha = 1f
                        mainPageViewModel.clickedIndex.value = v.tag as Int
                        view.findViewById<TextView>(R.id.weekDistanceTextView).text = ValueUnitConverter
                            .getDistanceKmWithUnit(it.dayList[v.tag as Int].dis.toDouble(), unitTypeLength)
                        view.findViewById<TextView>(R.id.weekTimeTextView).text =
                            DigitalDisplayUtil.secondToTime(
                                it.dayList[v.tag as Int].time
                            )
                    } else {
                        children.forEach { v1 ->
                            v1.alpha = 1f
                        }
                        mainPageViewModel.clickedIndex.value = -1
                        view.findViewById<TextView>(R.id.weekDistanceTextView).text = ValueUnitConverter
                            .getDistanceKmWithUnit(it.rideDistance.toDouble(), unitTypeLength)
                        view.findViewById<TextView>(R.id.weekTimeTextView).text =
                            DigitalDisplayUtil.secondToTime(it.rideTime)
                    }
                }
            }
        }

        // Every emission builds a new adapter from the list and the units chosen in onCreate, then
        // reattaches it to the RecyclerView.
        mainPageViewModel.recentTenData.observe(viewLifecycleOwner) {
            val mainPageAdapter =
                MainActivityAdapter(it, context!!, unitTypeLength, unitTypeHeight)
            view.findViewById<RecyclerView>(R.id.recentActivitiesList).also {
                it.setHasFixedSize(true)
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = mainPageAdapter
                it.isNestedScrollingEnabled = true
            }
        }
        mainPageViewModel.isRefreshing.observe(viewLifecycleOwner) { refreshing ->
            view.findViewById<SwipeRefreshLayout>(R.id.recentActivitiesSwipeLayout).also {
                it.isRefreshing = refreshing
            }
        }
        // The six observers from here on all rerun the same full redraw of the device card, so the
        // card's appearance depends only on the latest values, not on which one changed.
        mainPageViewModel.bleStatus.observe(viewLifecycleOwner) {
            refreshCurrentStatus()
        }
        mainPageViewModel.connectStatus.observe(viewLifecycleOwner) {
            refreshCurrentStatus()
        }
        mainPageViewModel.transmissionStatus.observe(viewLifecycleOwner) {
            refreshCurrentStatus()
        }
        mainPageViewModel.firmwareVersion.observe(viewLifecycleOwner) {
            refreshCurrentStatus()
        }
        mainPageViewModel.onlineFirmwareVersion.observe(viewLifecycleOwner) {
            refreshCurrentStatus()
        }
        mainPageViewModel.igsDevice.observe(viewLifecycleOwner) {
            refreshCurrentStatus()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Runs each time the screen returns to the foreground. fetchMessage and refreshData run one
     * after the other on a worker thread, while the device card is redrawn at once on the main
     * thread from the current values.
     */
    override fun onResume() {
        super.onResume()
        mainPageViewModel.initImage()
        thread {
            mainPageViewModel.fetchMessage()
            mainPageViewModel.refreshData()
        }
        refreshCurrentStatus()
    }

    /**
     * Called from onCreate. It uses the host's mUidEncrypted, so the host must be a MainActivity
     * and that id must be ready by then.
     */
    private fun getUserInfo() {
        NetSynchronizationHelper.getMemberInfo(
            context, (activity as MainActivity)
                .mUidEncrypted, NetSynchronizationHelper.GetMemberInfoCallback { result, data, errorData ->
                    if (result == 0) {
                        if (activity != null) {
                            (activity as MainActivity).userIdentity?.userInfo = data
                            CacheManager.getInstance().setUserInfoBean(data)
                        }
                    } else if (-2 == result) {
                        val errcode = errorData!!.errcode
                        val errmsg = errorData.errmsg
                    }
                })
    }

    /**
     * Must run only after the view exists and after bleStatus, connectStatus and
     * transmissionStatus hold values, since all of them are read with !!. The redraw works in
     * layers: Bluetooth off, then no bound device, then device info with a firmware check, then
     * connection state, and within a connected state the transfer state.
     */
    private fun refreshCurrentStatus() {
        val view = view!!
        val bleStatus = mainPageViewModel.bleStatus.value!!
        val connectStatus = mainPageViewModel.connectStatus.value!!
        val transmissionStatus = mainPageViewModel.transmissionStatus.value!!
        // Hides every optional piece of the card, so each branch below shows only its own parts
        // and nothing is left over from the previous state.
        fun reset() {
            view.findViewById<LinearLayout>(R.id.bleStatusLayout).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.deviceStatusLayout).visibility = View.GONE
            view.findViewById<ImageView>(R.id.cvStatus).visibility = View.GONE
            view.findViewById<ImageView>(R.id.pleaseConnectDeviceImageView).visibility = View.GONE
            view.findViewById<ImageView>(R.id.haveNewVersionIcon).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.addDeviceImageView).visibility = View.GONE
        }
        // Only STATE_OFF and STATE_ON change the layout. The turning states and unknown values
        // only log and leave the Bluetooth banner as it was, then continue to the device checks.
        when (bleStatus) {
            BluetoothAdapter.STATE_OFF -> {
                reset()
                view.findViewById<LinearLayout>(R.id.bleStatusLayout).visibility = View.VISIBLE
            }
            BluetoothAdapter.STATE_TURNING_ON -> {
                LogUtils.d("正在打开蓝牙")
            }
            BluetoothAdapter.STATE_ON -> {
                view.findViewById<LinearLayout>(R.id.bleStatusLayout).visibility = View.GONE
            }
            BluetoothAdapter.STATE_TURNING_OFF -> {
                LogUtils.d("正在关闭蓝牙")
            }
            else -> {
                LogUtils.d("未知状态")
            }
        }
        // With Bluetooth off, only the banner shown above stays visible and the device card is not
        // drawn.
        if (bleStatus == BluetoothAdapter.STATE_OFF) {
            return
        }
        // No bound device means only the add-device prompt is shown.
        if (mainPageViewModel.igsDevice.value == null) {
            reset()
            view.findViewById<LinearLayout>(R.id.addDeviceImageView).visibility = View.VISIBLE
            return
        }
        reset()
        view.findViewById<LinearLayout>(R.id.deviceStatusLayout).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.cvStatus).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.cvStatus)
            .setImageResource(mainPageViewModel.connectedImageId)
        view.findViewById<TextView>(R.id.deviceNameText).text = mainPageViewModel.igsDevice.value!!.name
        fun firmwareCheck() {
            if ("cn" != "oem") {
                //      100表示未检测
                if (100 == mainPageViewModel.onlineFirmwareVersion.value!!)
                    mainPageViewModel.fetchVersion()

                if (mainPageViewModel.onlineFirmwareVersion.value == 100 || mainPageViewModel.firmwareVersion.value == 100) {
                    view.findViewById<ImageView>(R.id.haveNewVersionIcon).visibility = View.GONE
                    view.findViewById<TextView>(R.id.bottomTextView).visibility = View.INVISIBLE
                    return
                }
                // Versions are compared as integers; a higher online value shows the new-firmware
                // text and icon.
                if (mainPageViewModel.onlineFirmwareVersion.value!! > mainPageViewModel.firmwareVersion.value!!) {
                    view.findViewById<TextView>(R.id.bottomTextView).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.bottomTextView).text =
                        getString(R.string.hava_new_firmware_version)
                    view.findViewById<ImageView>(R.id.haveNewVersionIcon).visibility = View.VISIBLE
                } else {
                    view.findViewById<TextView>(R.id.bottomTextView).visibility = View.VISIBLE
                    var firmwareVersion = mainPageViewModel.firmwareVersion.value.toString()
                    // Each digit becomes a dotted segment: a firmwareVersion of 123 is shown as
                    // "V1.2.3".
                    firmwareVersion =
                        firmwareVersion.toCharArray().joinToString(separator = ".", prefix = "V")
                    view.findViewById<TextView>(R.id.bottomTextView).text =
                        getString(R.string.current_firmware_version) + firmwareVersion
                }
            }
        }
        // Runs before the connection switch, so the connecting and disconnected branches below can
        // overwrite or hide the bottomTextView that the firmware check set.
        firmwareCheck()
        when (connectStatus) {
            ConnectStatus.Bonded,
            ConnectStatus.DeviceReady, ConnectStatus.DeviceConnected -> {
                view.findViewById<TextView>(R.id.connectStatusText).text =
                    "  " + getString(R.string.connecte_success) + "  "
                view.findViewById<TextView>(R.id.connectStatusText).visibility = View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.progressLayout).visibility = View.GONE
                view.findViewById<ImageView>(R.id.pleaseConnectDeviceImageView).visibility = View.GONE
                when (transmissionStatus) {
                    TransmissionStatus.NotStarted -> {
                        view.findViewById<TextView>(R.id.connectStatusText).visibility =
                            View.VISIBLE
                        view.findViewById<RelativeLayout>(R.id.progressLayout).visibility = View.GONE
                    }
                    TransmissionStatus.Synchronizing -> {
                        view.findViewById<TextView>(R.id.connectStatusText).visibility = View.GONE
                        view.findViewById<RelativeLayout>(R.id.progressLayout).visibility =
                            View.VISIBLE
                        // Old observers are removed first, so repeated redraws during syncing keep
                        // only one progress observer. It is tied to the fragment's own lifecycle,
                        // not the view's.
                        mainPageViewModel.activities.removeObservers(this)
                        mainPageViewModel.activities.observe(this) {
                            // activity.size is multiplied by 1024, while downloadedSize is added
                            // unchanged. For example, with sizes 10 (finished) and 30 (5120 bytes
                            // downloaded so far), the total is 40960 and the progress is (10240 +
                            // 5120) * 100 / 40960 = 37.
                            val finishedBytes =
                                it.filter { it.isFinished || it.fileStatus == ActivityFileStatus.Uploading }
                                    .map {
                                        1024.0 * it.activity.size
                                    }
                                    .sum()
                            var downLoadingActivityDownloadedBytes = 0.0

                            // Only the first activity in Downloading state adds its partial bytes.
                            val list = it.filter {
                                it.fileStatus == ActivityFileStatus.Downloading
                            }
                            if (list.isNotEmpty()) downLoadingActivityDownloadedBytes =
                                list.first().downloadedSize.toDouble()
                            val totalBytes = it.map {
                                1024.0 * it.activity.size
                            }.sum()
                            // An empty or zero-size list shows 0% instead of dividing by zero.
                            if (totalBytes == 0.0) {
                                view.findViewById<ProgressBar>(R.id.progressBar).progress = 0
                                view.findViewById<TextView>(R.id.mainPageProgressTextView).text =
                                    "0%"
                                return@observe
                            }
                            val p =
                                (100 * (finishedBytes + downLoadingActivityDownloadedBytes) / totalBytes).toInt()
                            //进度增加不足1%时不刷新
                            if (p - lastProgress < 1) {
                                // Because of this check, the displayed progress only ever moves
                                // forward until lastProgress is reset.
                                return@observe
                            }
                            view.findViewById<ProgressBar>(R.id.progressBar).progress = p
                            view.findViewById<TextView>(R.id.mainPageProgressTextView).text =
                                "$p%"
                            lastProgress = p
                        }
                        // The service receives this view model when it is not null, so it can feed
                        // the activities LiveData observed above.
                        MelnevelApp.igpDeviceService?.setSyncActivityViewModel(
                            mainPageViewModel
                        )
                    }
                    TransmissionStatus.Finish,
                    TransmissionStatus.NetworkError,
                    TransmissionStatus.DataTransError,
                    TransmissionStatus.GetActivityListTimeout,
                    TransmissionStatus.SyncActivityTimeout,
                    TransmissionStatus.PleaseRestartDeviceAndApp -> {
                        view.findViewById<TextView>(R.id.connectStatusText).visibility = View.VISIBLE
                        view.findViewById<RelativeLayout>(R.id.progressLayout).visibility = View.GONE
                        // Resetting here lets the next sync start again from 0%. Every status in
                        // this group is terminal for the sync, but only Finish reloads the page
                        // data.
                        lastProgress = 0
                        //   传输完成后刷新数据
                        if (transmissionStatus == TransmissionStatus.Finish) {
                            thread {
                                mainPageViewModel.refreshData()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            ConnectStatus.DeviceConnecting -> {
                view.findViewById<TextView>(R.id.connectStatusText).visibility = View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.progressLayout).visibility = View.GONE
                view.findViewById<TextView>(R.id.bottomTextView).visibility = View.GONE
                view.findViewById<ImageView>(R.id.pleaseConnectDeviceImageView).visibility = View.GONE
                view.findViewById<TextView>(R.id.connectStatusText).text ="  " + getString(R.string.connecting) + "  "
            }
            // The disconnect prompt replaces whatever firmware text firmwareCheck put in
            // bottomTextView.
            ConnectStatus.DeviceDisconnected -> {
                view.findViewById<TextView>(R.id.connectStatusText).visibility = View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.progressLayout).visibility = View.GONE
                view.findViewById<TextView>(R.id.bottomTextView).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.pleaseConnectDeviceImageView).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.connectStatusText).text ="  " + getString(R.string.disconnected) + "  "
                view.findViewById<TextView>(R.id.bottomTextView).text = getString(R.string.please_connect_devices)
            }
            else -> {
            }
        }

    }

    /**
     * Forwarding to PermissionGen lets it call whichever of the methods below is annotated with
     * the matching request code, 100, the code used by the needPermission call in the card click
     * handler.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }
    @PermissionSuccess(requestCode = 100)
    fun requestPermissionsSuccess() {
        Log.e("requestPermissionsSuccess", "hhhhhhh")
        val intent = Intent(activity, BtSearchActivity::class.java)
        intent.putExtra("devName", "GPS Bike")
        intent.putExtra("firmwareVersion", "V1.0")
        startActivity(intent)
    }

    @PermissionFail(requestCode = 100)
    fun requestPermissionsFail() {
        Toast.makeText(activity, R.string.warn_enable_permission, Toast.LENGTH_SHORT).show()
    }

    /**
     * Last percentage drawn by the sync progress observer; only increases of at least 1 point are
     * drawn. It is reset to 0 when a transfer reaches a terminal status.
     */
    private var lastProgress = 0
}
