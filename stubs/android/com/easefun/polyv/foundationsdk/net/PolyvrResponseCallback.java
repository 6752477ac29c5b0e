// Stand-in for the Polyv SDK's PolyvrResponseCallback (the Polyv SDK is not served by any registry; its live service cannot be reached): how a request reports back.
package com.easefun.polyv.foundationsdk.net;

/**
 * onSuccess for an answer, onFailure for a refusal, onError for an exception; all on the main looper.
 */
public abstract class PolyvrResponseCallback<T> {

    public abstract void onSuccess(T data);

    public void onFailure(PolyvResponseBean<T> responseBean) {
    }

    public void onError(Throwable throwable) {
    }
}
