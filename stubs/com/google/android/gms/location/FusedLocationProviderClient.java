/*
 * Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient
 * (a location device, so a plain stand-in). It reports what Android's own LocationManager reports:
 * a request listens to the GPS provider (high accuracy only) and the network provider, hands the
 * device's last known fix over first, as the fused provider hands over its cached fix, and tells
 * availability from whether one of those providers is enabled. Under Robolectric a run sets the
 * location with ShadowLocationManager (setLastKnownLocation / simulateLocation).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, List<LocationListener>> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Callbacks run on the given looper's thread (the main thread when looper is null). A callback
     * that is registered again replaces its earlier request.
     */
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        // Returns nothing here, whereas Play services returns a Task that reports whether the
        // request succeeded.
        removeLocationUpdates(callback);
        final Looper callbackLooper = looper != null ? looper : Looper.getMainLooper();
        final List<String> providers = new ArrayList<>();
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.retainAll(locationManager.getAllProviders());

        List<LocationListener> registered = new ArrayList<>();
        for (String provider : providers) {
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
                }

                @Override
                public void onProviderEnabled(String p) {
                    callback.onLocationAvailability(new LocationAvailability(true));
                }

                @Override
                public void onProviderDisabled(String p) {
                    callback.onLocationAvailability(new LocationAvailability(anyEnabled(providers)));
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }
            };
            locationManager.requestLocationUpdates(provider, request.getInterval(), 0, listener, callbackLooper);
            registered.add(listener);
        }
        listeners.put(callback, registered);

        final Location cached = lastKnownLocation(providers);
        new Handler(callbackLooper).post(() -> {
            if (!listeners.containsKey(callback)) {
                return;
            }
            callback.onLocationAvailability(new LocationAvailability(anyEnabled(providers)));
            if (cached != null) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(cached)));
            }
        });
    }

    public void removeLocationUpdates(LocationCallback callback) {
        // Returns nothing here, whereas Play services returns a Task for the removal.
        List<LocationListener> registered = listeners.remove(callback);
        if (registered != null) {
            for (LocationListener listener : registered) {
                locationManager.removeUpdates(listener);
            }
        }
    }

    private boolean anyEnabled(List<String> providers) {
        for (String provider : providers) {
            if (locationManager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    /** The newest last known fix of the given providers, or null. */
    private Location lastKnownLocation(List<String> providers) {
        Location newest = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
