/*
 * Holds a single article id, read through its getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class TalkPostData implements Serializable {
	private String articleId;

	public String getArticleId() {
		return articleId;
	}
}
