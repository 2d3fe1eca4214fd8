/*
 * Reports a user share through the owner's model, passing the text, user id, user name and
 * platform. It stores the returned action message as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class ShareUserTask extends QueryTask<ActionMessage> {
	final UserSignHelper owner;
	final String text;
	final String userId;
	final String userName;
	final String sharePlatform;

	ShareUserTask(UserSignHelper owner, String text, String userId,
			String userName, String sharePlatform) {
		this.owner = owner;
		this.text = text;
		this.userId = userId;
		this.userName = userName;
		this.sharePlatform = sharePlatform;
	}

	@Override
	protected void query(QueryTask<ActionMessage>.QueryResult r) throws Exception {
		r.result = owner.zhiyueModel.shareUser(text, userId, userName,
				sharePlatform);
	}
}
