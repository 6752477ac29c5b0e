// Replacement for OkHttpUtils' request call (not served by any registry): runs the POST on okhttp3 and reports on the main looper.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One built request. {@link #execute(Callback)} enqueues it on the shared client; the response is
 * parsed on okhttp's thread by {@link Callback#parseNetworkResponse}, then onResponse or onError,
 * and after either of them onAfter, run on the main looper. A non-2xx answer goes to onError.
 */
public class RequestCall {

    private static final int ID = 0;

    private final String url;
    private final Map<String, String> params;
    private final List<PostFormBuilder.FileInput> files;

    RequestCall(String url, Map<String, String> params, List<PostFormBuilder.FileInput> files) {
        this.url = url;
        this.params = new LinkedHashMap<>(params);
        this.files = new ArrayList<>(files);
    }

    /**
     * This stub calls no onBefore hook before enqueueing and does not swap a null callback for a
     * default one, unlike OkHttpUtils, which does both.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).post(body()).build();
        OkHttpUtils.client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliverError(main, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(main, callback, call,
                                new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                            callback.onAfter(ID);
                        }
                    });
                } catch (Exception e) {
                    deliverError(main, callback, call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static <T> void deliverError(Handler main, final Callback<T> callback, final Call call,
                                         final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
                callback.onAfter(ID);
            }
        });
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            return form.build();
        }
        // This stub reports no upload progress for the multipart body, unlike OkHttpUtils, which
        // wraps the body so that the callback's inProgress is called.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        for (PostFormBuilder.FileInput f : files) {
            multipart.addFormDataPart(f.name, f.filename,
                    RequestBody.create(MediaType.parse(mimeOf(f.filename)), f.file));
        }
        return multipart.build();
    }

    private static String mimeOf(String filename) {
        String type = filename == null ? null
                : URLConnection.getFileNameMap().getContentTypeFor(filename.trim());
        return type != null ? type : "application/octet-stream";
    }
}
