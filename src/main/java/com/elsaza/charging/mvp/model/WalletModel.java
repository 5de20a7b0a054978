/*
 * Forwards card, top-up, subscription, promo and day-pass requests to the payment API and hands
 * back the response entities as received. No err field is checked and nothing is unwrapped here,
 * so Wallet, Coupone and DaypassRes failures reach the presenter as ordinary items. Every method
 * takes the token from its caller and passes it first, with the remaining arguments in the order
 * they are declared.
 */
package com.elsaza.charging.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.mvp.IView;
import com.elsaza.charging.mvp.model.api.BaseBatteryModel;
import com.elsaza.charging.mvp.model.entity.Coupone;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Wallet;

import contract.WalletContract;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import logging.Logger;

import manager.ApiService;

/**
 * Wallet, coupon and day-pass calls. None pass a token from the session and none are retried. Each
 * is moved to IO schedulers and routed through the shared loading and error handling.
 */
public class WalletModel extends BaseBatteryModel implements WalletContract {
    public WalletModel(ApiService batteryApiService) {
        super(batteryApiService);
    }

    @Override
    public Observable<Wallet> addCard(String token, String number, String expMonth, String expYear, String cvc, String zip, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // The card number, expiry month and year, CVC and ZIP travel as Strings with no validation
        // or formatting here; the Wallet reply carries the result.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().addCard(token, number, expMonth, expYear, cvc, zip)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Coupone> topUpSubscription(String token, int autoSub, String psn, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // autoSub and psn are sent unchanged; the reply is a Coupone, as with the other top-up and
        // coupon calls.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().topUpSubscription(token, autoSub, psn)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Coupone> topUpDaypass(String token, String dpTime, String psn, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // dpTime is a String passed through without parsing, so its format is whatever the caller
        // builds.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().topUpDaypass(token, dpTime, psn)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Coupone> topUp(String token, int amount, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // amount is an int forwarded with no range check here, so zero or negative values go to
        // the server as given.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().topUp(token, amount)), showLoading, hideLoading, iView);
    }

    /**
     * Only logs when an observed lifecycle pauses; no request is cancelled here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Logger.verbose("Release Resource");
    }

    @Override
    public Observable<Wallet> deleteCard(String token, String cardId, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // Like addCard, setDefaultCard and fetchWallet, this returns a Wallet rather than a bare
        // status.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().deleteCard(token, cardId)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<DaypassRes> fetchDaypassByLocation(String token, double lat, double lng, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // lat and lng are forwarded as given, in that order.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().listDaypasses(token, lat, lng)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Coupone> fetchCoupons(String token, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // Lists coupons with the caller's token only, in the same Coupone type as the top-up
        // calls.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().getCoupons(token)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Coupone> applyPromo(String token, String code, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // The promo code is sent as given, with no empty or null check here.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().applyPromo(token, code)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Wallet> setDefaultCard(String token, String cardId, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().setDefaultCard(token, cardId)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Wallet> fetchWallet(String token, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // fetchWallet maps to listCards, the call whose reply is read as a Wallet.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().listCards(token)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Coupone> setAutoSubscription(String token, int autoSub, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // Sends only the autoSub flag, with no psn, unlike topUpSubscription.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().setAutoSubscription(token, autoSub)), showLoading, hideLoading, iView);
    }

}
