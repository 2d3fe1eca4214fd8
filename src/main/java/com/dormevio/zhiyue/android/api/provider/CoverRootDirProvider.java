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

  CoverRootDirProvider(CoverProvider paramCoverProvider, DeviceInfo paramDeviceInfo)
  {
    this.coverProvider = paramCoverProvider;
    this.systemManagers = paramDeviceInfo;
  }

  @Override
  public File getRootDir()
  {
    File localFile = new File(this.systemManagers.getAppCacheDir(), "covers");
    // The result of mkdirs is not checked.
    if (!localFile.exists())
      localFile.mkdirs();
    return localFile;
  }
}
