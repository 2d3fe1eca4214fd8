/*
 * One user entry of a discover list: id, name, avatar, title, content, address and area name, all
 * strings. The class has getters only, so nothing in it can change these values once they are
 * filled.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;

public class DiscoverUser implements Serializable {
	private String userId;
	private String name;
	private String avatar;
	private String title;
	private String content;
	private String addr;
	private String bigcityAreaName;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getAddr() {
		return addr;
	}

	public String getBigcityAreaName() {
		return bigcityAreaName;
	}
}
