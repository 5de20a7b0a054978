/*
 * Shows users in a RecyclerView inside a SwipeRefreshLayout and asks UserPresenter for them in two
 * ways: a pull to refresh calls loadUsers(true), and reaching the end of the list calls
 * loadUsers(false) through a LoadMoreHelper. setupActivityComponent runs the Dagger component that
 * injects this activity, and initData then attaches the injected adapter and layout manager to the
 * bound views. The loading flag, set and cleared through markLoading and unmarkLoading, is what
 * the helper's callback reports as isLoading. showLoading and hideLoading only drive the refresh
 * spinner.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.presenter.UserPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import contract.ActivityView;
import app.di.AppComponent;
import app.di.DaggerUserComponent;
import logging.Logger;
import paging.LoadMoreHelper;
import util.AppUtils;
import util.MessageUtils;

/**
 * Screen that lists users with pull-to-refresh, and loads the next page at the end of the list.
 */
public class UserActivity extends BaseActivity<UserPresenter>
        implements ActivityView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Returned by getRxPermissions and set to null in onDestroy. It is package-visible so
     * UserActivityInjector can assign it.
     */
    RxPermissions rxPermissions;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Both are assigned from outside by UserActivityInjector. initData passes the layout manager
     * to AppUtils.configureRecyclerView and sets the adapter on mRecyclerView.
     */
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;

    /**
     * True between markLoading and unmarkLoading, and returned by the load-more callback's
     * isLoading.
     */
    private boolean loading;

    /**
     * Built once by initLoadMoreHelper and dropped in onDestroy.
     */
    private LoadMoreHelper loadMoreHelper;

    /**
     * Does nothing if a helper already exists, so a second call keeps the first helper. It must
     * run after mRecyclerView is bound, because the helper is built on that view.
     */
    private void initLoadMoreHelper() {
        if (loadMoreHelper == null) {
            LoadMoreHelper.Callback callback = new LoadMoreHelper.Callback() {
                @Override
                public void onLoadMore() {
                    mPresenter.loadUsers(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasMoreData() {
                    // The user list goes on page after page; setHasMoreData(false) below only
                    // hides the loading row until the first page is in.
                    return true;
                }
            };
            loadMoreHelper = LoadMoreHelper.with(mRecyclerView, callback)
                    .setThreshold(0)
                    .build();
            loadMoreHelper.setHasMoreData(false);
        }
    }

    /**
     * Registers this activity as the refresh listener, so a pull calls onRefresh. It then lets
     * AppUtils set up the list with the injected layout manager.
     */
    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.configureRecyclerView(mRecyclerView, layoutManager);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void markLoading() {
        loading = true;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void unmarkLoading() {
        loading = false;
    }

    /**
     * The order matters: the list is configured first, then the adapter is attached, and only then
     * is the load-more helper built on the prepared list.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        mRecyclerView.setAdapter(adapter);
        initLoadMoreHelper();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    /**
     * Releases the list's holders before the base class runs its own teardown. It then drops the
     * permissions and load-more helper references so the destroyed activity no longer holds them.
     */
    @Override
    protected void onDestroy() {
        DefaultAdapter.releaseAllHolder(mRecyclerView);
        super.onDestroy();
        this.rxPermissions = null;
        this.loadMoreHelper = null;
    }

    @Override
    public void onRefresh() {
        // Passes true here and false from onLoadMore, so the presenter can tell a refresh from
        // paging.
        mPresenter.loadUsers(true);
    }

    /**
     * Stops the pull-to-refresh spinner, while showLoading starts it. Both also write a debug log
     * line under this activity's tag.
     */
    @Override
    public void hideLoading() {
        Logger.tag(TAG).debug("hideLoading");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        MessageUtils.checkNotNull(message);
        AppUtils.showText(message);
    }

    @Override
    public void showLoading() {
        Logger.tag(TAG).debug("showLoading");
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Builds the Dagger component from the app component, passes this activity as the module
     * argument, and injects this activity. initData relies on the adapter and layout manager that
     * injection supplies.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(this)
                .build()
                .inject(this);
    }
}
