/*
 * Receives a finished map snapshot bitmap, puts it in the fragment's map image, switches the
 * fragment to its snapshot layout with switchMapStatus(0), then reports completion through
 * onDrawFinish.
 */
package com.melnevel.globalapp.activity;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.maps.MapboxMap;

class MapSnapshotCallback implements MapboxMap.SnapshotReadyCallback {
    final RideDescriptionFragmentNew fragment;
    final RideDescriptionFragmentNew.OnDrawFinishCallback callback;

    MapSnapshotCallback(RideDescriptionFragmentNew rdfn, RideDescriptionFragmentNew.OnDrawFinishCallback callback) {
        fragment = rdfn;
        this.callback = callback;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        fragment.img_maplayer_rideactivity_detail_fragment.setImageBitmap(bitmap);
        fragment.switchMapStatus(0);
        callback.onDrawFinish();
    }
}
