package com.dormevio.zhiyue.android.utils;

import java.io.File;
import java.io.IOException;

/**
 * The app's cache folder as the settings screen clears it: everything goes but the logs, the css,
 * the saved pictures and the image cache; of the column lists ("appclips") only the lists stay.
 */
public class CacheRoot {

    final File root;

    public CacheRoot(File root) {
        this.root = root;
    }

    public void clear() throws IOException {
        if (root.isDirectory()) {
            FileUtils.deleteFiles(root, new CacheDirFilter(this));
        }
    }

    public long getSize() {
        return FileUtils.getSize(root);
    }
}
