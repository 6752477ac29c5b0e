// Stand-in for the CC live SDK's DWLive (a live-streaming service not served by any registry): login always reports the service as unavailable.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;

/**
 * The CC live service cannot be reached from here: {@link #startLogin()} calls the listener's
 * onException, on the main looper, with a DWLiveException saying so.
 */
public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private RoomInfo roomInfo;

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    /** The room of the last successful login; null until one succeeds (none does here). */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void startLogin() {
        roomInfo = null;
        final DWLiveLoginListener listener = loginListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onException(new DWLiveException("直播服务不可用"));
            }
        });
    }
}
