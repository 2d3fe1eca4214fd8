/*
 * An article draft that also carries a settable title, and it returns the same name label as
 * ArticleDraft.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

public class ArticlePostDraft extends Draft implements Serializable {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArticlePostDraft() {
	}

	@Override
	public String name() {
	    return "文章";
	}
}
