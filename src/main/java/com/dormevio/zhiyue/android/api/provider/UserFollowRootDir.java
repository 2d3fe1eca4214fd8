/*
 * Resolves the "uf" folder under the app cache dir, creating it and any missing parents when
 * absent, so every call hands back the same path.
 */
package com.dormevio.zhiyue.android.api.provider;

import java.io.File;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

class UserFollowRootDir implements CacheDirProvider {

	final UserFollowCache cache;
	final DeviceInfo managers;

	UserFollowRootDir(UserFollowCache cache, DeviceInfo managers) {
		this.cache = cache;
		this.managers = managers;
	}

	@Override
	public File getRootDir() {
		File root = new File(managers.getAppCacheDir(), "uf");
		if (!root.exists()) {
			root.mkdirs();
		}
		return root;
	}

}
