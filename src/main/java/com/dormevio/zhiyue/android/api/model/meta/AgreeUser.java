/*
 * Serializable record of one entry in a list of agreeing users, as mapped from server data. Only
 * userId and avatar have setters and can be changed after creation. The other fields, including
 * the level, anonymous and action time values and the talent flag, are read-only, and string
 * fields may be null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AgreeUser implements Serializable {
	private String userId;
	private String name;
	private String avatar;
	private String desc;
	private String gender;
	private String roleTitle;
	private int level;
	private int anonymous;
	private long actionTime;
	private boolean talent;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDesc() {
		return desc;
	}

	public String getGender() {
		return gender;
	}

	public String getRoleTitle() {
		return roleTitle;
	}

	public int getLevel() {
		return level;
	}

	public int getAnonymous() {
		return anonymous;
	}

	public long getActionTime() {
		return actionTime;
	}

	public boolean isTalent() {
		return talent;
	}
}
