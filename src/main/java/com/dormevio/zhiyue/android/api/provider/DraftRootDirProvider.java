/*
 * Gives the draft cache its root directory, draft under the app cache dir from DeviceInfo,
 * creating it and any missing parents when it does not yet exist.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class DraftRootDirProvider implements CacheDirProvider {

	final DraftStore draftStore;

	final DeviceInfo context;

	DraftRootDirProvider(DraftStore draftStore, DeviceInfo context) {
		this.draftStore = draftStore;
		this.context = context;
	}

	@Override
	public File getRootDir() {
		File dir = new File(context.getAppCacheDir(), "draft");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

}
