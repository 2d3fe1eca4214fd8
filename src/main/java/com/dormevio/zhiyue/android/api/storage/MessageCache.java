/*
 * Caches message blobs per session key, with an optional id narrowing the file to one item within
 * that session.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class MessageCache extends FileCache {

	public MessageCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveMessage(String sessionKey, String blob, String id)
			throws IOException {
		// Blank blobs are not written.
		if (!StringUtils.isBlank(blob))
			writeText(blob, getFileName(sessionKey, id));
	}

	public String loadMessage(String sessionKey, String id)
			throws IOException {
		return readText(getFileName(sessionKey, id));
	}

	private String getFileName(String sessionKey, String id) {
		// A blank id gives "message_s" for session "s"; id "5" gives "message_s_5".
		return StringUtils.isBlank(id) ? "message_" + sessionKey : "message_"
				+ sessionKey + "_" + id;
	}

}
