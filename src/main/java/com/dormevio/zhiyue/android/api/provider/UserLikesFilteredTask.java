/*
 * Fetches a user's liked items for a scope with a filter applied, parses them into a ClipItemPage
 * and caches the raw text in the owning UserLikesApi's likesStore.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class UserLikesFilteredTask extends CachedProvider {

	final UserLikesApi api;
    final String userId;
	final String scopeId;
	final String filter;

	UserLikesFilteredTask(UserLikesApi api, 
			DeviceInfo systemManagers, String userId, String scopeId, String filter) {
		super(systemManagers);
		this.api = api;
        this.userId = userId;
		this.scopeId = scopeId;
		this.filter = filter;
	}

	@Override
	protected Object parseContent(String content)
			throws ApiException {
		return parseClipPage(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		// The third argument is passed as null; only the filter differs from the unfiltered likes
		// request.
		return api.remoteApi.queryTopics(userId, scopeId, null, filter);
	}

	protected ClipItemPage parseClipPage(String content)
			throws ApiException {
		return api.remoteApi.getResponseParser().parseClipItemPage(content);
	}

	@Override
	protected void storeContent(String content) throws IOException {
		// Keyed by userId only; scopeId and filter are not part of the key.
		api.likesStore.saveContent(userId, content);
	}

	@Override
	protected String readFromStore() throws IOException {
		return api.likesStore.readContent(userId);
	}

	@Override
	protected String getFailureHint() {
		// Example: scopeId "5" gives liked-5.
		return "liked-" + scopeId;
	}
}
