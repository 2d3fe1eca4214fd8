/*
 * Keeps one cover-list JSON text under the fixed name cover_list in the provided cache folder, and
 * each save replaces what readCoverList returns.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.api.storage.FileCache;

import java.io.IOException;

/**
 * The app's cover list as the server last sent it.
 */
public class CoverStore extends FileCache {

	public CoverStore(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveCoverList(String json) throws IOException {
		// The same literal name is used in both methods, so a change to one must be made in the
		// other too.
		writeText(json, "cover_list");
	}

	public String readCoverList() throws IOException {
		return readText("cover_list");
	}
}
