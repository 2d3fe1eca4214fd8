/*
 * Entry point for loading share settings. It holds the API service and a ShareCache rooted in the
 * app_share cache folder, and each request builds a fresh AppShareContentProvider that reads those
 * package-visible fields.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.storage.ShareCache;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

public class AppShareProvider {
    private final DeviceInfo systemManagers;
    ZhiyueApi apiService;
    final ShareCache shareCache;

    public AppShareProvider(DeviceInfo systemManagers, ZhiyueApi api) {
        this.systemManagers = systemManagers;
        this.apiService = api;
        shareCache = new ShareCache(new AppShareRootDirProvider(this, systemManagers));
    }

    /**
     * No result is kept in memory, so every call goes through CachedProvider.load and the given
     * mode chooses between network and ShareCache; exceptions from the chosen path reach the
     * caller.
     */
    public SocialShare getShareShareApp(CachedProvider.LoadMode mode) throws ApiException, HttpException, NetworkException, IOException {
        Logger2.d("AppShareAppProvider", "getAppShareText " + mode);
        return (SocialShare) new AppShareContentProvider(this, systemManagers).load(mode);
    }

}
