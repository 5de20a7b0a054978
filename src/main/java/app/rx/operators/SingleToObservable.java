/*
 * Turns a MaybeSource into an Observable. Each subscription wraps the Observer in a MaybeObserver:
 * success becomes one onNext followed by onComplete, an empty completion becomes onComplete alone,
 * and an error is forwarded as onError. The wrapper is the Disposable handed downstream, and
 * disposing it also disposes the upstream Maybe subscription.
 */
package app.rx.operators;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;

public final class SingleToObservable<T> extends Observable<T> {
  final MaybeSource<T> source;

  public SingleToObservable(MaybeSource<T> source) {
    this.source = source;
  }

  public static <T> MaybeObserver<T> createObserver(Observer<? super T> observer) {
    return new SingleToObservableObserver<T>(observer);
  }

  @Override
  protected void subscribeActual(Observer<? super T> observer) {
    source.subscribe(createObserver(observer));
  }

  static final class SingleToObservableObserver<T> extends DeferredScalarDisposable<T> implements MaybeObserver<T> {

    Disposable upstream;

    SingleToObservableObserver(Observer<? super T> downstream) {
      super(downstream);
    }

    @Override
    public void dispose() {
      super.dispose();
      // Cancels the Maybe subscription after marking this wrapper disposed, so no further item
      // reaches downstream.
      upstream.dispose();
    }

    @Override
    public void onComplete() {
      complete();
    }

    @Override
    public void onError(Throwable t) {
      error(t);
    }

    @Override
    public void onSubscribe(Disposable d) {
      // validate rejects a second onSubscribe and disposes the extra Disposable, so upstream is
      // set at most once and downstream sees onSubscribe once.
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;

        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onSuccess(T t) {
      // complete(t) emits onNext(t) then onComplete, unless downstream has already disposed.
      complete(t);
    }
  }
}
