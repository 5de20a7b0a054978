/*
 * Lets the user pick one of three recharge amounts and sends the chosen amount to the presenter.
 * initData takes the currency unit from the intent, fills the labels of each option, builds the
 * loading dialog and starts with 10 selected. Each tap on an option sets amount and calls
 * refreshAmountSelection, which marks only that option's views as selected and writes the amount
 * into the add button. The add button passes amount to mPresenter.recharge. onRechargeResult then
 * either returns RESULT_OK with a change flag and closes, or shows the message from the response.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.DaggerWalletComponent;
import app.di.AppComponent;
import app.util.StatusBarStyler;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.font.MontserratTextView;
import com.elsaza.charging.mvp.model.entity.Coupone;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Wallet;
import com.elsaza.charging.mvp.presenter.WalletPresenter;

import dialog.DialogHelper;
import contract.WalletView;

/**
 * Lets the user pick a recharge amount of 5, 10 or 20 and passes it to the presenter. The other
 * WalletView callbacks keep their defaults.
 */
public class ChargeActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.tv_5_mostpopular)
    MontserratTextView tv5Mostpopular;
    @BindView(R.id.tv_5_money)
    MontserratTextView tv5Money;
    @BindView(R.id.tv_5_coupon)
    MontserratTextView tv5Coupon;
    @BindView(R.id.layout_5)
    ConstraintLayout layout5;
    @BindView(R.id.tv_10_mostpopular)
    MontserratTextView tv10Mostpopular;
    @BindView(R.id.tv_10_money)
    MontserratTextView tv10Money;
    @BindView(R.id.tv_10_coupon)
    MontserratTextView tv10Coupon;
    @BindView(R.id.layout_10)
    ConstraintLayout layout10;
    @BindView(R.id.tv_20_mostpopular)
    MontserratTextView tv20Mostpopular;
    @BindView(R.id.tv_20_money)
    MontserratTextView tv20Money;
    @BindView(R.id.tv_20_coupon)
    MontserratTextView tv20Coupon;
    @BindView(R.id.layout_20)
    ConstraintLayout layout20;
    @BindView(R.id.button_add)
    MontserratTextView buttonAdd;

    private Dialog loadingDialog;
    /**
     * Replaced with 10 in initData, which is the option selected when the screen opens.
     */
    private int amount = 20;
    /**
     * The currency symbol placed in every amount and coupon label and in the add button. It is
     * replaced from the intent in initData.
     */
    private String unit = "$";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_charge;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getStringExtra gives null when the extra is absent. isEmpty treats null and "" alike, so
        // both fall back to "$".
        unit = getIntent().getStringExtra("unit");
        if (TextUtils.isEmpty(unit)) {
            unit = "$";
        }
        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);
        setTitle(R.string.recharge);

        // Created once here and reused. showLoading shows it and hideLoading dismisses it.
        loadingDialog = DialogHelper.createLoadingDialog(this, "");

        amount = 10;
        tv5Money.setText(getResources().getString(R.string.recharge_money_5, unit));
        // The 5 option has no coupon, so its coupon text is cleared.
        tv5Coupon.setText("");
        tv10Money.setText(getResources().getString(R.string.recharge_money_10, unit));
        tv10Coupon.setText(getResources().getString(R.string.recharge_coupon_1, unit));
        tv20Money.setText(getResources().getString(R.string.recharge_money_20, unit));
        tv20Coupon.setText(getResources().getString(R.string.recharge_coupon_3, unit));
        // Runs after amount and the labels are set, so the 10 option starts selected and the
        // button shows, for example, the unit with 10.
        refreshAmountSelection();
    }

    @OnClick({R.id.layout_10, R.id.layout_20, R.id.layout_5})
    public void amountClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_5) {
            amount = 5;
            refreshAmountSelection();
        } else if (id == R.id.layout_10) {
            amount = 10;
            refreshAmountSelection();
        } else if (id == R.id.layout_20) {
            amount = 20;
            refreshAmountSelection();
        }
    }

    @OnClick(R.id.button_add)
    public void addClick(View view) {
        // Executed when Buy Button Clicked
        mPresenter.recharge(amount);
    }

    /**
     * Sets the selected state on the layout, money and coupon views of each option. Only the
     * option that matches amount is true. For amount 20, layout20, tv20Money and tv20Coupon become
     * selected and the six views of the other options do not. The default branch clears all nine.
     * The mostpopular views are never touched.
     */
    private void refreshAmountSelection() {
        switch (amount) {
            case 5:
                layout5.setSelected(true);
                tv5Money.setSelected(true);
                tv5Coupon.setSelected(true);
                layout10.setSelected(false);
                tv10Money.setSelected(false);
                tv10Coupon.setSelected(false);
                layout20.setSelected(false);
                tv20Money.setSelected(false);
                tv20Coupon.setSelected(false);
                break;
            case 10:
                layout5.setSelected(false);
                tv5Money.setSelected(false);
                tv5Coupon.setSelected(false);
                layout10.setSelected(true);
                tv10Money.setSelected(true);
                tv10Coupon.setSelected(true);
                layout20.setSelected(false);
                tv20Money.setSelected(false);
                tv20Coupon.setSelected(false);
                break;
            case 20:
                layout5.setSelected(false);
                tv5Money.setSelected(false);
                tv5Coupon.setSelected(false);
                layout10.setSelected(false);
                tv10Money.setSelected(false);
                tv10Coupon.setSelected(false);
                layout20.setSelected(true);
                tv20Money.setSelected(true);
                tv20Coupon.setSelected(true);
                break;
            default:
                layout5.setSelected(false);
                tv5Money.setSelected(false);
                tv5Coupon.setSelected(false);
                layout10.setSelected(false);
                tv10Money.setSelected(false);
                tv10Coupon.setSelected(false);
                layout20.setSelected(false);
                tv20Money.setSelected(false);
                tv20Coupon.setSelected(false);
                break;
        }
        // The add button's label is rebuilt from unit and amount every time, so it always matches
        // the highlighted option.
        buttonAdd.setText(getResources().getString(R.string.recharge_add, unit, amount));
    }

    @Override
    public void showLoading() {
        // The dialog exists only after initData has run. The null checks cover calls that arrive
        // earlier.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void killMyself() {
        WalletView.super.killMyself();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCoupon(Coupone coupone) {
        WalletView.super.showCoupon(coupone);
    }

    @Override
    public void showWallet(Wallet wallet) {
        WalletView.super.showWallet(wallet);
    }

    @Override
    public void onWalletUpdated(Wallet wallet) {
        WalletView.super.onWalletUpdated(wallet);
    }

    @Override
    public void showCouponDetail(Coupone coupone) {
        WalletView.super.showCouponDetail(coupone);
    }

    @Override
    public void showWalletBalance(Wallet wallet) {
        WalletView.super.showWalletBalance(wallet);
    }

    @Override
    public void onRechargeResult(Coupone res) {
        // An err of "0" counts as success. Any other value shows the message from the response,
        // and the screen stays open so the user can try again.
        if (res.getErr().equals("0")) {
            showMessage(getResources().getString(R.string.recharge_success));
            // The result carries change set to true along with RESULT_OK, for the screen that
            // started this one.
            Intent intent = new Intent().putExtra("change", true);
            setResult(RESULT_OK, intent);
            finish();
        } else
            showMessage(res.getMsg());
    }

    @Override
    public void onDaypassLoaded(DaypassRes res) {
        WalletView.super.onDaypassLoaded(res);
    }

    @Override
    public void showWalletInfo(Wallet wallet) {
        WalletView.super.showWalletInfo(wallet);
    }

    /**
     * This activity is passed as the walletModule, and the component then injects into it.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerWalletComponent
                .builder()
                .appComponent(appComponent)
                .walletModule(this)
                .build()
                .inject(this);
    }
}
