/*
 * Read-only title, text and list used for editing an article; the list named imageIds holds
 * ImageDraftImpl objects, not id strings.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import java.io.Serializable;
import java.util.List;

public class ArticleEditText implements Serializable {
	private String title;
	private String text;
	private List<ImageDraftImpl> imageIds;

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public List<ImageDraftImpl> getImageIds() {
		return imageIds;
	}
}
