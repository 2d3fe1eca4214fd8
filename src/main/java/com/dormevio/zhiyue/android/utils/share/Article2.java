/*
 * Holds one shared article as a mutable record that the share cache passes to ShareEvents'
 * listener. Its status starts as STATE_WAITING, and only setStatus moves it to another value. Both
 * getStatus and getState read the same field.
 */
package com.dormevio.zhiyue.android.utils.share;

/**
 * An article the user shared while posting, kept until the post is published: the article, the
 * kind of share (type), where it was shared to (target), the text shared, and the post's state
 * ("0" waiting, "1" published, "-1" failed).
 */
public class Article2 {

    public static final String STATE_WAITING = "0";
    public static final String STATE_PUBLISHED = "1";
    public static final String STATE_FAILED = "-1";

    private String articleId;
    private String type;
    private String target;
    private String shareText;
    /**
     * Every entry starts as waiting, whichever constructor built it. Only setStatus changes the
     * status, and nothing here checks that the new value is one of the three constants.
     */
    private String status = STATE_WAITING;

    /**
     * Leaves every field except status null until the setters fill them.
     */
    public Article2() {
    }

    public Article2(String articleId, String type, String target, String shareText) {
        this.articleId = articleId;
        this.type = type;
        this.target = target;
        this.shareText = shareText;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The post's state; the same as getStatus.
     */
    public String getState() {
        return status;
    }
}
