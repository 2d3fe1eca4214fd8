/*
 * A serializable, read-only record of a subject article: subject and clip ids, a title and
 * mustHaveImage kept as an int; nothing in the class sets its fields.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;

public class SubjectArticleInfo implements Serializable {
	private String subjectId;
	private String clipId;
	private String title;
	private int mustHaveImage;

	public String getSubjectId() {
		return subjectId;
	}

	public String getClipId() {
		return clipId;
	}

	public String getTitle() {
		return title;
	}

	public int getMustHaveImage() {
		return mustHaveImage;
	}
}
