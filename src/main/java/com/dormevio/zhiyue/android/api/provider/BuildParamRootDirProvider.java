/*
 * Gives the ParamCache its root directory, the app_digest folder in the app cache directory,
 * creating the folder when it is missing.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class BuildParamRootDirProvider
  implements CacheDirProvider
{
  final BuildParamProvider owner;

  BuildParamRootDirProvider(BuildParamProvider owner)
  {
    this.owner = owner;
  }

  @Override
  public File getRootDir() {
    // The directory comes from the application singleton's system managers rather than from the
    // owner, which this method does not use.
    ZhiyueApplication app = ZhiyueApplication.getInstance();
    DeviceInfo systemManager = app.getSystemManagers();
    File dir = new File(systemManager.getAppCacheDir(), "app_digest");
    if (!dir.exists()) {
      dir.mkdirs();
    }

    return dir;
  }
}
