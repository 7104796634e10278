/*
 * Shows one day's ride activities under a seven-day strip, and lets the user move between weeks,
 * pick a day and delete chosen rides. onCreate reads the Date extra and the user's unit settings,
 * then asks the view model for that day. The week arrows, day cells and delete success all come
 * back to getActivityByDay. The singleDayActivityData observer clears and refills weekInfoList and
 * rideActivityInfoList, the lists given to the two adapters. Leaving the screen returns the
 * current date to the caller through setResult.
 */
package com.melnevel.globalapp.activity.v2

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.adapter.SingleDayRideActivityAdapter
import com.melnevel.globalapp.adapter.WeekInfoAdapter
import com.melnevel.globalapp.adapter.decoration.GridSpacingItemDecoration
import com.melnevel.globalapp.bean.Date
import com.melnevel.globalapp.bean.RideActivityInfo
import com.melnevel.globalapp.bean.WeekInfo
import com.melnevel.globalapp.common.StatusBarUtils
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.model.SingleDayActivityViewModel
import com.melnevel.globalapp.util.DigitalDisplayUtil
import com.melnevel.globalapp.util.UnitType
import java.io.Serializable
import java.text.DecimalFormat

class SingleDayEventListActivity : BaseActivity<SingleDayActivityViewModel>() {
    
    companion object {
        const val TAG ="SingleDayEventListActivity"
        /**
         * The observer indexes this by each day's position in thisWeek, so the strip starts on
         * Sunday and thisWeek must hold at most seven entries.
         */
        val WEEK_DISPLAY_ARRAY = arrayOf("S", "M", "T", "W", "T", "F", "S")
        /**
         * backToCalendarFragment returns this code, with the shown date under CURRENT_DATE_ARG,
         * every time the screen closes.
         */
        const val RESULT_CODE_BACK = 9
        const val CURRENT_DATE_ARG = "current_date"
    }
    
    /**
     * This is the day on screen; navigation changes it in place through refreshDate, and it
     * decides which week cell is marked.
     */
    var date: Date? = null
    /**
     * Both stay null until the first response arrives, so the week arrows do nothing before then.
     */
    private var nextDate:String? = null
    private var previousDate:String? = null
    private var singleDayRideActivityAdapter:SingleDayRideActivityAdapter? = null
    private var userIdentity: UserIdentity? = null
    private var weekInfoAdapter:WeekInfoAdapter? = null
    /**
     * These stay Metric when there is no user information or UnitMetric is not 0, 1 or 2.
     */
    var unitTypeLength = UnitType.Metric
    var unitTypeHeight = UnitType.Metric
    /**
     * Each response clears and refills these lists in place, then notifies the matching adapter.
     */
    private var weekInfoList:MutableList<WeekInfo> = mutableListOf()
    private var rideActivityInfoList:MutableList<RideActivityInfo> = mutableListOf()
    
    override fun isFinishOnBluetoothError(): Boolean {
        return false
    }
    
    override fun isFinishOnDeviceTimeout(): Boolean {
        return false
    }
    
    override fun isShowLoadingDialogOnRequesting(): Boolean {
        return true
    }
    
    override fun initViewModel(): SingleDayActivityViewModel {
        return ViewModelProviders.of(this, BaseViewModelFactory(
            MelnevelApp.igpDeviceService!!, ApiService.create()
        )).get(SingleDayActivityViewModel::class.java)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_day_event_list)
        StatusBarUtils.setStatusTextColor(true, this)
        
        // The caller must supply this extra, because the first load below reads date with !!.
        date = intent.getSerializableExtra("date") as Date?
        Log.e(TAG, "date = ${date?.date}")
        
        userIdentity = UserIdentity(this)
        val userInformation = userIdentity?.userInformation
        userInformation?.let {
            // With UnitMetric 0 everything is metric and with 1 everything is statute; 2 mixes
            // them, taking Metric for a field equal to 0 and Statute for any other value.
            when(it.UnitMetric) {
                0 -> {
                    unitTypeLength = UnitType.Metric
                    unitTypeHeight = UnitType.Metric
                }
                1 -> {
                    unitTypeLength = UnitType.Statute
                    unitTypeHeight = UnitType.Statute
                }
                2 -> {
                    unitTypeLength = if (it.UnitLength == 0) UnitType.Metric else UnitType.Statute
                    unitTypeHeight = if (it.UnitHeight == 0) UnitType.Metric else UnitType.Statute
                }
            }
        }
    
