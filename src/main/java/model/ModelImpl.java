/*
 * Implements the session on one private SharedPreferences file named user_session, reached through
 * the application held by AppManager, so instances share state without holding any of their own.
 * Every getter rereads the file and falls back to a default when a key is absent: empty strings,
 * zero numbers, true for the two first-run flags and false for the card flag. Every setter writes
 * one key and calls apply(), which updates the in-memory values at once and writes to disk in the
 * background, so a read right after a write already sees the new value.
 */
package model;

import android.content.Context;
import android.content.SharedPreferences;

import manager.AppManager;

/**
 * Keeps the session in the app's SharedPreferences, so that every instance sees what any other
 * stored. The Application is the one the app manager was given at start-up.
 */
public class ModelImpl implements Model {

    /**
     * These key strings are what sits on disk; renaming one leaves values already stored under the
     * old name unread.
     */
    private static final String PREFS_NAME = "user_session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_REFERRAL_CODE = "referral_code";
    private static final String KEY_DP_EXPIRE_TIME = "dp_expiretime";
    private static final String KEY_SUB_EXPIRE_TIME = "sub_expiretime";
    private static final String KEY_AUTO_SUB = "auto_sub";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_FIRST = "first";
    private static final String KEY_BIND_CARD = "bind_card";

    /**
     * Looked up on every call, not kept in a field, so an instance may be created before
     * AppManager holds the application, as long as no method runs before then.
     */
    private SharedPreferences preferences() {
        return AppManager.getAppManager().getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getToken() {
        return preferences().getString(KEY_TOKEN, "");
    }

    @Override
    public void setToken(String token) {
        // SharedPreferences treats a null string like removing the key, so getToken then answers
        // the empty default.
        preferences().edit().putString(KEY_TOKEN, token).apply();
    }

    @Override
    public String getPhone() {
        return preferences().getString(KEY_PHONE, "");
    }

    @Override
    public void setPhone(String phone) {
        preferences().edit().putString(KEY_PHONE, phone).apply();
    }

    @Override
    public String getDiscountCode() {
        return preferences().getString(KEY_REFERRAL_CODE, "");
    }

    @Override
    public void setReferralCode(String referralCode) {
        preferences().edit().putString(KEY_REFERRAL_CODE, referralCode).apply();
    }

    @Override
    public long getDaypassExpireTime() {
        return preferences().getLong(KEY_DP_EXPIRE_TIME, 0);
    }

    @Override
    public void setDpExpireTime(long dpExpireTime) {
        preferences().edit().putLong(KEY_DP_EXPIRE_TIME, dpExpireTime).apply();
    }

    @Override
    public long getSubscriptionExpireTime() {
        return preferences().getLong(KEY_SUB_EXPIRE_TIME, 0);
    }

    @Override
    public void setSubExpireTime(long subExpireTime) {
        preferences().edit().putLong(KEY_SUB_EXPIRE_TIME, subExpireTime).apply();
    }

    @Override
    public int getAutoSubscription() {
        // Answers 0 until login stores one of the renewal codes.
        return preferences().getInt(KEY_AUTO_SUB, 0);
    }

    @Override
    public void setAutoSub(int autoSub) {
        preferences().edit().putInt(KEY_AUTO_SUB, autoSub).apply();
    }

    @Override
    public boolean isTutorialDone() {
        // Inverts the stored first_launch flag: a missing key reads as true, so a fresh install
        // reports the tutorial as not done, and setFirstLaunch(false) makes this return true.
        return !preferences().getBoolean(KEY_FIRST_LAUNCH, true);
    }

    @Override
    public void setFirstLaunch(boolean firstLaunch) {
        preferences().edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    @Override
    public boolean isFirst() {
        return preferences().getBoolean(KEY_FIRST, true);
    }

    @Override
    public void setFirst(boolean first) {
        preferences().edit().putBoolean(KEY_FIRST, first).apply();
    }

    @Override
    public void setBindCard(boolean bindCard) {
        preferences().edit().putBoolean(KEY_BIND_CARD, bindCard).apply();
    }

    @Override
    public boolean shouldShowTutorial() {
        // Example: a fresh install has no bind_card and no first_launch key, giving !false &&
        // !false = true; binding a card or calling setFirstLaunch(false) turns the result false.
        return !preferences().getBoolean(KEY_BIND_CARD, false) && !isTutorialDone();
    }

    @Override
    public boolean isCameraNeeded() {
        // Reads the same bind_card key as shouldShowTutorial; a missing key counts as no card, so
        // a fresh install answers false.
        return preferences().getBoolean(KEY_BIND_CARD, false);
    }
}
