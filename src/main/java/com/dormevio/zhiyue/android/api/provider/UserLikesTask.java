/*
 * Loads a user's liked items for a scope without a filter, parsing the response into a
 * ClipItemPage and keeping the raw text in the owning UserLikesApi's likesStore keyed by userId.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class UserLikesTask extends CachedProvider {

	final UserLikesApi api;
	final String scopeId;
	final String userId;

	/**
	 * Parameter order is scopeId then userId, the reverse of the filtered likes tasks.
	 */
	UserLikesTask(UserLikesApi api, 
			DeviceInfo systemManagers, String scopeId, String userId) {
		super(systemManagers);
		this.api = api;
		this.scopeId = scopeId;
		this.userId = userId;
	}

	@Override
	protected Object parseContent(String content)
			throws ApiException {
		return parseClipPage(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		// The null arguments leave category and filter unset; UserLikesFilteredTask passes a filter.
		return api.remoteApi.queryTopics(userId, scopeId, null, null);
	}

	protected ClipItemPage parseClipPage(String content)
			throws ApiException {
		return api.remoteApi.getResponseParser().parseClipItemPage(content);
	}

	@Override
	protected void storeContent(String content) throws IOException {
		// Only userId forms the key, so scopeId does not separate stored entries.
		api.likesStore.saveContent(userId, content);
	}

	@Override
	protected String readFromStore() throws IOException {
		return api.likesStore.readContent(userId);
	}

	@Override
	protected String getFailureHint() {
		// String concatenation turns a null scopeId into liked-null.
		return "liked-" + scopeId;
	}

}
