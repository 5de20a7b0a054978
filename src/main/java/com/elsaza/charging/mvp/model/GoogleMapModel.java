/*
 * Backs the map screen with invoice, store, store-detail, charge-up-code, battery-hire and
 * day-pass requests. Each request is built from the token held in the inherited session and
 * wrapped in the base class's loading and error handling. Calls that decode a response pass it
 * through a static unwrap helper inside applyRetryWithDelay. That helper turns a non-zero err into
 * an ErrorCodeException and a missing payload into an empty entity. Stores, battery hire and day
 * pass emit the raw response instead, and the last two go through subscribeOnIoSchedulers with no
 * retry wrapper.
 */
package com.elsaza.charging.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import api.error.ErrorCodeException;

import com.google.android.gms.maps.model.LatLng;
import com.jess.arms.mvp.IView;
import com.elsaza.charging.mvp.model.api.BaseBatteryModel;
import com.elsaza.charging.mvp.model.entity.BatteryReq;
import com.elsaza.charging.mvp.model.entity.Business;
import com.elsaza.charging.mvp.model.entity.ChargeUpCode;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.InfoWrapper;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.model.entity.InvoiceResp;
import com.elsaza.charging.mvp.model.entity.StoreInfoReq;
import com.elsaza.charging.mvp.model.entity.StoreReq;
import com.elsaza.charging.mvp.model.entity.Wrapper;

import contract.GoogleMapContract;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import logging.Logger;

import manager.ApiService;

public class GoogleMapModel extends BaseBatteryModel implements GoogleMapContract {

    public GoogleMapModel(ApiService apiService) {
        super(apiService);
    }

    /**
     * A non-zero err becomes an error carrying msg and err. With err 0, a null invoice is swapped
     * for an empty Invoice, because an RxJava 2 map may not return null.
     */
    private static Invoice unwrapInvoice(InvoiceResp resp) throws Exception {
        if (resp.getErr() != 0) {
            throw new ErrorCodeException(resp.getMsg(), resp.getErr());
        } else {
            return resp.getInvoice() == null ? new Invoice() : resp.getInvoice();
        }
    }

    /**
     * Here vendor_sn doubles as the exception message. With err 0 and a null vendor_sn, the
     * response is dropped and a fresh ChargeUpCode is emitted, so none of its other fields reach
     * the caller.
     */
    private static ChargeUpCode unwrapChargeUpCode(ChargeUpCode code) throws Exception {
        if (code.getErr() != 0) {
            throw new ErrorCodeException(code.getVendor_sn(), code.getErr());
        } else {
            return code.getVendor_sn() == null ? new ChargeUpCode() : code;
        }
    }

    /**
     * Throws ClassCastException if info holds anything but a Business.
     */
    private static Business unwrapBusiness(InfoWrapper<Business> infoWrapper) throws Exception {
        if (infoWrapper.getErr() != 0) {
            throw new ErrorCodeException(infoWrapper.getMsg(), infoWrapper.getErr());
        } else {
            return infoWrapper.getInfo() == null ? new Business() : infoWrapper.getInfo();
        }
    }

    @Override
    public Observable<Invoice> fetchInvoice(Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        return applyLoadingAndErrorHandling(applyRetryWithDelay(getInvoiceService().processInvoice(session.getToken())
                .map(t -> unwrapInvoice(t))), showLoading, hideLoading, iView);
    }

    /**
     * createInvoice gets the session token followed by invoiceId. The result goes through the same
     * unwrapInvoice step as fetchInvoice.
     */
    @Override
    public Observable<Invoice> fetchInvoiceById(String invoiceId, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        return applyLoadingAndErrorHandling(applyRetryWithDelay(getInvoiceService().createInvoice(session.getToken(), invoiceId)
                .map(t -> unwrapInvoice(t))), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<Wrapper<Business>> fetchStores(LatLng currentLatLng, double distance, int amenityId, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // The request carries only the centre coordinates and the search distance.
        StoreReq req = new StoreReq(currentLatLng.latitude, currentLatLng.longitude, distance);
        // The Wrapper is emitted as received, with no unwrap step, so any error code in it is left
        // for the caller to check.
        return applyLoadingAndErrorHandling(applyRetryWithDelay(getInvoiceService().saveStore(session.getToken(), req)), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<ChargeUpCode> fetchChargeUpCode(String qrUrl, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        return applyLoadingAndErrorHandling(applyRetryWithDelay(getInvoiceService().getChargeUpCode(session.getToken(), qrUrl)
                .map(t -> unwrapChargeUpCode(t))), showLoading, hideLoading, iView);
    }

    @Override
    public Observable<InvoiceResp> sendBatteryReq(BatteryReq batteryReq, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // Neither this call nor fetchDaypass is wrapped in applyRetryWithDelay, and the
        // InvoiceResp is passed on without checking err.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getInvoiceService().hireBattery(session.getToken(),batteryReq)),showLoading,hideLoading,iView);
    }

    @Override
    public Observable<DaypassRes> fetchDaypass(Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // Goes to the payment API, not the invoice service, with the session token.
        return applyLoadingAndErrorHandling(subscribeOnIoSchedulers(getPaymentApi().getDaypassExpireTime(session.getToken())),showLoading,hideLoading,iView);
    }

    /**
     * Runs when a lifecycle this model observes pauses; it only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Logger.verbose("Release Resource");
    }

    @Override
    public Observable<Business> fetchStoreInfo(String storeId, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // The store id is sent inside a StoreInfoReq body. unwrapBusiness then maps an error code
        // to ErrorCodeException and a null info to an empty Business.
        StoreInfoReq req = new StoreInfoReq(storeId);
        return applyLoadingAndErrorHandling(applyRetryWithDelay(getInvoiceService().getStoreInfo(session.getToken(),req)
                .map(t -> unwrapBusiness(t))), showLoading, hideLoading, iView);
    }
}
