/*
 * Lets the user enter a promo code and submit it through the wallet presenter. Submitting shows
 * the loading dialog and calls submitCoupon; the result arrives in onCouponSubmitted, which on
 * success shows a confirmation overlay and closes the screen two seconds later with RESULT_OK and
 * "change" true, or else shows the returned message under the field. A clear icon appears only
 * while the field has text, and onResume focuses the field and asks for the keyboard. Pressing
 * back while the overlay is shown still reports the change to the caller.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import app.di.DaggerWalletComponent;
import contract.WalletView;
import app.di.AppComponent;
import dialog.DialogHelper;
import app.util.StatusBarStyler;

/**
 * 添加优惠券
 */

public class AddCouponActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.counpon_code_et)
    EditText counpon_code_et;
    @BindView(R.id.counpon_code_error_iv)
    ImageView counpon_code_error_iv;
    @BindView(R.id.counpon_code_error_tv)
    TextView counpon_code_error_tv;
    @BindView(R.id.submit_success_rl)
    RelativeLayout submit_success_rl;

    /**
     * Shown directly by the submit click as well as through showLoading.
     */
    private Dialog loadingDialog;

    @Override
    public void onCouponLoaded(Coupone coupone) {
        WalletView.super.onCouponLoaded(coupone);
    }

    @Override
    public void showWallet(final Wallet wallet) {
        WalletView.super.showWallet(wallet);
    }

    @Override
    public void onWalletRefreshed(final Wallet wallet) {
        WalletView.super.onWalletRefreshed(wallet);
    }

    /**
     * An err of "0" is success. The overlay stays up for the CountDownTimer's 2000 ms, ticking
     * every 1000 ms with nothing done per tick, and onFinish sets the result and closes; any other
     * err leaves the screen open with msg shown under the field.
     */
    @Override
    public void onCouponSubmitted(Coupone coupone) {
        if (coupone.getErr().equals("0")) {
            submit_success_rl.setVisibility(View.VISIBLE);
            new CountDownTimer(2000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    setResult(RESULT_OK, new Intent().putExtra("change", true));
                    finish();
                }
            }.start();
        } else {
            counpon_code_error_tv.setText(coupone.getMsg());
            counpon_code_error_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDaypassLoaded(DaypassRes res) {
        WalletView.super.onDaypassLoaded(res);
    }

    @Override
    public void onCardAdded(Wallet wallet) {
        WalletView.super.onCardAdded(wallet);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);
        setTitle(R.string.title_add_coupon);
        loadingDialog = DialogHelper.createLoadingDialog(this, "");
        // The clear icon follows the text after each edit: hidden when the field is empty, shown
        // otherwise, so tapping it to clear the text also hides it again.
        counpon_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    counpon_code_error_iv.setVisibility(View.GONE);
                } else {
                    counpon_code_error_iv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onWalletUpdated(Wallet wallet) {
        WalletView.super.onWalletUpdated(wallet);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_coupon;
    }


    /**
     * Back during the two-second success delay would otherwise close without a result, so the same
     * RESULT_OK and "change" extra that onFinish sets are set here first.
     */
    @Override
    public void onBackPressed() {
        if (submit_success_rl.getVisibility() == View.VISIBLE) {
            setResult(RESULT_OK, new Intent().putExtra("change", true));
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back to this screen also refocuses the field and asks
        // for the soft keyboard to be shown.
        super.onResume();
        //设置输入框获取焦点
        counpon_code_et.setFocusable(true);
        counpon_code_et.setFocusableInTouchMode(true);
        counpon_code_et.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * submit_success_rl is bound for clicks but has no case in the switch, so a tap on the overlay
     * changes nothing.
     */
    @OnClick({R.id.counpon_code_submit, R.id.counpon_code_error_iv, R.id.submit_success_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.counpon_code_error_iv:
                counpon_code_et.setText("");
                break;
            case R.id.counpon_code_submit:
                // An empty code only shows a toast; otherwise the dialog is shown before the
                // request so it is up while submitCoupon runs.
                if (TextUtils.isEmpty(counpon_code_et.getText())) {
                    Toast.makeText(AddCouponActivity.this, R.string.label_enter_your_promo_code, Toast.LENGTH_LONG).show();
                } else {
                    loadingDialog.show();
                    mPresenter.submitCoupon(counpon_code_et.getText().toString());
                }
                break;
        }
    }

    @Override
    public void killMyself() {
        WalletView.super.killMyself();
    }

    @Override
    public void hideLoading() {
        // hideLoading and showLoading have no null check and rely on initData having created
        // loadingDialog.
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * Builds the wallet component from the app component with this activity as the module's view,
     * then injects into this activity.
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
