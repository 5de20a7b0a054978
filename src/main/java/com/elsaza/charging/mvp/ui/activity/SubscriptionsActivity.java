/*
 * Drives the subscription screen in one of three states: buy, disabled, or active use. initData
 * picks the starting state from intent extras, which are expiry times in epoch seconds, an order
 * id and coordinates. It then asks the presenter for the day-pass data. onDaypassLoaded fills in
 * the currency, price and auto-renew value, and only arms the confirm button when the screen is
 * still in the buy state. onCouponLoaded moves the screen into the use state. Both switches share
 * one autoRenew value, which is sent to the presenter on every toggle; confirm sends that value
 * together with the psn from the day-pass response.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.font.MontserratTextView;
import com.elsaza.charging.mvp.model.entity.Coupone;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Wallet;
import com.elsaza.charging.mvp.presenter.WalletPresenter;

import app.di.DaggerWalletComponent;
import contract.WalletView;
import app.di.AppComponent;
import dialog.DialogHelper;
import model.Model;
import app.util.CurrencyUtils;
import app.util.StatusBarStyler;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class SubscriptionsActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.button_confirm)
    MontserratTextView buttonConfirm;
    @BindView(R.id.button_findcharge)
    MontserratTextView buttonFindcharge;
    @BindView(R.id.layout_price)
    ConstraintLayout layoutPrice;
    @BindView(R.id.charge_switch)
    Switch chargeSwitch;
    @BindView(R.id.iv_charge_earth)
    AppCompatImageView ivChargeEarth;
    @BindView(R.id.tv_charge_title)
    MontserratTextView tvChargeTitle;
    @BindView(R.id.tv_charge_tip1)
    MontserratTextView tvChargeTip1;
    @BindView(R.id.tv_charge_price)
    MontserratTextView tvChargePrice;
    @BindView(R.id.tv_charge_month)
    MontserratTextView tvChargeMonth;
    @BindView(R.id.charge_autorenew)
    MontserratTextView chargeAutorenew;
    @BindView(R.id.layout_charge)
    ConstraintLayout layoutCharge;
    @BindView(R.id.layout_use)
    ConstraintLayout layoutUse;
    @BindView(R.id.iv_use_earth)
    AppCompatImageView ivUseEarth;
    @BindView(R.id.iv_use_time)
    AppCompatImageView ivUseTime;
    @BindView(R.id.tv_use_remainingtime)
    MontserratTextView tvUseRemainingtime;
    @BindView(R.id.tv_use_day)
    MontserratTextView tvUseDay;
    @BindView(R.id.tv_use_dueon)
    MontserratTextView tvUseDueon;
    @BindView(R.id.layout_use_time)
    ConstraintLayout layoutUseTime;
    @BindView(R.id.tv_use_tip1)
    MontserratTextView tvUseTip1;
    @BindView(R.id.use_autorenew)
    MontserratTextView useAutorenew;
    @BindView(R.id.use_switch)
    Switch useSwitch;
    @BindView(R.id.toolbar_title)
    MontserratTextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_right_label)
    MontserratTextView toolbarRightLabel;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    
    @Inject
    Model sessionStore;
    /**
     * Epoch seconds; a value at or before now, including the default 0, counts as expired in
     * initData.
     */
    private long daypassTime = 0;
    /**
     * Epoch seconds; showUseState subtracts now in seconds from it and multiplies it by 1000 to
     * build the due date.
     */
    private long subscriptionTime = 0;
    /**
     * A non-empty order id forces the disabled state in initData. It may be null when the extra is
     * absent, which TextUtils.isEmpty treats as empty.
     */
    private String orderId = "";
    /**
     * Gates confirm(); it becomes true only when onDaypassLoaded runs while viewState is 0.
     */
    private Boolean canSubscribe = false;
    /**
     * Replaced by 0.01 when the extra is missing or 0.0, so the presenter never receives 0.0.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private int viewState = 0;     //0 is buy state, 1 is none state, 2 is use state
    private int autoRenew = 0;     //1:autorenw   2:no autorenew
    /**
     * Stays "$" until a day-pass response supplies a currency; it is also substituted for the "$"
     * inside the disabled price string.
     */
    private String currencySymbol = "$";
    /**
     * Created in initData; showLoading and hideLoading check it for null in case they run before
     * that.
     */
    private Dialog loadingDialog;

    /**
     * Shows the purchase panel with disabled texts and disables both the button and the switch.
     * viewState 1 later makes onDaypassLoaded stop before it sets a price or arms confirm.
     */
    private void showChargeDisabled() {
        layoutCharge.setVisibility(View.VISIBLE);
        layoutUse.setVisibility(View.GONE);
        viewState = 1;
        tvChargeTitle.setText(R.string.subscription_subscriptions_lyte_disable);
        tvChargeTip1.setText(R.string.subscription_tip1_disable);
        tvChargePrice.setText(R.string.subscription_money_disable);
        canSubscribe = false;
        buttonConfirm.setEnabled(false);
        chargeSwitch.setEnabled(false);
    }

    /**
     * The confirm button is enabled here, but canSubscribe stays false, so taps do nothing until
     * onDaypassLoaded supplies a price. The switch's enabled state is left as it was.
     */
    private void showChargeEnabled() {
        layoutCharge.setVisibility(View.VISIBLE);
        layoutUse.setVisibility(View.GONE);
        viewState = 0;
        tvChargeTitle.setText(R.string.subscription_subscriptions_lyte);
        tvChargeTip1.setText(R.string.subscription_tip1);
        tvChargePrice.setText(R.string.subscription_money_disable);
        canSubscribe = false;
        buttonConfirm.setEnabled(true);
    }

    private void showAutoRenew() {
        // Any value above 1 means off; 0 (the initial value), 1 and negatives mean on. setChecked
        // notifies a switch's listener when the state changes, so a call made after initData has
        // attached the listeners also sends updateAutoRenew.
        if (autoRenew > 1) {
            chargeSwitch.setChecked(false);
            useSwitch.setChecked(false);
        } else {
            chargeSwitch.setChecked(true);
            useSwitch.setChecked(true);
        }
    }

    /**
     * Hides the purchase panel, shows the remaining subscription time and due date, and marks
     * viewState 2.
     */
    private void showUseState() {
        layoutCharge.setVisibility(View.GONE);
        layoutUse.setVisibility(View.VISIBLE);
        tvUseTip1.setText(String.format(getString(R.string.subscription_tip2), currencySymbol));
        // Remaining time in seconds. When it is zero or negative, tvUseDay keeps whatever text it
        // already had.
        long diffTime = subscriptionTime - System.currentTimeMillis() / 1000;

        if (diffTime > 0) {
            // Splits the remaining time into whole days, hours and minutes. For example, 90061 s
            // gives day=1, remainder 3661, hour=1, minute=1.
            long day = diffTime / (24 * 3600);
            long minuse1 = diffTime - (day * 24 * 3600);
            long hour = minuse1 / 3600;
            long minute = (minuse1 - (hour * 3600)) / 60;
            // Picks one format: minutes only when under an hour, hours and minutes when under a
            // day, the singular day text for exactly 1 day, and the plural day text otherwise. So
            // 90061 s shows only "1" day, and 3000 s shows 50 minutes.
            if ((0 == day) && (0 == hour)) {
                tvUseDay.setText(String.format(getString(R.string.daypass_time_m), minute + ""));
            } else if (0 == day) {
                tvUseDay.setText(String.format(getString(R.string.daypass_time_h_m), hour + "", minute + ""));
            } else if (1 == day) {
                tvUseDay.setText(String.format(getString(R.string.daypass_time_d), day + ""));
            } else {
                tvUseDay.setText(String.format(getString(R.string.daypass_time_ds), day + ""));
            }
        }
        // Formats the date in the device's default time zone and locale, so the date shown can
        // differ between regions.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(new Date(subscriptionTime * 1000));
        tvUseDueon.setText(String.format(getString(R.string.subscription_dueon), date));
        viewState = 2;
    }

    /**
     * The WalletView callbacks below forward to the interface's default behaviour; onCouponLoaded
     * and onDaypassLoaded are the ones this screen handles.
     */
    @Override
    public void onCouponSubmitted(Coupone coupone) {
        WalletView.super.onCouponSubmitted(coupone);
    }

    @Override
    public void onWalletUpdated(Wallet wallet) {
        WalletView.super.onWalletUpdated(wallet);
    }

    @Override
    public void onWalletChanged(Wallet wallet) {
        WalletView.super.onWalletChanged(wallet);
    }

    @Override
    public void onCouponLoaded(Coupone coupone) {
        // On success it stores the new expiry times and auto-renew value, then switches to the use
        // state whatever the previous state was. On failure it only toasts the server message.
        if (coupone.getErr().equals("0")) {  //成功获取优惠券
            daypassTime = coupone.getDp_expiretime();

            autoRenew = coupone.getAuto_sub();
            // Runs after the switch listeners exist, so a change in the checked state here also
            // sends updateAutoRenew to the presenter.
            showAutoRenew();
            subscriptionTime = coupone.getSub_expiretime();

            showUseState();
        }else{
            showMessage(coupone.getMsg());
        }
    }

    /**
     * The id taken from the day-pass response and passed to subscribe; it is empty until
     * onDaypassLoaded runs.
     */
    private String psn = "";

    @Override
    public void onDaypassLoaded(DaypassRes daypassRes) {
        // A null response is ignored, which leaves the price, psn and canSubscribe unchanged.
        if (daypassRes != null) {
            psn = daypassRes.getPsn();
            autoRenew = daypassRes.getAutosub();
            currencySymbol = CurrencyUtils.getCurrencySymbol(daypassRes.getCurrency());
            tvUseTip1.setText(String.format(getString(R.string.subscription_tip2), currencySymbol));
            // Gives the disabled price text the right currency first; cases 0 and 2 then overwrite
            // it with the real price.
            tvChargePrice.setText(getString(R.string.subscription_money_disable).replace("$", currencySymbol));
            showAutoRenew();

            // The buy and bought states reach the price line below; the disabled state keeps its
            // disabled price, and an unexpected viewState returns first.
            switch (viewState) {
                case 0: //购买状态
                    // intValue() keeps only the whole part of the price, so a price with a
                    // fraction, such as 9.99, shows as 9.
                    tvChargePrice.setText(String.format(getString(R.string.subscription_price), currencySymbol + daypassRes.getSubprice().intValue()));
                    // The only place that arms confirm(); the disabled and use states never set
                    // it.
                    canSubscribe = true;
                    tvUseTip1.setText(String.format(getString(R.string.subscription_tip2), currencySymbol));
                    break;
                case 1:

                    tvUseTip1.setText(String.format(getString(R.string.subscription_tip2), currencySymbol));
                    return;
                case 2: //已购买状态
                    break;
                default:
                    // unknown state: leave the price as it is
                    return;
            }

            // Reached only from cases 0 and 2.
            tvChargePrice.setText(String.format(getString(R.string.subscription_price), currencySymbol + daypassRes.getSubprice().intValue()));
        }

    }

    @Override
    public void showWallet(Wallet wallet) {
        WalletView.super.showWallet(wallet);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Both times default to 0 when absent, which counts as already expired in the state check
        // below.
        daypassTime = getIntent().getLongExtra("daypassTime", 0);
        subscriptionTime = getIntent().getLongExtra("subscriptionTime", 0);
        orderId = getIntent().getStringExtra("orderId");
        latitude = getIntent().getDoubleExtra("latitude", 0.01);
        longitude = getIntent().getDoubleExtra("longitude", 0.01);
        // An explicit 0.0 is mapped to 0.01, the same as a missing extra, so loadDaypassList
        // never gets 0.0 here.
        if (latitude == 0.0) {
            latitude = 0.01;
        }
        if (longitude == 0.0) {
            longitude = 0.01;
        }

        //init status bar
        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);
        loadingDialog = DialogHelper.createLoadingDialog(this, "");
        setTitle(R.string.subscription_subscriptions);

        // Read before the listeners are attached, so showing the stored value does not send an
        // update back to the presenter.
        autoRenew = sessionStore.getAutoSubscription();
        showAutoRenew();

        // The disabled state is used when there is an order id or an unexpired day pass. Otherwise
        // an active subscription opens the use state, and none opens the buy state. For example, a
        // day pass valid for one more hour gives the disabled state even when a subscription is
        // also active.
        if (TextUtils.isEmpty(orderId) && (daypassTime - System.currentTimeMillis() / 1000) <= 0) {
            if (subscriptionTime - System.currentTimeMillis() / 1000 <= 0) {
                showChargeEnabled();
            } else {
                showUseState();
            }
        } else {
            showChargeDisabled();
        }
        // Runs after viewState is set, because onDaypassLoaded decides from viewState whether to
        // show the price and arm confirm.
        mPresenter.loadDaypassList(latitude, longitude);

        // A user toggle stores 1 (renew) or 2 (no renew) and sends it at once. The other switch is
        // only brought back in step when showAutoRenew runs again.
        chargeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    autoRenew = 1;
                    mPresenter.updateAutoRenew(1);
                } else {
                    autoRenew = 2;
                    mPresenter.updateAutoRenew(2);
                }
            }
        });

        useSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    autoRenew = 1;
                    mPresenter.updateAutoRenew(1);
                } else {
                    autoRenew = 2;
                    mPresenter.updateAutoRenew(2);
                }
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_subscriptions;
    }

    @OnClick(R.id.button_confirm)
    public void confirm(View view) {
        // Taps before a day-pass response, or in the disabled or use state, are ignored without
        // any message.
        if (canSubscribe) {
            mPresenter.subscribe(autoRenew, psn);
        }
    }

    @OnClick(R.id.button_findcharge)
    public void findCharge(View view) {
        finish();
    }
    @OnClick({R.id.toolbar_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        if (null != loadingDialog) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void killMyself() {
        WalletView.super.killMyself();
    }

    /**
     * Builds the wallet component on top of the app component, passing this activity to the
     * module, and injects this activity's fields; initData relies on sessionStore being injected.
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
