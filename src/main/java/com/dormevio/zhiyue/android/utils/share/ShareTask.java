/*
 * An immutable triple of article id, target and share text that is handed to SnsShareHelper's
 * listener. All fields are fixed at construction, and none is checked for null.
 */
package com.dormevio.zhiyue.android.utils.share;

/**
 * One share of an article to a social network: which article, to which target (the network's
 * name) and with what text.
 */
public class ShareTask {

    private final String articleId;
    private final String target;
    private final String shareText;

    public ShareTask(String articleId, String target, String shareText) {
        this.articleId = articleId;
        this.target = target;
        this.shareText = shareText;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTarget() {
        return target;
    }

    public String getShareText() {
        return shareText;
    }
}
