/*
 * When an article is loaded, builds its share content and the default channel list and opens the
 * share dialog. ShareRewardCallback reacts to the dialog's action message. Nothing happens while
 * article is null.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener{
	final TabloidArticleDetailActivity activity;

	ShareClickListener(TabloidArticleDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
		if (activity.article != null) {
			ShareContent data = activity.buildShareContent();
			List<ShareChannel> channels = new ShareChannelProvider(activity.getActivity())
					.getDefaultShareItems();
			// The weibo text comes from the article's social-share settings when present,
			// otherwise from the article's own weibo share text.
			ClickDialog.show(activity.getZhiyueApplication(), activity.getActivity(), activity.inflater,
					channels, data, 0, new ShareRewardCallback(ShareClickListener.this), null, 1, false, "",
					activity.article.getSocialShare() != null ? activity.article.getSocialShare().getWeiboDesc() : activity.article.getWeiboShareText());
		}
      NBSEventTraceEngine.onClickEventExit();
	}
}
