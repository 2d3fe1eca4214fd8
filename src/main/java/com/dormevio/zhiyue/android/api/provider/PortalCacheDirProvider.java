/*
 * Gives PortalStore its root: the "portal" folder under the device's app cache dir, created with
 * any missing parents on each getRootDir call. The mkdirs result is not checked, so the returned
 * File may still not exist.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class PortalCacheDirProvider implements CacheDirProvider {
	final AppClipProvider provider;
	final DeviceInfo systemManagers;

	PortalCacheDirProvider(AppClipProvider provider, DeviceInfo systemManagers) {
		this.provider = provider;
		this.systemManagers = systemManagers;
	}

	@Override
	public File getRootDir() {
		File rootDir = new File(systemManagers.getAppCacheDir(), "portal");
		if (!rootDir.exists())
			rootDir.mkdirs();
		return rootDir;
	}
}
