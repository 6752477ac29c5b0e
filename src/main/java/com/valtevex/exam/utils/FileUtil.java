/*
 * Turns a picked Uri into a file path: a file Uri gives its own path, and a content Uri gives the
 * media store's DATA column if that file exists. Failing both, the stream is copied into the cache
 * directory.
 */
package com.valtevex.exam.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 由Uri得到文件路径
 */
public class FileUtil {

    /**
     * file:// 直接取路径；content:// 先查媒体库的DATA列，读不到（如分区存储）时把内容复制到缓存目录
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The column is used only when it is non-null and names an existing file; a null
            // cursor, no row or a missing file falls through to copying.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).exists()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            //ignore
        }
        // The copy's name is timestamped and ends in .jpg, whatever the content type.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            // String.valueOf means a string is returned even when the Uri has no path.
            return String.valueOf(uri.getPath());
        }
    }
}
