/*
 * Stand-in for Google Play services' com.google.android.gms.maps.UiSettings. The stand-in map
 * draws no controls, so these switches have nothing to show or hide.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
