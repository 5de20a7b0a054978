/*
 * Each get() pulls a list from the injected provider and passes it to InvoiceModule, which wraps
 * it in a new OrderHistoryAdapter. So every adapter is built over whatever list instance the
 * provider returns at that call.
 */
package app.di.provider;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaza.charging.mvp.model.entity.Invoice;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceAdapterFactory implements Factory<RecyclerView.Adapter> {
  /**
   * Resolved on every get(), not at construction. When it is backed by InvoiceListFactory, each
   * adapter gets its own new empty list.
   */
  private final Provider<List<Invoice>> listProvider;

  public InvoiceAdapterFactory(Provider<List<Invoice>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideAdapter(listProvider.get());
  }

  public static InvoiceAdapterFactory create(Provider<List<Invoice>> listProvider) {
    return new InvoiceAdapterFactory(listProvider);
  }

  /**
   * A null from the module is turned into a NullPointerException with the message below.
   */
  public static RecyclerView.Adapter provideAdapter(List<Invoice> list) {
    return Preconditions.checkNotNull(InvoiceModule.provideAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
