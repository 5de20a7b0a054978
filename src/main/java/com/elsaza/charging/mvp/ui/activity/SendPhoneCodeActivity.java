/*
 * Collects the SMS verification code for the phone number passed in the launch intent and logs in
 * with it. Each keystroke in the code view disables the next button. A complete code is stored,
 * enables the button, and triggers login at once; the button only repeats that call. A 60-second
 * countdown gates both the resend link and the back key through resendEnabled. It starts in
 * initData and restarts after each successful resend. On a verified login, the injected Model
 * records the bind-card flag and then decides between the tutorial and the home map.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.presenter.LoginPresenter;
import com.elsaza.charging.widget.PhoneCodeView;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

import app.di.DaggerLoginComponent;
import contract.LoginView;
import app.di.AppComponent;
import dialog.DialogHelper;
import model.Model;
import app.util.PageNavigator;

public class SendPhoneCodeActivity extends BaseActivity<LoginPresenter> implements LoginView  {

    @BindView(R.id.verify_code_view)
    PhoneCodeView verify_code_view;
    @BindView(R.id.next_bt)
    Button next_bt;
    @BindView(R.id.phone_number_tv)
    TextView phone_number_tv;
    @BindView(R.id.error_msg_tv)
    TextView error_msg_tv;
    @BindView(R.id.resend_code_tv)
    TextView resend_code_tv;

    /**
     * countryCode and phoneNumber come from the launch intent and are passed unchanged to every
     * presenter call.
     */
    private String countryCode;
    private String phoneNumber;
    /**
     * Null until the code view reports a complete code.
     */
    private String verifyCode;
    /**
     * Created on the first startCountdown call and reused after that.
     */
    private CountDownTimer countDownTimer;
    /**
     * False while the countdown runs; it becomes true only in onFinish.
     */
    private boolean resendEnabled = false;
    /**
     * Holds the dialog from the most recent showLoading call, which hideLoading dismisses.
     */
    private Dialog progressDialog;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        countryCode = intent.getStringExtra("countryCode");
        phoneNumber = intent.getStringExtra("phoneNumber");
        // The formatted number is only displayed; the presenter always receives the raw
        // phoneNumber.
        String phoneNumberFormate = intent.getStringExtra("phoneNumberFormate");
        phone_number_tv.setText(countryCode+" "+phoneNumberFormate);
        // Disabled until onSucess, so the button can only send a complete code.
        next_bt.setEnabled(false);
        verify_code_view.setOnInputListener(new PhoneCodeView.OnInputListener() {
            @Override
            public void onInput() {
                next_bt.setEnabled(false);
                next_bt.setBackgroundResource(R.drawable.login_unnext_button_bg);
            }

            @Override
            public void onSucess(String code) {
                verifyCode = code;
                next_bt.setEnabled(true);
                next_bt.setBackgroundResource(R.drawable.login_next_button_bg);
                mPresenter.login(countryCode, phoneNumber,verifyCode);//after input complete, login directly
            }
        });
        //start count down
        startCountdown();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_send_phone_code;
    }

    @Override
    protected void onResume() {
        super.onResume();
        verify_code_view.setFocusable();
        // Keeps the soft keyboard open whenever the screen resumes, so the code can be typed
        // straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if(resendEnabled){//back is only allowed once the countdown has finished
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing, so it is not left attached to a destroyed window.
        hideLoading();
        if (countDownTimer != null) {
            countDownTimer.cancel();//clear countdown
        }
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

    @Override
    public void showLoading() {
        progressDialog = DialogHelper.createLoadingDialog(this, "");
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void killMyself() {
        LoginView.super.killMyself();
    }

    @OnClick({R.id.next_bt, R.id.resend_code_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_bt:
                // Clears the previous error before retrying.
                error_msg_tv.setText("");
                mPresenter.login(countryCode, phoneNumber,verifyCode);
                break;
            case R.id.resend_code_tv:
                // Taps during the countdown do nothing.
                if(resendEnabled){
                    mPresenter.requestPhoneCode(countryCode,phoneNumber);
                }
                break;
        }
    }

    @Override
    public void onSendCodeResult(String resultCode, String msg) {
        // "0" means the code was sent; any other code leaves the timer idle, so resend stays
        // available.
        if (TextUtils.equals("0", resultCode)) {
            //great ! get the result successful
            startCountdown();
        }
    }

    @Override
    public void onVerifyResult(String resultCode, String msg, boolean bindCard) {
        if (TextUtils.equals("0", resultCode)) {
            //great ! get the result successful
            loginHelper.setBindCard(bindCard);
            // The tutorial decision depends on setBindCard having been called just before.
            if(loginHelper.shouldShowTutorial()){
                startActivity(new Intent(SendPhoneCodeActivity.this,TutorialActivity.class));
            }else{
                PageNavigator.openHomeMap(SendPhoneCodeActivity.this);
            }
        } else {
            // Every non-"0" code shows the same message; msg is not used.
            error_msg_tv.setText(getResources().getString(R.string.label_phone_code_error));
        }
    }

    /**
     * On the first call this creates and starts the timer; later calls restart the same timer for
     * another full 60 s. A resend is only possible after onFinish, so the timer is idle when it is
     * restarted.
     */
    private void startCountdown() {
        if (countDownTimer == null) {
            // 60000 ms in total, with a tick every 1000 ms.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    resend_code_tv.setTextColor(Color.parseColor("#97A4AA"));
                    // Formats the remaining milliseconds as a seconds field; for example, 45000 ms
                    // becomes "45", giving "(45s)".
                    String time = "("+new SimpleDateFormat("ss").format(millisUntilFinished)+"s)";
                    resend_code_tv.setText(getResources().getText(R.string.label_reget_verification_code_prompt).toString()+time);
                    // Set again on every tick, so resend stays blocked until onFinish.
                    resendEnabled = false;
                }
                @Override
                public void onFinish() {
                    resendEnabled = true;
                    resend_code_tv.setText(R.string.label_reget_verification_code_prompt);
                    resend_code_tv.setTextColor(Color.parseColor("#3688FC"));
                }
            }.start();
        }else{
            countDownTimer.start();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Injected through setupActivityComponent and used only in onVerifyResult.
     */
    @Inject
    Model loginHelper;


}
