/*
 * Resolves the "useractivities" folder under the app cache dir, creating it with any missing
 * parents when absent, so each call returns one stable path.
 */
package com.dormevio.zhiyue.android.api.provider;

import java.io.File;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

class UserActivityRootDir implements CacheDirProvider {

	final UserActivityCache cache;
	final DeviceInfo managers;

	UserActivityRootDir(UserActivityCache cache, DeviceInfo managers) {
		this.cache = cache;
		this.managers = managers;
	}

	@Override
	public File getRootDir() {
		File root = new File(managers.getAppCacheDir(), "useractivities");
		if (!root.exists()) {
			root.mkdirs();
		}
		return root;
	}

}
