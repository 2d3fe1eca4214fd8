/*
 * Holds one user's profile as read from the server: name and avatar, role and talent flags,
 * region, expert data and score. Most fields are read-only through getters. Only gender, phone,
 * isDatingUser and following have setters, so a loaded record can change just these in place. A
 * few getters turn raw fields into booleans or aliases, such as the warm-user flag and getUserId.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import java.io.Serializable;

/**
 * The signed-in (or anonymous) user of the app. createTime is in seconds.
 */
public class User implements Serializable {
	// The server's user records (VoUserMe, UserInfo) name it userId.
	@com.fasterxml.jackson.annotation.JsonAlias("userId")
	private String id;
	private String name;
	private String avatar;
	private String gender;
	private String phone;
	private String addr;
	private String bigcityAreaName;
	private long createTime;
	private int level;
	private String roleTitle;
	private String skillDesc;
	private String hgIcon;
	private String vIcon;
	private String vLink;
	/**
	 * Kept as a string; getBooleanIsWarmUser reads it as a flag.
	 */
	private String isWarmUser;
	private HelpUser helpUser;
	private PortalRegion region;
	private boolean admin;
	private boolean anonymous;
	private boolean binded;
	private boolean talent;
	private boolean booleanBreakNewsTalent;
	private boolean booleanShareTalent;
	private boolean codeBlackList;
	private boolean vip;
	private String birth;
	private int isDatingUser;
	// Another user's record: 1 when the viewer follows them.
	private int following;
	/**
	 * Has no setter, so it changes only when the user record is loaded again.
	 */
	private int nickStatus;
	private UserInfoExpert expert;
	private AdminUrls adminUrls;
	private VoScore score;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getGender() {
		return gender;
	}

	/**
	 * Gender has a setter, so it can be changed on a loaded record.
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getRoleTitle() {
		return roleTitle;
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

	public String getIsWarmUser() {
		return isWarmUser;
	}

	public HelpUser getHelpUser() {
		return helpUser;
	}

	public PortalRegion getRegion() {
		return region;
	}

	public boolean isAdmin() {
		return admin;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	public boolean isBinded() {
		return binded;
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

	public boolean isVip() {
		return vip;
	}

	public String getBirth() {
		return birth;
	}

	public int getIsDatingUser() {
		return isDatingUser;
	}

	public void setIsDatingUser(int isDatingUser) {
		this.isDatingUser = isDatingUser;
	}

	public int getFollowing() {
		return following;
	}

	/**
	 * Lets the follow flag be updated in place on a record that is already loaded.
	 */
	public void setFollowing(int following) {
		this.following = following;
	}

	public int getNickStatus() {
		return nickStatus;
	}

	public UserInfoExpert getExpert() {
		return expert;
	}

	public AdminUrls getAdminUrls() {
		return adminUrls;
	}

	public VoScore getScore() {
		return score;
	}

	/**
	 * The user's id (the same as getId()).
	 */
	public String getUserId() {
	    return id;
	}

	/**
	 * True only for the exact string "1"; null, "0" or any other value gives false.
	 */
	public boolean getBooleanIsWarmUser() {
	    return "1".equals(isWarmUser);
	}

	/**
	 * Returns the field as it is; the method is named get rather than is, unlike the other boolean
	 * getters.
	 */
	public boolean getCodeBlackList() {
	    return codeBlackList;
	}

	/**
	 * Pages of the app's admin tools.
	 */
	public static class AdminUrls implements Serializable {
		private String invateUrl;

		public String getInvateUrl() {
			return invateUrl;
		}
	}
}
