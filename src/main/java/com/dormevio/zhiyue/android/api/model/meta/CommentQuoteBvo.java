/*
 * Read-only strings taken from the quoted comment: its author's id and name, its message and its
 * floor label.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * The comment a reply quotes.
 */
public class CommentQuoteBvo implements Serializable {
	private String userId;
	private String name;
	private String message;
	private String floor;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getMessage() {
		return message;
	}

	public String getFloor() {
		return floor;
	}
}
