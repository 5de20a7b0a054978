package me.jessyan.rxerrorhandler.handler;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Stand-in for RxErrorHandler's retry function, for retryWhen: after each error it waits the delay
 * and subscribes again, up to maxRetries times; the error after that goes on downstream.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int retryDelaySecond;

    public RetryWithDelay(int maxRetries, int retryDelaySecond) {
        this.maxRetries = maxRetries;
        this.retryDelaySecond = retryDelaySecond;
    }

    /**
     * The library keeps one count per instance, shared by all its subscriptions; this stub counts
     * each apart.
     */
    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        // Counted per subscription, since retryWhen calls apply once for each.
        final int[] retryCount = {0};
        return errors.flatMap(error -> ++retryCount[0] <= maxRetries
                ? Observable.timer(retryDelaySecond, TimeUnit.SECONDS)
                : Observable.<Long>error(error));
    }
}
