/*
 * Appends the next page of messages after a load-more request. It stops the loading indicator and
 * updates the activity's nextPage cursor. A non-empty page is appended and hasMore is recomputed
 * from the "-1" end marker. An empty page leaves the data and the hasMore flag untouched.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class MsgListNextPageCallback extends e {
	final MsgListActivity activity;

	MsgListNextPageCallback(MsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(a_2 response) throws IOException {
		super.onResponse(response);
		// Stopped first, so the load-more indicator clears whatever the reply holds.
		activity.listAdapter.stopLoading();

		// The data is used whenever it is a MixFeedBvo; response.atg() is not consulted here,
		// unlike the first-page callback.
		if (null != response.getData() && response.getData() instanceof MixFeedBvo) {
			MixFeedBvo msglist = (MixFeedBvo) response.getData();
			List<MixFeedItemBvo> articles = msglist.getArticles();
			if (articles != null) {
				activity.nextPage = msglist.getNext();
				if (articles != null) {
					activity.nextPage = msglist.getNext();
					if (articles.size() > 0) {
						activity.listAdapter.appendData(articles);
						activity.listAdapter.setHasMore(!StringUtils.equals(activity.nextPage, "-1"));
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
		return MixFeedBvo.class; // 动态元素的结构
	}

}
