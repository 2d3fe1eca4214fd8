/*
 * A serializable pair of a user id and an avatar, exposed only through getters.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;

public class TopicListHeadUserBean implements Serializable {
	private String userId;
	private String avatar;

	public String getUserId() {
		return userId;
	}

	public String getAvatar() {
		return avatar;
	}
}
