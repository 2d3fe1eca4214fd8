// Replacement of the IM SDK's push client (io.rong.push) with the member the app reads: the
// conversation types, in the order their ordinals are sent.
package io.rong.push;

public class RongPushClient {

    public enum ConversationType { NONE, PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM,
        APP_PUBLIC_SERVICE, PUBLIC_SERVICE, PUSH_SERVICE }
}
