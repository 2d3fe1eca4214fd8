/*
 * A sticker's id and icon string, read through getters only.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;

public class Sticker implements Serializable {
	private String id;
	private String icon;

	public String getId() {
		return id;
	}

	public String getIcon() {
		return icon;
	}
}
