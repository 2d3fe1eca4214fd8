/*
 * The answer to liking a comment: a result code, a message and the new like count, with getters
 * only.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class LikeCommentMeta implements Serializable {
	private int code;
	private String message;
	private int likes;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public int getLikes() {
		return likes;
	}
}
