/*
 * Relays a Maybe's single outcome unless another MaybeSource signals first. Success or completion
 * from the other source ends downstream with onComplete, and an error from it ends downstream with
 * onError. The main observer holds the main upstream Disposable in an AtomicReference and owns the
 * other observer. Whichever terminal event first swaps that reference to DISPOSED wins, and a
 * losing error goes to RxJavaPlugins.onError.
 */
package app.rx.operators;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class TakeUntilOperator<T, U> extends UpstreamOperator<T, T> {
  final MaybeSource<U> other;

  public TakeUntilOperator(MaybeSource<T> source, MaybeSource<U> other) {
    super(source);
    this.other = other;
  }

  @Override
  protected void subscribeActual(MaybeObserver<? super T> downstream) {
    TakeUntilMainObserver<T, U> parent = new TakeUntilMainObserver<T, U>(downstream);
    // Downstream receives its Disposable before either source is subscribed, so it can cancel both
    // even if a source signals synchronously.
    downstream.onSubscribe(parent);

    // The other source is subscribed first. If it signals at once, the main reference is already
    // DISPOSED, and setOnce disposes the main upstream as soon as it arrives.
    other.subscribe(parent.otherObserver);
    source.subscribe(parent);
  }

  static final class TakeUntilMainObserver<T, U>
      extends AtomicReference<Disposable>
      implements MaybeObserver<T>, Disposable {

    final MaybeObserver<? super T> downstream;

    final TakeUntilOtherObserver<U> otherObserver;

    TakeUntilMainObserver(MaybeObserver<? super T> downstream) {
      this.downstream = downstream;
      this.otherObserver = new TakeUntilOtherObserver<U>(this);
    }

    void completeMain() {
      // dispose returns true only for the call that moves the reference to DISPOSED, so a main
      // signal that already terminated blocks a second downstream signal.
      if (DisposableHelper.dispose(this)) {
        downstream.onComplete();
      }
    }

    void errorMain(Throwable e) {
      if (DisposableHelper.dispose(this)) {
        downstream.onError(e);
      } else {
        // The main sequence has already ended or been disposed, so the error is reported globally
        // rather than lost.
        RxJavaPlugins.onError(e);
      }
    }

    @Override
    public void dispose() {
      DisposableHelper.dispose(this);
      DisposableHelper.dispose(otherObserver);
    }

    @Override
    public boolean isDisposed() {
      return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onComplete() {
      // Cancels the other source first, then getAndSet lets only the first terminal signal
      // through.
      DisposableHelper.dispose(otherObserver);
      if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
        downstream.onComplete();
      }
    }

    @Override
    public void onError(Throwable t) {
      DisposableHelper.dispose(otherObserver);
      if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
        downstream.onError(t);
      } else {
        RxJavaPlugins.onError(t);
      }
    }

    @Override
    public void onSubscribe(Disposable d) {
      DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T value) {
      DisposableHelper.dispose(otherObserver);
      if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
        downstream.onSuccess(value);
      }
    }

    // Any signal from the other source ends the main sequence.
    static final class TakeUntilOtherObserver<U>
            extends AtomicReference<Disposable>
            implements MaybeObserver<U> {

        final TakeUntilMainObserver<?, U> parent;

        TakeUntilOtherObserver(TakeUntilMainObserver<?, U> parent) {
            this.parent = parent;
        }

        @Override
        public void onComplete() {
            parent.completeMain();
        }

        @Override
        public void onError(Throwable t) {
            parent.errorMain(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(Object value) {
            parent.completeMain();
        }
    }
  }

}
