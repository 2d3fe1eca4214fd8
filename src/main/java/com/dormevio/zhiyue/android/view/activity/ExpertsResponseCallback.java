/*
 * Handles the expert search response for ExpertSearchActivity, parsing it as ExpertsMetaMain and
 * first stopping the refresh and load-more indicators. On usable data it shows the result list and
 * replaces or appends adapter data, depending on whether activity.next was 0. It then writes the
 * adapter's total size into the count view and stores the server's next value in activity.next for
 * the following request.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMain;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainData;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class ExpertsResponseCallback extends e {
	final ExpertSearchActivity searchActivity;

	ExpertsResponseCallback(ExpertSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public Class parserResultBean() {
		return ExpertsMetaMain.class;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 response) throws IOException {
		super.onResponse(response);
		// Both indicators stop before any check on the response, so a failed or empty reply does
		// not leave them spinning.
		searchActivity.refreshLayout.stopRefresh();
		searchActivity.refreshLayout.stopLoadMore();
		if (response.atg()) {
			Object data = response.getData();
			if (data != null) {
				ExpertsMetaMain main = (ExpertsMetaMain) data;
				if (main != null && main.getData() != null) {
					ExpertsMetaMainData mainData = main.getData();
					searchActivity.filterLayout.setVisibility(View.GONE);
					searchActivity.listLayout.setVisibility(View.VISIBLE);
					TextView countView = (TextView) searchActivity.findViewById(R.id.tv_lesm_count);
					List<ExpertsMetaMainImp> experts = mainData.getExperts();
					if (countView != null && experts != null && experts.size() > 0) {
						// A next of 0 means a first page, so old results are cleared before the
						// new list is set; any other value appends this page.
						if (searchActivity.next == 0L) {
							searchActivity.expertAdapter.clear();
							searchActivity.expertAdapter.setData(mainData.getExperts());
						} else {
							searchActivity.expertAdapter.appendData(mainData.getExperts());
						}
					} else if (searchActivity.next == 0L) {
						// An empty or missing first page clears the adapter, so the count below shows 0.
						searchActivity.expertAdapter.clear();
					}

					StringBuilder text = (new StringBuilder()).append("\u627e\u5230");
					int count;
					// The count is the adapter's total, not this page's size: 20 rows already
					// loaded plus 10 appended shows 30.
					if (searchActivity.expertAdapter.getData() != null) {
						count = searchActivity.expertAdapter.getData().size();
					} else {
						count = 0;
					}

					countView.setText(text.append(count).append("\u540d\u6ee1\u8db3\u6761\u4ef6\u7684\u884c\u5bb6").toString());
					// The server's next value is kept so the following request starts from it; if
					// it is 0, the next response replaces the list again.
					searchActivity.next = mainData.getNext();
					return;
				}
			}
		}

	}
}
