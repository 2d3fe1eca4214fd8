/*
 * Provides the square-ad store's root: the "squaread" folder under the app cache dir, made along
 * with missing parents whenever getRootDir finds it absent.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class SquareadDirProvider implements CacheDirProvider {
    final SquareadProvider owner;
    final DeviceInfo systemManagers;

    SquareadDirProvider(SquareadProvider owner, DeviceInfo systemManagers) {
        this.owner = owner;
        this.systemManagers = systemManagers;
    }

    @Override
    public File getRootDir() {
        File rootDir = new File(systemManagers.getAppCacheDir(), "squaread");
        if (!rootDir.exists())
            rootDir.mkdirs();
        return rootDir;
    }
}
