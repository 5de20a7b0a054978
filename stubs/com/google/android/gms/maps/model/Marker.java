/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.Marker: a marker on the
 * stand-in GoogleMap (made by GoogleMap.addMarker). Nothing is drawn; the marker keeps its
 * position, icon, title and whether its info window shows. At most one info window shows on a map.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> mapMarkers;
    private final LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker, which passes the list of markers the map holds. */
    public Marker(List<Marker> mapMarkers, MarkerOptions options) {
        this.mapMarkers = mapMarkers;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Test hook of the stand-in (no such getter in the library): the marker's current picture. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Shows this marker's info window and hides any other on the map; a marker without a title has none. */
    public void showInfoWindow() {
        if (title == null) {
            return;
        }
        for (Marker other : mapMarkers) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        mapMarkers.remove(this);
        infoWindowShown = false;
    }
}
