/*
 * Gives ChatMessageCache its root directory, msg under the app cache dir from DeviceInfo, and
 * creates that directory with any missing parents when it is absent.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class MessageRootDirProvider implements CacheDirProvider {
	final MessageProvider2 messageProvider;

	final DeviceInfo context;

	MessageRootDirProvider(MessageProvider2 messageProvider, DeviceInfo context) {
		this.messageProvider = messageProvider;
		this.context = context;
	}

	@Override
	public File getRootDir() {
		File dir = new File(context.getAppCacheDir(), "msg");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
