/*
 * Handles the response to a load-more request for the area keyword feed. It ends the loading
 * state, appends any returned articles to the adapter and updates the next cursor. Unlike the
 * first-page callback it does not check atg(), and an empty page leaves the has-more flag as it
 * was.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class FeedMoreCallback extends e {
	final AreaKeyWordFeedActivity activity;

	FeedMoreCallback(AreaKeyWordFeedActivity areakeywordfeedactivity) {
		activity = areakeywordfeedactivity;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 httpresponse) throws IOException {
		super.onResponse(httpresponse);
		activity.adapter.finishLoading();
		if (httpresponse.getData() != null
				&& (httpresponse.getData() instanceof MixFeedBvo)) {
			MixFeedBvo mixfeedbvo = (MixFeedBvo) httpresponse.getData();
			List<MixFeedItemBvo> list = mixfeedbvo.getArticles();
			if (list != null) {
				activity.next = mixfeedbvo.getNext();
				if (list != null) {
					activity.next = mixfeedbvo.getNext();
					if (list.size() > 0) {
						activity.adapter.appendData(list);
						// Load-more stays enabled unless the new next value equals "-1".
						activity.adapter
								.setHasMore(!StringUtils.equals(activity.next, "-1"));
					}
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
		return MixFeedBvo.class;
	}
}
