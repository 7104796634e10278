package com.melnevel.globalapp.igs620.thirdpart

import com.melnevel.globalapp.core.ThirdPartBean

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */
interface OnListFragmentInteractionListener {
    fun onThirdPartItemClick(bean : ThirdPartBean)
    /**
     * isSuccess is true only when the page reported "ok".
     */
    fun onAuthorizeResult(isSuccess : Boolean)
}
