/*
 * Provides UserLikesStore's root: the userlikes folder under the app cache directory.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class UserLikesCacheDir implements CacheDirProvider {

	final UserLikesApi api;
	final DeviceInfo managers;

	UserLikesCacheDir(UserLikesApi api, DeviceInfo managers) {
		this.api = api;
		this.managers = managers;
	}

	@Override
	public File getRootDir() {
		// Created with any missing parents on first call, then returned as is.
		File f = new File(managers.getAppCacheDir(),
				"userlikes");
		if (!f.exists())
			f.mkdirs();
		return f;
	}
}
