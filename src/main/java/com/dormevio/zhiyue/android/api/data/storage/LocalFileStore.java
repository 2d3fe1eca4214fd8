/*
 * Writes one text under the fixed name article.css in the provided cache folder and hands out its
 * File. There is no read method, so other code reads the file directly through getFile.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.api.storage.FileCache;

import java.io.File;
import java.io.IOException;

/**
 * The one local file of a cache folder (the article style sheet), written whole each time.
 */
public class LocalFileStore extends FileCache {

	private static final String NAME = "article.css";

	public LocalFileStore(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void write(String text) throws IOException {
		writeText(text, NAME);
	}

	public File getFile() {
		// Only builds the path, so the file does not exist until write has run once.
		return new File(getRootDirProvider().getRootDir(), NAME);
	}
}
