/*
 * Request body holding one code, set by the constructor and without accessors.
 */
package com.elsaza.charging.mvp.model.entity;

/**
 * 租赁请求: the station code taken from the scanned QR text.
 */
public class BatteryReq {

    private String code;

    public BatteryReq(String code) {
        this.code = code;
    }
}
