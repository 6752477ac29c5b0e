// Stand-in for the Polyv SDK's PolyvApiManager (the Polyv SDK is not served by any registry; its live service cannot be reached): answers a channel's status locally.
package com.easefun.polyv.cloudclass.net;

import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;

import io.reactivex.Observable;

public class PolyvApiManager {

    private PolyvApiManager() {
    }

    /** Every channel is reported live, as a plain ("alone") stream: "live,alone". */
    public static PolyvLiveStatusApi getPolyvLiveStatusApi() {
        return channelId -> Observable.fromCallable(() -> new PolyvLiveStatusVO("live,alone"));
    }
}
