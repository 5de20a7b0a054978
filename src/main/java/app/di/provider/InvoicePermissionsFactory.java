/*
 * Each get() fetches the PaymentModule contract from its provider and passes it to InvoiceModule.
 * The module wraps the contract's activity, cast to FragmentActivity, in a new RxPermissions.
 */
package app.di.provider;

import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Provider;

import contract.PaymentModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoicePermissionsFactory implements Factory<RxPermissions> {
  /**
   * Read only inside get(), so the contract must be resolvable when permissions are first
   * requested, not when this factory is created.
   */
  private final Provider<PaymentModule> viewProvider;

  public InvoicePermissionsFactory(Provider<PaymentModule> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(viewProvider.get());
  }

  public static InvoicePermissionsFactory create(Provider<PaymentModule> viewProvider) {
    return new InvoicePermissionsFactory(viewProvider);
  }

  public static RxPermissions provideRxPermissions(PaymentModule contract) {
    return Preconditions.checkNotNull(InvoiceModule.provideRxPermissions(contract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
