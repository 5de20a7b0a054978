/*
 * Wraps one int id parsed from a string, so a non-numeric id throws NumberFormatException.
 */
package com.elsaza.charging.mvp.model.entity;

/**
 * 电站实体请求
 */
public class StoreInfoReq {

    private int id; // 电站ID

    public StoreInfoReq(String id) {
        this.id = Integer.parseInt(id);
    }
}
