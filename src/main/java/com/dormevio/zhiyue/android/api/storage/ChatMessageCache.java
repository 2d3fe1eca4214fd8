/*
 * Caches chat message JSON in one file per pair of session key and id; save and load both build
 * the name through the same private helper.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ChatMessageCache extends FileCache {

	public ChatMessageCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveChatMessage(String sessionKey, String yuyinId, String json) throws IOException {
		// Blank json skips the write.
		if (!StringUtils.isBlank(json))
			writeText(json, getFileName(sessionKey, yuyinId));

	}

	public String loadChatMessage(String sessionKey, String yuyinId) throws IOException {
		return readText(getFileName(sessionKey, yuyinId));
	}

	private String getFileName(String sessionKey, String yuyinId) {
		// Session "s1" and id "v9" give "s1_msg__v9", since "_msg_" and "_" are joined back to
		// back.
		return sessionKey + "_msg_" + "_" + yuyinId; 
	}

}
