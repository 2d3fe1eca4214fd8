/*
 * Gives the AudioCache its root directory, the audios folder inside the device's app cache
 * directory, creating the folder when it is missing.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class AudioRootDirProvider implements CacheDirProvider
{
  final AudioProvider owner;
  final DeviceInfo systemManagers;

  AudioRootDirProvider(AudioProvider owner, DeviceInfo systemManagers)
  {
    this.owner = owner;
    this.systemManagers = systemManagers;
  }

  @Override
  public File getRootDir() {
    // Resolved anew on each call rather than once in the constructor.
    File dir = new File(this.systemManagers.getAppCacheDir(), "audios");
    if (!dir.exists()) {
      dir.mkdirs();
    }

    return dir;
  }
}
