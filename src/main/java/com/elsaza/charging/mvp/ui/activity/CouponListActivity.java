/*
 * Shows the user's coupons in a pull-to-refresh list backed by the injected WalletPresenter.
 * initData attaches the adapter and asks the presenter for coupons. onCouponLoaded fills the
 * adapter or shows the empty view, then moves the add-coupon button above or below the list
 * depending on whether the adapter holds rows. A swipe refresh, allowed only while the list sits
 * at its top, and a changed result from AddCouponActivity both request the list again. showLoading
 * and hideLoading drive the refresh spinner.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.Coupone;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Wallet;
import com.elsaza.charging.mvp.presenter.WalletPresenter;

import app.di.AppComponent;
import app.di.DaggerWalletComponent;
import app.util.StatusBarStyler;
import contract.WalletView;
import adapter.CouponListAdapter;

/**
 * Lists the user's coupons and opens AddCouponActivity. The other wallet callbacks keep their
 * defaults.
 */
public class CouponListActivity extends BaseActivity<WalletPresenter> implements WalletView {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.coupon_list)
    ListView coupon_list;
    @BindView(R.id.nodata_layout)
    View nodata_layout;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.line_bottom)
    View line_bottom;
    @BindView(R.id.add_coupon)
    View add_coupon;
    @BindView(R.id.add_coupon_top)
    View add_coupon_top;
    @BindView(R.id.line_top)
    View line_top;

    /**
     * Created and attached in initData before the first load, so onCouponLoaded always has it to
     * fill.
     */
    private CouponListAdapter adapter;

    /**
     * Called by swipe refresh: puts the list back in view before asking for coupons again.
     */
    private void refreshCoupons() {
        nodata_layout.setVisibility(View.GONE);
        coupon_list.setVisibility(View.VISIBLE);
        mPresenter.loadCoupons();
    }

    @Override
    public void onCouponLoaded(Coupone coupone) {
        // Only err "0" updates the list. Any other value shows msg in a toast and leaves the
        // adapter's earlier rows in place.
        if (coupone.getErr().equals("0")) {
            // A null or empty coupon list switches to the no-data view without changing the
            // adapter.
            if (coupone.getCoupones() != null && !coupone.getCoupones().isEmpty()) {
                nodata_layout.setVisibility(View.GONE);
                coupon_list.setVisibility(View.VISIBLE);
                adapter.setData(coupone.getCoupones());
            } else {
                nodata_layout.setVisibility(View.VISIBLE);
                coupon_list.setVisibility(View.GONE);
                nodata.setText(R.string.label_no_coupons);
            }
        } else {
            Toast.makeText(this, coupone.getMsg(), Toast.LENGTH_LONG).show();
        }

        // Button placement follows the adapter's count, not this response. With zero rows the add
        // button sits at the top; otherwise it sits below the list.
        if (adapter.getCount() == 0) {
            line_top.setVisibility(View.VISIBLE);
            add_coupon_top.setVisibility(View.VISIBLE);
            line_bottom.setVisibility(View.GONE);
            add_coupon.setVisibility(View.GONE);
        } else {
            line_top.setVisibility(View.GONE);
            add_coupon_top.setVisibility(View.GONE);
            line_bottom.setVisibility(View.VISIBLE);
            add_coupon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWallet(Wallet wallet) {
        // The wallet, daypass and submit callbacks keep the interface defaults on this screen.
        WalletView.super.showWallet(wallet);
    }

    @Override
    public void onWalletRefreshed(Wallet wallet) {
        WalletView.super.onWalletRefreshed(wallet);
    }

    @Override
    public void onCouponSubmitted(Coupone resBody) {
        WalletView.super.onCouponSubmitted(resBody);
    }

    @Override
    public void onDaypassLoaded(DaypassRes daypassRes) {
        WalletView.super.onDaypassLoaded(daypassRes);
    }

    @Override
    public void onWalletResult(Wallet wallet) {
        WalletView.super.onWalletResult(wallet);
    }

    @OnClick({R.id.add_coupon, R.id.add_coupon_top})
    public void addCoupon(View view) {
        // Request code 1 is what onActivityResult checks for.
        startActivityForResult(new Intent(this, AddCouponActivity.class), 1);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);
        // A swipe resets the visibility of the list and the no-data view and then reloads.
        swipeRefresh.setOnRefreshListener(() -> refreshCoupons());

        adapter = new CouponListAdapter(this);
        coupon_list.setAdapter(adapter);
        mPresenter.loadCoupons();

        setTitle(R.string.label_coupon);

        coupon_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // pull-to-refresh is only allowed while the list is scrolled to its very top
                boolean isTop = false;
                // With no child views, isTop stays false and refresh stays disabled. getTop() == 0
                // makes sure the first row is not partly scrolled off, not just present.
                if (coupon_list != null && coupon_list.getChildCount() > 0) {
                    boolean firstItemVisible = coupon_list
                            .getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = coupon_list
                            .getChildAt(0).getTop() == 0;
                    isTop = firstItemVisible && topOfFirstItemVisible;
                }
                swipeRefresh.setEnabled(isTop);
            }


        });
    }

    @Override
    public void onWalletUpdated(Wallet wallet) {
        WalletView.super.onWalletUpdated(wallet);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_coupon_list_card;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when AddCouponActivity returns RESULT_OK with change set to true; a missing
        // extra counts as false.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("change", false)) {
                mPresenter.loadCoupons();
            }
        }
    }

    @Override
    public void killMyself() {
        WalletView.super.killMyself();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the wallet component from the app component with this activity as the view, then
        // injects this activity's fields.
        DaggerWalletComponent
                .builder()
                .appComponent(appComponent)
                .walletModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // The swipe spinner serves as this screen's loading indicator.
        swipeRefresh.setRefreshing(true);

    }

    @Override
    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
    }

}
