/*
 * Wraps InvoiceModule.provideInvoiceList as a stateless singleton Factory. Every get() returns a
 * separate new empty ArrayList, so two consumers that each call get() never share a list.
 */
package app.di.provider;

import com.elsaza.charging.mvp.model.entity.Invoice;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceListFactory implements Factory<List<Invoice>> {
  @Override
  public List<Invoice> get() {
    return provideInvoiceList();
  }

  public static InvoiceListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Rejects a null from the module with a NullPointerException.
   */
  public static List<Invoice> provideInvoiceList() {
    return Preconditions.checkNotNull(InvoiceModule.provideInvoiceList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final InvoiceListFactory INSTANCE = new InvoiceListFactory();
  }
}
