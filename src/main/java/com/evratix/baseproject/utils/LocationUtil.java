package com.evratix.baseproject.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The phone's last known position, from the location providers that may be read.
 */
public class LocationUtil {
    private final LocationManager locationManager;

    private LocationUtil(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtil getInstance(Context context) {
        return new LocationUtil(context);
    }

    /** The last known position, or null when there is none or it may not be read. */
    public Location showLocation() {
        for (String provider : locationManager.getProviders(true)) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return null;
    }
}
