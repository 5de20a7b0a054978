/*
 * Decides at launch which screen comes next, after first switching the app's resources to French
 * or Spanish when the system language matches. The Dagger component built in
 * setupActivityComponent injects the cached user model that initData reads: an unfinished tutorial
 * leads to the tutorial screen, a stored token and phone lead to the home map after a delay, and
 * anything else leads to login. Every route finishes this activity, so it does not stay on the
 * back stack. The view callbacks required by LoginView pass straight to the interface's default
 * methods.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.presenter.LoginPresenter;
import contract.LoginView;
import model.Model;
import app.di.AppComponent;
import app.util.PageNavigator;
import app.di.DaggerLoginComponent;

import java.util.Locale;

import javax.inject.Inject;

public class GuideActivity extends BaseActivity<LoginPresenter> implements LoginView {

    /**
     * Filled by the inject call in setupActivityComponent; initData reads it, so injection has to
     * happen before initData runs.
     */
    @Inject
    Model userCache;

    @Override
    public void showDialog(String loadingMessage, String title, boolean show) {
        LoginView.super.showDialog(loadingMessage, title, show);
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void showToast(String content, String title) {
        LoginView.super.showToast(content, title);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String language;
        Locale locale;
        // On API 24 and later, the first entry of the user's preferred-locale list is used; older
        // versions fall back to the single default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        // Builds a string such as "es--MX" for Spanish in Mexico, so the startsWith checks below
        // match on the language code alone. "en--US" matches neither branch and leaves resources
        // unchanged.
        language = locale.getLanguage() + "--" + locale.getCountry();
        Log.e("language", "language ==" + language);
        //system设置语言国际化
        if (language.startsWith("fr") || language.startsWith("Fr") || language.startsWith("FR")) {
            locale = Locale.FRENCH;
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            // Changes the configuration of the Resources object this activity uses, so strings
            // loaded afterwards come from the French resources.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } else if (language.startsWith("es")) {
            //西班牙语
            locale = new Locale("es");
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        // The tutorial check comes first, so a user who has not finished the tutorial sees it even
        // with a saved login.
        if (!userCache.isTutorialDone()) {
            startActivity(new Intent(this, TutorialActivity.class));
            this.finish();
        } else if (!TextUtils.isEmpty(userCache.getToken()) && !TextUtils.isEmpty(userCache.getPhone())) {
            // Only when both token and phone are non-empty: waits 2000 ms before opening the
            // home map, so this screen stays up about two seconds. The 1000 ms ticks do nothing.
            CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    PageNavigator.openHomeMap(GuideActivity.this);
                    GuideActivity.this.finish();
                }
            };
            countDownTimer.start();
        } else {
            // Reached when the token or the phone is empty.
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    public void showLoading() {
        LoginView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        LoginView.super.hideLoading();
    }

    @Override
    public void killMyself() {
        LoginView.super.killMyself();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Combines the app-wide graph with this activity as the login view, then injects this
        // activity's fields, including userCache.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(this)
                .build()
                .inject(this);
    }
}
