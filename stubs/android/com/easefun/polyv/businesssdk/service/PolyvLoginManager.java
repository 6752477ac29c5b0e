// Stand-in for the Polyv SDK's PolyvLoginManager (the Polyv SDK is not served by any registry; its live service cannot be reached): the token check succeeds locally.
package com.easefun.polyv.businesssdk.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class PolyvLoginManager {

    private PolyvLoginManager() {
    }

    /**
     * Any non-blank channel id passes: onSuccess gets a chat domain. A blank one goes to onFailure
     * with "频道号不能为空". Either is delivered on the main looper.
     */
    public static Disposable checkLoginToken(String userId, String appSecret, String appId, String channelId,
                                             String chatUserId, final PolyvrResponseCallback<PolyvChatDomain> callback) {
        if (channelId == null || TextUtils.isEmpty(channelId.trim())) {
            final CompositeDisposable handle = new CompositeDisposable();
            final PolyvResponseBean<PolyvChatDomain> refusal = new PolyvResponseBean<>("频道号不能为空");
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!handle.isDisposed()) {
                    callback.onFailure(refusal);
                }
            });
            return handle;
        }
        return PolyvResponseExcutor.excuteUndefinData(Observable.just(new PolyvChatDomain()), callback);
    }
}
