/*
 * Supplies the social share settings through CachedProvider's load modes. The owning
 * AppShareProvider's API service fetches the raw text, and its response parser turns it into a
 * SocialShare. The owner's ShareCache holds the raw text between runs, and each step logs a debug
 * line under one tag.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

class AppShareContentProvider extends CachedProvider<SocialShare> {
    final AppShareProvider owner;

    AppShareContentProvider(AppShareProvider owner, DeviceInfo systemManagers) {
        super(systemManagers);
        this.owner = owner;
    }

    @Override
    protected SocialShare parseContent(String content) throws ApiException {
        return parseShareApp(content);
    }

    @Override
    protected String fetchFromNetwork() throws HttpException {
        Logger2.d("AppShareAppProvider", "getContentFromInternet");
        return owner.apiService.getShareApp();
    }

    /**
     * Called by parseContent in every mode, so it parses both fresh network text and text read
     * back from the ShareCache.
     */
    protected SocialShare parseShareApp(String content) throws ApiException {
        Logger2.d("AppShareAppProvider", "parseContent");
        return owner.apiService.getResponseParser().parseSocialShare(content);
    }

    @Override
    protected void storeContent(String content) throws IOException {
        Logger2.d("AppShareAppProvider", "storeContent " + content);
        // Stores the unparsed text, not the SocialShare, so readFromStore hands back text that
        // parseContent can parse again.
        owner.shareCache.write(content);
    }

    @Override
    protected String readFromStore() throws IOException {
        Logger2.d("AppShareAppProvider", "readContentFromStore");
        return owner.shareCache.read();
    }

    @Override
    protected String getFailureHint() {
        return "";
    }
}
