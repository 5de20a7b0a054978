/*
 * Holds a reply whose error code and message are both strings, unlike the int err of the wrapper
 * classes. Alongside them it keeps a token, a referral code, a bindCard flag, two expiry times and
 * an int auto_sub, and it only stores and returns values.
 */
package com.elsaza.charging.mvp.model.entity;

public class PhoneCode {

    private String msg;
    private String err;
    private String token;
    private String referralCode;
    private boolean bindCard;
    /**
     * A boxed Long starting at 0L, so the getter returns 0 rather than null unless
     * setDp_expiretime(null) is called; sub_expiretime below works the same way.
     */
    private Long dp_expiretime = 0L;
    private Long sub_expiretime = 0L;
    /**
     * Kept as an int rather than a boolean, and it starts at 0.
     */
    private int auto_sub = 0;

    public int getAuto_sub() {
        return auto_sub;
    }

    public boolean getBindCard() {
        return bindCard;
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

    public String getReferralCode() {
        return referralCode;
    }

    public Long getSub_expiretime() {
        return sub_expiretime;
    }

    public String getToken() {
        return token;
    }

    public void setAuto_sub(int auto_sub) {
        this.auto_sub = auto_sub;
    }

    public void setBindCard(boolean bindCard) {
        this.bindCard = bindCard;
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

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setSub_expiretime(Long sub_expiretime) {
        this.sub_expiretime = sub_expiretime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
