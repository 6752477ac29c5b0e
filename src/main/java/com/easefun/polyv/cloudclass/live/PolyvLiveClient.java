/*
 * Runs the steps that come before entering a live class: startLive stores the viewer's fields and
 * shows a blocking progress dialog, then a login token check, a live status request and a class
 * detail request run one after another, each started from the previous one's success callback. The
 * last step launches the class activity with the values gathered along the way. All state lives in
 * one shared singleton, so each startLive call overwrites the context, viewer fields and dialog of
 * the previous one. Any failure or error dismisses the dialog and shows a toast, and dismissing
 * the dialog cancels the token and status requests.
 */
package com.easefun.polyv.cloudclass.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.easefun.polyv.businesssdk.PolyvChatDomainManager;
import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.businesssdk.service.PolyvLoginManager;
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.chat.PolyvChatApiRequestHelper;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.cloudclass.model.PolyvLiveClassDetailVO;
import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;
import com.easefun.polyv.cloudclass.net.PolyvApiManager;
import com.easefun.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;
import com.easefun.polyv.linkmic.PolyvLinkMicClient;
import com.easefun.polyv.thirdpart.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava2.HttpException;

public class PolyvLiveClient {
    // <editor-fold defaultstate="collapsed" desc="变量">
    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * Sent with APP_ID in the login token check; after a token arrives, the pair is also handed to
     * the link-mic, live and video-on-demand clients.
     */
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String USER_ID = "YOUR_USER_ID";

    /**
     * The static instance keeps whatever context startLive last received; it has to be an Activity
     * because startActivityForLive casts it.
     */
    @SuppressLint("StaticFieldLeak")
    private static final PolyvLiveClient instance = new PolyvLiveClient();
    private Context mContext;

    /**
     * Kept so the progress dialog's dismiss listener can cancel the pending token and status
     * requests.
     */
    private Disposable getTokenDisposable;
    private Disposable verifyDispose;
    /**
     * Kept so that a new detail request can cancel the one before it.
     */
    private Disposable liveDetailDisposable;

    /**
     * Viewer fields set by startLive and read only when the activity is launched.
     */
    private String nickName;
    private String userId;
    private String realName;
    private String avatarUrl;

    /**
     * Stays visible from startLive until the class launches or a request fails.
     */
    private ProgressDialog progress;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="公共方法">
    public static PolyvLiveClient getInstance() {
        return instance;
    }

    /**
     * A numeric viewerId is required; otherwise startActivityForLive stops after the requests have
     * already run.
     */
    public void startLive(Context context, String channelId, String userName, String viewerId, String viewerName, String viewerAvatar) {
        mContext = context;
        nickName = userName;
        userId = viewerId;
        realName = viewerName;
        avatarUrl = viewerAvatar;
        progress = new ProgressDialog(mContext);
        progress.setCanceledOnTouchOutside(false);
        // Taps outside the dialog are ignored, so it closes only through code or the back key;
        // either way both stored requests are cancelled. The detail request is not cancelled here.
        progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getTokenDisposable != null) {
                    getTokenDisposable.dispose();
                }

