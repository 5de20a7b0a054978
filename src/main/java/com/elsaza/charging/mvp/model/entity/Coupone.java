/*
 * Groups a msg and err pair with two expiry times, an auto_sub flag and a list of Coupones. The
 * expiry times start at 0 and auto_sub starts at 0, so their getters return 0 until a setter
 * changes them. The list stays null until setCoupones runs.
 */
package com.elsaza.charging.mvp.model.entity;

import java.util.ArrayList;

public class Coupone {
    private String msg;
    private String err;
    /**
     * Boxed Long starting at 0; passing null to a setter stores null, and unboxing that value
     * would then throw NullPointerException.
     */
    private Long dp_expiretime=Long.valueOf(0);
    private Long sub_expiretime=Long.valueOf(0);
    private int auto_sub=0;
    private ArrayList<Coupones> coupones;

    public int getAuto_sub() {
        return auto_sub;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public ArrayList<Coupones> getCoupones() {
        return coupones;
    }

    public Long getDp_expiretime() {
        return dp_expiretime;
    }

    public String getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public Long getSub_expiretime() {
        return sub_expiretime;
    }

    public void setAuto_sub(int auto_sub) {
        this.auto_sub = auto_sub;
    }

    public void setCoupones(ArrayList<Coupones> coupones) {
        this.coupones = coupones;
    }

    public void setDp_expiretime(Long dp_expiretime) {
        this.dp_expiretime = dp_expiretime;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSub_expiretime(Long sub_expiretime) {
        this.sub_expiretime = sub_expiretime;
    }
}
