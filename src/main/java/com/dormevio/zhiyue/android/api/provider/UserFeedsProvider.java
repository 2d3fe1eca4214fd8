/*
 * Loads one feed type through the CachedProvider hooks. It fetches via fetchUserStatus with the
 * feed type, parses into VoUserFeeds, and keeps the raw text in the FeedsStore under a name built
 * from the type. The optional LoadOptions records whether the network and store paths were used.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;

import java.io.IOException;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.system.DeviceInfo;

/**
 * Feed provider. Each feed type has its own store slot.
 */
class UserFeedsProvider extends CachedProvider {
	final String feedType;
	final UserFeedsCache cache;
	final LoadOptions loadStatus;

	UserFeedsProvider(UserFeedsCache cache, DeviceInfo systemManagers,
			LoadOptions loadStatus, String feedType) {
		super(systemManagers);
		this.cache = cache;
		this.loadStatus = loadStatus;
		this.feedType = feedType;
	}

	@Override
	protected Object parseContent(String source) throws ApiException {
		return parseFeeds(source);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		if (this.loadStatus != null)
			this.loadStatus.needRemote = true;
		return cache.api.fetchUserStatus(feedType, true);

	}

	protected VoUserFeeds parseFeeds(String source) throws ApiException {
		VoUserFeeds meta = cache.api.getResponseParser().parseUserFeeds(source);

		return meta;
	}

	@Override
	protected void storeContent(String source) throws IOException {
		// The store name is "feeds_new_" plus the type, e.g. type "hot" gives "feeds_new_hot";
		// readFromStore builds the same name so it finds this copy.
		cache.feedsStore.writeText(source, "feeds_new_" + feedType);
	}

	@Override
	protected String readFromStore() throws IOException {
		if (this.loadStatus != null)
			this.loadStatus.needLocal = true;
		return cache.feedsStore.readText("feeds_new_" + feedType);
	}

	@Override
	protected String getFailureHint() {
		return "feed-" + feedType;
	}
}
