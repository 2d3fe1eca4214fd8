/*
 * Handles the response to the first page load of the area keyword feed and writes the result into
 * the activity's adapter and its next cursor. Loading is ended before the response is inspected.
 * Data is used only when atg() is true and the payload is a MixFeedBvo.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class FeedLoadCallback extends e {
	final AreaKeyWordFeedActivity activity;

	FeedLoadCallback(AreaKeyWordFeedActivity areakeywordfeedactivity) {
		activity = areakeywordfeedactivity;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 httpresponse) throws IOException {
		super.onResponse(httpresponse);
		activity.adapter.finishLoading();
		if (httpresponse.atg() && httpresponse.getData() != null
				&& (httpresponse.getData() instanceof MixFeedBvo)) {
			MixFeedBvo mixfeedbvo = (MixFeedBvo) httpresponse.getData();
			List<MixFeedItemBvo> list = mixfeedbvo.getArticles();
			if (list != null) {
				// next is kept for the following page request, and "-1" marks the last page. For
				// example, 10 articles with next "-1" are shown and load-more is turned off.
				activity.next = mixfeedbvo.getNext();
				if (list.size() > 0) {
					activity.adapter.setData(list);
					activity.adapter
							.setHasMore(!StringUtils.equals(activity.next, "-1"));
				} else {
					// An empty article list clears the adapter, refreshes it and shows the empty
					// state with an empty message. A null list leaves both the adapter and next
					// untouched.
					activity.adapter.clear();
					activity.adapter
							.notifyDataSetChanged();
					activity.adapter.showEmpty("");
				}
			}
		}
	}

	@Override
	public Class parserResultListOrMap() {
		return super.parserResultListOrMap();
	}

	@Override
	public Class parserResultBean() {
		// Returns MixFeedBvo as the result bean class, matching the type checked in onResponse.
		return MixFeedBvo.class;
	}
}
