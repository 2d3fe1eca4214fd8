/*
 * A tag filter with an id, a name and a hot flag; children holds nested filters of the same type,
 * so filters can nest to any depth.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.io.Serializable;
import java.util.List;

public class ClipTagFilterMeta implements Serializable {
	private String tagId;
	private String name;
	private boolean hot;
	private List<ClipTagFilterMeta> children;

	public String getTagId() {
		return tagId;
	}

	public String getName() {
		return name;
	}

	public boolean isHot() {
		return hot;
	}

	public List<ClipTagFilterMeta> getChildren() {
		return children;
	}
}
