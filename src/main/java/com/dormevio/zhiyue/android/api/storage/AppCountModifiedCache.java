/*
 * Keeps a per-app JSON text in its own file, keyed by app id with a suffix that differs from the
 * plain count file, so the two never share a name.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppCountModifiedCache extends FileCache {

	public AppCountModifiedCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	/**
	 * Blank json skips the write; appId "a1" gives "a1_appCountModified".
	 */
	public void saveAppCountModified(String appId, String json) throws IOException {
		if (!StringUtils.isBlank(json)){
			writeText(json, appId + "_appCountModified");
		}
	}

	public String loadAppCountModified(String appId) throws IOException {
		return readText(appId + "_appCountModified");
	}

}
