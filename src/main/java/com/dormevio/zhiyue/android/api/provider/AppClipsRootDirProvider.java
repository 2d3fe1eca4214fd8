/*
 * Supplies the cache root for app clips: a subdirectory named appclips under the app cache dir
 * from DeviceInfo, created with any missing parents whenever it is asked for and does not yet
 * exist.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.File;

class AppClipsRootDirProvider implements CacheDirProvider {

    final ClipProvider appClipsStore;

    final DeviceInfo context;

    AppClipsRootDirProvider(ClipProvider appClipsStore, DeviceInfo context) {
        this.appClipsStore = appClipsStore;
        this.context = context;
    }

    @Override
    public File getRootDir() {
        File dir = new File(context.getAppCacheDir(), "appclips");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

}
