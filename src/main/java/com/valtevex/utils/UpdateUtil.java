/*
 * Decides what to do with a server-reported version code. A higher code prepares the download
 * folder and an APK file name, then hands the details to UpdateManager's dialog. An equal code may
 * show an up-to-date toast, and a lower code does nothing.
 */
package com.valtevex.utils;

import android.content.Context;
import android.text.TextUtils;

import com.valtevex.utils.toast.IToast;

import java.io.File;

public class UpdateUtil {
    public static void checkUpdate(Context context, int appVersionCode, String pathURL, String intro, boolean isCompulsory, String soureFrom) {
        int versionCode = UpdateManager.getInstance().getVersionCode(context);
        if (appVersionCode != versionCode) {
            if (appVersionCode > versionCode) {
                String downLoadPath = UpdateManager.getInstance().downLoadPath;
                File rootFile = new File(downLoadPath);

                if (!rootFile.exists()) {
                    rootFile.mkdir();
                }

                // Takes the text after the last slash, so a URL ending in files/app-2.apk gives
                // app-2.apk. A URL ending in a slash gives an empty name, which the next check
                // replaces with the package name plus .apk.
                String fileName = pathURL.substring(pathURL.lastIndexOf("/") + 1);
                if (TextUtils.isEmpty(fileName) || !fileName.contains(".apk")) {
                    fileName = context.getPackageName() + ".apk";
                }

                File updatePackageFile = new File(downLoadPath + fileName);
                // Removes any existing file of that name so an older package is not left in place.
                if (updatePackageFile.exists()) {
                    updatePackageFile.delete();
                }
                UpdateManager.getInstance().setType(isCompulsory ? 1 : 0).setUrl(pathURL).setUpdateMessage(intro).setFileName(fileName);
                UpdateManager.getInstance().showDialog(context);
            }
        } else {
            // Only a check whose source is "setting" reports that no update exists; other sources
            // stay silent.
            if (soureFrom.equals("setting"))
                IToast.makeText(context, "当前已是最新版本");
        }
    }
}
