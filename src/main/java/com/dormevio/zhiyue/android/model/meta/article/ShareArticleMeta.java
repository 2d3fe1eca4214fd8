/*
 * The link and title used when sharing an article; getters only, and both are null if never
 * filled.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ShareArticleMeta implements Serializable {
	private String url;
	private String title;

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}
}
