// Stand-in for the Polyv SDK's PolyvChatDomain (the Polyv SDK is not served by any registry; its live service cannot be reached): the chat-room address a login returns.
package com.easefun.polyv.businesssdk.model.chat;

/**
 * There is no chat server to point at, so it carries nothing.
 */
public class PolyvChatDomain {
}
