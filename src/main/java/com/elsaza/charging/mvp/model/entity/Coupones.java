/*
 * Read-only entity: there are getters but no setters or constructor, so the fields can only be
 * filled reflectively, and any the data lacks read as null, 0 or 0f.
 */
package com.elsaza.charging.mvp.model.entity;

/**
 * 优惠券: one coupon of the coupon list. expire_time is in epoch seconds, like the other expiry
 * times; unit is the currency code of money.
 */
public class Coupones {
    private String code;
    private float money;
    private String unit;
    private long expire_time;

    public String getCode() {
        return code;
    }

    public float getMoney() {
        return money;
    }

    public String getUnit() {
        return unit;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
