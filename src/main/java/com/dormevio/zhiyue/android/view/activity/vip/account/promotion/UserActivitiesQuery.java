/*
 * Background query that loads a user's activity list of a given type, in pages of 20, through the
 * model's user activities manager. A refresh loads the first page, clearing cached entries first
 * when asked; otherwise it loads more and reads back the manager's list.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class UserActivitiesQuery extends QueryTask<ItemTypeMetas> {

	final MyRedPackageSelectArticleActivity activity;
	final boolean isRefresh;
	final boolean clearCache;
	final String userId;
	final String type;

	UserActivitiesQuery(MyRedPackageSelectArticleActivity activity, boolean isRefresh, boolean clearCache, String userId, String type) {
		super();
		this.activity = activity;
		this.isRefresh = isRefresh;
		this.clearCache = clearCache;
		this.userId = userId;
		this.type = type;
	}

	@Override
	protected void query(QueryTask<ItemTypeMetas>.QueryResult result) throws Exception {
		if (isRefresh) {
			// clearCache is only read on a refresh; a load-more ignores it.
			if (clearCache) {
				activity.zhiyueModel.getUserActivitysManager().clean(userId, type);
			}
			result.result = activity.zhiyueModel.getUserActivitysManager().loadUserActivitiesNew(userId, type,
					20);
			// A null first page gives a count of 0 rather than failing.
			result.count = result.result == null ? 0 : result.result.size();
		} else {
			// On load-more the count is whatever loadUserActivitiesMore returns, while the result
			// is the list read back afterwards for the same user and type.
			result.count = activity.zhiyueModel.getUserActivitysManager().loadUserActivitiesMore(userId, type,
					20);
			result.result = activity.zhiyueModel.getUserActivitysManager().getActivities(userId, type);
		}
	}

}
