/*
 * Handles phone-code login through the model: requestPhoneCode asks for a code and reports the
 * response's err and msg to the view, and login submits the country code, phone, code and this
 * device's Android ID. Both calls give the model callbacks that show the view's loading indicator
 * on subscribe and hide it afterwards, and failures go to errorHandler through
 * ErrorHandleSubscriber.
 */
package com.elsaza.charging.mvp.presenter;

import android.provider.Settings;
import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.elsaza.charging.mvp.model.entity.PhoneCode;

import contract.LoginContract;
import contract.LoginView;

import model.Model;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class LoginPresenter extends BasePresenter<LoginContract, LoginView> {

    RxErrorHandler errorHandler;
    /**
     * Session store that receives the login data on success.
     */
    Model userSession;
    public LoginPresenter(LoginContract model, LoginView rootView) {
        super(model, rootView);
    }

    private String getAndroidId() {
        // Reads Settings.Secure.ANDROID_ID through the view's activity, so the view must have an
        // activity when login is called.
        return Settings.Secure.getString(mRootView.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showLoadingAction(Disposable d) throws Exception {
        mRootView.showLoading();
    }
    private void hideLoadingAction() throws Exception {
        mRootView.hideLoading();
    }

    public void requestPhoneCode(String countryCode, String phone){
        mModel.requestPhoneCode(countryCode, phone,
                disposable -> showLoadingAction(disposable),
                this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<PhoneCode>(errorHandler) {
                    @Override
                    public void onNext(PhoneCode phoneCode) {
                        // err and msg are passed on unchecked; the view decides what counts as
                        // success.
                        mRootView.onSendCodeResult(phoneCode.getErr(), phoneCode.getMsg());
                    }
                });
    }
    public void login(String countryCode, String phone, String code) {
        // The raw Consumer and Action do the same as showLoadingAction and hideLoadingAction.
        mModel.loginWithCode(countryCode, phone, code, getAndroidId(), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mRootView.showLoading();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                mRootView.hideLoading();
            }
        }, mRootView).subscribe(new ErrorHandleSubscriber<PhoneCode>(errorHandler) {
            @Override
            public void onNext(PhoneCode phoneCode) {
                // The view is told first, then, only for err "0", the session stores expiry
                // times, auto-sub, phone and referral code.
                mRootView.onVerifyResult(phoneCode.getErr(), phoneCode.getMsg(), phoneCode.getBindCard());
                if (TextUtils.equals("0", phoneCode.getErr())) {
                    userSession.setDpExpireTime(phoneCode.getDp_expiretime());
                    userSession.setSubExpireTime(phoneCode.getSub_expiretime());
                    userSession.setAutoSub(phoneCode.getAuto_sub());
                    // The phone stored is the argument given to login, not a value from the
                    // response.
                    userSession.setPhone(phone);
                    userSession.setReferralCode(phoneCode.getReferralCode());
                }
            }
        });

    }

}
