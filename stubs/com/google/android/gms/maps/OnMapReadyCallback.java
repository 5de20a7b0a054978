/*
 * Stand-in for Google Play services' com.google.android.gms.maps.OnMapReadyCallback
 * (SupportMapFragment.getMapAsync).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
