/*
 * A FileCache under a type of its own and nothing more; the provider given is passed on unchanged
 * to FileCache.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;

/**
 * The stored answers of one cached list, one text file per key (see FileCache).
 */
public class UserActivityStore extends FileCache {

	public UserActivityStore(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}
}