        // The request goes out before the observers are registered. LiveData still hands its
        // latest value to an observer once it becomes active, so this response is not lost.
        viewModel.getActivityByDay(userIdentity!!.userIdEncrypted, date!!.date)
    
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            backToCalendarFragment()
        }
    
        // Undo leaves selection mode without clearing isSelected; choose clears it again the next
        // time selection starts.
        findViewById<ImageView>(R.id.iv_undo).setOnClickListener {
            refreshTitleBarStatus(true)
            rideActivityInfoList.forEach {
                it.isDeleteStatus = false
            }
            singleDayRideActivityAdapter?.notifyDataSetChanged()
        }
        
        refreshTitle()
        
        // Selection mode puts every row into delete status with nothing selected, and
        // refreshTitleBarStatus(false) keeps delete disabled until a row is picked.
        findViewById<ImageView>(R.id.iv_choose).setOnClickListener {
            refreshTitleBarStatus(false)
            rideActivityInfoList.forEach {
                it.isDeleteStatus = true
                it.isSelected = false
            }
            singleDayRideActivityAdapter?.notifyDataSetChanged()
        }
        
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            // The selected RideIDs are joined with joinToString's default ", " separator, so rides
            // 12 and 15 are sent as "12, 15".
            val dialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.sure_to_delete_the_selected_data))
                .setNegativeButton(R.string.string_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.string_ok) { dialog, _ ->
                    viewModel.delActivity(userIdentity!!.userIdEncrypted,
                        rideActivityInfoList.filter { rideActivityInfo ->
                        rideActivityInfo.isSelected
                    }.joinToString { rideActivityInfo ->
                        rideActivityInfo.data.RideID.toString()
                    })
                    dialog.dismiss()
                    // The rides leave select mode here; a successful delete then reloads the
                    // list.
                    rideActivityInfoList.forEach { rideActivityInfo ->
                        rideActivityInfo.isDeleteStatus = false
                    }
                    singleDayRideActivityAdapter?.notifyDataSetChanged()
                    refreshTitleBarStatus(true)
                }
                .create()
            // The buttons are tinted in the show listener because getButton has no buttons to
            // return before the dialog is shown.
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF3C1F"))
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF3C1F"))
            }
            dialog.show()
        }
        
        findViewById<TextView>(R.id.tv_last_week).setOnClickListener {
            // The request is sent first, then date moves in place; refreshTitle must run after
            // refreshDate because it reads date's month and year.
            previousDate?.let { previous ->
                viewModel.getActivityByDay(userIdentity!!.userIdEncrypted, previous)
                date?.refreshDate(previous)
                refreshTitle()
                refreshTitleBarStatus(true)
            }
        }
        
        findViewById<TextView>(R.id.tv_next_week).setOnClickListener {
            nextDate?.let { next ->
                viewModel.getActivityByDay(userIdentity!!.userIdEncrypted, next)
                date?.refreshDate(next)
                refreshTitle()
                refreshTitleBarStatus(true)
            }
        }
        
        val weekRecycler = findViewById<RecyclerView>(R.id.rv_week)
        // Seven columns give one cell per weekday, and turning off vertical scrolling keeps the
        // strip a fixed row.
        weekRecycler.layoutManager = object : GridLayoutManager(this, 7) {
            override fun canScrollVertically(): Boolean {
                return false
            }
            
            override fun canScrollHorizontally(): Boolean {
                return super.canScrollHorizontally()
            }
        }
        weekRecycler.addItemDecoration(GridSpacingItemDecoration(7, 16, false))
    
        weekInfoAdapter = WeekInfoAdapter(weekInfoList, this)
        weekInfoAdapter?.setOnClickListener(object : WeekInfoAdapter.OnClickListener {
            override fun onClick(position: Int) {
                // date is changed before the response arrives, so the observer marks the tapped
                // day when it rebuilds the strip.
                val weekInfo = weekInfoList[position]
                viewModel.getActivityByDay(userIdentity!!.userIdEncrypted, weekInfo.day)
                date?.refreshDate(weekInfo.day)
                refreshTitle()
                refreshTitleBarStatus(true)
            }
        })
        weekRecycler.adapter = weekInfoAdapter
        
        
    
        val rideRecycler = findViewById<RecyclerView>(R.id.rv_data)
        rideRecycler.layoutManager = LinearLayoutManager(this)
        singleDayRideActivityAdapter = SingleDayRideActivityAdapter(rideActivityInfoList, this, unitTypeLength, unitTypeHeight)
        singleDayRideActivityAdapter?.setOnItemSelectedListener(object : SingleDayRideActivityAdapter.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // Delete stays enabled only while at least one row is selected.
                findViewById<ImageView>(R.id.iv_delete).isEnabled = rideActivityInfoList.any {it.isSelected }
            }
        })
        rideRecycler.adapter = singleDayRideActivityAdapter
    
    
        viewModel.singleDayActivityData.observe(this, Observer { data ->
            data?.let {
                previousDate = it.previous
                nextDate = it.next
    
                weekInfoList.clear()
                // A cell is marked when its day equals date.date; if date is the Wednesday, index
                // 3 gets "W" and true.
                it.thisWeek.forEachIndexed { index, thisWeek ->
                    weekInfoList.add(
                        WeekInfo(
                        WEEK_DISPLAY_ARRAY[index],
                        thisWeek.day,
                        thisWeek.num,
                        thisWeek.day == date?.date)
                    )
                }
                weekInfoAdapter?.notifyDataSetChanged()
    
                rideActivityInfoList.clear()
                // With no activities the placeholder replaces the list; the list is still cleared
                // and notified, so rows from the earlier day do not remain.
                if (it.activity.isEmpty()) {
                    findViewById<RelativeLayout>(R.id.rl_no_data).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_data).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_no_data).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_data).visibility = View.VISIBLE
                    // New wrappers replace the old rows, so row flags set before the reload do not
                    // carry over.
                    it.activity.forEach { singleDayActivity ->
                        rideActivityInfoList.add(RideActivityInfo(false, false, singleDayActivity))
                    }
                }
                
                singleDayRideActivityAdapter?.notifyDataSetChanged()
            }
        })
    
        viewModel.delActivityResult.observe(this, Observer { delBean ->
            delBean?.let {
                // Any status other than 200 leaves the list as it is; the rides have already left
                // selection mode in the dialog handler.
                if (it.status == 200) {
                    viewModel.getActivityByDay(userIdentity!!.userIdEncrypted, date!!.date)
                }
            }
        })
    }
    
    override fun onBackPressed() {
        // The back key takes the same path as the back icon, so the caller gets the date either
        // way.
        backToCalendarFragment()
    }
    
    private fun refreshTitle() {
        // The month is padded to two digits, so month 3 becomes "03". That key is looked up in
        // monthMap, which throws if it is missing, and the value is turned into a string resource
        // id.
        findViewById<TextView>(R.id.tv_month).text =
            getString(DigitalDisplayUtil.monthMap.getValue(DecimalFormat("00").format(date?.month)).toInt())
        findViewById<TextView>(R.id.tv_year).text = date?.year.toString()
    }
    
    private fun refreshTitleBarStatus(isDefaultStatus:Boolean) {
        // True shows the normal bar with back and choose. False shows the selection bar with undo
        // and delete, and delete starts disabled.
        if (isDefaultStatus) {
            findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_undo).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_choose).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_undo).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_delete).isEnabled = false
            findViewById<ImageView>(R.id.iv_choose).visibility = View.GONE
        }
    }
    
    private fun backToCalendarFragment() {
        val intent = Intent()
        // The safe cast gives null instead of throwing when date is null or not Serializable.
        intent.putExtra(CURRENT_DATE_ARG, date as? Serializable)
        setResult(RESULT_CODE_BACK, intent)
        finish()
    }
}
