/*
 * Reply to a comment action: a result code, a message, a CommentBvo in data and an optional
 * Reward. ActionMessage(ArticleCommentResult) copies these into code, message, commentBvo and
 * reward.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.Reward;
import java.io.Serializable;

public class ArticleCommentResult implements Serializable {
	private int result;
	private String message;
	private CommentBvo data;
	private Reward reward;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public CommentBvo getData() {
		return data;
	}

	public Reward getReward() {
		return reward;
	}
}
