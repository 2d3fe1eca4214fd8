/*
 * Loads a user's posts for a scope and category with a filter, parsing the response into
 * VoArticles and caching the raw text in the owning UserPostsApi's postsStore under a composite
 * key.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class UserPostsFilteredTask extends CachedProvider {

	final UserPostsApi api;
	final String userId;
	final String scopeId;
	final String categoryId;
	final String filter;

	UserPostsFilteredTask(UserPostsApi api, 
			DeviceInfo systemManagers, String userId, String scopeId, String categoryId, String filter) {
		super(systemManagers);
		this.api = api;
		this.userId = userId;
		this.scopeId = scopeId;
		this.categoryId = categoryId;
		this.filter = filter;
	}

	@Override
	protected Object parseContent(String content)
			throws ApiException {
		return parseArticles(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		// Same remote call as UserPostsTask, but with categoryId filled in where that task passes
		// null.
		return api.remoteApi.fetchUserPosts(userId, scopeId, categoryId, filter);
	}

	protected VoArticles parseArticles(String content)
			throws ApiException {
		return api.remoteApi.getResponseParser().parseVoArticles(content);
	}

	@Override
	protected void storeContent(String content) throws IOException {
		// Keyed by userId plus category and filter, so a category-filtered page is kept apart
		// from the unfiltered one stored by UserPostsTask.
		api.postsStore.saveContent(userId + "-" + categoryId + "-" + filter, content);
	}

	@Override
	protected String readFromStore() throws IOException {
		// Java string concatenation writes null parts as "null": userId "7", categoryId "3",
		// filter null gives key 7-3-null, read back the same way.
		return api.postsStore.readContent(userId + "-" + categoryId + "-" + filter);
	}

	@Override
	protected String getFailureHint() {
		// Built from scopeId, e.g. 9 gives posts-9.
		return "posts-" + scopeId;
	}

}
