package com.melnevel.globalapp.igs620.sportsdetail.activity

/**
 * Callbacks from the ride detail fragments to their host screen.
 */
interface OnListFragmentInteractionListener {
    fun onBackClicked()

    fun onShareClick(distance: String?, time: String?, alt: String?, shareUrl: String)

    fun onFullscreenClick(isFullscreen: Boolean)
}
