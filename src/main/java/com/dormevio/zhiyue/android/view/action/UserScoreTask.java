/*
 * Fetches the user's score information from the owner's user manager and stores it as the query
 * result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.VoScore;

/*
* 获取个人积分的信息
* */
class UserScoreTask extends QueryTask<VoScore> {
	final UserSignHelper owner;

	UserScoreTask(UserSignHelper owner) {
		this.owner = owner;
	}

	@Override
	protected void query(QueryTask<VoScore>.QueryResult r) throws Exception {
		r.result = owner.zhiyueModel.getUserManager().getUserSorce();
	}
}
