/*
 * Hosts a bike list screen and an edit screen stacked in one container, and turns their callbacks
 * into bike_msg records that go to the view model. Each change (select, add or edit, delete) first
 * writes or sends these records and then asks for the bike list again. The edit screen closes only
 * when a bike-list read reports success. Before each request the list's scroll state is saved in
 * status, and onDataChange restores it when new data arrives. The same callback also clears the
 * lastPosition guard that blocks repeated selections.
 */
package com.melnevel.globalapp.igs620.bikesetting

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.Config.bike_msg
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory

class BikeSettingActivity : BaseActivity<BikeSettingViewModel>(), OnListFragmentInteractionListener {
    override fun initViewModel(): BikeSettingViewModel {
        return ViewModelProviders.of(
            this, BaseViewModelFactory(
                MelnevelApp.igpDeviceService!!,
                ApiService.create()
            )
        ).get(BikeSettingViewModel::class.java)
    }

    lateinit var bikeListFragment: BikeListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bike_setting)
        // Registers this activity's view model with the global device service.
        MelnevelApp.igpDeviceService?.setBikeSettingViewModel(getViewModel())
        // A fresh start creates the list fragment. After recreation, the fragment manager has
        // already restored it, so the existing instance is reused. This requires a
        // BikeListFragment to be present, otherwise first() throws.
        if (savedInstanceState == null) {
            bikeListFragment = BikeListFragment.newInstance()
            // commitNow attaches the fragment synchronously, so bikeListFragment.view is usable as
            // soon as onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, bikeListFragment)
                .commitNow()
        } else {
            bikeListFragment = supportFragmentManager.fragments.filterIsInstance<BikeListFragment>().first()
        }
    }

    override fun onListFragmentInteraction(position: Int?) {
        // A null position opens the editor for a new bike. The fragment is added on top of the
        // list rather than replacing it, and is put on the back stack so popBackStack returns to
        // the list.
        val bikeEditFragment = BikeEditFragment.newInstance(position)
        supportFragmentManager.beginTransaction().addToBackStack(null)
            .add(R.id.container, bikeEditFragment, "BikeEditFragment")
            .commit()
    }

    var status: Parcelable? = null
    var lastPosition = -1
    override fun onItemCheckChanged(position: Int, isChecked: Boolean) {
        // Ignores repeat callbacks for the same position until onDataChange resets lastPosition to
        // -1 after fresh data arrives.
        if (lastPosition == position) {
            return
        }
        lastPosition = position
        val viewModel = getViewModel()
        status = bikeListFragment.view?.findViewById<RecyclerView>(R.id.list_container)?.layoutManager?.onSaveInstanceState()
        // Rewrites every bike so that at most one is active: only the bike whose index matches a
        // checked position gets status 1. Unchecking sets every bike to 0.
        val msg: List<bike_msg>? = viewModel.bikeList.value?.map { bean ->
            bike_msg.newBuilder().setBikeIndex(bean.index)
                .setAutoDia(if (bean.autoCal) 1 else 0)
                .setBikeName(bean.name)
                .setBikeWeigth((bean.weight * 10).toInt())
                .setOdometer(bean.totalDistance)
                .setWheelDia(bean.wheelSize)
                .setBikeStatus(if (bean.index == position && isChecked) 1 else 0)
                .build()

        }
        viewModel.requestWriteBikeList(msg!!)
        viewModel.requestBikeList()
    }

    override fun onAddButtonClicked(position: Int?, bikeFromPBBean: BikeFromPBBean) {
        val viewModel = getViewModel()
        // Blocks repeated submissions while the request is pending. The button is not re-enabled
        // in this method.
        bikeListFragment.view?.findViewById<TextView>(R.id.addButton)?.isEnabled = false
        status = bikeListFragment.view?.findViewById<RecyclerView>(R.id.list_container)?.layoutManager?.onSaveInstanceState()
        // If the list is not loaded yet, index 1 is treated as taken. Example: existing indexes
        // [1, 3] give freeIndex [2, 4, 5], so a new bike gets index 2. With all five slots taken,
        // it falls back to 1.
        val index = viewModel.bikeList.value?.map { bike -> bike.index } ?: (1..1)
        // Slots 1..5 not yet taken by an existing bike
        val freeIndex = (1..5) - index
        val bikeIndex = position ?: if (freeIndex.isNotEmpty()) freeIndex.first() else 1
        val msg = bike_msg.newBuilder().setBikeIndex(bikeIndex)
            .setAutoDia(if (bikeFromPBBean.autoCal) 1 else 0)
            .setBikeName(bikeFromPBBean.name)
            .setBikeWeigth((bikeFromPBBean.weight * 10).toInt())
            .setOdometer(bikeFromPBBean.totalDistance)
            .setWheelDia(bikeFromPBBean.wheelSize)
            .setBikeStatus(if (bikeFromPBBean.isUsing) 1 else 0)
            .build()
        Log.e("bike msg", msg.toString())
        // A null position means a new bike, which is added. Otherwise the edited bike is written
        // back under its existing index.
        if (position == null) {
            viewModel.addBike(msg)
        } else {
            viewModel.requestWriteBikeList(listOf(msg))
        }
        viewModel.requestBikeList()

        // Clearing earlier observers first prevents repeated clicks from stacking several
        // observers that would each pop the back stack.
        viewModel.requestStatus.removeObservers(this)
        viewModel.requestStatus.observe(this, Observer { enableStatusPair ->
            if (enableStatusPair.first == WriteCommand.ReadBikeInformation && enableStatusPair.second) {
                // Removing itself makes the observer fire only once.
                viewModel.requestStatus.removeObservers(this)
                supportFragmentManager.popBackStack()
            }
        })
    }

    override fun onDeleteButtonClicked(position: Int) {
        val viewModel = getViewModel()
        val bikeFromPBBean = viewModel.bikeList.value!!.filter {
            it.index == position
        }[0]
        status = bikeListFragment.view?.findViewById<RecyclerView>(R.id.list_container)?.layoutManager?.onSaveInstanceState()
        // Deleting the active bike first makes the bike at index 1 active, or the first other bike
        // when index 1 is the one deleted.
        if (bikeFromPBBean.isUsing) {
            // Example: deleting active bike 3 makes bike 1 active. Deleting active bike 1 makes
            // the first other bike in the list active.
            val nextIndex = if (position == 1) viewModel.bikeList.value?.firstOrNull { it.index != position }?.index else 1
            val msg: List<bike_msg>? = viewModel.bikeList.value?.map { bean ->
                bike_msg.newBuilder().setBikeIndex(bean.index)
                    .setAutoDia(if (bean.autoCal) 1 else 0)
                    .setBikeName(bean.name)
                    .setBikeWeigth((bean.weight * 10).toInt())
                    .setOdometer(bean.totalDistance)
                    .setWheelDia(bean.wheelSize)
                    .setBikeStatus(if (bean.index == nextIndex) 1 else 0)
                    .build()

            }
            viewModel.requestWriteBikeList(msg!!)
        }
        // The delete message carries the deleted bike's own fields, including its status of 1 when
        // it was the active bike.
        val msg = bike_msg.newBuilder().setBikeIndex(position)
            .setAutoDia(if (bikeFromPBBean.autoCal) 1 else 0)
            .setBikeName(bikeFromPBBean.name)
            .setBikeWeigth((bikeFromPBBean.weight * 10).toInt())
            .setOdometer(bikeFromPBBean.totalDistance)
            .setWheelDia(bikeFromPBBean.wheelSize)
            .setBikeStatus(if (bikeFromPBBean.isUsing) 1 else 0)
            .build()
        viewModel.deleteBike(msg)
        viewModel.requestBikeList()
        viewModel.requestStatus.removeObservers(this)
        viewModel.requestStatus.observe(this, Observer { enableStatusPair ->
            if (enableStatusPair.first == WriteCommand.ReadBikeInformation && enableStatusPair.second) {
                viewModel.requestStatus.removeObservers(this)
                supportFragmentManager.popBackStack()
            }
        })
    }

    override fun onDataChange() {
        // Restores the scroll position saved before the last request. A null status leaves the
        // scroll position as it is.
        bikeListFragment.view?.findViewById<RecyclerView>(R.id.list_container)?.layoutManager?.
            onRestoreInstanceState(status)
        lastPosition = -1
    }

    override fun onRefreshData() {
        // Clearing status means a user refresh does not restore an earlier scroll position.
        status = null
        val viewModel = getViewModel()
        viewModel.requestBikeList()
        // Stops the swipe spinner immediately instead of waiting for the list to arrive.
        bikeListFragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
    }

    override fun onBackClicked() {
        // Closes the edit screen if one is open, otherwise performs the normal back action.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressed()
        }
    }

}
