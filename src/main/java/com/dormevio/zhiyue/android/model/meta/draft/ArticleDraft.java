/*
 * An article draft built with no images; entry is stored after the base constructor runs, and name
 * returns a fixed label.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

public class ArticleDraft extends Draft implements Serializable {

	public ArticleDraft() {
	}

	public ArticleDraft(long post_time, String postText, String entry, int status) {
	    super(post_time, postText, null, status);
	    setEntry(entry);
	}

	@Override
	public String name() {
	    return "文章";
	}
}
