/*
 * Persists one JSON text per app id in a file named from the id plus a fixed suffix, and reads it
 * back from the same name.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppCountCache extends FileCache {

	public AppCountCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	/**
	 * A blank json is not written, so any earlier file stays; appId "a1" maps to "a1_appCount".
	 */
	public void saveAppCount(String appId, String json) throws IOException {
		if (!StringUtils.isBlank(json)){
			writeText(json, appId + "_appCount");
		}
	}

	public String loadAppCount(String appId) throws IOException {
		return readText(appId + "_appCount");
	}

}
