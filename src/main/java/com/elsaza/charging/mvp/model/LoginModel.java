/*
 * Runs the two login steps against the login API: requestPhoneCode asks for an SMS code, then
 * loginWithCode sends it back and, on success, saves the returned token with session.setToken. The
 * other models here read that session with getToken for their requests. Both calls are retried and
 * go through the base loading and error handling.
 */
package com.elsaza.charging.mvp.model;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.mvp.IView;
import com.elsaza.charging.mvp.model.api.BaseBatteryModel;
import com.elsaza.charging.mvp.model.entity.PhoneCode;

import contract.LoginContract;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import logging.Logger;

import manager.ApiService;

public class LoginModel extends BaseBatteryModel implements LoginContract {

    public LoginModel(ApiService batteryApiService) {
        super(batteryApiService);
    }

    @Override
    public Observable<PhoneCode> loginWithCode(String countryCode, String phone, String code, String deviceId, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // The fourth argument is the fixed client type "android", with deviceId passed after it.
        // storeToken runs inside the retried chain, so only a response that reaches map can save a
        // token.
        return applyLoadingAndErrorHandling(applyRetryWithDelay(getLoginApi().login(countryCode, phone, code, "android", deviceId)
                .map(phoneCode -> storeToken(phoneCode))), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<PhoneCode> requestPhoneCode(String countryCode, String phone, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // The SMS response is emitted as is; no token is touched here.
        return applyLoadingAndErrorHandling(applyRetryWithDelay(getLoginApi().sendSms(countryCode, phone)), showLoading, hideLoading, iView);
    }

    /**
     * err is a String here and is compared null-safely with "0". An err of "0" stores the token,
     * while any other value or null leaves the session unchanged. The response is returned either
     * way, so a failed login arrives as a normal item, not an error.
     */
    private PhoneCode storeToken(PhoneCode response) throws Exception {
        if (TextUtils.equals("0", response.getErr()))
            session.setToken(response.getToken());
        return response;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Logger.verbose("Release Resource");
    }
}
