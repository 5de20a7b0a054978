/*
 * Shows the details of one business passed in through the launching intent and lets the user start
 * a scan to borrow from it. initData reads the business and a borrowed flag from the intent,
 * closes the screen if the business is missing, and otherwise hands the business to the presenter.
 * updateBatteryBusinessInfo then fills the picture, name, address, opening hours, battery state
 * and price from a Business. The isBorrowed flag is the state the methods share: it picks the
 * battery icon and text, blocks a new scan, and becomes true after a successful scan result, when
 * the business is loaded again.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.DaggerGoogleMapComponent;
import app.di.AppComponent;
import app.util.CurrencyUtils;
import app.util.PageNavigator;
import app.util.StatusBarStyler;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.Business;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.presenter.GoogleMapPresenter;
import com.elsaza.charging.widget.RTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import contract.HomeMapModule;
import image.ImageOptions;
import image.RoundedCornersTransformation;
import imageloader.ImageLoader;
import util.AppUtils;

/**
 * Shows one Business passed in the launching intent and starts a QR scan on request. The other
 * HomeMapModule view callbacks keep their defaults.
 */
public class BusinessDetailActivity extends BaseActivity<GoogleMapPresenter> implements HomeMapModule {

    @Inject
    RxPermissions permissions;
    @BindView(R.id.business_img)
    ImageView businessImg;
    @BindView(R.id.business_name)
    TextView businessName;
    @BindView(R.id.business_distance)
    TextView businessDistance;
    @BindView(R.id.business_time_value)
    TextView businessTimeValue;
    @BindView(R.id.business_battery_surplus_value)
    RTextView businessBatterySurplusValue;
    @BindView(R.id.battery_use_money_value)
    RTextView batteryUseMoneyValue;
    @Inject
    ImageLoader imageLoader;

    /**
     * Starts false and is then set from the intent. After that, only a type 1 scan result changes
     * it, and only to true.
     */
    boolean isBorrowed = false;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_business_detail;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);
        setTitle(R.string.title_business);

        Business intentBusiness = getIntent().getParcelableExtra("bundle_main");
        // A missing extra reads as false, so the screen opens in its not-borrowed state.
        isBorrowed = getIntent().getBooleanExtra("bundle_other", false);
        // With no business there is nothing to show. The screen closes, a toast reports it, and
        // the return keeps the null business away from the presenter.
        if (intentBusiness == null) {
            finish();
            showMessage("Null Error！");
            return;
        }
        // Nothing is drawn here. The fields are filled later, when updateBatteryBusinessInfo
        // receives a Business.
        mPresenter.loadBusinessDetail(intentBusiness);
    }

    @Override
    public void updateBatteryBusinessInfo(Business business) {
        // If the business has no picture URL, either null or empty, a fixed fallback URL is loaded
        // instead. Either image gets rounded corners.
        imageLoader.loadImage(this, ImageOptions
                .builder()
                .setUrl(TextUtils.isEmpty(business.getPic()) ? "http://www.ghost64.com/qqtupian/qqTxImg/2013/12/ka/24-034909_328.jpg" : business.getPic())
                .setTransformation(new RoundedCornersTransformation(this))
                .setTarget(businessImg).build());
        businessName.setText(business.getName());
        // The view named for distance shows the business address.
        businessDistance.setText(business.getAddress());
        // Joins opening and closing time with a dash. For example, "08:00" and "22:00" give
        // "08:00-22:00".
        businessTimeValue.setText(String.format("%s-%s", business.getOpen_time(), business.getClose_time()));
        // The icon and the text both depend on isBorrowed, so they change when the business is
        // reloaded after a successful scan.
        businessBatterySurplusValue.setIconNormal(AppUtils.loadIcon(this, business.getStateIcon(isBorrowed)));
        businessBatterySurplusValue.setText(business.getUsedBattery(this, isBorrowed));
        batteryUseMoneyValue.setText(String.format(getString(R.string.label_price_unit2), CurrencyUtils.getCurrencySymbol(business.getUnit()),business.getPrice()));

        // The price label is built from currency, price and unit time. The price is turned into a
        // string first.
        batteryUseMoneyValue.setText(PageNavigator.formatPriceLabel(this, business.getCurrency(), String.valueOf(business.getPrice()), business.getUnit_time()));
    }

    @Override
    public void clearState() {
        HomeMapModule.super.clearState();
    }

    @Override
    public void showEmpty() {
        HomeMapModule.super.showEmpty();
    }

    @Override
    public void showInvoiceDetail(Invoice invoice) {
        HomeMapModule.super.showInvoiceDetail(invoice);
    }

    @Override
    public void showCount(int count) {
        HomeMapModule.super.showCount(count);
    }

    @Override
    public void showLocation(LatLng latLng) {
        HomeMapModule.super.showLocation(latLng);
    }

    @Override
    public void setCharging(boolean status) {
        HomeMapModule.super.setCharging(status);
    }

    @Override
    public void showInvoice(Invoice invoice) {
        HomeMapModule.super.showInvoice(invoice);
    }

    @Override
    public void setOpen(boolean status) {
        HomeMapModule.super.setOpen(status);
    }

    @Override
    public void handleMessage(Message message) {
        HomeMapModule.super.handleMessage(message);
    }

    @Override
    public void showDaypass(DaypassRes res) {
        HomeMapModule.super.showDaypass(res);
    }

    @Override
    public void setLoading(boolean status) {
        HomeMapModule.super.setLoading(status);
    }

    /**
     * Gives the presenter access to the host activity and to the injected RxPermissions. The
     * permissions field stays null until setupActivityComponent has run.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return permissions;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGoogleMapComponent
                .builder()
                .appComponent(appComponent)
                .homeMapModule(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the scanner's request code is handled here. A missing result intent or missing
        // extras end the handling quietly.
        super.onActivityResult(requestCode, resultCode, data);
        // request code of the QR scanner
        if (requestCode == 513) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // getInt returns 0 when result_type is absent, so neither branch runs and the result
            // is ignored. Type 2 carries no string, so an empty one is passed.
            if (bundle.getInt("result_type") == 1) {
                handleScanResult(bundle.getString("result_string"), 1);
            } else if (bundle.getInt("result_type") == 2) {
                handleScanResult("", 2);
            }
        }
    }

    /**
     * As on the map: type 1 started an order, so the user is told and the screen turns to its
     * borrowed state, reloading the business for the borrowed icon and text. Type 2 failed.
     */
    private void handleScanResult(String result, int type) {
        if (type == 1) {
            showMessage("Order Started");
            // The flag must be set before the reload, so that the icon and text built from the
            // reloaded business show the borrowed state.
            isBorrowed = true;
            // Reads the same business from the intent again instead of keeping a copy in a field.
            mPresenter.loadBusinessDetail(getIntent().getParcelableExtra("bundle_main"));
        } else if (type == 2) {
            showMessage("Sweep code failure, please retry");
        }
    }

    @OnClick(R.id.business_qr_scan)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.business_qr_scan) {
            // Once an order has started, a second scan is refused with a toast.
            if (isBorrowed) {
                AppUtils.showToast(this, AppUtils.getString(this, R.string.prompt_already_borrowed));
                return;
            }
            mPresenter.openCameraScanner();
        }
    }

    @Override
    public void killMyself() {
        HomeMapModule.super.killMyself();
    }

    @Override
    public void hideLoading() {
        HomeMapModule.super.hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Used for the missing-business error and for both scan outcomes.
        AppUtils.showToast(this, message);
    }

    @Override
    public void showLoading() {
        HomeMapModule.super.showLoading();
    }
}
