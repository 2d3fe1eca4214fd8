/*
 * Writes a stylesheet text to a fixed file name and hands back a File for that name so callers can
 * use the stored copy directly.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.io.IOException;

public class CssCache extends FileCache {

	public CssCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveCss(String blob) throws IOException {
		if (!StringUtils.isBlank(blob))
			writeText(blob, "cutt_new.css");
	}

	public File getCssFile() {
		// Uses the same name as saveCss; the File comes from the inherited newFile, with no check
		// here that saveCss has run.
		return newFile("cutt_new.css");
	}

}
