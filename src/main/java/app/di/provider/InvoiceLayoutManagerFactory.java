/*
 * Supplies a RecyclerView layout manager for the payment view. get() asks the provider for the
 * PaymentModule contract and passes it to InvoiceModule, which returns a new vertical,
 * non-reversed LinearLayoutManager on the contract's activity.
 */
package app.di.provider;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Provider;

import contract.PaymentModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  /**
   * Queried on each get(), so each layout manager is bound to the activity the contract reports at
   * that moment.
   */
  private final Provider<PaymentModule> viewProvider;

  public InvoiceLayoutManagerFactory(Provider<PaymentModule> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideLayoutManager(viewProvider.get());
  }

  public static InvoiceLayoutManagerFactory create(Provider<PaymentModule> viewProvider) {
    return new InvoiceLayoutManagerFactory(viewProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(PaymentModule contract) {
    return Preconditions.checkNotNull(InvoiceModule.provideLayoutManager(contract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
