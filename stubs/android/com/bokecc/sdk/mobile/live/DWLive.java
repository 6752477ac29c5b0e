// Stand-in for the CC live SDK's DWLive (a live-streaming service not served by any registry): login enters the room it is sent for the viewer sent, and refuses a login without a room id or user id.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

/**
 * The CC live service cannot be reached from here: {@link #startLogin()} calls the listener on the
 * main looper: onLogin with a RoomInfo (named by the room id sent) and a Viewer (the viewer name sent)
 * when the LoginInfo holds a room id and a user id, else onException with a DWLiveException.
 */
public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private RoomInfo roomInfo;
    private Viewer viewer;

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    /** The room of the last successful login; null until one succeeds. */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** The viewer of the last successful login. */
    public Viewer getViewer() {
        return viewer;
    }

    public void startLogin() {
        roomInfo = null;
        final DWLiveLoginListener listener = loginListener;
        final LoginInfo info = loginInfo;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isBlank(info.getRoomId()) || isBlank(info.getUserId())) {
                    listener.onException(new DWLiveException("房间号和用户号不能为空"));
                    return;
                }
                roomInfo = new RoomInfo("房间号：" + info.getRoomId());
                viewer = new Viewer(info.getViewerName());
                listener.onLogin(new TemplateInfo(), viewer, roomInfo, new PublishInfo());
            }
        });
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
