/*
 * Shows the details of one charging order (an Invoice) and lets the user ask the presenter for
 * payment. The invoice comes either from the launching intent, when sourceType is 8706 or absent,
 * or as JSON from a scan result in onActivityResult. Both paths feed showOrderDetail, which fills
 * the text views and decides whether the payment controls show. When sourceType is 8705, every
 * onResume calls loadProcessInvoice instead. The PaymentPresenter is injected in
 * setupActivityComponent. The paging callbacks of PaymentModule only defer to the interface's
 * default methods.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.model.entity.InvoiceResp;
import com.elsaza.charging.mvp.presenter.PaymentPresenter;
import com.elsaza.charging.widget.RTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import util.AppUtils;
import contract.PaymentModule;
import app.di.AppComponent;
import dialog.DialogHelper;
import app.di.DaggerPaymentComponent;
import app.util.CurrencyUtils;
import app.util.GsonUtils;
import app.util.PageNavigator;
import app.util.StatusBarStyler;
import app.util.TimeUtils;

public class OrderDetailActivity extends BaseActivity<PaymentPresenter> implements PaymentModule {
    @BindView(R.id.battery_charge_standard_value)
    TextView batteryChargeStandardValue;
    @BindView(R.id.battery_control_ll)
    LinearLayout batteryControlLl;
    @BindView(R.id.battery_coupons_value)
    TextView batteryCouponsValue;
    @BindView(R.id.battery_lease_money_value)
    TextView batteryLeaseMoneyValue;
    @BindView(R.id.battery_order_no_value)
    TextView batteryOrderNoValue;
    @BindView(R.id.battery_order_time_value)
    TextView batteryOrderTimeValue;
    @BindView(R.id.battery_pay_retry)
    Button batteryPayRetry;
    @BindView(R.id.battery_pay_state)
    Button batteryPayState;
    @BindView(R.id.battery_state_board)
    RelativeLayout batteryStateBoard;
    @BindView(R.id.battery_use_money_value)
    RTextView batteryUseMoneyValue;
    @BindView(R.id.battery_using_time_value)
    RTextView batteryUsingTimeValue;
    /**
     * Holds the dialog from the latest showLoading. It stays null until the first call, which is
     * why hideLoading checks it.
     */
    Dialog loadingDialog;
    @BindView(R.id.order_state)
    TextView orderState;
    RxPermissions rxPermissions;
    /**
     * Read from the intent extra bundle_other in initData. It decides whether the invoice is read
     * from the intent (8706) or loaded on each resume (8705).
     */
    int sourceType;

    /**
     * Parses the scan result JSON into an Invoice with Gson, then shows it the same way as an
     * invoice taken from the intent.
     */
    private void parseInvoiceJson(String json) {
        showOrderDetail(GsonUtils.fromJson(json, Invoice.class));
    }

    @Override
    public void setEmptyVisible(boolean empty) {
        PaymentModule.super.setEmptyVisible(empty);
    }

    public void setControlLayoutVisible(boolean visible) {
        // INVISIBLE keeps the control row's space in the layout when it is hidden, while the retry
        // button uses GONE and collapses.
        this.batteryControlLl.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPayRetryVisible(boolean visible) {
        this.batteryPayRetry.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoadingMore() {
        PaymentModule.super.showLoadingMore();
    }

    @Override
    public void hideLoadingMore() {
        PaymentModule.super.hideLoadingMore();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);
        setTitle(R.string.title_order_detail);
        // 8706: the invoice to show is passed in the intent
        this.sourceType = getIntent().getIntExtra("bundle_other", 8706);
        // Any other value skips this step. Of those values, only 8705 later gets data, in
        // onResume.
        if (this.sourceType == 8706) {
            // When the source is 8706, bundle_main must hold a parcelable Invoice, because it is
            // used here without a null check.
            Invoice invoice = getIntent().getParcelableExtra("bundle_main");
            Log.i("data", "getIntent" + invoice.toString());
            showOrderDetail(invoice);
        }
    }

    @Override
    public void setHasMoreData(boolean hasMoreData) {
        PaymentModule.super.setHasMoreData(hasMoreData);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_battery_order_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
        // For 8705 the invoice is fetched again each time the screen resumes, after the
        // presenter's own onResume has run.
        if (this.sourceType == 8705) {
            mPresenter.loadProcessInvoice();
        }
    }

    @Override
    public void hideLoading() {
        // This check lets hideLoading be called before any showLoading.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 513: result of the QR code scan
        if (requestCode == 513 && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // result_type 1 carries invoice JSON in result_string. 2 shows a fixed failure
                // message through showMessage. Any other value is ignored.
                if (extras.getInt("result_type") == 1) {
                    parseInvoiceJson(extras.getString("result_string"));
                } else if (extras.getInt("result_type") == 2) {
                    showMessage("解析二维码失败");
                }
            }
        }
    }

    @OnClick({R.id.toolbar_back, R.id.battery_pay_retry, R.id.battery_pay_state})
    public void onViewClicked(View view) {
        // Only a click on battery_pay_state reaches the presenter, through loadInvoiceResp.
        if (view.getId() == R.id.battery_pay_state) {
            mPresenter.loadInvoiceResp();
        }
    }

    @Override
    public void killMyself() {
        PaymentModule.super.killMyself();
    }

    @Override
    public void showOrderDetail(Invoice invoice) {
        // Statuses USED, COMPLETED and PAYMENT set the state text. Any other value leaves the text
        // unchanged.
        if (invoice.getStatus() == Invoice.USED) {
            this.orderState.setText(AppUtils.getString(this, R.string.order_state_using));
        } else if (Invoice.COMPLETED == invoice.getStatus()) {
            this.orderState.setText(AppUtils.getString(this, R.string.order_state_completed));
        } else if (Invoice.PAYMENT == invoice.getStatus()) {
            this.orderState.setText(AppUtils.getString(this, R.string.order_state_completed_pay));
        }
        this.batteryUsingTimeValue.setText(invoice.getUsedTime());
        // This one symbol, derived from the invoice's unit, prefixes every amount below.
        String currencySymbol = CurrencyUtils.getCurrencySymbol(invoice.getUnit());
        // The used money is cost minus coupon, and no less than 0: a cost of 5.0 with a coupon of
        // 2.0 shows 3.0, with a coupon of 8.0 it shows 0.0.
        this.batteryUseMoneyValue.setText(String.format(getString(R.string.format_use_money), currencySymbol, Math.max(0f, invoice.getCost() - invoice.getCoupon_cost())));
        // The lease money is the full cost, before any coupon.
        this.batteryLeaseMoneyValue.setText(String.format(getString(R.string.format_use_money), currencySymbol, invoice.getCost()));
        // A coupon larger than the cost is shown capped at the cost: a cost of 5.0 with a coupon
        // of 8.0 shows 5.0 in the plain money format. Otherwise a non-zero coupon uses
        // format_coupons_money, and a coupon of 0.0 uses the plain format.
        if (invoice.getCoupon_cost() > invoice.getCost()) {
            this.batteryCouponsValue.setText(String.format(getString(R.string.format_use_money), currencySymbol, invoice.getCost()));
        } else {
            this.batteryCouponsValue.setText(String.format(getString(invoice.getCoupon_cost() != 0.0F ? R.string.format_coupons_money : R.string.format_use_money), currencySymbol, invoice.getCoupon_cost()));
        }
        // start_time is shown as month-day-year with a 12-hour clock and an AM/PM marker.
        this.batteryOrderTimeValue.setText(TimeUtils.formatTimestamp(invoice.getStart_time(), "MM-dd-yyyy hh:mm a"));
        this.batteryOrderNoValue.setText(invoice.getOrder_id());
        // The charge standard line is the price label built from price and unit_time, followed by
        // two fixed strings joined by a space.
        this.batteryChargeStandardValue.setText(PageNavigator.formatPriceLabel(getActivity(), currencySymbol, String.valueOf(invoice.getPrice()), invoice.getUnit_time())+ getString(R.string.simple_charge_standard3)+" "+getString(R.string.simple_charge_standard4));
        // Status PAYMENT shows the control row with retry hidden. Every other status hides the row
        // and leaves retry visibility as it was.
        if (invoice.getStatus() == Invoice.PAYMENT) {
            setControlLayoutVisible(true);
            setPayRetryVisible(false);
            return;
        }
        setControlLayoutVisible(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        AppUtils.showToast(this, message);
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog, and only the latest one is kept for hideLoading to
        // dismiss.
        this.loadingDialog = DialogHelper.createLoadingDialog(this);
        this.loadingDialog.show();
    }

    @Override
    public void onPaymentResult(InvoiceResp invoiceResp) {
        // An err of 0 means success: a toast is shown and the screen closes. Any other err shows
        // the response's msg, and the screen stays open.
        if (invoiceResp.getErr() == 0) {
            showMessage(getResources().getString(R.string.label_payment_successful));
            finish();
            return;
        }
        showMessage(invoiceResp.getMsg());
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the payment component with this activity as the PaymentModule and injects
        // mPresenter. This must happen before mPresenter is used in onResume or in click handling.
        DaggerPaymentComponent.builder().appComponent(appComponent).paymentModule(this).build().inject(this);
    }
}
