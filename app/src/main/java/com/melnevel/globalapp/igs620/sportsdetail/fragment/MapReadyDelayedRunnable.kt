/*
 * Marks the fragment's map as fully loaded when the posted delay ends.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

class MapReadyDelayedRunnable(callback: MapReadyCallback):Runnable {
    val callback = callback
    override fun run() {
        callback.fragment.isGlobalMapLoadingCompleted = true
    }

}
