/*
 * Maps a recording's address to a file under the provider's root directory and reports whether
 * that file already holds data. getFile builds the path through safeName, and findCachedFile
 * checks the result. Nothing here creates, writes or deletes a file.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Downloaded recordings, one file each, named after the recording's address (or id) made safe
 * for a file name.
 */
public class AudioCache extends FileStore {

	public AudioCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	/**
	 * The recording's file if it was downloaded before (and is not empty), else null.
	 */
	public File findCachedFile(String url) throws FileNotFoundException {
		File f = getFile(url);
		// A zero-length file counts as absent, so an empty leftover is never handed out as a
		// cached recording.
		return f.exists() && f.length() > 0 ? f : null;
	}

	/**
	 * Where the recording's file is (or goes); nothing is created.
	 */
	@Override
	public File getFile(String url) {
		return new File(getRootDirProvider().getRootDir(), safeName(url));
	}

	static String safeName(String name) {
		StringBuilder sb = new StringBuilder();
		String s = name == null ? "" : name;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			sb.append(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' ? c : '_');
		}
		return sb.length() == 0 ? "_" : sb.toString();
	}
}
