/*
 * Handles keyword suggestion responses for ExpertSearchActivity, parsing the body as
 * ExpertSearchSuggestionBean. A non-empty key list switches the screen from the result list to the
 * suggestion panel and loads the keys into keywordAdapter.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ExpertSearchSuggestionBean;
import com.okhttplib.a.e;

import java.io.IOException;

class SuggestionResponseCallback extends e {
	final ExpertSearchActivity searchActivity;

	SuggestionResponseCallback(ExpertSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public Class parserResultBean() {
		return ExpertSearchSuggestionBean.class;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 response) throws IOException {
		super.onResponse(response);
		if (response.atg()) {
			Object data = response.getData();
			if (data != null && data instanceof ExpertSearchSuggestionBean) {
				ExpertSearchSuggestionBean bean = (ExpertSearchSuggestionBean) data;
				// A failed response, another data type or an empty key list leaves both panels
				// unchanged.
				if (bean != null && bean.getData() != null
						&& bean.getData().getKeys().size() > 0) {
					searchActivity.filterLayout.setVisibility(View.VISIBLE);
					searchActivity.listLayout.setVisibility(View.GONE);
					searchActivity.keywordAdapter.setData(bean.getData().getKeys());
					return;
				}
			}
		}

	}
}
