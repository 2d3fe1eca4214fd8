/*
 * Holds the clip name, image id and title that a HeadLine's show field carries, all read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ShowBvo implements Serializable {
	private String clipName;
	private String imageId;
	private String title;

	public String getClipName() {
		return clipName;
	}

	public String getImageId() {
		return imageId;
	}

	public String getTitle() {
		return title;
	}
}
