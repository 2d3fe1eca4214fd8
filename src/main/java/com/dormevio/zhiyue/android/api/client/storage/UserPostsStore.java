/*
 * Stores one user's posts text per file through FileCache. The file name is "posts_" plus the user
 * id, so saves and reads must use the same id to reach one file.
 */
package com.dormevio.zhiyue.android.api.client.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.api.storage.FileCache;

import java.io.IOException;

/**
 * A user's posts as the server last sent them, one file per user.
 */
public class UserPostsStore extends FileCache {

	public UserPostsStore(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveContent(String userId, String content) throws IOException {
		// A user id of "42" maps to the file posts_42. A null id becomes posts_null through string
		// concatenation.
		writeText(content, "posts_" + userId);
	}

	public String readContent(String userId) throws IOException {
		return readText("posts_" + userId);
	}
}
