/*
 * Request body of three doubles, stored by the constructor exactly as given, with no range checks
 * and no accessors.
 */
package com.elsaza.charging.mvp.model.entity;

/**
 * 附近店铺请求: the centre of the map and the search distance around it.
 */
public class StoreReq {

    private double lat;
    private double lng;
    private double distance;

    public StoreReq(double lat, double lng, double distance) {
        this.lat = lat;
        this.lng = lng;
        this.distance = distance;
    }
}
