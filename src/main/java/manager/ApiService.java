package manager;

/**
 * The repository manager: hands out the Retrofit services and the RxCache providers by their
 * interface, each made once and then reused.
 */
public interface ApiService {

    /**
     * The Retrofit service for the given interface.
     */
    <T> T getService(Class<T> service);

    /**
     * The RxCache provider for the given interface.
     */
    <T> T getApi(Class<T> cache);
}
