/*
 * A read-only column record with an id, a name, three time fields and an optional fixed image with
 * its link.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ClipInfo implements Serializable {
	private String clipId;
	private String name;
	private long createTime;
	/**
	 * ctime is kept apart from createTime, and nothing here links the two, so callers must pick
	 * the right one.
	 */
	private long ctime;
	private long updateTime;
	private String fixImage;
	private FixLink fixLink;

	public String getClipId() {
		return clipId;
	}

	public String getName() {
		return name;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getCtime() {
		return ctime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public String getFixImage() {
		return fixImage;
	}

	public FixLink getFixLink() {
		return fixLink;
	}
}
