/*
 * Background query for the report reasons. It fetches the list from the model and appends "其它" as
 * the last entry, which the submit listener treats as the free-text choice.
 */
package com.dormevio.zhiyue.android.view.activity;

import java.util.List;

import com.dormevio.zhiyue.android.view.action.QueryTask;

class InformReasonLoader extends QueryTask<List<String>> {
	final InformActivity activity;

	InformReasonLoader(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void query(QueryTask<List<String>>.QueryResult holder) throws Exception {
		List<String> reasons = activity.app.getZhiyueModel().informReasons();
		reasons.add("其它");
		holder.result = reasons;
	}
}
