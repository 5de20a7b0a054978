/*
 * The coupon code is read from the launching intent once in initData and shown in tv_share. Each
 * tap copies the same stored string and then shows a toast. The injected presenter is never called
 * here, and the loading callbacks do nothing.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

/**
 * Shows a coupon code passed in the "CODE" extra and copies it to the clipboard on tap. Every
 * WalletView callback keeps its default.
 */
public class DiscountActivity extends BaseActivity<WalletPresenter> implements WalletView {
    @BindView(R.id.tv_share)
    TextView tv_share;
    /**
     * Null when the intent carries no "CODE" extra; the TextView then shows empty text.
     */
    private String couponCode = null;

    @Override
    public void onCouponCreated(Coupone res){
        WalletView.super.onCouponCreated(res);
    }

    @Override
    public void onCouponLoaded(Coupone res){
        WalletView.super.onCouponLoaded(res);
    }

    @Override
    public void onDaypassLoaded(DaypassRes res){
        WalletView.super.onDaypassLoaded(res);
    }

    @Override
    public void showWallet(Wallet res){
        WalletView.super.showWallet(res);
    }

    @Override
    public void onDeleteCardResult(Wallet res){
        WalletView.super.onDeleteCardResult(res);
    }

    @Override
    public void onWalletUpdated(Wallet res){
        WalletView.super.onWalletUpdated(res);
    }

    @Override
    public void onWalletRefreshed(Wallet res){
        WalletView.super.onWalletRefreshed(res);
    }

    @Override
    public void onCouponUpdated(Coupone res){
        WalletView.super.onCouponUpdated(res);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The value is used as given, with no request to the presenter.
        couponCode = getIntent().getStringExtra("CODE");

        // 设置状态栏
        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);

        setTitle(R.string.get_discount);

        tv_share.setText(couponCode);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_discount;
    }

    @OnClick({R.id.tv_share})
    public void onViewClicked(View view){
        // Copies the stored code, not the text on screen, as plain text with an empty label.
        ClipData clipData = ClipData.newPlainText("", couponCode);
        // Fetched on each tap from the system service; setPrimaryClip replaces whatever was on the
        // clipboard.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, R.string.discount_share_tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void killMyself() {
        WalletView.super.killMyself();
    }

    /**
     * This screen has no loading indicator, so showLoading and hideLoading are both empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Injected the same way as DayPassActivity, with this activity given to the wallet module as
     * its view.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerWalletComponent.builder().appComponent(appComponent).walletModule(this).build().inject(this);
    }
}
