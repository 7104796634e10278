/*
 * Shows saved and unsaved sensor devices in two RecyclerViews, with each adapter built over the
 * list held by a SensorViewModel shared at activity scope. Observers on the two LiveData lists
 * only call notifyDataSetChanged, so each adapter keeps drawing from the list object it was given
 * at creation. A Timer asks the view model for a fresh sensor read every 3 seconds, but only while
 * the view model's flag is true. onAttach supplies the listener before the view is built, and
 * onDetach clears it, lowers the flag and stops the timer.
 */
package com.melnevel.globalapp.igs620.sensor.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.sensor.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.igs620.sensor.adapter.SensorDeviceListSavedAdapter
import com.melnevel.globalapp.igs620.sensor.adapter.SensorDeviceListUnsavedAdapter
import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanSaved
import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanUnsaved
import com.melnevel.globalapp.igs620.sensor.model.SensorViewModel

import java.util.Timer
import java.util.TimerTask

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * [OnListFragmentInteractionListener] interface.
 */
class SensorConnectionFragment : Fragment() {

    private var sensorDeviceListSavedAdapter: SensorDeviceListSavedAdapter? = null
    private var sensorDeviceListUnsavedAdapter: SensorDeviceListUnsavedAdapter? = null
    private var listener: OnListFragmentInteractionListener? = null
    /**
     * Obtained through ViewModelProviders.of(activity), so other fragments of the same activity
     * share this instance, its lists and its flag.
     */
    private lateinit var sensorViewModel:SensorViewModel
    private var timer: Timer? = null
    /**
     * Stays true until a poll actually issues a read, so only the first real request is marked as
     * first.
     */
    private var isFirstRead = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activity = this.activity!!
        val igpDeviceService = MelnevelApp.igpDeviceService!!
        val apiService = ApiService.create()
        // Both services are non-null asserted, so building the view throws if the app-wide device
        // service is not set.
        sensorViewModel = ViewModelProviders.of(activity, BaseViewModelFactory(igpDeviceService,apiService))[SensorViewModel::class.java]
        // Set the adapter
        val view = inflater.inflate(R.layout.fragment_sensor_connection, container, false)
        view.findViewById<RecyclerView>(R.id.rv_sensor_list_saved).let {
            with(it) {
                layoutManager = LinearLayoutManager(context)
                // The LiveData starts with an empty mutable list, so value is non-null here unless
                // it was later set to null.
                sensorDeviceListSavedAdapter =
                    SensorDeviceListSavedAdapter(context, sensorViewModel.sensorBeanListSaved.value!!, listener)
                adapter = sensorDeviceListSavedAdapter
            }
            val sensorBeanListSaved = sensorViewModel.sensorBeanListSaved
            // The new list passed to the callback is ignored; the adapter just redraws from the
            // list it already holds.
            sensorBeanListSaved.observe(this, object : Observer<List<SensorBeanSaved>> {
                override fun onChanged(t: List<SensorBeanSaved>?) {
                    sensorDeviceListSavedAdapter?.notifyDataSetChanged()
                }
            })
        }
        view.findViewById<RecyclerView>(R.id.rv_sensor_list_unsaved).let {
            with(it) {
                layoutManager = LinearLayoutManager(context)
                sensorDeviceListUnsavedAdapter =
                    SensorDeviceListUnsavedAdapter(
                        context,
                        sensorViewModel.sensorBeanListUnsaved.value!!,
                        listener
                    )
                adapter = sensorDeviceListUnsavedAdapter
            }
            val sensorBeanListUnsaved = sensorViewModel.sensorBeanListUnsaved
            sensorBeanListUnsaved.observe(this, object : Observer<List<SensorBeanUnsaved>> {
                override fun onChanged(t: List<SensorBeanUnsaved>?) {
                    sensorDeviceListUnsavedAdapter?.notifyDataSetChanged()
                }
            })
        }
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            listener?.onBackClicked()
        }
        refreshSensorList()
        return view
    }


    /**
     * Calls stopTimer first, so a second call never leaves two pollers running. The first run is
     * at 100 ms and then every 3000 ms (0.1 s, 3.1 s, 6.1 s…), on the Timer's own thread.
     */
    private fun refreshSensorList() {
        stopTimer()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                Log.e("refreshSensorList", "flag = ${sensorViewModel.toString()}.flag")
                if (sensorViewModel.flag) {
                    // Cleared only after a read is issued, so polls skipped while flag is false
                    // keep the first-read marker.
                    sensorViewModel.readSensorList(isFirstRead)
                    isFirstRead = false
                }
            }
        }, 100, 3000)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            // Attaching to a host that lacks the listener interface fails immediately.
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // The view model outlives this fragment, and nothing here sets flag back to true, so it
        // stays false for later readers.
        sensorViewModel.flag = false
        stopTimer()
    }

    companion object {

        const val TAG = "SensorConnectionFragment"

        fun newInstance() =
            SensorConnectionFragment()
    }

    /**
     * Nulling the field makes repeated calls from refreshSensorList and onDetach harmless.
     */
    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }
}
