/*
 * Holds a recommended entry's title and its url, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ScoreMallRecommend implements Serializable {
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
