/*
 * Drives the paged users list: loadUsers resets the paging cursor on refresh, asks the model for
 * the page after lastUserId together with two hooks that toggle the view's loading state, and
 * merges each answer into the shared users list before telling adapter which rows changed.
 * Failures go to errorHandler through ErrorHandleSubscriber. The non-private fields are written
 * from outside after construction and are cleared in onDestroy.
 */
package com.elsaza.charging.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaza.charging.mvp.model.entity.User;
import com.jess.arms.mvp.BasePresenter;

import contract.ActivityView;
import contract.UserContract;

import java.util.List;

import io.reactivex.disposables.Disposable;

import manager.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Pages users into the users list, which backs adapter. Each page asks for the users after the
 * last one shown; a refresh starts again from the first.
 */
public class UserPresenter extends BasePresenter<UserContract, ActivityView> {
    RxErrorHandler errorHandler;
    AppManager appManager;
    Application application;
    List<User> users;
    RecyclerView.Adapter adapter;
    /**
     * The id of the last user shown; 0 asks for the first page.
     */
    private int lastUserId = 0;

    public UserPresenter(UserContract model, ActivityView rootView) {
        super(model, rootView);
    }

    /**
     * The first page loads as soon as the screen is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        loadUsers(true);
    }

    /**
     * A refresh shows the view's loading; every load is marked on the view while it runs.
     */
    private void showPageLoading(boolean pullToRefresh, Disposable d) throws Exception {
        if (pullToRefresh) {
            mRootView.showLoading();
        }
        // Runs for refreshes and further pages alike and is paired with unmarkLoading in
        // hidePageLoading.
        mRootView.markLoading();
    }

    private void hidePageLoading(boolean pullToRefresh) throws Exception {
        if (pullToRefresh) {
            mRootView.hideLoading();
        }
        mRootView.unmarkLoading();
    }

    public void loadUsers(boolean pullToRefresh) {
        if (pullToRefresh) {
            // Resetting before the request means the model is asked with 0 and the first page
            // comes back.
            lastUserId = 0;
        }
        // Both helpers declare throws Exception, so the model's callback types must allow checked
        // exceptions, as RxJava's Consumer and Action do.
        mModel.fetchUsers(lastUserId, pullToRefresh,
                disposable -> UserPresenter.this.showPageLoading(pullToRefresh, disposable),
                () -> UserPresenter.this.hidePageLoading(pullToRefresh), mRootView)
                .subscribe(new ErrorHandleSubscriber<List<User>>(errorHandler) {
                    @Override
                    public void onNext(List<User> list) {
                        // A refresh replaces the list, while a further page is appended and only
                        // its rows are notified.
                        if (pullToRefresh) {
                            users.clear();
                        }
                        // Taken after any clear: a refresh inserts at 0, while with 30 rows shown
                        // a page of 10 lands at positions 30 to 39.
                        int insertPosition = users.size();
                        users.addAll(list);
                        if (!list.isEmpty()) {
                            // An empty page leaves the cursor where it was, so the next load asks
                            // from the same position again.
                            lastUserId = list.get(list.size() - 1).getId();
                        }
                        if (pullToRefresh) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(insertPosition, list.size());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clearing the references keeps a presenter that outlives the screen from holding the
        // adapter, list or application.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        this.adapter = null;
        this.users = null;
    }
}
