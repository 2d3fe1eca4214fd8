/*
 * Gives MessageCache its root directory, pmlist under the app cache dir from DeviceInfo, and
 * creates the directory with missing parents whenever it is not there yet.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class PmListRootDirProvider implements CacheDirProvider {
	final MessageProvider commentProvider;

	final DeviceInfo context;

	PmListRootDirProvider(MessageProvider commentProvider, DeviceInfo context) {
		this.commentProvider = commentProvider;
		this.context = context;
	}

	@Override
	public File getRootDir() {
		File dir = new File(context.getAppCacheDir(), "pmlist");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

}
