/*
 * Supplies the root directory for contribution caches. Each getRootDir call resolves a "contribs"
 * folder inside the DeviceInfo app cache directory and creates it, with any parent folders, when
 * it is missing.
 */
package com.dormevio.zhiyue.android.api.provider;

import java.io.File;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

class ContribRootDirProvider
  implements CacheDirProvider
{
  final ContribRepository contribProvider;
  final DeviceInfo systemManagers;

  ContribRootDirProvider(ContribRepository contribRepository, DeviceInfo systemManagers)
  {
    this.contribProvider = contribRepository;
    this.systemManagers = systemManagers;
  }

  @Override
  public File getRootDir()
  {
    File dir = new File(this.systemManagers.getAppCacheDir(), "contribs");
    if (!dir.exists())
      dir.mkdirs();
    return dir;
  }
}
