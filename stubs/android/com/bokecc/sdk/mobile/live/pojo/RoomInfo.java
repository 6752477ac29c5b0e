// Stand-in for the CC live SDK's RoomInfo (the SDK is not served by any registry): the live room, handed to onLogin.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * Carries the room's name; the live service cannot be reached, so no login hands one out.
 */
public class RoomInfo {

    private String name;

    public String getName() {
        return name;
    }
}
