/*
 * Points SpStore at the "sp" folder inside the app cache dir, creating the folder and its parents
 * on each call if they are absent.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class SpDirProvider implements CacheDirProvider {
	final SpProvider owner;
	final DeviceInfo systemManagers;

	SpDirProvider(SpProvider owner, DeviceInfo systemManagers) {
		this.owner = owner;
		this.systemManagers = systemManagers;
	}

	@Override
	public File getRootDir() {
		File rootDir = new File(systemManagers.getAppCacheDir(), "sp");
		if (!rootDir.exists())
			rootDir.mkdirs();
		return rootDir;
	}
}
