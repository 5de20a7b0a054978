/*
 * Dagger factory for the RxErrorHandler. Each get() resolves the application and a
 * ResponseErrorListener, then calls the static CoreModule.provideRxErrorHandler. The listener may
 * arrive null, because ProvideResponseErrorListenerFactory does not check it. The handler itself
 * is checked, and a null result throws NullPointerException.
 */
package modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class ProvideRxErrorHandlerFactory implements Factory<RxErrorHandler> {
  private final Provider<Application> applicationProvider;

  private final Provider<ResponseErrorListener> listenerProvider;

  public ProvideRxErrorHandlerFactory(Provider<Application> applicationProvider, Provider<ResponseErrorListener> listenerProvider) {
    this.applicationProvider = applicationProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public RxErrorHandler get() {
    // The application is resolved before the listener, following parameter order.
    return provideRxErrorHandler(applicationProvider.get(), listenerProvider.get());
  }

  public static ProvideRxErrorHandlerFactory create(Provider<Application> applicationProvider, Provider<ResponseErrorListener> listenerProvider) {
    return new ProvideRxErrorHandlerFactory(applicationProvider, listenerProvider);
  }

  public static RxErrorHandler provideRxErrorHandler(Application application, ResponseErrorListener listener) {
    return Preconditions.checkNotNull(CoreModule.provideRxErrorHandler(application, listener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
