package com.melnevel.globalapp.igs620.workout

import com.melnevel.globalapp.igs620.bean.WorkoutDetailData
import com.melnevel.globalapp.igs620.bean.WorkoutListBeanData

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 *
 */
interface OnListFragmentInteractionListener {
    /**
     * The activity implements these; network-backed callbacks return at once and do their fetch on
     * a background thread.
     */
    fun onWorkoutItemClick(item: WorkoutListBeanData)
    fun onLoadList()
    fun onSendFile(detailData: WorkoutDetailData)
    fun onBackClicked()
}
