/*
 * Supplies the app version record through CachedProvider's load modes. The owning
 * AppVersionProvider's API service fetches the raw text and its response parser builds an
 * AppVersion, while the owner's VersionCache keeps the raw text for local loads.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

class AppVersionContentProvider extends CachedProvider<AppVersion> {
    final AppVersionProvider owner;

    AppVersionContentProvider(AppVersionProvider owner, DeviceInfo systemManagers) {
        super(systemManagers);
        this.owner = owner;
    }

    @Override
    protected AppVersion parseContent(String content) throws ApiException {
        return parseAppVersion(content);
    }

    @Override
    protected String fetchFromNetwork() throws HttpException {
        Logger2.d("AppVersionProvider", "getContentFromInternet");
        return owner.apiService.getAppVersion();
    }

    /**
     * Used by parseContent both for freshly fetched text and for text read back from the
     * VersionCache.
     */
    protected AppVersion parseAppVersion(String content) throws ApiException {
        Logger2.d("AppVersionProvider", "parseContent");
        return owner.apiService.getResponseParser().parseAppVersion(content);
    }

    @Override
    protected void storeContent(String content) throws IOException {
        Logger2.d("AppVersionProvider", "storeContent " + content);
        // Writes the raw response rather than the parsed AppVersion, so a later readFromStore
        // returns text that can be parsed the same way.
        owner.versionCache.write(content);
    }

    @Override
    protected String readFromStore() throws IOException {
        Logger2.d("AppVersionProvider", "readContentFromStore");
        return owner.versionCache.read();
    }

    @Override
    protected String getFailureHint() {
        return "";
    }
}
