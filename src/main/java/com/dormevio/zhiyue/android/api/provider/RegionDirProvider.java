/*
 * Roots the region settings store at the "region" folder in the app cache dir and makes the
 * folder, with its parents, whenever it is missing at call time.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class RegionDirProvider implements CacheDirProvider{
	final PortalRegionProvider owner;
	final DeviceInfo systemManagers;
	
	RegionDirProvider(PortalRegionProvider owner, DeviceInfo systemManagers) {
		this.owner = owner;
		this.systemManagers = systemManagers;
	}

	@Override
	public File getRootDir() {
		File rootDir = new File(systemManagers.getAppCacheDir(), "region");
		if (!rootDir.exists())
			rootDir.mkdirs();
		return rootDir;
	}
}
