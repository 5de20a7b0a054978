/*
 * Loads the user's invoices page by page into the invoices list and notifies adapter after each
 * change, choosing the full-screen loading or the load-more indicator by isFirstLoad. page,
 * firstLoad, noMoreData and insertPosition are state shared by successive loadInvoices calls: a
 * first load resets paging to page 1, each non-empty response advances page, and a short or empty
 * page sets noMoreData so later load-more calls stop before reaching the model. loadInvoiceResp
 * and loadProcessInvoice are single requests whose results go straight to the view.
 */
package com.elsaza.charging.mvp.presenter;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.mvp.BasePresenter;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.model.entity.InvoiceResp;

import contract.PaymentContract;
import contract.PaymentModule;

import java.util.List;

import model.Model;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import io.reactivex.disposables.Disposable;

import manager.AppManager;

public class PaymentPresenter extends BasePresenter<PaymentContract, PaymentModule> {
    RecyclerView.Adapter adapter;
    Application application;
    AppManager appManager;
    Model userSession;
    RxErrorHandler errorHandler;
    /**
     * Changed only in loadInvoices (cleared or appended), and adapter is notified after each
     * change.
     */
    List<Invoice> invoices;
    /**
     * Next page to request: starts at 1, goes up once per non-empty response, and goes back to 1
     * on a first load or an empty response.
     */
    private int page = 1;
    /**
     * True until the first loadInvoices(true), which is the only call that sends refresh=false for
     * a first load.
     */
    private boolean firstLoad = true;
    /**
     * Set by a short or empty page; while true, loadInvoices(false) returns early. Only a first
     * load clears it.
     */
    private boolean noMoreData = false;
    /**
     * Size of invoices before an append, used as the start of notifyItemRangeInserted.
     */
    private int insertPosition;

    public PaymentPresenter(PaymentContract model, PaymentModule rootView) {
        super(model, rootView);
    }

    private void showLoadingAction(Disposable d) throws Exception {
        // 显示 Loading
        mRootView.showLoading();
    }

    private void hideLoadingAction() throws Exception {
        // 隐藏 Loading
        mRootView.hideLoading();
    }

    /**
     * 显示分页加载动画：区分首次加载和上拉加载更多
     *
     * @param isFirstLoad 是否为首次加载
     * @param d           订阅的 Disposable
     */
    private void showPageLoading(boolean isFirstLoad, Disposable d) throws Exception {
        if (isFirstLoad) {
            // 首次加载：显示 Loading
            mRootView.showLoading();
        } else {
            // 上拉加载更多：显示加载更多的 Loading
            mRootView.showLoadingMore();
        }
    }

    /**
     * 隐藏分页加载动画：区分首次加载和上拉加载更多
     *
     * @param isFirstLoad 是否为首次加载
     */
    private void hidePageLoading(boolean isFirstLoad) throws Exception {
        if (isFirstLoad) {
            // 隐藏首次加载的 Loading
            mRootView.hideLoading();
        } else {
            // 隐藏上拉加载的 Loading
            mRootView.hideLoadingMore();
        }
    }

    /**
     * Example: loadInvoices(true) asks for page 1 with refresh=false; 20 items make page 2 and
     * hasMoreData true. loadInvoices(false) asks for page 2; 7 items set noMoreData and page 3.
     * The next loadInvoices(false) stops with "No more data", and a later loadInvoices(true) asks
     * for page 1 with refresh=true.
     */
    public void loadInvoices(boolean isFirstLoad) {
        if (isFirstLoad) {
            // A first load hides load-more until the response shows more pages exist.
            mRootView.setHasMoreData(false);
            noMoreData = false;
            page = 1;
        }
        boolean refresh;
        // Only the very first first load sends refresh=false; later first loads send true and
        // load-more sends false.
        if (isFirstLoad && firstLoad) {
            firstLoad = false;
            noMoreData = false;
            refresh = false;
        } else {
            refresh = isFirstLoad;
        }
        // Ends the load-more state in the view without a request.
        if (!isFirstLoad && noMoreData) {
            mRootView.showMessage("No more data");
            mRootView.setHasMoreData(false);
            mRootView.hideLoadingMore();
            return;
        }

        mModel.fetchInvoices(page, refresh,
                disposable -> PaymentPresenter.this.showPageLoading(isFirstLoad, disposable),
                () -> PaymentPresenter.this.hidePageLoading(isFirstLoad), mRootView)
                .subscribe(new ErrorHandleSubscriber<List<Invoice>>(errorHandler) {
                    @Override
                    public void onNext(List<Invoice> list) {
                        if (list != null && list.size() > 0) {
                            // A page with fewer than 20 items ends paging. noMoreData makes the
                            // next load-more return early; a full page lets the next one load.
                            if (list.size() < 20) {
                                noMoreData = true;
                            }
                            mRootView.setHasMoreData(!noMoreData);
                            page++;
                            if (isFirstLoad) {
                                // Cleared before insertPosition is taken, so a first load inserts
                                // from 0 and only notifyDataSetChanged is used.
                                invoices.clear();
                            }
                            insertPosition = invoices.size();
                            invoices.addAll(list);
                            if (isFirstLoad) {
                                mRootView.setEmptyVisible(false);
                            }
                            if (isFirstLoad) {
                                adapter.notifyDataSetChanged();
                            } else {
                                // Example: 20 items on screen and 7 new ones give
                                // notifyItemRangeInserted(20, 7).
                                adapter.notifyItemRangeInserted(insertPosition, list.size());
                            }
                        } else {
                            // An empty page resets page to 1 and ends paging. A first load clears
                            // the list. If nothing has been loaded, the empty state is shown;
                            // otherwise a message is shown.
                            page = 1;
                            if (isFirstLoad) {
                                invoices.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // A load-more that returns empty keeps the shown items and only shows
                            // the message.
                            if (invoices.size() <= 0) {
                                mRootView.setEmptyVisible(true);
                            } else {
                                mRootView.showMessage("No more data");
                            }
                            noMoreData = true;
                            mRootView.setHasMoreData(false);
                        }
                    }

                });
    }

    /**
     * The response goes to onPaymentResult unchanged; errors go only through the base handling.
     */
    public void loadInvoiceResp(){
        mModel.fetchInvoiceResp(disposable -> PaymentPresenter.this.showLoadingAction(disposable),
                PaymentPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<InvoiceResp>(errorHandler) {
                    @Override
                    public void onNext(InvoiceResp invoiceResp) {

                        mRootView.onPaymentResult(invoiceResp);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                    }
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter, invoices and the paging state are left as they are.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    /**
     * Unlike the map screen's version, status -2 is not mapped to null; the invoice goes to
     * showOrderDetail as it is.
     */
    public void loadProcessInvoice() {
        mModel.fetchInvoice(disposable -> PaymentPresenter.this.showLoadingAction(disposable),
                PaymentPresenter.this::hideLoadingAction, mRootView)
                .subscribe(new ErrorHandleSubscriber<Invoice>(errorHandler) {
                    @Override
                    public void onNext(Invoice invoice) {
                        Log.i("data", "PaymentPresenter   getProcessInvoice  invoice==" + invoice.toString());
                        mRootView.showOrderDetail(invoice);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                    }
                });
    }
}
