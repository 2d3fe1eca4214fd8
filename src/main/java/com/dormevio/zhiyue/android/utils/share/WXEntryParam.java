/*
 * A serializable snapshot of one WeChat share. It is fixed in a single constructor call and read
 * back through getters once WeChat returns to the app.
 */
package com.dormevio.zhiyue.android.utils.share;

import java.io.Serializable;

/**
 * What a WeChat share was about, kept until WeChat reports back to the app: the article and item,
 * the channel ("3" chat, "4" timeline), the text shared, the kind of share, its action and the
 * share's extra parameters.
 */
public class WXEntryParam implements Serializable {

    /**
     * No field is checked, so any of them may be null.
     */
    private final String articleId;
    private final String itemId;
    private final String channel;
    private final String shareText;
    private final String shareType;
    private final String action;
    /**
     * Typed as Object, so serializing this param works only if the value stored here is itself
     * Serializable. Otherwise, writing the param throws NotSerializableException.
     */
    private final Object shareParams;

    public WXEntryParam(String articleId, String itemId, String channel, String shareText,
            String shareType, String action, Object shareParams) {
        this.articleId = articleId;
        this.itemId = itemId;
        this.channel = channel;
        this.shareText = shareText;
        this.shareType = shareType;
        this.action = action;
        this.shareParams = shareParams;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getChannel() {
        return channel;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareType() {
        return shareType;
    }

    public String getAction() {
        return action;
    }

    public Object getShareParams() {
        return shareParams;
    }
}
