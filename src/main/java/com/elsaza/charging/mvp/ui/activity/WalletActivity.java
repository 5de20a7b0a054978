/*
 * Shows the wallet's balance and saved bank cards, and starts the add-card and recharge screens.
 * initData styles the status bar, adds a footer row with the add-card button under the card list,
 * shows a zero balance, and then asks WalletPresenter to load the wallet. showWallet fills the
 * list and the balance from the reply. Both child screens are started with request code 1, and
 * onActivityResult reloads the wallet when either one returns OK with the change extra set.
 * Several WalletView callbacks only forward to the interface's default methods.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.font.MontserratTextView;
import com.elsaza.charging.mvp.model.entity.BankCards;
import com.elsaza.charging.mvp.model.entity.Coupone;
import com.elsaza.charging.mvp.model.entity.DaypassRes;
import com.elsaza.charging.mvp.model.entity.Wallet;
import com.elsaza.charging.mvp.presenter.WalletPresenter;
import com.elsaza.charging.widget.MyListView;

import adapter.BankCardAdapter;
import contract.WalletView;
import app.di.AppComponent;
import dialog.DialogHelper;
import app.di.DaggerWalletComponent;
import app.util.CurrencyUtils;
import app.util.StatusBarStyler;

import java.util.ArrayList;

public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.bank_list)
    MyListView bank_list;
    @BindView(R.id.tv_money)
    MontserratTextView tvMoney;
    @BindView(R.id.tv_recharge)
    MontserratTextView tvRecharge;

    private BankCardAdapter bankCardAdapter;

    private Dialog loadingDialog;

    /**
     * The currency symbol shown before the balance and passed to ChargeActivity as the unit extra.
     * It starts as $ and is replaced by the wallet's symbol once showWallet succeeds.
     */
    private String unit = "$";
    private ArrayList<BankCards> bankCards;
    /**
     * The add-card row in the list footer, shown or hidden by showWallet according to the card
     * count.
     */
    private LinearLayout addBankLayout;


    /**
     * This callback and the coupon, wallet-info, balance, day-pass and card callbacks below
     * forward unchanged to WalletView's default methods.
     */
    @Override
    public void showCoupon(Coupone coupone) {
        WalletView.super.showCoupon(coupone);
    }

    @Override
    public void showWalletInfo(Wallet wallet) {
        WalletView.super.showWalletInfo(wallet);
    }

    @Override
    public void showWalletBalance(Wallet wallet) {
        WalletView.super.showWalletBalance(wallet);
    }

    @Override
    public void showCouponInfo(Coupone coupone) {
        WalletView.super.showCouponInfo(coupone);
    }

    @Override
    public void showCouponStatus(Coupone coupone) {
        WalletView.super.showCouponStatus(coupone);
    }

    @Override
    public void onDaypassLoaded(DaypassRes res) {
        WalletView.super.onDaypassLoaded(res);
    }

    @Override
    public void showWalletCards(Wallet wallet) {
        WalletView.super.showWalletCards(wallet);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);
        setTitle(R.string.label_wallet);
        // Inflated without a parent, because addFooterView below places it under the card rows.
        View view = LayoutInflater.from(this).inflate(R.layout.include_wallet_footer, null);
        addBankLayout = view.findViewById(R.id.add_bank_ll);
        addBankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(WalletActivity.this, AddBankCardActivity.class), 1);
            }
        });
        bankCardAdapter = new BankCardAdapter(this);

        bank_list.setAdapter(bankCardAdapter);
        bank_list.addFooterView(view);

        loadingDialog = DialogHelper.createLoadingDialog(this, "");
        // Shows a zero balance in the default $ unit until the wallet reply arrives. The format
        // string takes the unit first and the amount second.
        tvMoney.setText(getResources().getString(R.string.wallet_cash_money, unit, 0f));

        mPresenter.loadWallet();

    }

    @Override
    public void showWallet(Wallet wallet) {
        // A reply counts as success only when err is non-empty and equals "0". A null or empty
        // err, or any other value, shows the reply's msg in a long toast instead. For example, err
        // "0" with three cards fills the list, shows the add-card row and formats the balance.
        if (!TextUtils.isEmpty(wallet.getErr()) && wallet.getErr().equals("0")) {
            bankCards = wallet.getCards();
            bankCardAdapter.setCards(wallet.getCards());
            // at most five cards can be added
            if (wallet.getCards().size() == 5) {
                // Exactly five cards hides the add-card row and fewer cards shows it. A list of
                // more than five leaves the row as it was.
                addBankLayout.setVisibility(View.GONE);
            } else if (wallet.getCards().size() < 5) {
                addBankLayout.setVisibility(View.VISIBLE);
            }
            // This symbol replaces the $ default and is reused for the balance text and for the
            // recharge screen's unit extra.
            unit = CurrencyUtils.getCurrencySymbol(wallet.getCurrency());
            tvMoney.setText(String.format(getString(R.string.wallet_cash_money), unit, wallet.getBalance()));
        } else {
            Toast.makeText(this, wallet.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_wallet;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from both the add-card row and the recharge button, so a result
        // from either screen is handled the same way. Only RESULT_OK with change set to true
        // reloads the wallet, and a missing change extra counts as false.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                boolean change = data.getBooleanExtra("change", false);
                if (change) {
                    mPresenter.loadWallet();
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the toolbar back button is bound to this overload, so the switch has a single case,
     * which closes the screen.
     */
    @OnClick(R.id.toolbar_back)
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
        // The null check covers calls made before initData creates the dialog.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before initData creates the dialog.
        if (loadingDialog != null) loadingDialog.show();
    }

    /**
     * Builds the wallet component from the app component, with this activity as the module
     * argument, and injects this activity. initData and onActivityResult then call mPresenter.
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

    /**
     * Opens ChargeActivity with the current currency symbol as the unit extra, using the same
     * request code 1 as the add-card screen.
     */
    @OnClick(R.id.tv_recharge)
    public void onViewClicked() {
        Intent intent = new Intent(this, ChargeActivity.class);
        intent.putExtra("unit", unit);
        startActivityForResult(intent, 1);
    }
}
