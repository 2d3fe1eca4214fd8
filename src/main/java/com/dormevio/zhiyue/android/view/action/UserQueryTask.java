/*
 * Queries the user remote-first through the owner's model, passing the refresh and cache flags
 * straight on. It stores the returned user as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.user.User;

class UserQueryTask extends QueryTask<User> {
	final UserSignHelper owner;
	final boolean forceRefresh;
	final boolean allowCache;

	UserQueryTask(UserSignHelper owner, boolean forceRefresh, boolean allowCache) {
		this.owner = owner;
		this.forceRefresh = forceRefresh;
		this.allowCache = allowCache;
	}

	@Override
	protected void query(QueryTask<User>.QueryResult r) throws Exception {
		r.result = owner.zhiyueModel.queryUser(CachedProvider.LoadMode.REMOTE_FIRST,
				forceRefresh, allowCache);
	}
}
