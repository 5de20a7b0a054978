package me.jessyan.retrofiturlmanager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for RetrofitUrlManager, which swaps a request's base URL for the domain named in its
 * "Domain-Name" header. The app registers no domain, so a request keeps its URL; the header, meant
 * only for this manager, is taken off before the request is sent.
 */
public final class RetrofitUrlManager {

    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Interceptor interceptor = chain -> {
        Request request = chain.request();
        if (request.header(DOMAIN_NAME) != null) {
            request = request.newBuilder().removeHeader(DOMAIN_NAME).build();
        }
        return chain.proceed(request);
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }
}
