// Replacement of the IM SDK's on-screen message (io.rong.imkit.model): a Message as a list row.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UIMessage {

    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message getMessage() {
        return message;
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public long getReceivedTime() {
        return message.getReceivedTime();
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public MessageContent getContent() {
        return message.getContent();
    }
}
