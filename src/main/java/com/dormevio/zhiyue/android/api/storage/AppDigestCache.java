/*
 * Stores a single JSON text under one fixed file name; saveAppDigest writes it and read returns
 * it.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppDigestCache extends FileCache {

	public AppDigestCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveAppDigest(String json) throws IOException {
		// Blank input is ignored, so a blank answer never replaces the last stored digest.
		if (!StringUtils.isBlank(json))
			writeText(json, "app_digest");
	}

	public String read() throws IOException {
		return readText("app_digest");
	}

}
