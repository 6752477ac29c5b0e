// Replacement for YRichEditor's IUploadEngine (not served by any registry): the app uploads the editor's pictures.
package io.github.yedaxia.richeditor;

import android.net.Uri;

/**
 * Implemented by the app. The editor calls uploadImage for each inserted picture (and again for a
 * failed one on retry), and cancelUpload when a picture is removed while uploading.
 */
public interface IUploadEngine {

    void uploadImage(Uri uri, UploadProgressListener listener);

    void cancelUpload(Uri uri);

    /** How the app reports back on one upload. */
    interface UploadProgressListener {

        void onUploadProgress(Uri uri, int progress);

        /** url is where the picture now is; a null or empty url counts as a failure. */
        void onUploadSuccess(Uri uri, String url, int width, int height);

        void onUploadFail(Uri uri, String errorMsg);
    }
}
