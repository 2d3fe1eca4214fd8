/*
 * Implements CacheDirProvider by placing the root under the DeviceInfo app cache dir; each
 * getRootDir call builds a new File and checks the disk again.
 */
package com.dormevio.zhiyue.android.api.provider;

import java.io.File;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

/**
 * Root directory for the column cache: a "clips" subdirectory of the app cache dir, created on
 * demand.
 */
class ClipRootDirProvider implements CacheDirProvider {
  final ClipProvider clipProvider;
  final DeviceInfo systemManagers;

  ClipRootDirProvider(ClipProvider clipProvider, DeviceInfo systemManagers) {
    this.clipProvider = clipProvider;
    this.systemManagers = systemManagers;
  }

  @Override
  public File getRootDir() {
    File dir = new File(this.systemManagers.getAppCacheDir(), "clips");
    // The boolean that mkdirs returns is not checked, so the File comes back whether or not the
    // directory now exists.
    if (!dir.exists())
      dir.mkdirs();
    return dir;
  }
}
