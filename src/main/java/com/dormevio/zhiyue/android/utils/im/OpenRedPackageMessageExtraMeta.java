/*
 * A plain holder of five strings. RongCloudWrapper turns it into JSON through JsonWriter.toJson
 * and sends that JSON as an OpenRedPackageMessage's extra. Nothing here is checked, so any field
 * may be null.
 */
package com.dormevio.zhiyue.android.utils.im;

/**
 * The extra of the notice sent to a red packet's sender when someone opens it: the packet, its
 * sender, and who opened it.
 */
public class OpenRedPackageMessageExtraMeta {

    private String packetId;
    private String senderName;
    private String senderId;
    private String openerName;
    private String openerId;

    public OpenRedPackageMessageExtraMeta() {
    }

    /**
     * Takes the packet id, then the sender's name and id, then the opener's name and id; swapping
     * two arguments still compiles, since all five are strings.
     */
    public OpenRedPackageMessageExtraMeta(String packetId, String senderName, String senderId,
            String openerName, String openerId) {
        this.packetId = packetId;
        this.senderName = senderName;
        this.senderId = senderId;
        this.openerName = openerName;
        this.openerId = openerId;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getOpenerName() {
        return openerName;
    }

    public void setOpenerName(String openerName) {
        this.openerName = openerName;
    }

    public String getOpenerId() {
        return openerId;
    }

    public void setOpenerId(String openerId) {
        this.openerId = openerId;
    }
}
