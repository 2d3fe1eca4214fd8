package com.dormevio.zhiyue.android.api.provider;

import java.io.File;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

/**
 * Root directory for article CSS: a "css" subdirectory of the app cache dir, created on demand.
 */
class CssRootDirProvider
  implements CacheDirProvider
{
  final ArticleCssManager articleCssManager;
  final DeviceInfo systemManagers;

  CssRootDirProvider(ArticleCssManager paramArticleCssManager, DeviceInfo paramDeviceInfo)
  {
    this.articleCssManager = paramArticleCssManager;
    this.systemManagers = paramDeviceInfo;
  }

  @Override
  public File getRootDir()
  {
    File localFile = new File(this.systemManagers.getAppCacheDir(), "css");
    // The result of mkdirs is not checked.
    if (!localFile.exists())
      localFile.mkdirs();
    return localFile;
  }
}
