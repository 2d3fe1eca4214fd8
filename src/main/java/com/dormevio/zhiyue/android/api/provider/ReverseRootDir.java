/*
 * Resolves the "reverse" folder under the app cache dir, making it and any missing parents when
 * absent, so every call yields the same path.
 */
package com.dormevio.zhiyue.android.api.provider;

import java.io.File;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

class ReverseRootDir implements CacheDirProvider {

	final ReverseCache cache;
	final DeviceInfo managers;

	ReverseRootDir(ReverseCache cache, DeviceInfo managers) {
		this.cache = cache;
		this.managers = managers;
	}

	@Override
	public File getRootDir() {
		File root = new File(managers.getAppCacheDir(), "reverse");
		if (!root.exists()) {
			root.mkdirs();
		}
		return root;
	}

}
