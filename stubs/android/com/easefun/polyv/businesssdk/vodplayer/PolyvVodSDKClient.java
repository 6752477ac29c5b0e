// Stand-in for the Polyv SDK's PolyvVodSDKClient (the Polyv SDK is not served by any registry; its live service cannot be reached): keeps the on-demand player's configuration.
package com.easefun.polyv.businesssdk.vodplayer;

public class PolyvVodSDKClient {

    private static final PolyvVodSDKClient INSTANCE = new PolyvVodSDKClient();

    private String configString;
    private String configKey1;
    private String configKey2;
    private String appId;
    private String appSecret;

    private PolyvVodSDKClient() {
    }

    public static PolyvVodSDKClient getInstance() {
        return INSTANCE;
    }

    public void setConfig(String config, String key1, String key2) {
        this.configString = config;
        this.configKey1 = key1;
        this.configKey2 = key2;
    }

    public void initConfig(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
