/*
 * Adds one to the article's local share count whenever the share dialog reports an action message,
 * whether or not it carries a reward. The count is left alone when the article or its stats are
 * missing.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.share.ShareManager;

class ShareRewardCallback implements ShareManager.ActionMessageListener{
	final ShareClickListener owner;
	ShareRewardCallback(ShareClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onActionMessage(ActionMessage actionMessage) {
		if (actionMessage != null && actionMessage.getReward() != null) {
		}
		if (owner.activity.article != null && owner.activity.article.getStat() != null) {
			owner.activity.article.getStat().setShareCount(owner.activity.article.getStat().getShareCount() + 1);
		}
	}

}
