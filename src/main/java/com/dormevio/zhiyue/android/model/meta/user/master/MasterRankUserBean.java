/*
 * One user's row in the ranking, with every value kept as a string. Only agreed and agreedCnt have
 * setters, so these two can change in place on a loaded row while the rest stay as received.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

import java.io.Serializable;

public class MasterRankUserBean implements Serializable {
	private String userId;
	private String name;
	private String avatar;
	private String agreed;
	private String agreedCnt;
	private String score;
	private String wPosition;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getAgreed() {
		return agreed;
	}

	public void setAgreed(String agreed) {
		this.agreed = agreed;
	}

	public String getAgreedCnt() {
		return agreedCnt;
	}

	public void setAgreedCnt(String agreedCnt) {
		this.agreedCnt = agreedCnt;
	}

	public String getScore() {
		return score;
	}

	public String getwPosition() {
		return wPosition;
	}
}
