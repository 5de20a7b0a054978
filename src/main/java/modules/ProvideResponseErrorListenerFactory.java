/*
 * Dagger factory that takes the ResponseErrorListener from the AppModule instance. Unlike the
 * checked factories beside it, it passes the module's result through unchecked, so a null listener
 * reaches the caller as null.
 */
package modules;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class ProvideResponseErrorListenerFactory implements Factory<ResponseErrorListener> {
  private final AppModule module;

  public ProvideResponseErrorListenerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ResponseErrorListener get() {
    return provideResponseErrorListener(module);
  }

  public static ProvideResponseErrorListenerFactory create(AppModule module) {
    return new ProvideResponseErrorListenerFactory(module);
  }

  public static ResponseErrorListener provideResponseErrorListener(AppModule instance) {
    return instance.provideResponseErrorListener();
  }
}
