/*
 * A plain holder of three strings with getters and setters, each null until set.
 */
package com.dormevio.zhiyue.android.utils.im;

/**
 * The extra of a SendRedPackageMessage: which packet, its amount (blank when hidden) and the
 * sender's wishes.
 */
public class SendRedPackageMessageExtraMeta {

    private String packetId;
    /**
     * Kept as text and never parsed as a number here; readers must tell a blank amount from a null
     * one themselves.
     */
    private String amount;
    private String wishes;

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWishes() {
        return wishes;
    }

    public void setWishes(String wishes) {
        this.wishes = wishes;
    }
}
