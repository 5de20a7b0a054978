/*
 * Shows a timed loading panel inside the host QrCodeScanActivity, which can switch to a failure
 * panel; only one of the two panels is visible at a time. In loading mode a 12-second countdown
 * fills a NumberProgressBar and prints the percentage beside it. Messages sent to
 * handleEventMessage stop the countdown and then either pass a JSON result to the activity or show
 * the failure panel with the given text. The activity is cached in onCreate and is later called
 * for back navigation, the title bar and results.
 */
package com.elsaza.charging.mvp.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import logging.Logger;

import com.jess.arms.base.BaseFragment;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.ui.activity.QrCodeScanActivity;
import com.elsaza.charging.widget.NumberProgressBar;

import app.di.AppComponent;
import app.util.GsonUtils;

public class LoadingFragment extends BaseFragment {

    @BindView(R.id.loading_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.loading_title)
    TextView toolbarTitle;
    @BindView(R.id.use_tip_img)
    ImageView useTipImg;
    @BindView(R.id.use_tip_text)
    TextView useTipText;
    @BindView(R.id.use_progress_text)
    TextView useProgressText;
    @BindView(R.id.use_npb_progress)
    NumberProgressBar useNpbProgress;
    @BindView(R.id.use_npb_progress_value)
    TextView useNpbProgressValue;
    @BindView(R.id.use_loading_rl)
    RelativeLayout useLoadingRl;
    @BindView(R.id.use_failed_img)
    ImageView useFailedImg;
    @BindView(R.id.use_failed_text)
    TextView useFailedText;
    @BindView(R.id.use_failed_confirm)
    Button useFailedConfirm;
    @BindView(R.id.use_failed_rl)
    RelativeLayout useFailedRl;

    /**
     * Created only in loading mode by initTimer and set to null in onDestroyView, so it can be
     * null; cancelTimer checks for that.
     */
    private CountDownTimer countDownTimer;

    private boolean loadingMode;
    QrCodeScanActivity qrCodeActivity;

    /**
     * Stores loadingMode under "arg_state", the key onCreate reads back, so the value is kept in
     * the fragment's arguments.
     */
    public static LoadingFragment newInstance(boolean loadingMode) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_state", loadingMode);
        fragment.setArguments(args);
        return fragment;
    }

    private void initTimer() {
        // Runs for 12000 ms with a tick every 200 ms; initData sets the bar's max to 12000, so
        // progress counts elapsed milliseconds.
        countDownTimer = new CountDownTimer(12000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is the total minus what remains: with 9000 ms left the bar gets
                // 3000, which shows as 25%.
                int value = 12000 - (int) millisUntilFinished;
                Logger.debug("onTick --- " + millisUntilFinished);
                Logger.debug("onTick --- " + value);
                useNpbProgress.setProgress(value);
            }

            @Override
            public void onFinish() {
                // The last tick can come before zero is reached, so the finish callback sets the
                // bar to its full 12000.
                useNpbProgress.setProgress(12000);
                cancelTimer();
            }
        };
    }

    private void onBackClick(View v) {
        qrCodeActivity.onBackPressed();
    }

    // Empty: this fragment takes nothing from the component
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    // Inflates the fragment layout
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loading_content, container, false);
    }

    /**
     * Only the failure branch touches the toolbar: it sets the warning title, shows the back
     * button, wires it to the activity's onBackPressed and shows the given text.
     */
    public void showState(String failedText, boolean loadingMode) {
        useLoadingRl.setVisibility(loadingMode ? View.VISIBLE : View.GONE);
        useFailedRl.setVisibility(loadingMode ? View.GONE : View.VISIBLE);
        if (!loadingMode) {
            toolbarTitle.setText(R.string.title_warning);
            toolbarBack.setVisibility(View.VISIBLE);
            toolbarBack.setOnClickListener(v -> onBackClick(v));
            useFailedText.setText(failedText);
        }
    }

    // Sets up the views once they are bound
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Depends on qrCodeActivity, which onCreate sets.
        qrCodeActivity.setTitleBarVisible(false);

        toolbarTitle.setText(R.string.title_processing_order);
        toolbarBack.setVisibility(View.INVISIBLE);
        // A fragment started with loadingMode false shows the failure panel with empty text.
        showState("", loadingMode);

        if (loadingMode) {
            useNpbProgress.setMax(12000);
            useNpbProgress.setOnProgressBarListener(new NumberProgressBar.OnProgressBarListener() {
                @Override
                public void onProgressChange(int current, int max) {
                    // Integer percentage: current 6000 of max 12000 gives 6000*100/12000 = 50,
                    // shown as "50%".
                    useNpbProgressValue.setText(String.format("%d%%", current * 100 / max));
                }
            });

            initTimer();

            // startTimer dereferences countDownTimer, so it has to follow initTimer.
            startTimer();
        }

    }

    @OnClick({R.id.use_failed_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.use_failed_confirm:
                // Sends an empty result with code 2 back to the activity; a forwarded message
                // result uses code 1 instead.
                qrCodeActivity.onParseResult("", 2);
                break;
            default:
                break;
        }
    }

    /**
     * Null values and non-Message objects are ignored, and only the what values 258 and 259 have
     * branches.
     */
    public void handleEventMessage(@Nullable Object object) {
        if (object != null) {
            if (object instanceof Message) {
                Message msg = (Message) object;
                switch (msg.what) {
                    case 258:
                        // The timer is stopped only while the fragment is not being removed, but
                        // the result is forwarded in both cases.
                        if (!isRemoving()) {
                            cancelTimer();
                        }
                        qrCodeActivity.onParseResult(GsonUtils.toJson(msg.obj), 1);

                        break;
                    case 259:
                        if (!isRemoving()) {
                            cancelTimer();
                        }
                        // msg.obj must be a String or the cast throws; the text is stored as the
                        // confirm button's tag and shown on the failure panel.
                        String errorText = (String) msg.obj;
                        useFailedConfirm.setTag(errorText);
                        showState(errorText, false);
                        break;
                }
            }
        }
    }

    /**
     * Does nothing when no timer exists, as in failure mode or after onDestroyView.
     */
    public void cancelTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    public void startTimer() {
        countDownTimer.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            loadingMode = getArguments().getBoolean("arg_state");
        }
        // Any other host activity makes this cast throw ClassCastException.
        qrCodeActivity = (QrCodeScanActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the countdown together with the view, and the null reference turns later
        // cancelTimer calls into no-ops.
        cancelTimer();
        countDownTimer = null;
    }

}
