package me.jessyan.progressmanager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Stand-in for ProgressManager, which reports upload and download progress to listeners
 * registered per URL. The app registers no listener, so its interceptor hands every request and
 * response on unchanged.
 */
public final class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Interceptor interceptor = chain -> chain.proceed(chain.request());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(interceptor);
    }
}
