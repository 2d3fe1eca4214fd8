/*
 * Stores the app version text under a fixed name; read returns it and write forwards to
 * saveAppVersion.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class VersionCache extends FileCache {

	public VersionCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveAppVersion(String version) throws IOException {
		// A blank version is not written, so read keeps returning the last non-blank one.
		if (!StringUtils.isBlank(version))
			writeText(version, "app_version");
	}

	public String read() throws IOException {
		return readText("app_version");
	}

	/**
	 * The providers' name for saving the version answer.
	 */
	public void write(String version) throws IOException {
		saveAppVersion(version);
	}
}
