/*
 * A group's id, name and icon string, read through getters only; any of them may be null.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;

public class GroupMeta implements Serializable {
	private String id;
	private String name;
	private String icon;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
