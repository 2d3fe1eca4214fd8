/*
 * Fetches the user's sign info from the owner's user manager and stores it as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;

/*
* 获取签到信息
* */
class UserSignInfoTask extends QueryTask<VoUserSign> {
	final UserSignHelper owner;

	UserSignInfoTask(UserSignHelper owner) {
		this.owner = owner;
	}

	@Override
	protected void query(QueryTask<VoUserSign>.QueryResult r) throws Exception {
		r.result = owner.zhiyueModel.getUserManager().userSignInfo();
	}
}
