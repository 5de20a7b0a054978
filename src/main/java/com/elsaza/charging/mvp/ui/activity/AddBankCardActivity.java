/*
 * Collects a payment card's number, expiry, CVV, billing country and, for one country, a ZIP code,
 * and sends them to the wallet presenter. initData attaches the number and expiry watchers and
 * shows the default country. Tapping the country row opens CountryListActivity, whose reply in
 * onActivityResult replaces the country and toggles the ZIP fields. The add button validates
 * locally before calling mPresenter.submitCard, and the answer comes back through onCardAdded,
 * which on success flags the wallet model and closes with RESULT_OK. WalletView callbacks this
 * screen doesn't use are passed to the interface defaults.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import model.Model;
import app.util.CardUtils;
import app.util.CountryFlagUtils;

/**
 * 添加银行卡
 */

public class AddBankCardActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.card_type_iv)
    ImageView card_type_iv;
    @BindView(R.id.card_number_et)
    EditText card_number_et;
    @BindView(R.id.exp_date_et)
    EditText exp_date_et;
    @BindView(R.id.cvv_et)
    EditText cvv_et;
    @BindView(R.id.countrie_ll)
    LinearLayout countrie_ll;
    @BindView(R.id.zip_code_et)
    EditText zip_code_et;
    @BindView(R.id.add_bank_card)
    TextView add_bank_card;
    @BindView(R.id.country_emoji)
    TextView country_emoji;
    @BindView(R.id.country_name)
    TextView country_name;
    @BindView(R.id.exp_date_description)
    ImageView exp_date_description;
    @BindView(R.id.cvv_description)
    ImageView cvv_description;
    @BindView(R.id.exp_date_description_rl)
    RelativeLayout exp_date_description_rl;
    @BindView(R.id.cvv_description_rl)
    RelativeLayout cvv_description_rl;
    @BindView(R.id.card_number_error)
    TextView card_number_error;
    @BindView(R.id.card_number_ll)
    LinearLayout card_number_ll;
    @BindView(R.id.zip_code_tv)
    TextView zip_code_tv;

    /**
     * Request code that onActivityResult matches to recognise the country picker's reply; a reply
     * with any other request code is ignored there.
     */
    private static int countryRequestCode = 10000;

    /**
     * Current billing country, starting as the default shown by initData. onActivityResult
     * compares it with "United States" to decide whether the ZIP fields are shown, and it is
     * passed to CountryListActivity as an extra.
     */
    private String countryName = "United States";
    /**
     * Passed through CountryFlagUtils.toFlagEmoji before display, both in initData and after a
     * pick; the picker's reply replaces it.
     */
    private String countryEmoji = "\\ud83c\\uddfa\\ud83c\\uddf8";

    private Dialog loadingDialog;

    /**
     * Model whose bind-card flag onCardAdded sets to true after a successful card submission.
     */
    Model walletNotifier;

    /**
     * Callbacks this screen doesn't act on defer to the WalletView default methods.
     */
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

    @Override
    public void onCouponSubmitted(Coupone coupone) {
        WalletView.super.onCouponSubmitted(coupone);
    }

    @Override
    public void onDaypassLoaded(DaypassRes res) {
        WalletView.super.onDaypassLoaded(res);
    }

    /**
     * Reply to submitCard. An err of "0" is the success case: the wallet model's bind-card flag is
     * set, a toast confirms, and the caller gets RESULT_OK with "change" set to true before the
     * screen closes. Any other err keeps the screen open and shows the returned msg so the user
     * can correct the input.
     */
    @Override
    public void onCardAdded(final Wallet wallet) {
        if (wallet.getErr().equals("0")) {
            walletNotifier.setBindCard(true);
            Toast.makeText(AddBankCardActivity.this, R.string.label_added_successfully, Toast.LENGTH_LONG).show();
            setResult(RESULT_OK, new Intent().putExtra("change", true));
            finish();
        } else {
            Toast.makeText(AddBankCardActivity.this, wallet.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The loading dialog is created here with an empty message. hideLoading and showLoading
        // check it for null because they can be reached before this runs.
        loadingDialog = DialogHelper.createLoadingDialog(this, "");
        setTitle(R.string.label_add_a_card);
        // Both watchers are attached once, before any input, so they see every later edit; the
        // number watcher is also given card_type_iv.
        CardUtils.addCardNumberWatcher(card_number_et, card_type_iv);
        CardUtils.addExpiryWatcher(exp_date_et);
        country_emoji.setText(CountryFlagUtils.toFlagEmoji(countryEmoji));
        country_name.setText(countryName);
    }

    @Override
    public void onWalletUpdated(Wallet wallet) {
        WalletView.super.onWalletUpdated(wallet);
    }

    /**
     * Returns the layout the base activity sets as content; the bound view fields are filled only
     * after that, which is why initData, not this method, touches them.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the picker is used, so a cancelled pick keeps the current
        // country. The ZIP field is cleared on every change so a code typed for one country is not
        // sent for another, and the ZIP label and field are shown only for "United States";
        // onViewClicked sends a ZIP only while the field is visible.
        if (requestCode == countryRequestCode && resultCode == RESULT_OK) {
            countryEmoji = data.getStringExtra("countryEmoji");
            countryName = data.getStringExtra("countryName");
            country_emoji.setText(CountryFlagUtils.toFlagEmoji(countryEmoji));
            country_name.setText(countryName);
            zip_code_et.setText("");
            if (countryName.equals("United States")) {
                zip_code_tv.setVisibility(View.VISIBLE);
                zip_code_et.setVisibility(View.VISIBLE);
            } else {
                zip_code_tv.setVisibility(View.GONE);
                zip_code_et.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.toolbar_back, R.id.countrie_ll, R.id.add_bank_card, R.id.exp_date_description, R.id.cvv_description, R.id.exp_date_description_rl, R.id.cvv_description_rl, R.id.cvv_confirm_tv, R.id.exp_date_confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The current country goes along as extras, and the reply returns through
            // onActivityResult under countryRequestCode.
            case R.id.countrie_ll:
                startActivityForResult(new Intent(AddBankCardActivity.this, CountryListActivity.class)
                        .putExtra("countryEmoji", countryEmoji)
                        .putExtra("countryName", countryName), countryRequestCode);
                break;
            // Checks run in a fixed order and only the first failure is reported: empty number,
            // empty expiry, empty CVV, expiry not exactly 5 characters, then number shorter than
            // 17 characters. Only the last failure marks the number field with a red border and
            // error text; passing every check resets both.
            case R.id.add_bank_card:
                if (TextUtils.isEmpty(card_number_et.getText())) {
                    Toast.makeText(AddBankCardActivity.this, R.string.label_added_card_number_description, Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(exp_date_et.getText())) {
                    Toast.makeText(AddBankCardActivity.this, R.string.label_added_exp_date_description, Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(cvv_et.getText())) {
                    Toast.makeText(AddBankCardActivity.this, R.string.label_added_cvv_description, Toast.LENGTH_LONG).show();
                } else if (exp_date_et.getText().length() != 5) {
                    Toast.makeText(AddBankCardActivity.this, R.string.label_added_exp_date_error_description, Toast.LENGTH_LONG).show();
                } else if (card_number_et.getText().length() < 17) {
                    card_number_ll.setBackgroundResource(R.drawable.rect_ffffff_b1_ff0000_r4);
                    card_number_error.setVisibility(View.VISIBLE);
                } else {
                    card_number_ll.setBackgroundResource(R.drawable.rect_ffffff_r4);
                    card_number_error.setVisibility(View.GONE);
                    // The 5-character expiry is split by position, skipping index 2: for "07/29",
                    // month is "07" and year is "29".
                    String exp_date_str = exp_date_et.getText().toString();
                    String month = exp_date_str.substring(0, 2);
                    String year = exp_date_str.substring(3, exp_date_str.length());
                    // ZIP stays empty unless its field is visible, which onActivityResult ties to
                    // the chosen country.
                    String zip = "";
                    if (zip_code_et.getVisibility() == View.VISIBLE) {
                        zip = zip_code_et.getText().toString();
                    }
                    // The number is trimmed and stripped of all spaces; month, year, CVV and ZIP
                    // are sent as typed, and the result arrives in onCardAdded.
                    mPresenter.submitCard(card_number_et.getText().toString().trim().replace(" ", ""), month, year, cvv_et.getText().toString(), zip);
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
            // The description icons open the help overlays, and the matching confirm views below
            // close them.
            case R.id.exp_date_description:
                exp_date_description_rl.setVisibility(View.VISIBLE);
                break;
            case R.id.cvv_description:
                cvv_description_rl.setVisibility(View.VISIBLE);
                break;
            case R.id.exp_date_confirm_tv:
                exp_date_description_rl.setVisibility(View.GONE);
                break;
            case R.id.cvv_confirm_tv:
                cvv_description_rl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void killMyself() {
        WalletView.super.killMyself();
    }

    @Override
    public void hideLoading() {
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
