/*
 * Entry point for loading the app version. It holds the API service and a VersionCache rooted in
 * the app_version cache folder, and each request hands both to a new AppVersionContentProvider
 * through package-visible fields.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.storage.VersionCache;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

public class AppVersionProvider {
    private final DeviceInfo systemManagers;
    ZhiyueApi apiService;
    final VersionCache versionCache;

    public AppVersionProvider(DeviceInfo systemManagers, ZhiyueApi api) {
        this.systemManagers = systemManagers;
        this.apiService = api;
        versionCache = new VersionCache(new AppVersionRootDirProvider(this, systemManagers));
    }

    /**
     * Nothing is remembered between calls; the mode passed in decides whether the result comes
     * from the network, the VersionCache, or one after the other.
     */
    public AppVersion getAppVersion(CachedProvider.LoadMode mode) throws ApiException, HttpException, NetworkException, IOException {
        Logger2.d("AppVersionProvider", "getAppShareText " + mode);
        return (AppVersion) new AppVersionContentProvider(this, systemManagers).load(mode);
    }

}
