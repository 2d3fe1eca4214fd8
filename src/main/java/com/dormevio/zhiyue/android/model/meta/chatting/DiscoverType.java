/*
 * A type code and display name pair for a discover entry; both are settable strings that start
 * null.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;

public class DiscoverType implements Serializable {
	private String type;
	private String name;

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}
}
