/*
 * Provides UserPostsStore's root: the userposts folder under the app cache directory.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class UserPostsCacheDir implements CacheDirProvider {

	final UserPostsApi api;
	final DeviceInfo managers;

	UserPostsCacheDir(UserPostsApi api, DeviceInfo managers) {
		this.api = api;
		this.managers = managers;
	}

	@Override
	public File getRootDir() {
		// Created along with missing parents on first call, then returned.
		File f = new File(managers.getAppCacheDir(),
				"userposts");
		if (!f.exists())
			f.mkdirs();
		return f;
	}
}
