// Stand-in for the CC live SDK's Viewer (the SDK is not served by any registry): the logged-in viewer, handed to onLogin.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * Carries the viewer name the login sent.
 */
public class Viewer {

    private final String name;

    public Viewer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
