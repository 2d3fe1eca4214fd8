/*
 * Reports an app share with its text and target through the owner's model, and stores the returned
 * action message as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class ShareAppTask extends QueryTask<ActionMessage> {
	final UserSignHelper owner;
	final String text;
	final String target;

	ShareAppTask(UserSignHelper owner, String text, String target) {
		this.owner = owner;
		this.text = text;
		this.target = target;
	}

	@Override
	protected void query(QueryTask<ActionMessage>.QueryResult r) throws Exception {
		r.result = owner.zhiyueModel.shareApp(text, target);
	}
}
