package app.util;

import com.google.gson.Gson;

public class GsonUtils {

    /**
     * One shared Gson instance. Gson is thread-safe, so concurrent callers may use it.
     */
    private static Gson gson = new Gson();

    /**
     * This method serves to give an object serialized to JSON.
     */
    public static String toJson(Object object) {
        if (gson != null) return gson.toJson(object);
        return null;
    }

    /**
     * This method maps the data from JSON.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (gson != null) return gson.fromJson(json, classOfT);
        return null;
    }
}
