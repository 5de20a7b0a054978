/*
 * Screen for buying a day pass from one of three options keyed 1, 2 and 5, or for showing the time
 * left on a pass already bought. initData reads expiry times (seconds since the epoch) and an
 * order id from the launching intent, picks one of three views and sets mode, then asks the
 * presenter for the price list at the given location. onDaypassLoaded fills the three price labels
 * and sets dataLoaded, but only while mode is 0. The card clicks and the confirm button check
 * dataLoaded and selectedAmount before a purchase is sent. A successful onCouponLoaded switches to
 * the usage view, whose countdown is refreshed by time broadcasts received only between onResume
 * and onPause.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.di.AppComponent;
import app.di.DaggerWalletComponent;
import app.util.CurrencyUtils;
import app.util.StatusBarStyler;
import dialog.DialogHelper;
import contract.WalletView;

public class DayPassActivity extends BaseActivity<WalletPresenter> implements WalletView {
    @BindView(R.id.layout_buydaypass)
    ConstraintLayout layoutBuyDaypass;
    @BindView(R.id.layout_usedaypass)
    ConstraintLayout layoutUseDaypass;
    @BindView(R.id.toolbar_title)
    MontserratTextView titleView;
    @BindView(R.id.tv_tip1)
    MontserratTextView tvTip1;
    @BindView(R.id.tv_tip2)
    MontserratTextView tvTip2;
    @BindView(R.id.tv_1_mostpopular)
    MontserratTextView tv1Mostpopular;
    @BindView(R.id.tv_1_money)
    MontserratTextView tv1Money;
    @BindView(R.id.tv_1_day)
    MontserratTextView tv1Day;
    @BindView(R.id.layout_1)
    ConstraintLayout layout1;
    @BindView(R.id.tv_2_mostpopular)
    MontserratTextView tv2Mostpopular;
    @BindView(R.id.tv_2_money)
    MontserratTextView tv2Money;
    @BindView(R.id.tv_2_day)
    MontserratTextView tv2Day;
    @BindView(R.id.layout_2)
    ConstraintLayout layout2;
    @BindView(R.id.tv_5_mostpopular)
    MontserratTextView tv5Mostpopular;
    @BindView(R.id.tv_5_money)
    MontserratTextView tv5Money;
    @BindView(R.id.tv_5_day)
    MontserratTextView tv5Day;
    @BindView(R.id.layout_5)
    ConstraintLayout layout5;
    @BindView(R.id.button_confirm)
    MontserratTextView buttonConfirm;
    @BindView(R.id.tv_time)
    MontserratTextView tvTime;
    @BindView(R.id.tv_tip2_usedaypass)
    MontserratTextView tip2;
    @BindView(R.id.button_findcharge)
    MontserratTextView buttonFind;

    /**
     * Created in initData and registered only between onResume and onPause, so the countdown
     * updates only while the screen is in the foreground.
     */
    private TimeTickReceiver timeReceiver;
    private IntentFilter intentFilter;
    /**
     * Null until initData creates it; showLoading and hideLoading check for null, so earlier calls
     * do nothing.
     */
    private Dialog loadingDialog;
    // 月卡到期时间
    private long daypassExpireTime = 0;
    // 订阅到期时间
    private long subscriptionExpireTime = 0;
    // 选中的哪一个卡
    private int selectedAmount = 0;
    // 如果订阅订单存在，那么不可以购买月卡
    private String orderId = "";
    private String currencySymbol = "$";
    /**
     * Gates card selection and confirm. It is true only after onDaypassLoaded has filled the
     * prices in purchase mode; showDaypassPurchase and both disabled views reset it to false.
     */
    private Boolean dataLoaded = false;
    /**
     * Sent to loadDaypassList; initData replaces a missing or exactly zero coordinate with 0.01.
     */
    private double latitude = 0, longitude = 0;
    // 0:购买月卡，1:不可购买月卡；2:使用月卡
    private int mode = 0; // 0:购买月卡，1:不可购买月卡；2:使用月卡
    /**
     * Taken from the price-list response and sent back with purchaseDaypass.
     */
    private String passNumber = "";     // 月卡编号

    /**
     * Refreshes the countdown on each clock tick (once a minute for ACTION_TIME_TICK) and whenever
     * the time or time zone is changed; only the actions added to intentFilter reach it.
     */
    class TimeTickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                case Intent.ACTION_TIMEZONE_CHANGED:
                case Intent.ACTION_TIME_CHANGED:
                    updateRemainingTime();
                    break;
            }
        }
    }

    @Override
    public void onCouponCreated(Coupone res) {
        WalletView.super.onCouponCreated(res);
    }

    /**
     * When err is "0", stores the pass expiry (seconds since the epoch) and switches to the usage
     * view, which sets mode 2 and draws the countdown at once. Any other err shows the result's
     * message as a toast and leaves the view unchanged.
     */
    @Override
    public void onCouponLoaded(Coupone coupon) {
        if (coupon.getErr().equals("0")) {
            daypassExpireTime = coupon.getDp_expiretime();
            showDaypassUsage();
        } else {
            showMessage(coupon.getMsg());
        }
    }

    @Override
    public void onDaypassLoaded(DaypassRes res) {
        // Ignored when null, or when initData chose a disabled or usage view, so that choice is
        // not overwritten by prices.
        if (null != res && mode == 0) {
            passNumber = res.getPsn();
            currencySymbol = CurrencyUtils.getCurrencySymbol(res.getCurrency());
            // Prices come from the response list under the keys "1", "2" and "5", the same values
            // selectedAmount takes. Each price is cut to an int and prefixed with the symbol
            // before going into daypass_money; for example, "$" and 4.99 give "$4".
            tv1Money.setText(getString(R.string.daypass_money, currencySymbol + res.getList().get("1").intValue()));
            tv2Money.setText(getString(R.string.daypass_money, currencySymbol + res.getList().get("2").intValue()));
            tv5Money.setText(getString(R.string.daypass_money, currencySymbol + res.getList().get("5").intValue()));
            if (mode == 0) {
                // showDaypassPurchase resets dataLoaded to false, so dataLoaded must be set after
                // this call, not before; the call also re-enables the cards and the confirm
                // button.
                showDaypassPurchase();
                dataLoaded = true;
            }
        }
    }

    @Override
    public void showWallet(Wallet res) {
        WalletView.super.showWallet(res);
    }

    @Override
    public void onDeleteCardResult(Wallet res) {
        WalletView.super.onDeleteCardResult(res);
    }

    @Override
    public void onWalletUpdated(Wallet res) {
        WalletView.super.onWalletUpdated(res);
    }

    @Override
    public void onWalletRefreshed(Wallet res) {
        WalletView.super.onWalletRefreshed(res);
    }

    @Override
    public void onCouponUpdated(Coupone res) {
        WalletView.super.onCouponUpdated(res);
    }

    /**
     * A tapped card records its key only after prices have loaded. Before that, and in both
     * disabled views where dataLoaded stays false, taps change nothing.
     */
    @OnClick({ R.id.layout_1, R.id.layout_2, R.id.layout_5 })
    public void amountClick(View view) {
        switch (view.getId()) {
            case R.id.layout_1: // 第一个位子
                if (dataLoaded) {
                    selectedAmount = 1;
                    updateAmountSelection();
                }
                break;
            case R.id.layout_2: // 第二个位子
                if (dataLoaded) {
                    selectedAmount = 2;
                    updateAmountSelection();
                }
                break;
            case R.id.layout_5: // 第三个位子
                if (dataLoaded) {
                    selectedAmount = 5;
                    updateAmountSelection();
                }
                break;
        }
    }

    /**
     * 更新卡片UI
     */
    private void updateAmountSelection() {
        // Marks exactly one card and its price label as selected, matching selectedAmount 1, 2 or
        // 5.
        switch (selectedAmount) {
            case 1: // 第一张被选中
                layout1.setSelected(true);
                tv1Money.setSelected(true);
                layout2.setSelected(false);
                tv2Money.setSelected(false);
                layout5.setSelected(false);
                tv5Money.setSelected(false);
                break;
            case 2: // 第二张被选中
                layout1.setSelected(false);
                tv1Money.setSelected(false);
                layout2.setSelected(true);
                tv2Money.setSelected(true);
                layout5.setSelected(false);
                tv5Money.setSelected(false);
                break;
            case 5: // 第三张被选中
                layout1.setSelected(false);
                tv1Money.setSelected(false);
                layout2.setSelected(false);
                tv2Money.setSelected(false);
                layout5.setSelected(true);
                tv5Money.setSelected(true);
                break;
            // selectedAmount 0, or any value other than the three keys, clears every card.
            default:// 其中一张未被选中或者都未被选中
                layout1.setSelected(false);
                tv1Money.setSelected(false);
                layout2.setSelected(false);
                tv2Money.setSelected(false);
                layout5.setSelected(false);
                tv5Money.setSelected(false);
                break;
        }
    }

    @OnClick(R.id.button_confirm)
    public void confirm(View view) {
        // Sends the chosen key as a string, for example "2", together with the pass number from
        // the price list. Nothing is sent until prices have loaded and a card has been picked.
        if (dataLoaded && selectedAmount > 0) {
            mPresenter.purchaseDaypass("" + selectedAmount, passNumber);
        }
    }

    @OnClick(R.id.button_findcharge)
    public void findCharge(View view) {
        finish();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Expiry times are compared below with System.currentTimeMillis() / 1000, so callers must
        // pass seconds since the epoch. A missing extra gives 0, which counts as expired.
        daypassExpireTime = getIntent().getLongExtra("daypassTime", 0);
        subscriptionExpireTime = getIntent().getLongExtra("subscriptionTime", 0);
        orderId = getIntent().getStringExtra("orderId");
        latitude = getIntent().getDoubleExtra("latitude", 0.01);
        longitude = getIntent().getDoubleExtra("longitude", 0.01);

        // A coordinate passed as exactly 0 becomes 0.01, the same value used when the extra is
        // missing.
        if (latitude == 0) {
            latitude = 0.01;
        }
        if (longitude == 0) {
            longitude = 0.01;
        }

        // 设置状态栏
        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);

        // Created before any presenter call in this method, so showLoading has a dialog to show.
        loadingDialog = DialogHelper.createLoadingDialog(this, "");

        // 默认的标题
        setTitle("");
        // Looks up the title view again by the same id the binding uses, then blanks it until a
        // show* method sets the title for the chosen mode.
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("");

        // The first matching case wins: an active subscription, then any non-empty order id, then
        // an unexpired pass, else purchase. For example, with now at 1000 s, a subscription expiry
        // of 1500 gives 500 > 0 and the subscription view, whatever the other extras hold.
        if (subscriptionExpireTime - System.currentTimeMillis() / 1000 > 0) {
            showDisabledSubscription();
        } else if (!TextUtils.isEmpty(orderId)) {
            showDisabledDaypass();
        } else if (daypassExpireTime - System.currentTimeMillis() / 1000 > 0) {
            // 购入了月卡，并且未过期
            showDaypassUsage();
        } else {
            // 未购买或者过期了
            showDaypassPurchase();
            // Placeholder prices from resources, shown until onDaypassLoaded replaces them.
            tv1Money.setText(R.string.daypass_money1);
            tv2Money.setText(R.string.daypass_money2);
            tv5Money.setText(R.string.daypass_money5);
        }

        // 请求月卡种类
        mPresenter.loadDaypassList(latitude, longitude);

        // 时间变化广播接收器
        intentFilter = new IntentFilter();
        // These three actions match the cases handled in TimeTickReceiver. The receiver is created
        // below but registered only in onResume.
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);

        timeReceiver = new TimeTickReceiver();
    }

    // 显示购买月卡界面
    private void showDaypassPurchase() {
        // Purchase view: mode 0, with every card and the confirm button enabled. dataLoaded is
        // cleared, so taps wait for the price list.
        layoutBuyDaypass.setVisibility(View.VISIBLE);
        layoutUseDaypass.setVisibility(View.GONE);
        mode = 0;
        setTitle(R.string.daypass_title);
        titleView.setText(R.string.daypass_title);

        tvTip1.setText(R.string.daypass_tip1);
        tvTip2.setText(R.string.daypass_tip2);

        dataLoaded = false;
        layout1.setEnabled(true);
        tv1Money.setEnabled(true);
        layout2.setEnabled(true);
        tv2Money.setEnabled(true);
        layout5.setEnabled(true);
        tv5Money.setEnabled(true);
        buttonConfirm.setEnabled(true);
    }

    // 显示使用月卡界面
    private void showDaypassUsage() {
        // Usage view: sets mode 2 and draws the countdown at once instead of waiting for the next
        // tick. dataLoaded is left as it was.
        layoutBuyDaypass.setVisibility(View.GONE);
        layoutUseDaypass.setVisibility(View.VISIBLE);
        mode = 2;
        setTitle(R.string.usedaypass_title);
        titleView.setText(R.string.usedaypass_title);
        updateRemainingTime();
        // Replaces every "$" in the tip with the current symbol, which is still "$" unless a price
        // list was loaded in purchase mode.
        tip2.setText(getString(R.string.usedaypass_tip2).replace("$", currencySymbol));
    }

    // 不可购买月卡
    private void showDisabledDaypass() {
        // Shown when an order id is present. The purchase layout stays visible, but mode 1 and the
        // disabled cards and button block buying.
        layoutBuyDaypass.setVisibility(View.VISIBLE);
        layoutUseDaypass.setVisibility(View.GONE);
        mode = 1;
        setTitle(R.string.usedaypass_title);
        titleView.setText(R.string.usedaypass_title);

        tvTip1.setText(R.string.daypass_tip1_disable);
        tvTip2.setText(R.string.daypass_tip2_disable);

        // 不可以操作
        dataLoaded = false;
        layout1.setEnabled(false);
        tv1Money.setEnabled(false);
        layout2.setEnabled(false);
        tv2Money.setEnabled(false);
        layout5.setEnabled(false);
        tv5Money.setEnabled(false);
        buttonConfirm.setEnabled(false);
    }

    // 不可购买月卡
    private void showDisabledSubscription()
    {
        // Same as showDisabledDaypass except for the subscription tip texts; initData checks it
        // before the order id.
        layoutBuyDaypass.setVisibility(View.VISIBLE);
        layoutUseDaypass.setVisibility(View.GONE);
        mode = 1;
        setTitle(R.string.usedaypass_title);
        titleView.setText(R.string.usedaypass_title);

        tvTip1.setText(R.string.daypass_tip1_subscription);
        tvTip2.setText(R.string.daypass_tip2_subscription);

        // 不可以操作
        dataLoaded = false;
        layout1.setEnabled(false);
        tv1Money.setEnabled(false);
        layout2.setEnabled(false);
        tv2Money.setEnabled(false);
        layout5.setEnabled(false);
        tv5Money.setEnabled(false);
        buttonConfirm.setEnabled(false);
    }


    private void updateRemainingTime() {
        // Seconds left on the pass; at zero or below, the time label is cleared.
        long timeLeft = daypassExpireTime - System.currentTimeMillis() / 1000;
        if (timeLeft > 0) {
            // Splits the time into whole days, hours and minutes and drops any leftover seconds.
            // For example, 93780 s gives d = 1, h = (93780 - 86400) / 3600 = 2 and m = (7380 -
            // 7200) / 60 = 3.
            long d = timeLeft / 86400;
            long h = (timeLeft - d * 86400) / 3600;
            long m = (timeLeft - d * 86400 - h * 3600) / 60;
            // Picks a format by size: minutes only under an hour (59 s shows 0), hours and minutes
            // under a day, one string when d is exactly 1, and another for two days or more.
            if (0 == d && 0 == h) {
                tvTime.setText(String.format(getString(R.string.daypass_time_m), "" + m));
            } else if (0 == d) {
                tvTime.setText(String.format(getString(R.string.daypass_time_h_m), "" + h, "" + m));
            } else if (1 == d) {
                tvTime.setText(String.format(getString(R.string.daypass_time_d_h_m), "" + d, "" + h, "" + m));
            } else {
                tvTime.setText(String.format(getString(R.string.daypass_time_ds_h_m), "" + d, "" + h, "" + m));
            }
        } else {
            tvTime.setText("");
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_daypass;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws, so the two calls must stay matched.
        unregisterReceiver(timeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration uses the filter built in initData, which runs before the first onResume.
        registerReceiver(timeReceiver, intentFilter);
    }

    @OnClick({ R.id.toolbar_back })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void killMyself() {
        WalletView.super.killMyself();
    }

    @Override
    public void hideLoading() {
        // Null-checked because the dialog exists only after initData.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        if (null != loadingDialog) {
            loadingDialog.show();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the wallet component with this activity passed to its module as the view, then
        // injects this activity.
        DaggerWalletComponent.builder().appComponent(appComponent).walletModule(this).build().inject(this);
    }
}
