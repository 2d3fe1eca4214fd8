/*
 * Gives PortalStore its root: the app_portal_items_new folder under the app cache directory.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class AppPortalItemsCacheDir implements CacheDirProvider {

	final AppPortalItemsApi api;
	final DeviceInfo managers;

	AppPortalItemsCacheDir(AppPortalItemsApi api, DeviceInfo managers) {
		this.api = api;
		this.managers = managers;
	}

	@Override
	public File getRootDir() {
		// Folder and parents are created on first call if missing, so later reads and writes find
		// it.
		File f = new File(managers.getAppCacheDir(),
				"app_portal_items_new");
		if (!f.exists())
			f.mkdirs();
		return f;
	}
}
