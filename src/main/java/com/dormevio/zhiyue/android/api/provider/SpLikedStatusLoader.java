/*
 * Fetches the liked status of a batch of items and caches it per category. The request sends the
 * ids list, the raw text is stored under id, and parsing yields a map of strings from the shared
 * parser.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

class SpLikedStatusLoader  extends CachedProvider{
	final List ids;
	/**
	 * This is the category id and serves only as the store key; SpProvider.getSpStatus passes its
	 * catId here.
	 */
	final String id;
	final SpProvider owner;

	SpLikedStatusLoader (SpProvider owner, DeviceInfo systemManagers, List ids, String id) {
		super(systemManagers);
		this.owner = owner;
		this.ids = ids;
		this.id = id;
	}

	@Override
	protected Object parseContent(String content) throws ApiException {
		return parseSpStatus(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		Logger2.d("SpProvider", "getContentFromInternet");
		// Only ids shape the request, so a cached entry for a category is read back no matter
		// which ids were asked for.
		return owner.api.fetchRawByList(ids);
	}

	protected Map<String, String> parseSpStatus(String content) throws ApiException {
		Logger2.d("SpProvider", "parseContent");
		return owner.api.getResponseParser().parseSpLikedStatus(content);
	}

	@Override
	protected void storeContent(String content) throws IOException {
		Logger2.d("SpProvider", "storeContent");
		owner.store.saveSpStatus(id, content);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.d("SpProvider", "readContentFromStore");
		return owner.store.readSpStatus(id);
	}

	@Override
	protected String getFailureHint() {
		return "sp-liked-status";
	}
}
