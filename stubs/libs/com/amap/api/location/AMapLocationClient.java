// Stand-in for the AMap location SDK's client (com.amap.api.location): answers, on the main thread, with the phone's
// own last known fix (GPS first, then network), named by the geocoding stand-in when an address is asked for.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.GeocodeSearch;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    /**
     * Answers once per call even in continuous mode, unlike AMap's client, which keeps reporting
     * at the option's interval.
     */
    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started || listener == null) return;
            listener.onLocationChanged(locate());
            if (option.isOnceLocation()) started = false;
        });
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER})
                if (fix == null && manager.isProviderEnabled(provider)) fix = manager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            fix = null;
        }
        if (fix == null) return new AMapLocation(LocationManager.GPS_PROVIDER, 12);
        AMapLocation location = new AMapLocation(fix);
        if (option.isNeedAddress()) {
            location.setAddress(GeocodeSearch.name(fix.getLatitude(), fix.getLongitude()));
            // City stays empty, unlike AMap's, which fills it with the address.
            location.setCity("");
        }
        return location;
    }

    public void stopLocation() { started = false; }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
