/*
 * Persists a history blob under one fixed name.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class HistoryCache extends FileCache {

	public HistoryCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public String saveHistory(String blob) throws IOException {
		// Returns "history" after a write and "" when the blob was blank and nothing changed on
		// disk.
		String id = "";
		if (!StringUtils.isBlank(blob)) {
			id = "history";
			writeText(blob, id);
		}
		return id;
	}

	public String loadHistory() throws IOException {
		return readText("history");
	}

}
