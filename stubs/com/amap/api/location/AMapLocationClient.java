// Stand-in for AMap location's AMapLocationClient: each start reports the device's last known fix from Android's LocationManager (address parts through Geocoder), or a failure code.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    /** AMap's codes: no location found, and location permission missing. */
    private static final int ERROR_NO_FIX = 4;
    private static final int ERROR_NO_PERMISSION = 12;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * This stub ignores the option, so interval, once-only and address settings have no effect.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * Each call posts one report to the main thread, built from the newest last known fix over all
     * providers; this stub never asks for a fresh fix.
     */
    public void startLocation() {
        main.post(() -> {
            AMapLocationListener current = listener;
            if (current != null) {
                current.onLocationChanged(locate());
            }
        });
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(false)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_PERMISSION);
        }
        if (best == null) {
            return new AMapLocation(ERROR_NO_FIX);
        }
        AMapLocation result = new AMapLocation(0);
        // These are the raw coordinates Android gives, not the offset coordinates AMap reports
        // within mainland China.
        result.latitude = best.getLatitude();
        result.longitude = best.getLongitude();
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                result.country = address.getCountryName();
                result.province = address.getAdminArea();
                result.city = address.getLocality();
                result.district = address.getSubLocality();
            }
        } catch (Exception e) {
            // No geocoder: the fix keeps its coordinates without address parts.
        }
        return result;
    }
}
