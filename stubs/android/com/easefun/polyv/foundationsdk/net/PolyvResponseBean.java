// Stand-in for the Polyv SDK's PolyvResponseBean (the Polyv SDK is not served by any registry; its live service cannot be reached): a refused request's answer.
package com.easefun.polyv.foundationsdk.net;

public class PolyvResponseBean<T> {

    private final String message;

    public PolyvResponseBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
