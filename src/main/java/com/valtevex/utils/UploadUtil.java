package com.valtevex.utils;

import com.valtevex.base.DemoApplication;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the server, synchronously (call it off the main thread).
 */
public class UploadUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Posts the params and files as multipart to the path on the user's domain.
     *
     * @return the answer's body
     */
    public static String post(String path, Map<String, String> params, Map<String, File> files) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            body.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
        }
        String url = "https://" + DemoApplication.getInstance().iSharedPreferences.getString("domain", "") + path;
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload failed: " + response.code());
            }
            return response.body().string();
        }
    }
}
