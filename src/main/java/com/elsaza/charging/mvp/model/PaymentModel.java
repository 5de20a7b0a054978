/*
 * Serves the payment screen with a paged invoice list, the current invoice and a pay call. Each is
 * sent with the session token, retried through applyRetryWithDelay and wrapped in the base loading
 * and error handling. The list and single-invoice calls decode the response and raise
 * ErrorCodeException on a non-zero err; the pay call emits the raw InvoiceResp.
 */
package com.elsaza.charging.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import api.error.ErrorCodeException;

import com.jess.arms.mvp.IView;
import com.elsaza.charging.mvp.model.api.BaseBatteryModel;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.model.entity.InvoiceResp;
import com.elsaza.charging.mvp.model.entity.PageReq;
import com.elsaza.charging.mvp.model.entity.PageWrapper;

import contract.PaymentContract;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import java.util.List;

import logging.Logger;

import manager.ApiService;

public class PaymentModel extends BaseBatteryModel implements PaymentContract {
    public PaymentModel(ApiService apiService) {
        super(apiService);
    }

    /**
     * A non-zero err becomes an ErrorCodeException with msg and err; otherwise the page's invoice
     * list is returned as is.
     */
    private static List<Invoice> unwrapInvoices(PageWrapper wrapper) throws Exception {
        if (wrapper.getErr() != 0) {
            throw new ErrorCodeException(wrapper.getMsg(), wrapper.getErr());
        } else {
            return wrapper.getInvoices();
        }
    }

    @Override
    public Observable<List<Invoice>> fetchInvoices(int page, boolean update, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // Paging is by page number alone.
        PageReq req = new PageReq(page);
        return applyLoadingAndErrorHandling(applyRetryWithDelay(getInvoiceService().listInvoices(session.getToken(), req)
                .map(wrapper -> unwrapInvoices(wrapper))), showLoading, hideLoading, iView);
    }

    /**
     * Follows the same err rule as unwrapInvoices, but a null invoice with err 0 becomes an empty
     * Invoice, as an RxJava 2 map may not emit null.
     */
    private static Invoice unwrapInvoiceItem(InvoiceResp resp) throws Exception {
        if (resp.getErr() != 0) {
            throw new ErrorCodeException(resp.getMsg(), resp.getErr());
        } else {
            return resp.getInvoice() == null ? new Invoice() : resp.getInvoice();
        }
    }

    @Override
    public Observable<Invoice> fetchInvoice(Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        return applyLoadingAndErrorHandling(applyRetryWithDelay(getInvoiceService().processInvoice(session.getToken())
                .map(resp -> unwrapInvoiceItem(resp))), showLoading, hideLoading, iView);
    }


    @Override
    public Observable<InvoiceResp> fetchInvoiceResp(Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
        // payInvoice's response is not unwrapped, so a non-zero err in it reaches the caller as a
        // normal item rather than as an error.
        return applyLoadingAndErrorHandling(applyRetryWithDelay(getInvoiceService().payInvoice(session.getToken())), showLoading, hideLoading, iView);
    }

    /**
     * Only logs when an observed lifecycle pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Logger.verbose("Release Resource");
    }
}
