/*
 * Holds one string named article, read through its getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoCss implements Serializable {
	private String article;

	public String getArticle() {
		return article;
	}
}
