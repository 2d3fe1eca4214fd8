/*
 * Gives ScoreRulesCache its root directory, ext under the app cache dir from DeviceInfo, creating
 * it with any missing parents on request so that writes have a place to go.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class ExtRootDirProvider implements CacheDirProvider {
	final ExtDataProvider extProvider;

	final DeviceInfo context;

	ExtRootDirProvider(ExtDataProvider extProvider, DeviceInfo context) {
		this.extProvider = extProvider;
		this.context = context;
	}

	@Override
	public File getRootDir() {
		File dir = new File(context.getAppCacheDir(), "ext");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

}
