// Stand-in for the CC live SDK's RoomInfo (the SDK is not served by any registry): the live room, handed to onLogin.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * Carries nothing here: the live service cannot be reached, so no login succeeds.
 */
public class RoomInfo {
}
