/*
 * Resolves the "userinfos" folder under the app cache dir, creating it with any missing parents
 * when absent, so each call returns the same path.
 */
package com.dormevio.zhiyue.android.api.provider;

import java.io.File;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

class UserInfosRootDir implements CacheDirProvider {

	final UserInfoCache cache;
	final DeviceInfo managers;

	UserInfosRootDir(UserInfoCache cache, DeviceInfo managers) {
		this.cache = cache;
		this.managers = managers;
	}

	@Override
	public File getRootDir() {
		File root = new File(managers.getAppCacheDir(), "userinfos");
		if (!root.exists()) {
			root.mkdirs();
		}
		return root;
	}

}
