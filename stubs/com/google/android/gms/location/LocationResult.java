/*
 * Stand-in for Google Play services' com.google.android.gms.location.LocationResult: the fixes
 * of one FusedLocationProviderClient report, oldest first.
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class LocationResult {

    /**
     * Play services also exposes these fixes through getLocations(), which this stub lacks.
     */
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = new ArrayList<>(locations);
    }

    /** The newest fix of this report, or null when it holds none. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
