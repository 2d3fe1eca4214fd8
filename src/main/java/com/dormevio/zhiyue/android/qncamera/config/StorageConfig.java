/*
 * Both paths are built once, when the class loads. Loading the class also creates the edit folder
 * and any missing parent folders.
 */
package com.dormevio.zhiyue.android.qncamera.config;

import android.os.Environment;

/**
 * Where recorded and trimmed short videos are written: folders under external storage, each path
 * ending with a separator so that a file name can be appended.
 */
public class StorageConfig {

    public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/ShortVideo/";

    public static final String VIDEO_DIR = VIDEO_STORAGE_DIR + "edit/";

    static {
        // This runs once per class load, and a folder that already exists is left as it is.
        new java.io.File(VIDEO_DIR).mkdirs();
    }
}
