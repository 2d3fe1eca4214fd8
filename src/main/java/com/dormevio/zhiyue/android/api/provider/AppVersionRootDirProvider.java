/*
 * Gives the VersionCache its root directory, the app_version folder inside the device's app cache
 * directory.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class AppVersionRootDirProvider implements CacheDirProvider {
    final AppVersionProvider owner;
    final DeviceInfo systemManagers;

    AppVersionRootDirProvider(AppVersionProvider owner, DeviceInfo systemManagers) {
        this.owner = owner;
        this.systemManagers = systemManagers;
    }

    @Override
    public File getRootDir() {
        // Checked on every call, so the folder is created again if it was removed after an earlier
        // call.
        File dir = new File(systemManagers.getAppCacheDir(), "app_version");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }
}
