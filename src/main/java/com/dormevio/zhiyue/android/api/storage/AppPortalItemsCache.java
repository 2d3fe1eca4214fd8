/*
 * Saves and loads one text blob under a single fixed file name shared by both methods.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppPortalItemsCache extends FileCache {
	public AppPortalItemsCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveAppPortalItems(String apppa) throws IOException {
		// A blank blob causes no write, leaving the previous file as the value that
		// loadAppPortalItems returns.
		if (!StringUtils.isBlank(apppa)){
			writeText(apppa, "appPortalItemsNew");
		}
	}

	public String loadAppPortalItems() throws IOException {
		return readText("appPortalItemsNew");
	}

}
