/*
 * Caches a liked-items blob per session key, falling back to one shared name when no session key
 * is given.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class UserLikeCache extends FileCache {

	public UserLikeCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public String loadUserLike(String sessionKey) throws IOException {
		// Session "s1" reads "s1_user-like"; a blank key reads "user-like". The save below picks
		// the name the same way.
		return readText(StringUtils.isBlank(sessionKey) ? "user-like" : (sessionKey + "_user-like"));
	}

	public void saveUserLike(String sessionKey, String json) throws IOException {
		// Blank json skips the write.
		if (StringUtils.isNotBlank(json))
			writeText(json,
					StringUtils.isBlank(sessionKey) ? "user-like" : (sessionKey + "_user-like"));
	}

}
