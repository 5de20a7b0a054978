/*
 * Every public method has the same shape: read the session token, call one model method with the
 * two loading hooks and the view, subscribe with an ErrorHandleSubscriber so failures go to
 * errorHandler, and hand onNext's value to one view callback. The hooks declare throws Exception,
 * so the model's callback types must allow checked exceptions, as RxJava's Consumer and Action do.
 * userSession and errorHandler are assigned from outside after construction, and every request
 * needs userSession to be set.
 */
package com.elsaza.charging.mvp.presenter;

import com.elsaza.charging.mvp.model.entity.Coupone;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Wallet;
import com.jess.arms.mvp.BasePresenter;

import contract.WalletContract;
import contract.WalletView;

import io.reactivex.disposables.Disposable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import model.Model;

/**
 * Requests of the wallet screens: the wallet and its cards, coupons and promo codes, top-ups, day
 * passes and subscriptions. Every request carries the session's token and shows the view's loading
 * while it runs; its answer goes to the view as it is, and the view reads err and msg.
 */
public class WalletPresenter extends BasePresenter<WalletContract, WalletView> {
    RxErrorHandler errorHandler;
    /**
     * Source of the token each request sends; it is read anew on every call.
     */
    Model userSession;

    public WalletPresenter(WalletContract model, WalletView rootView) {
        super(model, rootView);
    }

    /**
     * Takes a Disposable only to fit the consumer the model expects; it just shows loading.
     */
    private void showLoadingAction(Disposable d) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Passed as a method reference because the finishing callback takes no argument, unlike the
     * one for showing.
     */
    private void hideLoadingAction() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * The balance and the cards.
     */
    public void loadWallet() {
        // The token is read when the method is called, so a token changed later does not affect a
        // request already made.
        mModel.fetchWallet(userSession.getToken(),
                disposable -> WalletPresenter.this.showLoadingAction(disposable),
                WalletPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<Wallet>(errorHandler) {
                    @Override
                    public void onNext(Wallet wallet) {
                        mRootView.showWallet(wallet);
                    }
                });
    }

    /**
     * The five card fields pass to the model as strings, unchecked here; the returned Wallet goes
     * to onCardAdded.
     */
    public void submitCard(String number, String expMonth, String expYear, String cvc, String zip) {
        mModel.addCard(userSession.getToken(), number, expMonth, expYear, cvc, zip,
                disposable -> WalletPresenter.this.showLoadingAction(disposable),
                WalletPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<Wallet>(errorHandler) {
                    @Override
                    public void onNext(Wallet wallet) {
                        mRootView.onCardAdded(wallet);
                    }
                });
    }

    /**
     * Selects a card by id; the model's Wallet answer reaches the view through onSetDefaultResult.
     */
    public void setDefaultCard(String cardId) {
        mModel.setDefaultCard(userSession.getToken(), cardId,
                disposable -> WalletPresenter.this.showLoadingAction(disposable),
                WalletPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<Wallet>(errorHandler) {
                    @Override
                    public void onNext(Wallet wallet) {
                        mRootView.onSetDefaultResult(wallet);
                    }
                });
    }

    /**
     * Removal answers with a Wallet as well, so all three card calls and loadWallet share the
     * Wallet type.
     */
    public void deleteCard(String cardId) {
        mModel.deleteCard(userSession.getToken(), cardId,
                disposable -> WalletPresenter.this.showLoadingAction(disposable),
                WalletPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<Wallet>(errorHandler) {
                    @Override
                    public void onNext(Wallet wallet) {
                        mRootView.onDeleteCardResult(wallet);
                    }
                });
    }

    /**
     * onCouponLoaded is also the callback that purchaseDaypass and subscribe use, so the view must
     * tell these answers apart itself.
     */
    public void loadCoupons() {
        mModel.fetchCoupons(userSession.getToken(),
                disposable -> WalletPresenter.this.showLoadingAction(disposable),
                WalletPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<Coupone>(errorHandler) {
                    @Override
                    public void onNext(Coupone coupone) {
                        mRootView.onCouponLoaded(coupone);
                    }
                });
    }

    /**
     * Redeems a promo code.
     */
    public void submitCoupon(String code) {
        // The code is forwarded untrimmed; the Coupone answer goes to onCouponSubmitted, separate
        // from onCouponLoaded.
        mModel.applyPromo(userSession.getToken(), code,
                disposable -> WalletPresenter.this.showLoadingAction(disposable),
                WalletPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<Coupone>(errorHandler) {
                    @Override
                    public void onNext(Coupone coupone) {
                        mRootView.onCouponSubmitted(coupone);
                    }
                });
    }

    /**
     * Tops the balance up by the amount.
     */
    public void recharge(int amount) {
        // The amount is passed unchanged; the answer uses the Coupone type like the coupon calls.
        mModel.topUp(userSession.getToken(), amount,
                disposable -> WalletPresenter.this.showLoadingAction(disposable),
                WalletPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<Coupone>(errorHandler) {
                    @Override
                    public void onNext(Coupone coupone) {
                        mRootView.onRechargeResult(coupone);
                    }
                });
    }

    /**
     * 1 turns the subscription's automatic renewal on, 2 off. No screen shows the answer; a failure
     * goes to the error handler.
     */
    public void updateAutoRenew(int autoSub) {
        // autoSub is forwarded unchecked; only 1 and 2 have a stated meaning.
        mModel.setAutoSubscription(userSession.getToken(), autoSub,
                disposable -> WalletPresenter.this.showLoadingAction(disposable),
                WalletPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<Coupone>(errorHandler) {
                    @Override
                    public void onNext(Coupone coupone) {
                    }
                });
    }

    /**
     * Buys a day pass of dpTime days at the price list psn.
     */
    public void purchaseDaypass(String dpTime, String psn) {
        // dpTime and psn are forwarded as strings; the result goes to onCouponLoaded, not to a
        // day-pass callback.
        mModel.topUpDaypass(userSession.getToken(), dpTime, psn,
                disposable -> WalletPresenter.this.showLoadingAction(disposable),
                WalletPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<Coupone>(errorHandler) {
                    @Override
                    public void onNext(Coupone coupone) {
                        mRootView.onCouponLoaded(coupone);
                    }
                });
    }

    /**
     * Buys the monthly subscription at the price list psn, renewing automatically when autoSub is 1.
     */
    public void subscribe(int autoSub, String psn) {
        // autoSub goes to the model as given, so values other than 1 are not rejected here; the
        // result reaches onCouponLoaded.
        mModel.topUpSubscription(userSession.getToken(), autoSub, psn,
                disposable -> WalletPresenter.this.showLoadingAction(disposable),
                WalletPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<Coupone>(errorHandler) {
                    @Override
                    public void onNext(Coupone coupone) {
                        mRootView.onCouponLoaded(coupone);
                    }
                });
    }

    /**
     * The day-pass prices at the position, for the day-pass and the subscription screen.
     */
    public void loadDaypassList(double lat, double lng) {
        // Coordinates are passed unchanged; the DaypassRes answer goes to onDaypassLoaded.
        mModel.fetchDaypassByLocation(userSession.getToken(), lat, lng,
                disposable -> WalletPresenter.this.showLoadingAction(disposable),
                WalletPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<DaypassRes>(errorHandler) {
                    @Override
                    public void onNext(DaypassRes daypassRes) {
                        mRootView.onDaypassLoaded(daypassRes);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // super runs first, then the handler reference is dropped.
        super.onDestroy();
        this.errorHandler = null;
    }
}
