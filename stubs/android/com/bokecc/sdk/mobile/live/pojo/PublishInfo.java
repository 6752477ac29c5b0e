// Stand-in for the CC live SDK's PublishInfo (the SDK is not served by any registry): the room's stream, handed to onLogin.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * Carries nothing here: the live service cannot be reached; a login hands on an empty one.
 */
public class PublishInfo {
}
