/*
 * Decides which cache entries a directory walk keeps. Plain files always pass, and the log, css,
 * saved and .images directories are excluded. An appclips directory is passed to
 * FileUtils.deleteFiles with a filter that rejects entries named list, then excluded.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

class CacheDirFilter implements FileFilter {

	final CacheRoot cacheRoot;

	CacheDirFilter(CacheRoot cacheRoot) {
		this.cacheRoot = cacheRoot;
	}

	@Override
	public boolean accept(File path) {
		if (path.isDirectory()) {
			String name = path.getName();
			if (name.equals("log") || name.equals("css")
					|| name.equals("saved") || name.equals(".images"))
				return false;

			if (name.equals("appclips"))
				try {
					FileUtils.deleteFiles(path, new ListFileFilter(this));
					return false;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
		}
		return true;
	}
}
