// Stand-in for the CC live SDK's DWLiveException (the SDK is not served by any registry): why a live login failed.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {

    public DWLiveException(String message) {
        super(message);
    }
}
