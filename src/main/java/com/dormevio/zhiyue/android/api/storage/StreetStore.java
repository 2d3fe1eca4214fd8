/*
 * Adds only its own type to FileCache; the root directory provider goes straight to the FileCache
 * constructor.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;

/**
 * The stored answers of one cached list, one text file per key (see FileCache).
 */
public class StreetStore extends FileCache {

	public StreetStore(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}
}
