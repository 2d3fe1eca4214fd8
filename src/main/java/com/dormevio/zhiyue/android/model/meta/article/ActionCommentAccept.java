/*
 * A response carrying an int result, a message and a Data wrapper around one ArticleComment, all
 * read-only.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult.Data;
import java.io.Serializable;

public class ActionCommentAccept implements Serializable {
	private int result;
	private String message;
	private Data data;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public Data getData() {
		return data;
	}

	/**
	 * Holds the returned comment; comment, data or message may each be null when not filled.
	 */
	public static class Data implements Serializable {
		private ArticleComment comment;

		public ArticleComment getComment() {
			return comment;
		}
	}
}
