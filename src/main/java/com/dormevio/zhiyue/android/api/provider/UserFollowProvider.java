package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;

import java.io.IOException;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.system.DeviceInfo;

/**
 * Follow-list provider. Stored content is keyed by uid and targetUid with relation and page.
 */
class UserFollowProvider extends CachedProvider {
	final UserFollowCache cache;
	final String uid;
	final String targetUid;
	final String relation;
	final int page;

	UserFollowProvider(UserFollowCache cache, DeviceInfo systemManagers,
			String uid, String targetUid, String relation, int page) {
		super(systemManagers);
		this.cache = cache;
		this.uid = uid;
		this.targetUid = targetUid;
		this.relation = relation;
		this.page = page;
	}

	@Override
	protected Object parseContent(String source) throws ApiException {
		return parseUserFollows(source);

	}

	/**
	 * Relation and page reach the remote query and the store key, so each page has its own cached
	 * entry.
	 */
	@Override
	protected String fetchFromNetwork() throws HttpException {
		return cache.api.queryRawData(uid, targetUid, relation, page);
	}

	protected UserFollowMetaList parseUserFollows(String source)
			throws ApiException {
		return cache.api.getResponseParser().parseUserFollowMetaList(source);
	}

	@Override
	protected void storeContent(String source) throws IOException {
		cache.followStore.saveFollows(uid, targetUid + "_" + relation + "_" + page, source);
	}

	@Override
	protected String readFromStore() throws IOException {
		return cache.followStore.readFollows(uid, targetUid + "_" + relation + "_" + page);
	}

	/**
	 * The label includes the uid, for example "uf-" plus the uid.
	 */
	@Override
	protected String getFailureHint() {
		return "uf-" + uid;
	}
}
