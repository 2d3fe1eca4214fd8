/*
 * Queries the user remote-first through the owner's model, passing the refresh and cache flags
 * straight on. It keeps only the score of the returned user as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;

class ScoreQueryTask extends QueryTask<VoScore> {
	final UserSignHelper owner;
	final boolean forceRefresh;
	final boolean allowCache;

	ScoreQueryTask(UserSignHelper owner, boolean forceRefresh,
			boolean allowCache) {
		this.owner = owner;
		this.forceRefresh = forceRefresh;
		this.allowCache = allowCache;
	}

	@Override
	protected void query(QueryTask<VoScore>.QueryResult r) throws Exception {
		r.result = owner.zhiyueModel.queryUser(CachedProvider.LoadMode.REMOTE_FIRST,
				forceRefresh, allowCache).getScore();
	}
}
