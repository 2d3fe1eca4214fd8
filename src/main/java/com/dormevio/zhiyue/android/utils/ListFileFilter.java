/*
 * Accepts every file or directory except one named exactly list; CacheDirFilter uses it when
 * clearing an appclips directory.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;
import java.io.FileFilter;

class ListFileFilter implements FileFilter {

	final CacheDirFilter parentFilter;

	ListFileFilter(CacheDirFilter parentFilter) {
		this.parentFilter = parentFilter;
	}

	@Override
	public boolean accept(File path) {
		String name = path.getName();
		return !name.equals("list");
	}

}
