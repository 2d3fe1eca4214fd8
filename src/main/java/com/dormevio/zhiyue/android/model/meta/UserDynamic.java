/*
 * Read-only counts of posts and users, plus a list of avatar strings; the counts default to 0 and
 * the list to null when not filled.
 */
package com.dormevio.zhiyue.android.model.meta;

import java.io.Serializable;
import java.util.List;

/**
 * News of friends' posts: how many posts by how many users, with some of their avatars.
 */
public class UserDynamic implements Serializable {
	private int articleCount;
	private int userCount;
	private List<String> avatars;

	public int getArticleCount() {
		return articleCount;
	}

	public int getUserCount() {
		return userCount;
	}

	public List<String> getAvatars() {
		return avatars;
	}
}
