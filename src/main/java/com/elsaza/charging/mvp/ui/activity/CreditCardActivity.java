/*
 * Shows one saved payment card from the launching Intent's extras and lets the user make it the
 * default card or delete it. initData fills the views and fields from the extras. onViewClicked
 * opens and closes confirmation overlays, and on confirm asks the injected WalletPresenter to act
 * on cardId. The presenter answers through onSetDefaultResult and onDeleteCardResult. cardChanged
 * records a successful server change, so that leaving by back, the toolbar or deletion returns
 * RESULT_OK with a boolean "change" extra to the caller.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

import app.di.AppComponent;
import app.di.DaggerWalletComponent;
import app.util.StatusBarStyler;
import dialog.DialogHelper;
import contract.WalletView;

public class CreditCardActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.bank_iv)
    ImageView bank_iv;
    @BindView(R.id.default_iv)
    ImageView default_iv;
    @BindView(R.id.bank_number)
    TextView bank_number;
    @BindView(R.id.expire_date_tv)
    TextView expire_date_tv;
    @BindView(R.id.default_rl)
    RelativeLayout default_rl;
    @BindView(R.id.set_bank_default_rl)
    RelativeLayout set_bank_default_rl;
    @BindView(R.id.delete_bank_error_rl)
    RelativeLayout delete_bank_error_rl;
    @BindView(R.id.delete_bank_rl)
    RelativeLayout delete_bank_rl;
    /**
     * Raw "default" extra; only the value "1" marks the card as already default.
     */
    private String defaultFlag;
    /**
     * Card identifier passed unchanged to both presenter calls.
     */
    private String cardId;
    /**
     * When true, the delete action opens the error overlay instead of the confirm overlay, so the
     * only card can't be deleted from this screen.
     */
    private boolean justOneCard;
    private Dialog loadingDialog;

    /**
     * Set only after a server reply with err "0" and never reset, so one successful change is
     * always reported back on exit.
     */
    private boolean cardChanged = false;

    /**
     * Matches the exact brand text; any other string leaves bank_iv with whatever image the layout
     * gave it.
     */
    private void showCardTypeIcon(String cardType) {
        switch (cardType) {
            case "Visa":
                bank_iv.setImageResource(R.mipmap.visa_icon);
                break;
            case "MasterCard":
                bank_iv.setImageResource(R.mipmap.master_card_icon);
                break;
            case "American Express":
                bank_iv.setImageResource(R.mipmap.american_express_icon);
                break;
            case "Discover":
                bank_iv.setImageResource(R.mipmap.discover_icon);
                break;
            case "Diners Club":
                bank_iv.setImageResource(R.mipmap.diners_club_icon);
                break;
            case "UnionPay":
                bank_iv.setImageResource(R.mipmap.china_union_pay_icon);
                break;
            case "JCB":
                bank_iv.setImageResource(R.mipmap.jcb_icon);
                break;
        }
    }

    /**
     * Forwards to the WalletView default; this screen reacts only to the set-default and delete
     * results.
     */
    @Override
    public void showCoupon(Coupone coupone) {
        WalletView.super.showCoupon(coupone);
    }

    /**
     * err "0" means success: the row shows the selected icon and is disabled so a default card
     * can't be set again. On failure the server message is shown and the row stays enabled for a
     * retry.
     */
    @Override
    public void onSetDefaultResult(Wallet wallet) {
        if (wallet.getErr().equals("0")) {
            default_iv.setImageResource(R.mipmap.login_selected_icon);
            default_rl.setEnabled(false);
            cardChanged = true;
        } else {
            Toast.makeText(CreditCardActivity.this, wallet.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On success the screen closes at once with RESULT_OK and change=true, because the card it
     * shows no longer exists; on failure it stays open with the server message.
     */
    @Override
    public void onDeleteCardResult(Wallet wallet) {
        if (wallet.getErr().equals("0")) {
            Toast.makeText(CreditCardActivity.this, R.string.label_deleted_successfully, Toast.LENGTH_LONG).show();
            cardChanged = true;
            setResult(Activity.RESULT_OK, new Intent().putExtra("change", cardChanged));
            finish();
        } else {
            Toast.makeText(CreditCardActivity.this, wallet.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCouponResult(Coupone coupone) {
        WalletView.super.onCouponResult(coupone);
    }

    @Override
    public void onCouponUpdated(Coupone coupone) {
        WalletView.super.onCouponUpdated(coupone);
    }

    @Override
    public void onDaypassLoaded(DaypassRes res) {
        WalletView.super.onDaypassLoaded(res);
    }

    @Override
    public void onWalletResult(Wallet wallet) {
        WalletView.super.onWalletResult(wallet);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);
        setTitle(R.string.label_credit_card);
        loadingDialog = DialogHelper.createLoadingDialog(this, "");
        Intent intent = getIntent();
        defaultFlag = intent.getStringExtra("default");
        // A missing or empty "default" extra is treated the same as any value other than "1":
        // unselected and tappable.
        if (!TextUtils.isEmpty(defaultFlag)) {
            if (defaultFlag.equals("1")) {
                default_iv.setImageResource(R.mipmap.login_selected_icon);
                default_rl.setEnabled(false);
            } else {
                default_iv.setImageResource(R.mipmap.login_unselected_icon);
                default_rl.setEnabled(true);
            }
        } else {
            default_iv.setImageResource(R.mipmap.login_unselected_icon);
            default_rl.setEnabled(true);
        }
        String cardType = intent.getStringExtra("cardType");
        showCardTypeIcon(cardType);
        cardId = intent.getStringExtra("cardId");
        String last4 = intent.getStringExtra("last4");
        // Only the last four digits are shown, e.g. last4 "4242" gives "**** **** **** 4242".
        bank_number.setText("**** **** **** " + last4);
        String expMonth = intent.getStringExtra("expMonth");
        String expYear = intent.getStringExtra("expYear");
        // Month and year are joined with "/" exactly as received, with no padding or reformatting.
        expire_date_tv.setText(expMonth + "/" + expYear);
        justOneCard = intent.getBooleanExtra("justOneCard", false);
    }

    @Override
    public void showWallet(Wallet wallet) {
        WalletView.super.showWallet(wallet);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_credit_card;
    }

    @Override
    public void onBackPressed() {
        // Without a change no result is set, so the caller gets the Activity default of
        // RESULT_CANCELED.
        if (cardChanged) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("change", cardChanged));
        }
        super.onBackPressed();
    }

    /**
     * One handler serves every bound click. The three overlay backgrounds are listed but have no
     * case, so tapping outside an overlay's buttons keeps it open and the tap doesn't reach views
     * beneath.
     */
    @OnClick({R.id.toolbar_back, R.id.default_rl, R.id.delete_card_tv, R.id.set_bank_default_rl,
            R.id.cancele_default_tv, R.id.confirm_default_tv, R.id.delete_bank_error_rl,
            R.id.delete_bank_error_confirm, R.id.cancele_delete_tv, R.id.confirm_delete_tv, R.id.delete_bank_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Same result rule as onBackPressed, so the toolbar and system back report changes
                // alike.
                if (cardChanged) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("change", cardChanged));
                }
                finish();
                break;
            case R.id.default_rl:
                set_bank_default_rl.setVisibility(View.VISIBLE);
                break;
            case R.id.delete_card_tv:
                if (justOneCard) {
                    delete_bank_error_rl.setVisibility(View.VISIBLE);
                } else {
                    delete_bank_rl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cancele_default_tv:
                set_bank_default_rl.setVisibility(View.GONE);
                break;
            case R.id.confirm_default_tv:
                // The overlay closes right after the request is sent; the row only changes once
                // onSetDefaultResult reports success.
                mPresenter.setDefaultCard(cardId);
                set_bank_default_rl.setVisibility(View.GONE);
                break;
            case R.id.delete_bank_error_confirm:
                delete_bank_error_rl.setVisibility(View.GONE);
                break;
            case R.id.cancele_delete_tv:
                delete_bank_rl.setVisibility(View.GONE);
                break;
            case R.id.confirm_delete_tv:
                // The screen stays open until onDeleteCardResult reports the outcome.
                mPresenter.deleteCard(cardId);
                delete_bank_rl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void killMyself() {
        WalletView.super.killMyself();
    }

    @Override
    public void hideLoading() {
        // Guarded because loadingDialog is assigned only in initData.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger graph with this activity as the wallet view and injects mPresenter,
        // which the confirm clicks use.
        DaggerWalletComponent
                .builder()
                .appComponent(appComponent)
                .walletModule(this)
                .build()
                .inject(this);
    }
}
