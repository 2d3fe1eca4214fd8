/*
 * Saves a JSON text under a fixed name; read returns it, and write forwards to saveAppShareApp.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ShareCache extends FileCache {
	public ShareCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveAppShareApp(String json) throws IOException {
		// Blank json skips the write, so read keeps returning the last non-blank text.
		if (!StringUtils.isBlank(json))
			writeText(json, "app_share_app");
	}

	public String read() throws IOException {
		return readText("app_share_app");
	}

	/**
	 * The providers' name for saving the share answer.
	 */
	public void write(String json) throws IOException {
		saveAppShareApp(json);
	}
}
