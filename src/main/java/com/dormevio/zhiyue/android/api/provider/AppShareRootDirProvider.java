/*
 * Gives the ShareCache its root directory, the app_share folder inside the device's app cache
 * directory.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class AppShareRootDirProvider implements CacheDirProvider {
    final AppShareProvider owner;
    final DeviceInfo systemManagers;

    AppShareRootDirProvider(AppShareProvider owner, DeviceInfo systemManagers) {
        this.owner = owner;
        this.systemManagers = systemManagers;
    }

    @Override
    public File getRootDir() {
        // Resolved on every call, so a folder removed while the app runs is created again before
        // it is returned.
        File dir = new File(systemManagers.getAppCacheDir(), "app_share");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }
}
