/*
 * Reads and writes text entries by key through FileCache's readText and writeText. readString
 * first checks whether the key's file exists under the root directory, so a missing entry returns
 * null instead of reaching readText.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;

import java.io.File;
import java.io.IOException;

/**
 * Base of the stores that keep text entries by key, one file each; a missing entry reads as
 * null.
 */
public class BaseStore extends FileCache {

  public BaseStore(CacheDirProvider rootDirProvider) {
    super(rootDirProvider);
  }

  public String readString(String key) throws IOException {
    File f = new File(getRootDirProvider().getRootDir(), key);
    return f.exists() ? readText(key) : null;
  }

  public void writeString(String text, String key) throws IOException {
    writeText(text, key);
  }
}
