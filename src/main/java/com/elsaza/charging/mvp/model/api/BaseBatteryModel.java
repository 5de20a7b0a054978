/*
 * Provides the shared base for this package's models: the constructor passes the ApiService to
 * BaseModel, four getters hand out service interfaces built by ServiceFactory.create, and three
 * RxJava helpers wrap a request Observable. A subclass typically calls subscribeOnIoSchedulers or
 * applyRetryWithDelay on a request first, and then applyLoadingAndErrorHandling for a view. If the
 * incoming Observable already carries subscribeOn(Schedulers.io()), that upstream choice still
 * decides where the source runs. The later subscribeOn(mainThread) then only moves showLoading
 * onto the main thread.
 */
package com.elsaza.charging.mvp.model.api;

import com.jess.arms.mvp.BaseModel;
import com.jess.arms.mvp.IView;

import api.GithubUserApi;
import api.InvoiceService;
import api.LoginApi;
import api.PaymentApi;

import io.reactivex.Observable;

import model.Model;
import model.ModelImpl;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import io.reactivex.disposables.Disposable;

import manager.ApiService;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import rxlifecycle.LifecycleTransformers;

public class BaseBatteryModel extends BaseModel {

    /**
     * Created once per model instance and reachable from every subclass; nothing in this class
     * reads or writes it.
     */
    protected Model session = new ModelImpl();

    public BaseBatteryModel(ApiService service) {
        super(service);
    }

    /**
     * Each of these getters calls ServiceFactory.create on every call and stores nothing in this
     * model.
     */
    protected InvoiceService getInvoiceService() {
        return ServiceFactory.create(InvoiceService.class);
    }

    protected LoginApi getLoginApi() {
        return ServiceFactory.create(LoginApi.class);
    }

    protected GithubUserApi getGithubUserApi() {
        return ServiceFactory.create(GithubUserApi.class);
    }
    protected PaymentApi getPaymentApi(){
        return ServiceFactory.create(PaymentApi.class);
    }

    // retries up to 2 times with a delay between attempts
    protected <T>Observable<T> applyRetryWithDelay(Observable<T> observable){
        // retryWhen resubscribes upstream after an error, so each retry repeats the whole request;
        // subscribeOn(io) keeps that source work off the main thread.
        return observable.subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 2));
    }

    /**
     * showLoading runs on subscribe and hideLoading runs in doFinally, after completion, error or
     * disposal. compose comes last, so the lifecycle binding covers the whole chain above it.
     */
    public <T>Observable<T> applyLoadingAndErrorHandling(Observable<T> observable, Consumer<Disposable> showLoading, Action hideLoading, IView view){

        return observable.doOnSubscribe(showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(hideLoading)
                .compose(LifecycleTransformers.bind(view));
    }

    /**
     * Only sets the scheduler, with no retry, loading callbacks or lifecycle binding.
     */
    protected  <T>Observable<T> subscribeOnIoSchedulers(Observable<T> observable){
        return observable.subscribeOn(Schedulers.io());
    }

}
