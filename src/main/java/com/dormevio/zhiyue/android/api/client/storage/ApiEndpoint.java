/*
 * Keeps a single text entry under one fixed file name in the folder the given CacheDirProvider
 * supplies, using the text helpers of FileCache. write replaces the entry, and read returns null
 * when nothing has been written yet.
 */
package com.dormevio.zhiyue.android.api.client.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.api.storage.FileCache;

import java.io.File;
import java.io.IOException;

/**
 * The one stored entry of a cache folder (the app's digest): written whole, read back whole; a
 * missing entry reads as null.
 */
public class ApiEndpoint extends FileCache {

	private static final String NAME = "entry";

	public ApiEndpoint(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public String read() throws IOException {
		File f = new File(getRootDirProvider().getRootDir(), NAME);
		// The existence test uses a File built from the same folder and name. Before the first
		// write, read returns null instead of calling readText.
		return f.exists() ? readText(NAME) : null;
	}

	public void write(String text) throws IOException {
		writeText(text, NAME);
	}
}
