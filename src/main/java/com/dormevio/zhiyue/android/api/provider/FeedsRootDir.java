/*
 * Resolves the feeds cache folder as "feeds" under the app cache dir, creating it and any missing
 * parents when it is absent, so each call returns the same path.
 */
package com.dormevio.zhiyue.android.api.provider;

import java.io.File;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

class FeedsRootDir implements CacheDirProvider {

	final UserFeedsCache cache;
	final DeviceInfo managers;

	FeedsRootDir(UserFeedsCache cache, DeviceInfo managers) {
		this.cache = cache;
		this.managers = managers;
	}

	@Override
	public File getRootDir() {
		File root = new File(managers.getAppCacheDir(), "feeds");
		if (!root.exists()) {
			root.mkdirs();
		}
		return root;
	}

}
