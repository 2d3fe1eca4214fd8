/*
 * Holds a server action's outcome, built empty, from a code and message with a network flag or a
 * Reward, as a copy of another message, or from a VoActionResult or ArticleCommentResult.
 * isSuccess looks only at code being 0.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import java.io.Serializable;

/**
 * Result of a server action: a code (0 is success), a message, and what the action returned.
 */
public class ActionMessage implements Serializable {
	private int code;
	private String message;
	private String extra;
	/**
	 * Set only by the boolean three-argument constructor or by copying. The result-based
	 * constructors leave it false.
	 */
	private boolean networkError;
	private Reward reward;
	private CommentBvo commentBvo;
	private ArticleComment articleComment;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public boolean isNetworkError() {
		return networkError;
	}

	public Reward getReward() {
		return reward;
	}

	public CommentBvo getCommentBvo() {
		return commentBvo;
	}

	public ArticleComment getArticleComment() {
		return articleComment;
	}

	public void setArticleComment(ArticleComment articleComment) {
		this.articleComment = articleComment;
	}

	public ActionMessage() {
	    // -1 makes a message that was never filled fail isSuccess.
	    this.code = -1;
	}

	public ActionMessage(int code, String message) {
	    this.code = code;
	    this.message = message;
	}

	public ActionMessage(int code, String message, boolean networkError) {
	    this(code, message);
	    this.networkError = networkError;
	}

	public ActionMessage(int code, String message, Reward reward) {
	    this(code, message);
	    this.reward = reward;
	}

	/**
	 * Makes a shallow copy that shares reward, commentBvo and articleComment with other. A null
	 * other fails on its first field read.
	 */
	public ActionMessage(ActionMessage other) {
	    this.code = other.code;
	    this.message = other.message;
	    this.extra = other.extra;
	    this.networkError = other.networkError;
	    this.reward = other.reward;
	    this.commentBvo = other.commentBvo;
	    this.articleComment = other.articleComment;
	}

	/**
	 * extra takes result.getData(), while commentBvo and articleComment stay null.
	 */
	public ActionMessage(VoActionResult result) {
	    this.code = result.getResult();
	    this.message = result.getMessage();
	    this.extra = result.getData();
	    this.reward = result.getReward();
	}

	/**
	 * Here getData fills commentBvo instead of extra, which stays null.
	 */
	public ActionMessage(ArticleCommentResult result) {
	    this.code = result.getResult();
	    this.message = result.getMessage();
	    this.commentBvo = result.getData();
	    this.reward = result.getReward();
	}

	public boolean isSuccess() {
	    return code == 0;
	}
}
