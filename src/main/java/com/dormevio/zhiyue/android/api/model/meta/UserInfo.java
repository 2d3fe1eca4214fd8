/*
 * Holds a user's profile fields, which are either filled from outside or copied from a User by the
 * second constructor. Name, avatar, following and role title have setters, so they can be changed
 * after construction; every other field is read-only through getters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import java.io.Serializable;

/**
 * A user as shown beside an article or comment.
 */
public class UserInfo implements Serializable {
	private String userId;
	private String name;
	private String avatar;
	private String gender;
	private String addr;
	private String bigcityAreaName;
	private long createTime;
	private int level;
	private int following;
	private String roleTitle;
	private String skillDesc;
	private String hgIcon;
	private String vIcon;
	private String vLink;
	private String vContent;
	private String userLevelImage;
	private boolean talent;
	private boolean booleanBreakNewsTalent;
	private boolean booleanShareTalent;
	private PortalRegion region;
	private HelpUser helpUser;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getGender() {
		return gender;
	}

	public String getAddr() {
		return addr;
	}

	public String getBigcityAreaName() {
		return bigcityAreaName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getLevel() {
		return level;
	}

	public int getFollowing() {
		return following;
	}

	/**
	 * following is an int here, not a flag; the constructor from User never sets it, so it reads 0
	 * until this setter is called.
	 */
	public void setFollowing(int following) {
		this.following = following;
	}

	public String getRoleTitle() {
		return roleTitle;
	}

	public void setRoleTitle(String roleTitle) {
		this.roleTitle = roleTitle;
	}

	public String getSkillDesc() {
		return skillDesc;
	}

	public String getHgIcon() {
		return hgIcon;
	}

	public String getvIcon() {
		return vIcon;
	}

	public String getvLink() {
		return vLink;
	}

	public String getvContent() {
		return vContent;
	}

	public String getUserLevelImage() {
		return userLevelImage;
	}

	public boolean isTalent() {
		return talent;
	}

	public boolean isBooleanBreakNewsTalent() {
		return booleanBreakNewsTalent;
	}

	public boolean isBooleanShareTalent() {
		return booleanShareTalent;
	}

	public PortalRegion getRegion() {
		return region;
	}

	public HelpUser getHelpUser() {
		return helpUser;
	}

	/**
	 * Leaves every field at its default: null strings and objects, 0 numbers, false flags.
	 */
	public UserInfo() {
	}

	/**
	 * Copies each matching field from the User; following, vContent and userLevelImage are not
	 * copied, so they stay 0 or null. A null user throws NullPointerException at the first getter
	 * call.
	 */
	public UserInfo(User user) {
	    this.userId = user.getId();
	    this.name = user.getName();
	    this.avatar = user.getAvatar();
	    this.gender = user.getGender();
	    this.addr = user.getAddr();
	    this.bigcityAreaName = user.getBigcityAreaName();
	    this.createTime = user.getCreateTime();
	    this.level = user.getLevel();
	    this.roleTitle = user.getRoleTitle();
	    this.skillDesc = user.getSkillDesc();
	    this.hgIcon = user.getHgIcon();
	    this.vIcon = user.getvIcon();
	    this.vLink = user.getvLink();
	    this.talent = user.isTalent();
	    this.booleanBreakNewsTalent = user.isBooleanBreakNewsTalent();
	    this.booleanShareTalent = user.isBooleanShareTalent();
	    this.region = user.getRegion();
	    this.helpUser = user.getHelpUser();
	}
}
