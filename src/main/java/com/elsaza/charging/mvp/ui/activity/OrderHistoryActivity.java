/*
 * Lists the user's charging orders in a RecyclerView with pull-to-refresh and load-more paging,
 * and opens an order's detail page on tap. initData wires the list, creates the paginator and
 * triggers a first refresh. A refresh calls loadInvoices(true), and the paginator calls
 * loadInvoices(false) for further pages. setHasMoreData, showLoadingMore and hideLoadingMore store
 * flags that the paginator's callback reads to decide whether to request another page.
 * setEmptyVisible switches between the list and the empty view.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.model.entity.InvoiceResp;
import com.elsaza.charging.mvp.presenter.PaymentPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import util.AppUtils;
import contract.PaymentModule;
import app.di.AppComponent;
import app.di.DaggerPaymentComponent;
import paging.LoadMoreHelper;
import app.util.PageNavigator;
import app.util.StatusBarStyler;

public class OrderHistoryActivity extends BaseActivity<PaymentPresenter> implements PaymentModule, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.common_content_rv)
    RecyclerView commonContentRv;
    /**
     * Neither field is assigned in this class. Both must be non-null before initRecyclerView runs,
     * and adapter must be a DefaultAdapter.
     */
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Starts false, so no page after the first is requested until setHasMoreData(true) is called.
     */
    private boolean hasMoreData = false;
    private boolean isLoading;
    @BindView(R.id.no_record)
    LinearLayout noRecord;
    private LoadMoreHelper paginator;
    RxPermissions rxPermissions;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Creates the paginator only once. The null check keeps repeated calls from attaching a second
     * helper to the same list.
     */
    private void setupPaginator() {
        if (this.paginator == null) {
            // The callback reads live field values, so the helper sees later changes from
            // setHasMoreData and showLoadingMore without being told again.
            LoadMoreHelper.Callback callback = new LoadMoreHelper.Callback() {
                @Override
                public boolean hasMoreData() {
                    return OrderHistoryActivity.this.hasMoreData;
                }

                @Override
                public boolean isLoading() {
                    return OrderHistoryActivity.this.isLoading;
                }

                @Override
                public void onLoadMore() {
                    OrderHistoryActivity.this.mPresenter.loadInvoices(false);
                }
            };
            this.paginator = LoadMoreHelper.with(this.commonContentRv, callback).setThreshold(0).build();
            this.paginator.setHasMoreData(false);
        }
    }

    private void initRecyclerView() {
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        // The adapter is attached before the cast below, which needs it to be a DefaultAdapter to
        // take the item click listener.
        AppUtils.configureRecyclerView(this.commonContentRv, this.layoutManager);
        this.commonContentRv.setAdapter(this.adapter);
        ((DefaultAdapter) this.adapter).setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Invoice>() {
            @Override
            public void onItemClick(View view, int viewType, Invoice invoice, int position) {
                OrderHistoryActivity.this.startOrderDetail(view, invoice);
                Log.i("data", "onItemClick=" + invoice.toString());
            }
        });
    }

    private void startOrderDetail(View view, Invoice invoice) {
        Log.i("data", "startOrderDetailsPage" + invoice.toString());
        // 8706 is the code that OrderDetailActivity treats as an invoice passed in the intent.
        PageNavigator.openOrderDetailWithInvoice(this, invoice, 8706);
    }

    @Override
    public void setEmptyVisible(boolean empty) {
        // The empty view and the list are shown one at a time, never both.
        this.noRecord.setVisibility(empty ? View.VISIBLE : View.GONE);
        this.commonContentRv.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoadingMore() {
        // showLoadingMore and hideLoadingMore only flip the flag read by the paginator. The
        // refresh spinner is driven by showLoading and hideLoading.
        this.isLoading = true;
    }

    @Override
    public void hideLoadingMore() {
        this.isLoading = false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);
        setTitle(R.string.title_order_history);
        initRecyclerView();
        setupPaginator();
        // Order matters here: the list and the paginator are set up before the first refresh asks
        // for data.
        onRefresh();
    }

    @Override
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.common_layout_title_recycler;
    }

    @Override
    public void onDestroy() {
        // Holders are released while the list still exists, before super.onDestroy. The paginator
        // reference is dropped afterwards.
        DefaultAdapter.releaseAllHolder(this.commonContentRv);
        super.onDestroy();
        this.paginator = null;
    }

    @Override
    public void onRefresh() {
        // Passing true requests the first page again, while the paginator's onLoadMore passes
        // false for the next page.
        mPresenter.loadInvoices(true);
    }

    @Override
    public void killMyself() {
        PaymentModule.super.killMyself();
    }

    @Override
    public void hideLoading() {
        // The null check lets this run even when the refresh layout is not bound.
        if (this.mSwipeRefreshLayout != null) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        AppUtils.showText(message);
    }

    @Override
    public void showOrderDetail(Invoice invoice) {
        PaymentModule.super.showOrderDetail(invoice);
    }

    @Override
    public void showLoading() {
        if (this.mSwipeRefreshLayout != null) {
            this.mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onPaymentResult(InvoiceResp invoiceResp) {
        PaymentModule.super.onPaymentResult(invoiceResp);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPaymentComponent.builder().appComponent(appComponent).paymentModule(this).build().inject(this);
    }
}
