/*
 * Shows a web page in a WebView, taking the title and the address from the title and url extras of
 * the starting intent. Links with certain app schemes are handed to other apps through
 * ACTION_VIEW, and other links load in the same WebView. A failed hand-off shows an overlay whose
 * button copies a fixed email address to the clipboard. Back steps through the WebView history
 * before it leaves the screen. The screen shares WalletPresenter and the wallet Dagger component
 * with WalletActivity, and every WalletView callback overridden here only forwards to the
 * interface's default method.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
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

import contract.WalletView;
import app.di.AppComponent;
import app.di.DaggerWalletComponent;
import app.util.StatusBarStyler;

public class WebActivity extends BaseActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.webview)
    WebView webview;
    /**
     * An overlay shown when a scheme link cannot be opened. Tapping the overlay or the email
     * button hides it again.
     */
    @BindView(R.id.email_dialog)
    RelativeLayout email_dialog;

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

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        String url = intent.getStringExtra("url");
        webview.setWebChromeClient(new WebChromeClient());
        // This plain client is replaced by the custom client set further down, so only the chrome
        // client and that later client stay in effect.
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Shown for each error the WebView reports through this callback, before the
                // default handling in super runs.
                Toast.makeText(WebActivity.this, getResources().getString(R.string.web_view_error_toast), Toast.LENGTH_LONG).show();
                super.onReceivedError(view, request, error);

            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false and leaves the load to the WebView.
                if (url == null) return false;
                try {
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //alipay
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:")//电话
                            || url.startsWith("dianping://")//大众点评
                    ) {
                        // Returning true after startActivity keeps the WebView from trying to load
                        // the scheme itself.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    email_dialog.setVisibility(View.VISIBLE);
                    return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                }
                // Any other URL, such as an https link, is loaded into this same WebView.
                // Returning true marks the link as handled here.
                view.loadUrl(url);
                return true;
            }
        };
        webview.setWebViewClient(webViewClient);
        webview.loadUrl(url);

    }

    @Override
    public void showWallet(Wallet wallet) {
        WalletView.super.showWallet(wallet);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    /**
     * Goes one page back in the WebView history while there is one. Only when no history is left
     * does back close the screen.
     */
    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A tap on the email button copies the address and then falls through to the email_dialog
     * case, because there is no break between them. Either tap therefore ends by hiding the
     * overlay.
     */
    @OnClick({R.id.email_dialog, R.id.email_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.email_button:
                ClipboardManager clipboardManager = (ClipboardManager) getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
                String email = "support@company.example";
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null,email));
            case R.id.email_dialog:
                email_dialog.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void killMyself() {
        WalletView.super.killMyself();
    }

    @Override
    public void hideLoading() {
        WalletView.super.hideLoading();
    }

    @Override
    public void showLoading() {
        WalletView.super.showLoading();
    }

    /**
     * Builds the same wallet component as WalletActivity, with this activity as the module
     * argument, and injects this activity.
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
