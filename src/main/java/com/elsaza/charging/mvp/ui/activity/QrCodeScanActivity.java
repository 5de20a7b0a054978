/*
 * Runs a camera QR scanner inside a fragment, sends each decoded string to the presenter, and
 * returns the parsed outcome to the calling screen. A decoded string that contains a fixed URL
 * prefix goes to parseScanResult with type 1. Any other decoded string goes to loadChargeUpCode,
 * and a failed decode sends an empty string with type 2. A bus event tagged "getQrCodeSn" rebuilds
 * the same prefixed URL from a serial. While the presenter works, showLoadingPage swaps the
 * scanner for a loading fragment, and handleMessage forwards presenter messages to that fragment.
 * onParseResult packs the outcome into the result intent and closes the screen.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.Business;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.presenter.GoogleMapPresenter;
import com.elsaza.charging.mvp.ui.fragment.LoadingFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import busannotation.Subscribe;
import busannotation.Tag;
import app.di.DaggerGoogleMapComponent;
import contract.HomeMapModule;
import app.di.AppComponent;
import eventbus.DefaultBusHolder;
import app.util.StatusBarStyler;

/**
 * Implements HomeMapModule so the injected GoogleMapPresenter can call back into this screen; most
 * of the map callbacks below only delegate to the interface defaults.
 */
public class QrCodeScanActivity extends BaseActivity<GoogleMapPresenter> implements HomeMapModule {

    @BindView(R.id.title_bar)
    View titleBar;

    @BindView(R.id.switch_light_image)
    ImageView switchLightImage;
    @BindView(R.id.switch_light_msg)
    TextView switchLightMsg;
    @BindView(R.id.switch_light)
    LinearLayout switchLight;

    /**
     * Each scanner starts with the flash off, as its camera does.
     */
    public boolean flashOn = false;

    /**
     * Created in initData and removed in showLoadingPage, so scanning stops once a loading page is
     * shown.
     */
    private CaptureFragment captureFragment;
    /**
     * Stays null until showLoadingPage runs; handleMessage reads null as "no page yet".
     */
    private LoadingFragment loadingFragment;
    /**
     * Counts decodes that matched the URL prefix; it is only read in log output.
     */
    private int scanCount = 0;


    /**
     * CaptureFragment invokes this once per decode attempt, on success or on failure.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            System.out.println("QRCodeScan:: onAnalyzeSuccess result == " +result +"  num = "+scanCount);
            Log.i("data", "analyzeCallback ==result="+result);
            if(result.contains("https://qr.scan-host.example/")){
                scanCount++;
                mPresenter.parseScanResult(result, 1);
            }else {
                //另一个扫码解析处理方法
                mPresenter.loadChargeUpCode(result);
            }
        }
        // A failed decode is reported with an empty string and type 2, so the presenter can tell
        // it apart from a real result.
        @Override
        public void onAnalyzeFailed() {
            mPresenter.parseScanResult("", 2);
        }
    };

    /**
     * Flips the flag first and then passes the new state to CodeUtils, so the flag and the lamp
     * agree when this is the only path that changes them. When the flash is on, the label offers
     * to turn it off.
     */
    private void toggleFlashlight() {
        flashOn = !flashOn;
        CodeUtils.isLightEnable(flashOn);
        switchLightImage.setImageResource(flashOn ? R.drawable.icon_light_open : R.drawable.icon_light_close);
        switchLightMsg.setText(flashOn ? R.string.turn_off_flashlight : R.string.turn_on_flashlight);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_qr_code_scan;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; getQRCodeSuccess receives nothing outside
        // that window.
        DefaultBusHolder.getDefault().register(this);
        StatusBarStyler.makeStatusBarTransparent(this);
        setTitleBarVisible(true);
        setTitle(R.string.title_scan_to_charge);

        captureFragment = new CaptureFragment();
        // The arguments must be set before the fragment is committed so it inflates this custom
        // camera layout.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_camera_qr_scan);
        // The callback is attached before the commit, so even the first decoded frame reaches the
        // presenter.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.qr_scan_container, captureFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DefaultBusHolder.getDefault().unregister(this);
    }

    @OnClick({R.id.switch_light})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.switch_light) {
            toggleFlashlight();
        }
    }

    @Override
    public void showLoadingPage(boolean loading) {
        // The flash controls are hidden because the camera fragment is removed in the same
        // transaction below.
        switchLightMsg.setVisibility(View.GONE);
        switchLight.setVisibility(View.GONE);
        // handleMessage passes false here; a presenter-driven call may pass true.
        loadingFragment = LoadingFragment.newInstance(loading);
        StatusBarStyler.setStatusBarLightMode(this);
        getSupportFragmentManager().beginTransaction().remove(captureFragment).replace(R.id.qr_scan_container, loadingFragment).commit();
    }

    /**
     * Example: result "abc" with type 1 returns RESULT_OK with extras result_type=1 and
     * result_string="abc", then the screen closes.
     */
    public void onParseResult(String result, int resultType) {

        System.out.println("mytest log === qr parse result == "+result);
        Log.i("data", "QR parseResult = result="+result+"=resultType="+resultType);

        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", resultType);
        bundle.putString("result_string", result);
        resultIntent.putExtras(bundle);
        this.setResult(RESULT_OK, resultIntent);
        this.finish();
    }



    public void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A hire request has shown the loading page by now; a failed decode has not, so the page is
     * made here, as the failure page, before the message reaches it.
     */
    @Override
    public void handleMessage(Message message) {
        if (loadingFragment == null) {
            showLoadingPage(false);
            // A commit is applied asynchronously, so the pending transaction is run now; this
            // attaches the new fragment before the message is handed to it.
            getSupportFragmentManager().executePendingTransactions();
        }
        loadingFragment.handleEventMessage(message);
    }

    @Override
    public Activity getActivity() {
        return this;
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
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void showContent() {
        HomeMapModule.super.showContent();
    }

    @Override
    public void showProgress(boolean active) {
        HomeMapModule.super.showProgress(active);
    }

    @Override
    public void showEmpty() {
        HomeMapModule.super.showEmpty();
    }

    @Override
    public void showErrorCode(int errorCode) {
        HomeMapModule.super.showErrorCode(errorCode);
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLocation(LatLng latLng) {
        HomeMapModule.super.showLocation(latLng);
    }

    @Override
    public void showDaypass(DaypassRes daypassRes) {
        HomeMapModule.super.showDaypass(daypassRes);
    }

    @Override
    public void showInvoice(Invoice invoice) {
        HomeMapModule.super.showInvoice(invoice);
    }

    @Override
    public void showPaymentState(boolean isBackground) {
        HomeMapModule.super.showPaymentState(isBackground);
    }

    @Override
    public void showInvoiceDetail(Invoice invoice) {
        HomeMapModule.super.showInvoiceDetail(invoice);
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
    public void showLoading() {
        HomeMapModule.super.showLoading();
    }

    @Override
    public void showBusiness(Business business) {
        HomeMapModule.super.showBusiness(business);
    }

    /**
     * Feeds a bare serial through the same path as a scanned URL with type 1, by prefixing it the
     * same way. scanCount is not incremented here.
     */
    @Subscribe(tags = {@Tag("getQrCodeSn")})
    public void getQRCodeSuccess(String sn) {
        Log.i("data", "getQRCodeSuccess ==");
        mPresenter.parseScanResult("https://qr.scan-host.example/"+sn, 1);
    }

}
