/*
 * Gives MpTaskCache its root directory, mplist under the app cache dir from DeviceInfo, and makes
 * the directory with any missing parents whenever it does not exist yet.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class MpRootDirProvider implements CacheDirProvider {
	final MpMessageProvider mpProvider;

	final DeviceInfo context;

	MpRootDirProvider(MpMessageProvider mpProvider, DeviceInfo context) {
		this.mpProvider = mpProvider;
		this.context = context;
	}

	@Override
	public File getRootDir() {
		File dir = new File(context.getAppCacheDir(), "mplist");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

}
