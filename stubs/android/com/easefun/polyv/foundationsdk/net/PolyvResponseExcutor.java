// Stand-in for the Polyv SDK's PolyvResponseExcutor (the Polyv SDK is not served by any registry; its live service cannot be reached): runs a request and reports on the main looper.
package com.easefun.polyv.foundationsdk.net;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The requests of this stand-in are answered locally, so the Observable is subscribed at once on
 * the calling thread; each item goes to onSuccess and an error to onError, posted to the main
 * looper. Disposing the returned Disposable before then drops the report.
 */
public class PolyvResponseExcutor {

    private PolyvResponseExcutor() {
    }

    public static <T> Disposable excuteUndefinData(Observable<T> observable, final PolyvrResponseCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final CompositeDisposable handle = new CompositeDisposable();
        handle.add(observable.subscribe(
                data -> main.post(() -> {
                    if (!handle.isDisposed()) {
                        callback.onSuccess(data);
                    }
                }),
                error -> main.post(() -> {
                    if (!handle.isDisposed()) {
                        callback.onError(error);
                    }
                })));
        return handle;
    }
}
