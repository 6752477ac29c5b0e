// Stand-in for the Polyv SDK's PolyvLiveSDKClient (the Polyv SDK is not served by any registry; its live service cannot be reached): keeps the application context and settings.
package com.easefun.polyv.cloudclass.config;

import android.app.Application;

public class PolyvLiveSDKClient {

    private static final PolyvLiveSDKClient INSTANCE = new PolyvLiveSDKClient();

    private Application application;
    private boolean httpDnsEnabled;
    private String appId;
    private String appSecret;

    private PolyvLiveSDKClient() {
    }

    public static PolyvLiveSDKClient getInstance() {
        return INSTANCE;
    }

    public void initContext(Application application) {
        this.application = application;
    }

    /** The context given to initContext (ToastUtils shows its toasts with it). */
    public Application getApplication() {
        return application;
    }

    public void enableHttpDns(boolean enabled) {
        this.httpDnsEnabled = enabled;
    }

    public void setAppIdSecret(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
