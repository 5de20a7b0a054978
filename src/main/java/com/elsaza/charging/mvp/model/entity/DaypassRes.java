/*
 * Holds a day-pass result: err starts at "0", and msg and psn start empty, while currency, the
 * price, both expiry times and dp_list start null. Accessor names drop the underscores, so
 * getAutosub reads auto_sub and getList reads dp_list. The boxed price and times must be checked
 * for null before unboxing.
 */
package com.elsaza.charging.mvp.model.entity;

import java.util.Map;

public class DaypassRes {
    private String err="0";
    private String currency;
    private String msg="";
    private String psn="";
    private Double sub_price;
    private Long sub_expiretime;
    private Long dp_expiretime;
    private int auto_sub;
    /**
     * Maps String keys to Double values; getList returns this same map, not a copy, so changes
     * made through it show in this object.
     */
    private Map<String, Double> dp_list;

    public int getAutosub() {
        return auto_sub;
    }

    public String getCurrency() {
        return currency;
    }

    public Long getDpexpiretime() {
        return dp_expiretime;
    }

    public String getErr() {
        return err;
    }

    public Map<String, Double> getList() {
        return dp_list;
    }

    public String getMsg() {
        return msg;
    }

    public String getPsn() {
        return psn;
    }

    public Long getSubexpiretime() {
        return sub_expiretime;
    }

    public Double getSubprice() {
        return sub_price;
    }

    public void setAutosub(int auto_sub) {
       this.auto_sub = auto_sub;
    }

    public void setCurrency(String currency) {
       this.currency = currency;
    }

    public void setDpexpiretime(Long dp_expiretime) {
       this.dp_expiretime = dp_expiretime;
    }

    public void setErr(String err) {
       this.err = err;
    }

    public void setList(Map<String, Double> dp_list) {
       this.dp_list = dp_list;
    }

    public void setMsg(String msg) {
       this.msg = msg;
    }

    public void setPsn(String psn) {
       this.psn = psn;
    }

    public void setSubexpiretime(Long sub_expiretime) {
        this.sub_expiretime = sub_expiretime;
    }

    public void setSubprice(Double sub_price) {
        this.sub_price = sub_price;
    }
}
