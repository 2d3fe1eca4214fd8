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

	public String getShareExtScore() {
		return shareExtScore;
	}
}
