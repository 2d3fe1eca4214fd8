/*
 * Fetches a user's liked items with a filter and parses them into a ClipItemPage, with both
 * local-store hooks left empty so the likesStore is neither read nor written.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class UserLikesFreshTask extends CachedProvider {

	final UserLikesApi api;
    final String userId;
	final String scopeId;
	final String filter;

	UserLikesFreshTask(UserLikesApi api, 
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
		// The same liked-items request as UserLikesFilteredTask, parsed as a ClipItemPage.
		return api.remoteApi.queryTopics(userId, scopeId, null, filter);
	}

	protected ClipItemPage parseClipPage(String content)
			throws ApiException {
		return api.remoteApi.getResponseParser().parseClipItemPage(content);
	}

	// results are never cached locally
	@Override
	protected void storeContent(String content) throws IOException {
		;
	}

	@Override
	protected String readFromStore() throws IOException {
		// Returns an empty string without reading likesStore, so entries the other likes tasks
		// saved for this user are never read here.
		return "";
	}

	@Override
	protected String getFailureHint() {
		// Same failure hint format as the other likes tasks, e.g. scopeId null gives liked-null.
		return "liked-" + scopeId;
	}
}
