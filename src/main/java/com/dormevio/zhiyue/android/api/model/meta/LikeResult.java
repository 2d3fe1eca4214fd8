/*
 * Carries a like action's result code and message together with the article stat that comes back
 * with it.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class LikeResult implements Serializable {
	private int result;
	private String message;
	private ArticleStatBvo stat;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public ArticleStatBvo getStat() {
		return stat;
	}
}
