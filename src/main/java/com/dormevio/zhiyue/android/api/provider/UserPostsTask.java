/*
 * Loads a user's posts for a scope with an optional filter and no category, parsing the response
 * into VoArticles and caching the raw text in the owning UserPostsApi's postsStore.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class UserPostsTask extends CachedProvider {

	final UserPostsApi api;
	final String userId;
	final String scopeId;
	final String filter;

	UserPostsTask(UserPostsApi api, 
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
		return parseArticles(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		// The null third argument leaves the category unset; UserPostsFilteredTask supplies one.
		return api.remoteApi.fetchUserPosts(userId, scopeId, null, filter);
	}

	protected VoArticles parseArticles(String content)
			throws ApiException {
		return api.remoteApi.getResponseParser().parseVoArticles(content);
	}

	@Override
	protected void storeContent(String content) throws IOException {
		// Keyed by userId and the filter; a scope other than "0" is never stored (UserPostsApi).
		api.postsStore.saveContent(storeKey(), content);
	}

	/**
	 * Example: userId 7 with filter null gives 7, with filter f gives 7-f; both read and write use
	 * this key so they always agree.
	 */
	private String storeKey() {
		return filter == null ? userId : userId + "-" + filter;
	}

	@Override
	protected String readFromStore() throws IOException {
		return api.postsStore.readContent(storeKey());
	}

	@Override
	protected String getFailureHint() {
		// Built from scopeId, e.g. 9 gives posts-9.
		return "posts-" + scopeId;
	}

}
