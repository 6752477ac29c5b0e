// Stand-in for the CC live SDK's RoomInfo (the SDK is not served by any registry): the live room, handed to onLogin.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * Carries the room's name, which DWLive makes from the room id it was sent.
 */
public class RoomInfo {

    private final String name;

    public RoomInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
