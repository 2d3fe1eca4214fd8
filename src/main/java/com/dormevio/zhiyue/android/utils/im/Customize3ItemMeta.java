/*
 * A plain holder for one card item, with getters and setters only; each value is null or 0 until
 * set. It implements FeedDetailLauncher.ArticleLink through getLinkType, getLinkId, getClipId and
 * getLinkData, so an item can be passed wherever that interface is expected.
 */
package com.dormevio.zhiyue.android.utils.im;

import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;

import java.util.Map;

/**
 * One item of a Customize3 card: its text and picture, how it is drawn (wanType 1 to 4), what a
 * tap does (onTouchType) with which data (onTouchData), and the link it opens (linkType, linkId,
 * clipId, linkData). The card's own link (outLink) is one of these too.
 */
public class Customize3ItemMeta implements FeedDetailLauncher.ArticleLink {

    /**
     * This is also the default value of onTouchType, so an item whose tap type was never set
     * counts as disabled.
     */
    public static final int TOUCH_TYPE_DISABLE = 0;

    public static final int TOUCH_TYPE_LINK = 1;

    private String text;
    private String image;
    /**
     * Compared against the TOUCH_TYPE constants; values other than 0 and 1 have no constant here.
     */
    private int onTouchType;
    private String onTouchData;
    /**
     * Nothing here keeps the value within 1 to 4, and an item that was never set holds 0.
     */
    public int wanType;
    private String linkType;
    private String linkId;
    private String clipId;
    /**
     * The map is stored and returned as given, so changes a caller makes to it show through the
     * item.
     */
    private Map<String, String> linkData;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getOnTouchType() {
        return onTouchType;
    }

    public void setOnTouchType(int onTouchType) {
        this.onTouchType = onTouchType;
    }

    public String getOnTouchData() {
        return onTouchData;
    }

    public void setOnTouchData(String onTouchData) {
        this.onTouchData = onTouchData;
    }

    public int getWanType() {
        return wanType;
    }

    public void setWanType(int wanType) {
        this.wanType = wanType;
    }

    @Override
    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    @Override
    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    @Override
    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    @Override
    public Map<String, String> getLinkData() {
        return linkData;
    }

    public void setLinkData(Map<String, String> linkData) {
        this.linkData = linkData;
    }
}
