/*
 * Each get() asks its provider for the ActivityView, and UserModule builds a new RxPermissions
 * around that view's activity cast to FragmentActivity.
 */
package app.di.provider;

import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Provider;

import contract.ActivityView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPermissionsFactory implements Factory<RxPermissions> {
  /**
   * Read only in get(), so the view must be available when permissions are first requested.
   */
  private final Provider<ActivityView> viewProvider;

  public UserPermissionsFactory(Provider<ActivityView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(viewProvider.get());
  }

  public static UserPermissionsFactory create(Provider<ActivityView> viewProvider) {
    return new UserPermissionsFactory(viewProvider);
  }

  public static RxPermissions provideRxPermissions(ActivityView view) {
    return Preconditions.checkNotNull(UserModule.provideRxPermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
