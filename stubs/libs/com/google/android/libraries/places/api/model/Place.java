// Stand-in for the Google Places SDK's Place (com.google.android.libraries.places.api.model): a chosen place.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    public abstract String getName();

    public abstract LatLng getLatLng();

    public enum Field { ID, NAME, LAT_LNG }
}
