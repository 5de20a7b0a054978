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
    public Observable<Wallet> fetchWalletByDetails(String coupon_ids, String rent_date, String deposit_card, String rent_time, String order_amount, String confirm, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // All six strings go to the service verbatim and in this order; nothing is parsed or
        // validated here.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().addCard(coupon_ids, rent_date, deposit_card, rent_time, order_amount, confirm)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Coupone> fetchCouponByCode(String device, int coupon_id, String code, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // coupon_id is an int here, while the code stays a string.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().topUpSubscription(device, coupon_id, code)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Coupone> fetchCouponByPhone(String vendor_sn, String phone, String coupon, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().topUpDaypass(vendor_sn, phone, coupon)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Coupone> fetchCouponByCount(String vendor_sn, int count, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().topUp(vendor_sn, count)), showLoading, hideLoading, iView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Logger.verbose("Release Resource");
    }

    @Override
    public Observable<Wallet> fetchWalletByUser(String order_amount, String confirm, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().deleteCard(order_amount, confirm)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<DaypassRes> fetchDaypassByLocation(String device, double size, double lan, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // size and lan are forwarded as given, in that order.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().listDaypasses(device, size, lan)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Coupone> fetchCouponById(String coupon, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().getCoupons(coupon)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Coupone> fetchCouponByPair(String deposit_card, String rent_date, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().applyPromo(deposit_card, rent_date)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Wallet> fetchWalletByPair(String coupon_ids, String rent_date, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().setDefaultCard(coupon_ids, rent_date)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Wallet> fetchWalletById(String coupone_ids, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().listCards(coupone_ids)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Coupone> fetchCouponByNumber(String deposit_card, int rent_date, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // rent_date is an int in this call, but a string in fetchCouponByPair and
        // fetchWalletByDetails.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().setAutoSubscription(deposit_card, rent_date)), showLoading, hideLoading, iView);
    }

}
