// Replacement for OkHttpUtils' callback base (not served by any registry): parse on okhttp's thread, results on the main looper.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of one request. {@link #parseNetworkResponse} runs on okhttp's thread;
 * {@link #onResponse} or {@link #onError}, then {@link #onAfter}, run on the main looper.
 */
public abstract class Callback<T> {

    /** Turns a 2xx response into the value handed to onResponse. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Network failure, non-2xx answer, or an exception thrown while parsing. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Runs after onResponse or onError. */
    public void onAfter(int id) {
    }
}
