package com.dormevio.zhiyue.android.api.provider;

import java.io.File;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

/**
 * Root directory for the cover cache: a "covers" subdirectory of the app cache dir, created on
 * demand.
 */
class CoverRootDirProvider
  implements CacheDirProvider
{
  final CoverProvider coverProvider;
  final DeviceInfo systemManagers;

  CoverRootDirProvider(CoverProvider coverProvider, DeviceInfo systemManagers)
  {
    this.coverProvider = coverProvider;
    this.systemManagers = systemManagers;
  }

  @Override
  public File getRootDir()
  {
    File dir = new File(this.systemManagers.getAppCacheDir(), "covers");
    // The result of mkdirs is not checked.
    if (!dir.exists())
      dir.mkdirs();
    return dir;
  }
}
