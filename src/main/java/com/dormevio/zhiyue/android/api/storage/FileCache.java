/*
 * Base for the caches here: subclasses turn their arguments into a file name and call writeText
 * and readText, which store each text as a whole file.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class FileCache extends FileStore {
	public FileCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public String readText(String fileName) throws IOException {
		File file = getFile(fileName);
		return FileUtils.readFile(file);
	}

	public String writeText(String text, String fileName) throws IOException {
		// The file is placed directly in the provider's root directory, looked up on every write;
		// the absolute path is returned for callers that need it.
		File file = new File(getRootDirProvider().getRootDir(), fileName);
		FileUtils.writeFile(text, file);
		return file.getAbsolutePath();
	}

}
