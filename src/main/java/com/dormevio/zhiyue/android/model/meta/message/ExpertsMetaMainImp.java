/*
 * One expert: ids, name, avatar, mobile, skill description, vicon, vcontent and a like count. id
 * and userId are separate fields, so the expert record and its user need not share an id. All
 * fields are read-only strings except the int likeCount.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import java.io.Serializable;

public class ExpertsMetaMainImp implements Serializable {
	private String id;
	private String userId;
	private String name;
	private String avatar;
	private String mobile;
	private String skillDesc;
	private String vicon;
	private String vcontent;
	private int likeCount;

	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSkillDesc() {
		return skillDesc;
	}

	public String getVicon() {
		return vicon;
	}

	public String getVcontent() {
		return vcontent;
	}

	public int getLikeCount() {
		return likeCount;
	}
}
