/*
 * Loads a page of users through a cache: the remote list call is handed to the UserApi cache
 * provider keyed by offset, and the cached Reply is unwrapped to a List<User>. The whole chain is
 * retried and wrapped in the base loading and error handling.
 */
package com.elsaza.charging.mvp.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import cache.UserApi;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import com.jess.arms.mvp.IView;
import com.elsaza.charging.mvp.model.api.BaseBatteryModel;
import com.elsaza.charging.mvp.model.entity.User;

import contract.UserContract;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import logging.Logger;

import manager.ApiService;

public class UserModel extends BaseBatteryModel implements UserContract {
  public UserModel(ApiService repository) {
    super(repository);
  }

  @Override
  public Observable<List<User>> fetchUsers(int offset, boolean update, Consumer<Disposable> showLoading, Action hideLoading, IView iView) {
    // listUsers runs right away, with a page size of 10, when fetchUsers is called. just wraps
    // its Observable so that flatMap can hand it to loadUsers together with the page and refresh
    // flags.
    return applyLoadingAndErrorHandling(applyRetryWithDelay(Observable.just(getGithubUserApi().listUsers(offset, 10))
            .flatMap(new Function<Observable<List<User>>, ObservableSource<List<User>>>() {
              // DynamicKey(offset) keeps one cache entry per offset, and EvictDynamicKey(update)
              // drops that entry first when update is true. For example, fetchUsers(20, false) may
              // reuse page 20, while fetchUsers(20, true) evicts it so that listObservable
              // supplies it anew.
              @Override public ObservableSource<List<User>> apply(@NonNull Observable<List<User>> listObservable) throws Exception {
                return UserModel.this.repository.getApi(UserApi.class)
                        .loadUsers(listObservable, new DynamicKey(offset), new EvictDynamicKey(update))
                        .map(wrapper -> unwrapUsers(wrapper));
              }

              // Keeps only the Reply's data, cast to List<User> without any runtime check of its
              // elements.
              private List<User> unwrapUsers(Reply wrapper) throws Exception {
                return (List<User>) wrapper.getData();
              }
            })), showLoading, hideLoading, iView);
  }

  /**
   * Only logs when an observed lifecycle pauses.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  void onPause() {
    Logger.verbose("Release Resource");
  }
}
