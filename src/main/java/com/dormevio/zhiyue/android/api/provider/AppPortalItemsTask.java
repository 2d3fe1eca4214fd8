/*
 * Loads one page of the app portal feed for CachedProvider: it fetches raw text from the remote
 * API with the scope, media flags, subtype and page token, parses it into a MixFeedBvo, and reads
 * or writes the owner's PortalStore. The store calls take no key, so every scope and page shares
 * one stored entry.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

class AppPortalItemsTask extends CachedProvider {

	final AppPortalItemsApi owner;
	final String scopeId;
	final boolean withImages;
	final boolean withVideos;
	final String subtype;
	final String pageToken;

	AppPortalItemsTask(AppPortalItemsApi owner,
			DeviceInfo systemManagers, String scopeId, boolean withImages,
			boolean withVideos, String subtype, String pageToken) {
		super(systemManagers);
		this.owner = owner;
		this.scopeId = scopeId;
		this.withImages = withImages;
		this.withVideos = withVideos;
		this.subtype = subtype;
		this.pageToken = pageToken;
	}

	@Override
	protected Object parseContent(String content)
			throws ApiException {
		return parseMixFeed(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		Logger2.debug("AppPortalItemsNewProvider", "getContentFromInternet");
		// All five request parameters go to the remote call; none of them reaches the local store.
		return owner.remoteApi.getSubscribeState(scopeId, withImages,
				withVideos, subtype, pageToken);
	}

	protected MixFeedBvo parseMixFeed(String content)
			throws ApiException {
		Logger2.debug("AppPortalItemsNewProvider", "parseContent");
		return owner.remoteApi.getResponseParser().parseMixFeedBvo(content);
	}

	@Override
	protected void storeContent(String content) throws IOException {
		// The whole response text is logged before it is written.
		Logger2.debug("AppPortalItemsNewProvider", "storeContent " + content);
		owner.portalStore.write(content);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.debug("AppPortalItemsNewProvider", "readContentFromStore");
		return owner.portalStore.read();
	}

	@Override
	protected String getFailureHint() {
		// A fixed label with no scope or page in it.
		return "app-portal-items";
	}

}
