/*
 * Loads a subject's agree users on the background thread, either reloading from the start or
 * appending the next page, depending on the two flags.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;

class AgreeUsersQueryTask2 extends QueryTask<AgreeUsersMeta> {

	final AgreeUsersLoader2 loader;
	final boolean reflashAll;
	final boolean reflashNew;
	final String subjectid;

	AgreeUsersQueryTask2(AgreeUsersLoader2 loader, boolean reflashAll,
			boolean reflashNew, String subjectid) {
		this.loader = loader;
		this.reflashAll = reflashAll;
		this.reflashNew = reflashNew;
		this.subjectid = subjectid;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {
		// 强制刷新
		if (reflashAll) {
			// clearSubjectJoinUsers runs only when both flags are true; reflashAll alone reloads
			// without clearing first.
			if (reflashNew) {
				loader.zhiyueModel.getAgreeUsersManager().clearSubjectJoinUsers(
						subjectid);
			}

			queryResult.result = loader.zhiyueModel.getAgreeUsersManager()
					.loadSubjectJoinUsersNew(subjectid, "20");
			// A null result is reported as a count of 0 instead of failing on size().
			queryResult.count = queryResult.result == null ? 0
					: queryResult.result.size();
		} else {
			// In the paging branch the count is whatever loadSubjectJoinUsersMore returns, and the
			// result is the manager's meta read back afterwards, not a fresh list from this call.
			queryResult.count = loader.zhiyueModel.getAgreeUsersManager()
					.loadSubjectJoinUsersMore(subjectid, "20");
			queryResult.result = loader.zhiyueModel.getAgreeUsersManager()
					.getSubjectJoinUsersMeta(subjectid);
		}
	}

}
