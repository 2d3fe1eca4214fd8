/*
 * Click handler for the agree button. If this option or the other is already voted it shows a
 * toast and stops. Otherwise it disables agreeButton and sends a vote for option's id, and
 * VoteCallback turns the button back on when the reply arrives.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemVoteOption;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VoteClickListener implements View.OnClickListener {
	final TabloidArticleDetailActivity activity;
	final TabloidItemVoteOption option;
	final TabloidItemVoteOption otherOption;

	VoteClickListener(TabloidArticleDetailActivity activity, TabloidItemVoteOption option, TabloidItemVoteOption otherOption){
		this.activity = activity;
		this.option = option;
		this.otherOption = otherOption;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (option.isVoted()) {
			activity.showToast("您已经投过票了");
		} else if (otherOption != null && otherOption.isVoted()) {
			activity.showToast("您已经投过票了");
		} else {
			// Disabling before the request keeps a second tap from sending another vote while the
			// first is in flight.
			activity.agreeButton.setEnabled(false);
			activity.agreeButton.setClickable(false);
			ZhiyueApplication.getInstance().getZhiyueModel().toTabloidArticleVote(String.valueOf(option.getOptionId()), new VoteCallback(VoteClickListener.this));
		}
      NBSEventTraceEngine.onClickEventExit();
	}
}
