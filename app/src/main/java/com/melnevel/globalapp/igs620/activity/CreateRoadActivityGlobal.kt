package com.melnevel.globalapp.igs620.activity

import com.google.android.gms.maps.model.LatLng

/**
 * Copies latitude and longitude into the Google Maps Services type.
 */
fun LatLng.toGoogleLatLng(): com.google.maps.model.LatLng {
    return com.google.maps.model.LatLng(this.latitude, this.longitude)
}

/**
 * Reverse of toGoogleLatLng, copying lat and lng back.
 */
fun com.google.maps.model.LatLng.toAndroidLatLng(): LatLng {
    return LatLng(this.lat, this.lng)
}
