/*
 * Fills the message list with the first page the server returns, parsed as a MixFeedBvo. It stops
 * the adapter's loading indicator and stores the next-page cursor in the activity for
 * MsgListNextPageCallback to use. It then either replaces the adapter data or shows the empty
 * state. When the reply carries clip info, the header shows the clip's creation time and title.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class MsgListFirstPageCallback extends e {
	final MsgListActivity activity;

	MsgListFirstPageCallback(MsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(a_2 response) throws IOException {
		super.onResponse(response);
		// Stopped before the reply is checked, so a failed request does not leave the list
		// loading.
		activity.listAdapter.stopLoading();

		if (response.atg()) {
			if (null != response.getData() && response.getData() instanceof MixFeedBvo) {
				MixFeedBvo msglist = (MixFeedBvo) response.getData();
				List<MixFeedItemBvo> articles = msglist.getArticles();
				if (articles != null) {
					activity.nextPage = msglist.getNext();
					if (articles.size() > 0) {
						activity.listAdapter.setData(articles);
						// The server marks the last page with a next value of "-1"; for example,
						// next "2" keeps load-more on and "-1" turns it off.
						activity.listAdapter.setHasMore(!StringUtils.equals(activity.nextPage, "-1"));
					} else {
						// An empty first page clears any old rows, refreshes the list and shows
						// the empty view with a blank message.
						activity.listAdapter.clear();
						activity.listAdapter.notifyDataSetChanged();
						activity.listAdapter.showEmpty("");
					}
				}
				// The clip header is handled apart from the articles, so it is filled even when
				// the article list is null.
				ClipInfo clip = msglist.getClip();
				if (clip != null) {
					// The cast expects tv_akwf_time in the activity's layout to be a TextView.
					TextView tvTime = (TextView) activity.findViewById(R.id.tv_akwf_time);
					tvTime.setText(DateUtils.formatTime(clip.getCreateTime()));
					tvTime.setVisibility(View.VISIBLE);

					activity.showClipTitle(clip.getName());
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
