// Stand-in for the Polyv SDK's PolyvLiveStatusVO (the Polyv SDK is not served by any registry; its live service cannot be reached): a channel's status, "state,streamType".
package com.easefun.polyv.cloudclass.model;

public class PolyvLiveStatusVO {

    private final String data;

    public PolyvLiveStatusVO(String data) {
        this.data = data;
    }

    /** e.g. "live,alone". */
    public String getData() {
        return data;
    }
}
