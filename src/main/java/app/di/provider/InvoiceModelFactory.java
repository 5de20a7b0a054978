/*
 * Singleton Factory for the invoice screen's Model. Each get() calls InvoiceModule.provideModel,
 * which builds a new ModelImpl, and throws NullPointerException if that returns null.
 */
package app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import model.Model;

public final class InvoiceModelFactory implements Factory<Model> {
  @Override
  public Model get() {
    return provideModel();
  }

  public static InvoiceModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Model provideModel() {
    return Preconditions.checkNotNull(InvoiceModule.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Built lazily on the first create() call.
   */
  private static final class InstanceHolder {
    private static final InvoiceModelFactory INSTANCE = new InvoiceModelFactory();
  }
}
