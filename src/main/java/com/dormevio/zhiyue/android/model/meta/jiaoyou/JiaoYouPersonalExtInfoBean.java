/*
 * Four counts attached to a person's card: mutual likes, likes received, likes given and super
 * likes, all read-only ints.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;

public class JiaoYouPersonalExtInfoBean implements Serializable {
	private int likeEachNum;
	private int likeMeNum;
	private int likeNum;
	private int likeSuperNum;

	public int getLikeEachNum() {
		return likeEachNum;
	}

	public int getLikeMeNum() {
		return likeMeNum;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public int getLikeSuperNum() {
		return likeSuperNum;
	}
}
