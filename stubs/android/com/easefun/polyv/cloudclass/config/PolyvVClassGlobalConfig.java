// Stand-in for the Polyv SDK's PolyvVClassGlobalConfig (the Polyv SDK is not served by any registry; its live service cannot be reached): the viewer shown in the live room.
package com.easefun.polyv.cloudclass.config;

public class PolyvVClassGlobalConfig {

    public static String username;

    public static String viewerId;
}
