/*
 * Gives a read-only view of an Article2's id, target and text. It keeps a reference rather than a
 * copy, so later changes to the entry show through.
 */
package com.dormevio.zhiyue.android.utils.share;

/**
 * One share that went out, as the share events report it: the article, the vendor it went to
 * and the text shared (read from the share cache's entry).
 */
public class ShareInfo {

    final Article2 article;

    public ShareInfo(Article2 article) {
        this.article = article;
    }

    public String getArticleId() {
        return article.getArticleId();
    }

    public String getTarget() {
        return article.getTarget();
    }

    public String getShareText() {
        return article.getShareText();
    }
}
