/*
 * Caches a posts blob per session key, falling back to one shared name when no session key is
 * given.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class UserPostsCache extends FileCache {

	public UserPostsCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public String loadUserPosts(String sessionKey) throws IOException {
		// Session "s1" reads "s1_user-posts"; a blank key reads "user-posts". The save below picks
		// the name the same way.
		return readText(StringUtils.isBlank(sessionKey) ? "user-posts" : (sessionKey + "_user-posts"));
	}

	public void saveUserPosts(String sessionKey, String json) throws IOException {
		// Blank json skips the write.
		if (StringUtils.isNotBlank(json))
			writeText(json,
					StringUtils.isBlank(sessionKey) ? "user-posts" : (sessionKey + "_user-posts"));
	}

}
