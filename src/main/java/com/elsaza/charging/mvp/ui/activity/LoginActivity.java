package com.elsaza.charging.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.presenter.LoginPresenter;

import javax.inject.Inject;

import app.di.AppComponent;
import app.di.DaggerLoginComponent;
import app.util.CountryFlagUtils;
import app.util.StatusBarStyler;
import contract.LoginView;
import dialog.DialogHelper;
import model.Model;

/**
 * Login screen: the country's calling code (picked from the country list), the phone number and
 * the user-agreement tick. Next asks for an SMS code and, once it is sent, opens the code screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.area_code_tv)
    TextView area_code_tv;
    @BindView(R.id.phone_number_et)
    EditText phone_number_et;
    @BindView(R.id.next_bt)
    Button next_bt;
    @BindView(R.id.selected_user_agreement_iv)
    ImageView selected_user_agreement_iv;
    @BindView(R.id.user_agreement_tv)
    TextView user_agreement_tv;
    @BindView(R.id.countrie_emoji)
    TextView countrie_emoji;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Injected by DaggerLoginComponent through LoginInjector.
     */
    @Inject
    Model loginPrefs;

    /**
     * The country list's request code; it answers "countryEmoji", "countryName" and "callingCode".
     */
    private static final int COUNTRY_REQUEST_CODE = 10000;

    /**
     * United States until another country is picked.
     */
    private String countryEmoji = "\\ud83c\\uddfa\\ud83c\\uddf8";
    private String countryName = "United States";
    private String countryCode = "+1";
    private boolean agreed = false;
    private Dialog loadingDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarStyler.makeStatusBarTransparent(this);
        StatusBarStyler.setStatusBarLightMode(this);
        loadingDialog = DialogHelper.createLoadingDialog(this, "");
        countrie_emoji.setText(CountryFlagUtils.toFlagEmoji(countryEmoji));
        area_code_tv.setText(countryCode);
        phone_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        updateNextButton();
    }

    /**
     * Next is enabled once there is a number and the agreement is ticked.
     */
    private void updateNextButton() {
        boolean ready = agreed && !TextUtils.isEmpty(phoneDigits());
        next_bt.setEnabled(ready);
        next_bt.setBackgroundResource(ready ? R.drawable.login_next_button_bg : R.drawable.login_unnext_button_bg);
    }

    /**
     * The number as the server takes it: its digits only, e.g. "(555) 123-4567" gives
     * "5551234567".
     */
    private String phoneDigits() {
        return phone_number_et.getText().toString().replaceAll("[^0-9]", "");
    }

    @OnClick({R.id.next_bt, R.id.selected_user_agreement_iv, R.id.user_agreement_tv, R.id.country_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.country_ll:
                startActivityForResult(new Intent(this, CountryListActivity.class)
                        .putExtra("countryEmoji", countryEmoji)
                        .putExtra("countryName", countryName), COUNTRY_REQUEST_CODE);
                break;
            case R.id.selected_user_agreement_iv:
            case R.id.user_agreement_tv:
                agreed = !agreed;
                selected_user_agreement_iv.setImageResource(agreed ? R.mipmap.login_selected_icon : R.mipmap.login_unselected_icon);
                updateNextButton();
                break;
            case R.id.next_bt:
                mPresenter.requestPhoneCode(countryCode, phoneDigits());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COUNTRY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            countryEmoji = data.getStringExtra("countryEmoji");
            countryName = data.getStringExtra("countryName");
            countryCode = data.getStringExtra("callingCode");
            countrie_emoji.setText(CountryFlagUtils.toFlagEmoji(countryEmoji));
            area_code_tv.setText(countryCode);
        }
    }

    /**
     * The answer to the code request: "0" means the SMS was sent, and the code screen opens with
     * the number; otherwise the server's message is shown.
     */
    @Override
    public void onSendCodeResult(String resultCode, String msg) {
        if (TextUtils.equals("0", resultCode)) {
            startActivity(new Intent(this, SendPhoneCodeActivity.class)
                    .putExtra("countryCode", countryCode)
                    .putExtra("phoneNumber", phoneDigits())
                    .putExtra("phoneNumberFormate", phone_number_et.getText().toString().trim()));
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(this)
                .build()
                .inject(this);
    }
}
