/*
 * Three mutable counters for comments, shares and agrees; they are plain ints with no check, so
 * negative values are stored as given, and each defaults to 0.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ArticleStat implements Serializable {
	private int commentCount;
	private int shareCount;
	private int agrees;

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getAgrees() {
		return agrees;
	}

	public void setAgrees(int agrees) {
		this.agrees = agrees;
	}
}
