// Stand-in for the Polyv SDK's PolyvLiveClassDetailVO (the Polyv SDK is not served by any registry; its live service cannot be reached): a channel's details.
package com.easefun.polyv.cloudclass.model;

public class PolyvLiveClassDetailVO {

    private final DataBean data;

    public PolyvLiveClassDetailVO(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private final String rtcType;

        public DataBean(String rtcType) {
            this.rtcType = rtcType;
        }

        /** The link-mic (RTC) kind of the channel; "" for none. */
        public String getRtcType() {
            return rtcType;
        }
    }
}
