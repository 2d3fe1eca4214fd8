/*
 * Holds a user's id, name, avatar, following count, icons, link and HelpUser. Only following has a
 * setter, so it is the one field that can change after the object is built.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import java.io.Serializable;

/**
 * The signed-in user's profile as the server sends it.
 */
public class VoUserMe implements Serializable {
	private String userId;
	private String name;
	private String avatar;
	private int following;
	private String hgIcon;
	private String vIcon;
	private String vLink;
	private HelpUser helpUser;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getFollowing() {
		return following;
	}

	public void setFollowing(int following) {
		this.following = following;
	}

	public String getHgIcon() {
		return hgIcon;
	}

	/**
	 * getvIcon and getvLink keep the lowercase v of the field names, matching UserInfo.
	 */
	public String getvIcon() {
		return vIcon;
	}

	public String getvLink() {
		return vLink;
	}

	public HelpUser getHelpUser() {
		return helpUser;
	}
}
