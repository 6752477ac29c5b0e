// Stand-in for the Polyv SDK's PolyvChatApiRequestHelper (the Polyv SDK is not served by any registry; its live service cannot be reached): answers a channel's details locally.
package com.easefun.polyv.cloudclass.chat;

import com.easefun.polyv.cloudclass.model.PolyvLiveClassDetailVO;

import io.reactivex.Observable;

public class PolyvChatApiRequestHelper {

    private static final PolyvChatApiRequestHelper INSTANCE = new PolyvChatApiRequestHelper();

    private PolyvChatApiRequestHelper() {
    }

    public static PolyvChatApiRequestHelper getInstance() {
        return INSTANCE;
    }

    /** Every channel has no link-mic: its rtcType is "". */
    public Observable<PolyvLiveClassDetailVO> requestLiveClassDetailApi(String channelId) {
        return Observable.fromCallable(() -> new PolyvLiveClassDetailVO(new PolyvLiveClassDetailVO.DataBean("")));
    }
}
