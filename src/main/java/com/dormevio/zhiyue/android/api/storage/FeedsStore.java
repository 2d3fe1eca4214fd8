/*
 * Caches one feeds blob under a fixed name; saveFeeds reports the name it wrote, and readFeeds
 * forwards to loadFeeds.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class FeedsStore extends FileCache {
	public FeedsStore(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public String loadFeeds() throws IOException {
		return readText("feeds_new");
	}

	public String saveFeeds(String blob) throws IOException {
		// Stays "" when blob is blank, so an empty result tells the caller no file was written and
		// the previous feed remains.
		String id = "";
		if (!StringUtils.isBlank(blob)) {
			id = "feeds_new";
			writeText(blob, id);
		}
		return id;
	}

	/**
	 * The providers' name for reading the follows' feed.
	 */
	public String readFeeds() throws IOException {
		return loadFeeds();
	}
}
