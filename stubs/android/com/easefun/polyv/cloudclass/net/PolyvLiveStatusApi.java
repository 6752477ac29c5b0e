// Stand-in for the Polyv SDK's live-status API (the Polyv SDK is not served by any registry; its live service cannot be reached): what PolyvApiManager hands out.
package com.easefun.polyv.cloudclass.net;

import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;

import io.reactivex.Observable;

public interface PolyvLiveStatusApi {

    Observable<PolyvLiveStatusVO> geLiveStatusJson(String channelId);
}
