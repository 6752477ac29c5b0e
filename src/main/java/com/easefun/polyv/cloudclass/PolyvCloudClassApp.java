/*
 * Holds a static init that turns on debug logging, gives the application context to the live SDK
 * client with HTTP DNS turned off, and passes three configuration strings to the video-on-demand
 * client.
 */
package com.easefun.polyv.cloudclass;

import android.app.Application;
import android.support.multidex.MultiDexApplication;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;

public class PolyvCloudClassApp extends MultiDexApplication {

    public static void init(Application app){
        PolyvCommonLog.setDebug(true);

        PolyvLiveSDKClient instance = PolyvLiveSDKClient.getInstance();
        instance.initContext(app);
        instance.enableHttpDns(false);

        PolyvVodSDKClient.getInstance().setConfig(
                "",
                "YOUR_CONFIG_KEY_1",
                "YOUR_CONFIG_KEY_2");
    }
}
