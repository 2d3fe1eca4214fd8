/*
 * Supplies StreetStore with the "street" folder under the app cache dir, creating it and its
 * parents if missing on each call; mkdirs failure is not reported.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class StreetDirProvider implements CacheDirProvider {
    final StreetProvider owner;
    final DeviceInfo systemManagers;

    StreetDirProvider(StreetProvider owner, DeviceInfo systemManagers) {
        this.owner = owner;
        this.systemManagers = systemManagers;
    }

    @Override
    public File getRootDir() {
        File rootDir = new File(systemManagers.getAppCacheDir(), "street");
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir;
    }
}
