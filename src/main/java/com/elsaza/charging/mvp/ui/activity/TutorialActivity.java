/*
 * Shows a three-page swipe tutorial whose toolbar title follows the selected page. Leaving it, by
 * the third page's next button or by back, clears the first-launch flag. It then goes either to
 * login or, after a 2-second delay, to the home map, depending on the stored session. The three
 * page views are inflated once, and the pager adapter adds and removes those same instances as
 * pages come and go.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.presenter.LoginPresenter;

import app.di.DaggerLoginComponent;
import contract.LoginView;
import app.di.AppComponent;
import model.Model;
import app.util.PageNavigator;

import java.util.ArrayList;

import javax.inject.Inject;

public class TutorialActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @Inject
    Model sessionStore;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The adapter's data: the index in this list is the pager position, and each view also serves
     * as its own page key.
     */
    private ArrayList<View> pages;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(this);
        setTitle(R.string.title_how_to_tent);
        // Sets page 0's title directly, because onPageSelected is not called for the page shown
        // first.
        toolbar_title.setText(R.string.title_how_to_tent);
        // Inflated with no parent, so the root's own layout attributes are not applied until the
        // pager adds the view.
        View page1 = inflater.inflate(R.layout.layout_tutorial1, null);   //第一个页面
        View page2 = inflater.inflate(R.layout.layout_tutorial2, null);   //第二个页面
        View page3 = inflater.inflate(R.layout.layout_tutorial3, null);   //第三个页面
        pages = new ArrayList<View>();
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);

        // Page views are reused rather than recreated: destroyItem detaches the same instance that
        // instantiateItem later re-adds.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(pages.get(position));
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            //也是必须复写的方法，对滑动的view赋值
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Only the third page gets the next-button handler; it is attached again each time
                // that page is instantiated, replacing the earlier one.
                if (position == 2) {
                    Button nextButton = pages.get(position).findViewById(R.id.next_button);
                    nextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With no token or no phone, go to login now; otherwise open the
                            // home map after a 2 s delay. onTick is empty, so the timer only
                            // delays.
                            if (TextUtils.isEmpty(sessionStore.getToken()) || TextUtils.isEmpty(sessionStore.getPhone())) {
                                startActivity(new Intent(TutorialActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                // Runs 2000 ms with ticks every 1000 ms; only onFinish does any
                                // work.
                                CountDownTimer timer = new CountDownTimer(2000L, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        PageNavigator.openHomeMap(TutorialActivity.this);

                                        finish();
                                    }
                                };
                                timer.start();
                            }
                            // Runs on both paths right away, after starting login or the timer and
                            // before the timer finishes.
                            sessionStore.setFirstLaunch(false);
                        }
                    });
                }
                container.addView(pages.get(position));
                return pages.get(position);
            }

            //必须复写的一个方法
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as the key.
                return view == object;
            }
        };
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 match the three pages; any other position leaves the title
                // unchanged.
                switch (position) {
                    case 0:
                        toolbar_title.setText(R.string.title_how_to_tent);
                        break;
                    case 1:
                        toolbar_title.setText(R.string.title_how_to_charge);
                        break;
                    case 2:
                        toolbar_title.setText(R.string.title_how_to_return);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewpager.setAdapter(pagerAdapter);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_tutoria;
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
    public void onBackPressed() {
        // Only the token is checked here, while the next button also requires a phone number.
        if (!TextUtils.isEmpty(sessionStore.getToken())) {
            CountDownTimer timer = new CountDownTimer(2000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    PageNavigator.openHomeMap(TutorialActivity.this);
                    finish();
                }
            };
            timer.start();
        } else {
            startActivity(new Intent(TutorialActivity.this, LoginActivity.class));
            finish();
        }
        // Set on both paths before the default back handling runs.
        sessionStore.setFirstLaunch(false);
        super.onBackPressed();
    }

    @Override
    public void killMyself() {
        LoginView.super.killMyself();
    }


    /**
     * Builds the login component on top of the app component and injects this activity's fields,
     * including sessionStore, which the next button and back handling read.
     */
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
        LoginView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        LoginView.super.hideLoading();
    }

    @Override
    public void showConfirmDialog(String message, String title, boolean confirm) {
        LoginView.super.showConfirmDialog(message, title, confirm);
    }

}
