/*
 * Binds the login screen's views from a layout root into LoginActivity's fields and sends clicks
 * on four of them to its onViewClicked. The constructor looks up each view by id and fails at once
 * if one is missing or has the wrong class. It also keeps the clickable views in its own fields.
 * unbind runs once after the constructor: it nulls the activity's view fields and detaches the
 * listeners, and a second call throws.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private LoginActivity target;
    /**
     * Views that were given click listeners, kept so unbind can remove those listeners. country_ll
     * has no field in the activity, so countryView is its only reference here.
     */
    private View nextBtView;
    private View agreementIconView;
    private View agreementTextView;
    private View countryView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        // findRequiredViewAsType throws if the id is absent from the view tree or the view is not
        // of the given class. The quoted text only names the field in that error message.
        loginActivity.area_code_tv = Utils.findRequiredViewAsType(view, R.id.area_code_tv, "field 'area_code_tv'", TextView.class);
        loginActivity.phone_number_et = Utils.findRequiredViewAsType(view, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and stored here so unbind can clear its listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.next_bt, "field 'next_bt' and method 'onViewClicked'");
        loginActivity.next_bt = Utils.castView(findRequiredView, R.id.next_bt, "field 'next_bt'", Button.class);
        this.nextBtView = findRequiredView;
        // DebouncingOnClickListener ignores repeat clicks that arrive in the same main-thread
        // frame as the first, so a quick double tap on next_bt reaches onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.selected_user_agreement_iv, "field 'selected_user_agreement_iv' and method 'onViewClicked'");
        loginActivity.selected_user_agreement_iv = Utils.castView(findRequiredView2, R.id.selected_user_agreement_iv, "field 'selected_user_agreement_iv'", ImageView.class);
        this.agreementIconView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.user_agreement_tv, "field 'user_agreement_tv' and method 'onViewClicked'");
        loginActivity.user_agreement_tv = Utils.castView(findRequiredView3, R.id.user_agreement_tv, "field 'user_agreement_tv'", TextView.class);
        this.agreementTextView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
        loginActivity.countrie_emoji = Utils.findRequiredViewAsType(view, R.id.countrie_emoji, "field 'countrie_emoji'", TextView.class);
        loginActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        (this.countryView = Utils.findRequiredView(view, R.id.country_ll, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginActivity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity loginActivity = this.target;
        // A non-null target means the bindings are live. Clearing it first makes any later unbind
        // reach the exception below.
        if (loginActivity != null) {
            this.target = null;
            loginActivity.area_code_tv = null;
            loginActivity.phone_number_et = null;
            loginActivity.next_bt = null;
            loginActivity.selected_user_agreement_iv = null;
            loginActivity.user_agreement_tv = null;
            loginActivity.countrie_emoji = null;
            loginActivity.scrollView = null;
            // Listeners are removed as well as references, because each anonymous listener
            // captures the activity and would keep calling into it.
            this.nextBtView.setOnClickListener(null);
            this.nextBtView = null;
            this.agreementIconView.setOnClickListener(null);
            this.agreementIconView = null;
            this.agreementTextView.setOnClickListener(null);
            this.agreementTextView = null;
            this.countryView.setOnClickListener(null);
            this.countryView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
