/*
 * A read-only column description with an id, name, icon, a template string and an int type. The
 * meanings of the type values are not defined here.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ClipMetaResultData implements Serializable {
	private String clipId;
	private String name;
	private String icon;
	private String template;
	private int type;

	public String getClipId() {
		return clipId;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getTemplate() {
		return template;
	}

	public int getType() {
		return type;
	}
}
