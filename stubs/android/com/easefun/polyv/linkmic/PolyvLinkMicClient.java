// Stand-in for the Polyv SDK's PolyvLinkMicClient (the Polyv SDK is not served by any registry; its live service cannot be reached): keeps the app id and secret.
package com.easefun.polyv.linkmic;

public class PolyvLinkMicClient {

    private static final PolyvLinkMicClient INSTANCE = new PolyvLinkMicClient();

    private String appId;
    private String appSecret;

    private PolyvLinkMicClient() {
    }

    public static PolyvLinkMicClient getInstance() {
        return INSTANCE;
    }

    public void setAppIdSecret(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
