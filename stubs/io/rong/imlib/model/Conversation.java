// Replacement of the IM SDK's conversation record (io.rong.imlib.model).
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType { NONE, PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM }

    private final ConversationType conversationType;
    private final String targetId;

    public Conversation(ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
