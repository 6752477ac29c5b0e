// Replacement for OkHttpUtils 2.6.x (not served by any registry): builds form/multipart POSTs on one shared okhttp3 client.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

/**
 * Entry point of the request chain: {@code OkHttpUtils.post().url(..).params(..).build().execute(cb)}.
 */
public class OkHttpUtils {

    private static OkHttpClient client;

    private OkHttpUtils() {
    }

    /** Starts a POST request: a form-encoded body, or multipart when a file is added. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** The client every request runs on (default trust settings of the JVM). */
    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
