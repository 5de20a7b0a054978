package app.di.provider;

import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Provider;

import contract.PaymentModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoicePermissionsFactory implements Factory<RxPermissions> {
  private final Provider<PaymentModule> providerProvider;

  public InvoicePermissionsFactory(Provider<PaymentModule> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public RxPermissions get() {
    // The view is read on every get(), and each call builds a new RxPermissions.
    return provideRxPermissions(providerProvider.get());
  }

  public static InvoicePermissionsFactory create(Provider<PaymentModule> providerProvider) {
    return new InvoicePermissionsFactory(providerProvider);
  }

  public static RxPermissions provideRxPermissions(PaymentModule contract) {
    // Throws ClassCastException inside the module if the view's activity is not a
    // FragmentActivity.
    return Preconditions.checkNotNull(InvoiceModule.provideRxPermissions(contract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
