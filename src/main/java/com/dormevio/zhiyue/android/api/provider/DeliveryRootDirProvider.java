package com.dormevio.zhiyue.android.api.provider;

import java.io.File;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

/**
 * Root directory for the delivery cache: a "delivery" subdirectory of the app cache dir.
 */
class DeliveryRootDirProvider
  implements CacheDirProvider
{
  final DeliveryProvider deliveryProvider;
  final DeviceInfo systemManagers;

  DeliveryRootDirProvider(DeliveryProvider deliveryProvider, DeviceInfo systemManagers)
  {
    this.deliveryProvider = deliveryProvider;
    this.systemManagers = systemManagers;
  }

  @Override
  public File getRootDir()
  {
    File dir = new File(this.systemManagers.getAppCacheDir(), "delivery");
    // The directory is created on demand at every lookup. The result of mkdirs is not checked.
    if (!dir.exists())
      dir.mkdirs();
    return dir;
  }
}
