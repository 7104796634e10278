/*
 * Hosts the workout screens and carries out the list and detail fragments' requests through the
 * listener it implements. Each network request runs on its own background thread through the view
 * model, and results are posted back to the UI thread before any fragment or adapter is touched.
 * Clicking an item fetches its details and stacks a detail fragment over the list. Sending fetches
 * the workout file as a stream and hands it to the view model for transfer. The list fragment
 * reference is assigned in onCreate and must exist before any callback uses it.
 */
package com.melnevel.globalapp.igs620.workout

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.melnevel.blelib.SendWorkoutProgressListener
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.bean.WorkoutDetailData
import com.melnevel.globalapp.igs620.bean.WorkoutListBeanData
import kotlin.concurrent.thread

class WorkoutActivity : BaseActivity<WorkoutViewModel>(), OnListFragmentInteractionListener {

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    private lateinit var workoutListFragment: WorkoutListFragment

    /**
     * The `!!` throws if the device service is null when the view model is built.
     */
    override fun initViewModel() =
            ViewModelProviders.of(
                    this,
                    BaseViewModelFactory(MelnevelApp.igpDeviceService!!, ApiService.create())
            )[WorkoutViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acitivity_training)
        MelnevelApp.igpDeviceService?.apply {
            setWorkoutViewModel(viewModel)
        }
        // On recreation the fragment manager restores the list fragment itself, so it is looked up
        // rather than added twice; `first` throws if none is found.
        if (savedInstanceState == null) {
            workoutListFragment = WorkoutListFragment.newInstance()
            // commitNow attaches the fragment synchronously.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, workoutListFragment)
                    .commitNow()
        } else {
            workoutListFragment = supportFragmentManager.fragments
                    .first { it is WorkoutListFragment } as WorkoutListFragment
        }
    }

    override fun onLoadList() {
        thread {
            // On failure the lambda runs and a null result skips the adapter update.
            val res = viewModel.getWorkoutList {
                toast("Network Error")
            }
            res?.let {
                runOnUiThread {
                    val adapter = WorkoutItemRecyclerViewAdapter(it, this)
                    workoutListFragment.recyclerView.adapter = adapter
                }
            }
        }
    }

    override fun onWorkoutItemClick(item: WorkoutListBeanData) {
        thread {
            val res = viewModel.getWorkoutDetail(item.id) {
                toast("Network Error")
            }
            res?.let {
                runOnUiThread {
                    val detailFragment = WorkoutDetailFragment.newInstance(it)
                    // Using add rather than replace keeps the list underneath, and the back stack
                    // entry lets onBackClicked pop the detail.
                    supportFragmentManager.beginTransaction()
                            .addToBackStack(null)
                            .add(R.id.container, detailFragment)
                            .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onSendFile(detailData: WorkoutDetailData) {
        thread {
            val stream = viewModel.getWorkoutFile(detailData.filePath) {
                toast("Network Error")
            }
            // A null stream means nothing is sent.
            stream?.run {
                viewModel.sendWorkoutFile(1234, detailData.title, "fit", stream, object : SendWorkoutProgressListener {
                    override fun onProgressChange(workoutID: Long, sendSize: Long) {

                    }

                    override fun onError(code: Byte) {

                    }

                    override fun onFinish() {

                    }
                })
            }
        }
    }

    /**
     * Pops a stacked detail fragment, otherwise falls back to default back handling.
     */
    override fun onBackClicked() {
        supportFragmentManager.run {
            if (backStackEntryCount > 0) popBackStack()
            else onBackPressed()
        }
    }
}
