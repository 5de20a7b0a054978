/*
 * bind returns a transformer that ends a chain when its view's lifecycle reaches ON_DESTROY. Each
 * subscription registers its own lifecycle observer through destroyed(), which is removed when the
 * chain ends. A view that is not a LifecycleOwner gets the identity transformer.
 */
package rxlifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Binds a request to its screen: when the screen is destroyed the chain is disposed, so no result
 * reaches a closed screen. A view that has no lifecycle keeps the chain as it is.
 */
public final class LifecycleTransformers {

    private LifecycleTransformers() {
    }

    public static <T> ObservableTransformer<T, T> bind(IView view) {
        if (!(view instanceof LifecycleOwner)) {
            return upstream -> upstream;
        }
        Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        // takeUntil disposes upstream and completes downstream on the first emission. The chain
        // ends with onComplete, not an error, so subscribers see no failure.
        return upstream -> upstream.takeUntil(destroyed(lifecycle));
    }

    /**
     * Emits once when the lifecycle reaches ON_DESTROY. Lifecycle observers are added and removed
     * on the main thread.
     */
    private static Observable<Lifecycle.Event> destroyed(Lifecycle lifecycle) {
        return Observable.<Lifecycle.Event>create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            // When the chain is disposed or completes, the observer is removed, so a lifecycle
            // that outlives many requests does not keep their observers.
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }).subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }
}
