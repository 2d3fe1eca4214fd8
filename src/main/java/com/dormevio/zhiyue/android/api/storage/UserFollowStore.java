/*
 * Caches follow results per pair of user ids, with each id optional in the file name; the
 * forwarding methods at the end reach the same files.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class UserFollowStore extends FileCache {
	public UserFollowStore(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveUserFollow(String userId, String targetUserId, String result) throws IOException {
		// The result is written as given, with no blank check.
		writeText(result, getFileName(userId, targetUserId));
	}

	public String loadUserFollow(String userId, String targetUserId) throws IOException {
		return readText(getFileName(userId, targetUserId));
	}

	private String getFileName(String userId, String targetUserId) {
		// Ids "u1" and "u2" give "user_follow_u1_u2"; only the target gives "user_follow_u2"; only
		// the user gives "user_follow_u1_"; neither gives "user_follow_".
		String key = "user_follow_";
		if (StringUtils.isNotBlank(userId))
			key += userId + "_";

		if (StringUtils.isNotBlank(targetUserId))
			key += targetUserId;
		return key;
	}

	// The providers' names for a user's follow list.

	public void saveFollows(String userId, String targetUserId, String result) throws IOException {
		saveUserFollow(userId, targetUserId, result);
	}

	public String readFollows(String userId, String targetUserId) throws IOException {
		return loadUserFollow(userId, targetUserId);
	}
}
