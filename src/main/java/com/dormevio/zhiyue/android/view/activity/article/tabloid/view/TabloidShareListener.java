/*
 * Listens for share events on the detail screen. When a share happens, it submits a sign record
 * with the article id, target, share text and the activity's shareEntry, and ShareCallback updates
 * the local count on success. Begin and end events do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.utils.share.ShareEvents;
import com.dormevio.zhiyue.android.utils.share.ShareInfo;
import com.dormevio.zhiyue.android.view.action.UserSignHelper;

class TabloidShareListener implements ShareEvents.Listener {
	final TabloidArticleDetailActivity activity;
	TabloidShareListener(TabloidArticleDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onShareBegin(ShareInfo shareInfo) {

	}

	@Override
	public void onShare(ShareInfo shareInfo) {
		new UserSignHelper(activity.zhiyueModel).submitSignWithTag(shareInfo.getArticleId(), "", shareInfo.getTarget(),
				shareInfo.getShareText(), null, 1, activity.shareEntry, new ShareCallback(this));
	}

	@Override
	public void onShareEnd(ShareInfo shareInfo) {
	}
}
