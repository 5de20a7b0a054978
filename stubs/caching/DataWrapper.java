package caching;

/**
 * Stand-in for RxCache's reply: the data a cache provider answers with.
 */
public class DataWrapper<T> {

    private final T data;

    public DataWrapper(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
