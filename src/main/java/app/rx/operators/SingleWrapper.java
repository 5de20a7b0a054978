/*
 * Presents a SingleSource as a Maybe. Each subscription routes the Single's signals through a
 * wrapper that forwards success and error to the MaybeObserver and also serves as its Disposable.
 * Because the wrapper only forwards onSuccess and onError, the resulting Maybe never calls
 * onComplete.
 */
package app.rx.operators;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleWrapper<T> extends Maybe<T> {

    final SingleSource<T> source;

    public SingleWrapper(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> downstream) {
        source.subscribe(new SingleObserverWrapper<>(downstream));
    }

    static final class SingleObserverWrapper<T> implements SingleObserver<T>, Disposable {
        final MaybeObserver<? super T> downstream;

        /**
         * This is the upstream Disposable. After a terminal signal or dispose() it is replaced by
         * DisposableHelper.DISPOSED, so isDisposed() then reports true.
         */
        Disposable disposable;

        SingleObserverWrapper(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            disposable.dispose();
            // Later dispose() calls act on the DISPOSED marker, whose dispose does nothing.
            disposable = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return disposable.isDisposed();
        }

        @Override
        public void onError(Throwable e) {
            disposable = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // A second onSubscribe is rejected, and its Disposable is disposed by validate.
            if (DisposableHelper.validate(this.disposable, disposable)) {
                this.disposable = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Because the reference is marked disposed before forwarding, a downstream that checks
            // isDisposed() inside onSuccess already sees true.
            disposable = DisposableHelper.DISPOSED;
            downstream.onSuccess(value);
        }
    }
}
