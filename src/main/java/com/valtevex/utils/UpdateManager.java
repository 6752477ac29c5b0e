/*
 * Offers an update in a dialog and installs the downloaded package. Callers set the shared
 * instance's type, URL, message and file name through chained setters before showDialog; the
 * confirm button starts an asynchronous OkHttp download that streams the body to downLoadPath plus
 * fileName on OkHttp's thread, then posts a toast and an install intent to the main looper. A
 * failed request or non-2xx answer only shows a failure toast.
 */
package com.valtevex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.valtevex.base.DemoApplication;
import com.valtevex.utils.toast.IToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offers a newer version of the app, downloads its package to downLoadPath and hands it to the
 * system's package installer (through the manifest's FileProvider).
 */
public class UpdateManager {

    /**
     * Built lazily and kept for the process, so settings from an earlier update remain until set
     * again.
     */
    private static UpdateManager instance;

    /** The folder the package is saved in; ends with "/". */
    public String downLoadPath;
    private int type;
    private String url;
    private String updateMessage;
    private String fileName;

    private UpdateManager() {
        // Fixed once, when the instance is first built, from the app's external files folder.
        downLoadPath = DemoApplication.getInstance().getExternalFilesDir(null) + "/update/";
    }

    /**
     * synchronized so two threads calling at once can't each build an instance.
     */
    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** 1: the update is forced and can't be put off. */
    public UpdateManager setType(int type) {
        this.type = type;
        return this;
    }

    public UpdateManager setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateManager setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
        return this;
    }

    public UpdateManager setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public void showDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(updateMessage)
                .setCancelable(type != 1)
                .setPositiveButton("立即更新", (dialog, which) -> download(context));
        if (type != 1) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void download(final Context context) {
        // OkHttp runs its callbacks on a background thread, so toasts and starting the installer
        // are posted to the main looper.
        final Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> IToast.makeText(context, "下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-2xx answer takes the same failure path, so the user sees one toast.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                File file = new File(downLoadPath + fileName);
                // try-with-resources closes both streams before the installer is started, so it
                // reads the complete file.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                main.post(() -> {
                    IToast.makeText(context, "下载完成");
                    // The authority must match a FileProvider in the manifest covering
                    // downLoadPath, or getUriForFile throws IllegalArgumentException; the read
                    // grant lets the installer open the content URI.
                    context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(context,
                            context.getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                });
            }
        });
    }
}
