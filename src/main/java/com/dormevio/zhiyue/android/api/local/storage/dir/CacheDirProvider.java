/*
 * A single-method interface that the FileCache stores here call to find the folder their files
 * live in.
 */
package com.dormevio.zhiyue.android.api.local.storage.dir;

import java.io.File;

/**
 * Gives a store or cache the folder its files live in.
 */
public interface CacheDirProvider {

    File getRootDir();
}
