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

  CssRootDirProvider(ArticleCssManager articleCssManager, DeviceInfo systemManagers)
  {
    this.articleCssManager = articleCssManager;
    this.systemManagers = systemManagers;
  }

  @Override
  public File getRootDir()
  {
    File dir = new File(this.systemManagers.getAppCacheDir(), "css");
    // The result of mkdirs is not checked.
    if (!dir.exists())
      dir.mkdirs();
    return dir;
  }
}
