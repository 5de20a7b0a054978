/*
 * Factory for RxPermissions on the home-map view. Each get() takes the HomeMapModule contract from
 * its provider, and AppModule wraps the contract's activity, cast to FragmentActivity, in a new
 * RxPermissions.
 */
package app.di.provider;

import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Provider;

import contract.HomeMapModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxPermissionsFactory implements Factory<RxPermissions> {
  /**
   * Resolved only when get() runs, so each RxPermissions reflects the contract's activity at that
   * call.
   */
  private final Provider<HomeMapModule> viewProvider;

  public RxPermissionsFactory(Provider<HomeMapModule> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(viewProvider.get());
  }

  public static RxPermissionsFactory create(Provider<HomeMapModule> viewProvider) {
    return new RxPermissionsFactory(viewProvider);
  }

  public static RxPermissions provideRxPermissions(HomeMapModule contract) {
    return Preconditions.checkNotNull(AppModule.provideRxPermissions(contract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