                if (verifyDispose != null) {
                    verifyDispose.dispose();
                }
            }
        });
        progress.show();

        // Starts the chain; every later step runs asynchronously from callbacks.
        checkToken(channelId);
    }

    /**
     * Instances come only from getInstance.
     */
    private PolyvLiveClient() {
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="请求获取直播间信息">
    // 检查直播间id是否可用
    private void checkToken(final String channelId) {
        // 创建登录后返回PolyvChatDomain接口对象(含token)的观察者
        final PolyvrResponseCallback<PolyvChatDomain> callback = new PolyvrResponseCallback<PolyvChatDomain>() {
            // Credentials are registered with the three SDK clients before the status request is
            // made.
            @Override
            public void onSuccess(PolyvChatDomain chatDomain) {
                // 成功获取token
                PolyvLinkMicClient.getInstance().setAppIdSecret(APP_ID, APP_SECRET);
                PolyvLiveSDKClient.getInstance().setAppIdSecret(APP_ID, APP_SECRET);
                PolyvVodSDKClient.getInstance().initConfig(APP_ID, APP_SECRET);

                // 请求直播状态
                requestLiveStatus(channelId);

                // 设置聊天室信息
                PolyvChatDomainManager chatDomainManager = PolyvChatDomainManager.getInstance();
                // Chat domain from the login response, stored in its manager singleton.
                chatDomainManager.setChatDomain(chatDomain);
            }

            @Override
            public void onFailure(PolyvResponseBean<PolyvChatDomain> responseBean) {
                super.onFailure(responseBean);
                // Uses the server's message as the toast text and closes the dialog.
                failedStatus(responseBean.getMessage());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The token request is stored so that closing the dialog cancels it.
                errorStatus(throwable);
            }
        };

        // 获取token：checkLoginToken(userId, appSecret, appId, channelId, chatUserId, 观察者)
        // 返回 Disposable 实例，以便退出时取消请求
        getTokenDisposable = PolyvLoginManager.checkLoginToken(USER_ID, APP_SECRET, APP_ID, channelId, "", callback);
    }

    // 检查直播间状态
    private void requestLiveStatus(final String channelId) {
        PolyvrResponseCallback<PolyvLiveStatusVO> callback = new PolyvrResponseCallback<PolyvLiveStatusVO>() {
            @Override
            public void onSuccess(PolyvLiveStatusVO vo) {
                // The status data is split on commas and only the second field is checked, e.g.
                // "x,alone" gives true and "x,other" gives false; data without a comma throws on
                // the index.
                boolean playbackEnabled = vo.getData().split(",")[1].equals("alone") ? true : false;

                // The rtc type from the detail response is passed through to the launch.
                requestLiveDetail(channelId, new Consumer<String>() {
                    @Override
                    public void accept(String rtc_type) throws Exception {
                        // Dismissing also fires the dispose listener, which has no effect on
                        // requests that are already done.
                        progress.dismiss();
                        startActivityForLive(channelId, playbackEnabled, rtc_type);
                    }
                });
            }

            @Override
            public void onFailure(PolyvResponseBean<PolyvLiveStatusVO> responseBean) {
                super.onFailure(responseBean);
                failedStatus(responseBean.getMessage());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                errorStatus(throwable);
            }
        };

        // Kept in verifyDispose so the dismiss listener can cancel it.
        verifyDispose = PolyvResponseExcutor.excuteUndefinData(
                PolyvApiManager
                        .getPolyvLiveStatusApi()
                        .geLiveStatusJson(channelId),
                callback
        );
    }
    // </editor-fold>

    // <editor-fold desc="请求获取直播间详细信息">
    /**
     * 启动直播间
     */
    private void startActivityForLive(String channelId, boolean playbackEnabled, String rtc_type) {
        // userId must parse as an int: "12345" passes, while "abc", "" or "3000000000" (above
        // Integer.MAX_VALUE) shows the toast and launches nothing.
        try {
            Integer.parseInt(this.userId);
        } catch (NumberFormatException e) {
            ToastUtils.showShort("参与者Id格式错误");
            return;
        }

        // 设置用户信息
        PolyvVClassGlobalExtendConfig.username = nickName;
        // Global config receives the same viewer values that are passed to the activity just
        // below.
        PolyvVClassGlobalExtendConfig.avatarUrl = avatarUrl;
        PolyvVClassGlobalExtendConfig.viewerId = userId;

        // 启动直播间
        PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant((Activity) mContext, channelId, USER_ID, playbackEnabled, false, rtc_type, nickName, userId, avatarUrl, realName);
    }

    // 获取直播间详情数据
    private void requestLiveDetail(String channelId, final Consumer<String> onSuccess){
        // Stops an earlier detail request so that only the newest one can launch the activity.
        if (liveDetailDisposable != null) {
            liveDetailDisposable.dispose();
        }

        PolyvrResponseCallback<PolyvLiveClassDetailVO> callback = new PolyvrResponseCallback<PolyvLiveClassDetailVO>() {
            @Override
            public void onSuccess(PolyvLiveClassDetailVO vo) {
                try {
                    // The Consumer dismisses the dialog and launches; any exception it throws is
                    // only printed.
                    onSuccess.accept(vo.getData().getRtcType());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            // onFailure is not overridden here, so this request never reaches failedStatus.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                errorStatus(throwable);
            }
        };

        // The channel id is trimmed only for this request; the earlier steps use it as given.
        liveDetailDisposable = PolyvResponseExcutor.excuteUndefinData(
                PolyvChatApiRequestHelper.getInstance().requestLiveClassDetailApi(channelId.trim()), callback
        );
    }
    // </editor-fold>

    // <editor-fold desc="异常处理">

    /**
     * 请求失败状态
     * @param message 失败消息
     */
    private void failedStatus(String message){
        ToastUtils.showLong(message);
        // Dismissing here also cancels the stored token and status requests.
        progress.dismiss();
    }

    /**
     * 请求错误状态
     * @param throwable 错误
     */
    private void errorStatus(Throwable throwable){
        PolyvCommonLog.exception(throwable);
        // The dialog is closed before any toast. An HTTP error shows the raw error body as text;
        // if reading the body throws IOException, it is only printed and no toast appears.
        progress.dismiss();
        if (throwable instanceof HttpException) {
            try {
                ResponseBody body = ((HttpException) throwable).response().errorBody();
                ToastUtils.showLong(body.string());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else {
            ToastUtils.showLong(throwable.getMessage());
        }
    }
    // </editor-fold>
}
