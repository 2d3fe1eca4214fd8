/*
 * Two mutable address strings, one for the red packet page and one for the score page; no
 * validation is done, so any string or null is stored. This shareExtScore is a string, unlike the
 * int of the same name in Article.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

/**
 * The share-extension pages of an article.
 */
public class ArticleUrls implements Serializable {
	private String shareExtRedPacket;
	private String shareExtScore;

	public String getShareExtRedPacket() {
		return shareExtRedPacket;
	}

	public void setShareExtRedPacket(String shareExtRedPacket) {
		this.shareExtRedPacket = shareExtRedPacket;
	}

	public String getShareExtScore() {
		return shareExtScore;
	}

	public void setShareExtScore(String shareExtScore) {
		this.shareExtScore = shareExtScore;
	}
}
