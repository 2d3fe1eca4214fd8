/*
 * Three string ids for one comment message, article, comment and item, each null when the response
 * leaves it out.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

import java.io.Serializable;

public class CommentMessage implements Serializable {
	private String articleId;
	private String commentId;
	private String itemId;

	public String getArticleId() {
		return articleId;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getItemId() {
		return itemId;
	}
}
