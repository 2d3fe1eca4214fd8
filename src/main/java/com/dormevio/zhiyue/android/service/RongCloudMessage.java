/*
 * A plain bean with private fields and one getter and setter per field, the shape a JSON mapper
 * fills by property name. Strings stay null and timestamp stays 0 when the JSON lacks them.
 */
package com.dormevio.zhiyue.android.service;

/**
 * A chat message relayed by the RongCloud push through Xiaomi, as its JSON content reads; the Mi
 * receiver turns it into a PushVO.
 */
public class RongCloudMessage {

    private String senderId;
    private String senderName;
    private String targetId;
    /**
     * Stored as text rather than an enum, so any conversation type value maps without failing.
     */
    private String conversationType;
    /**
     * The chat payload is kept exactly as received and is not parsed further here.
     */
    private String content;
    private String objectName;
    private String pushId;
    /**
     * A long, so values beyond the int range fit without overflow.
     */
    private long timestamp;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
