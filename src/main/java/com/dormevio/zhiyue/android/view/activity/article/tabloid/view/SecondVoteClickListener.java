/*
 * Click handler for the against button. If either option is already voted it shows a toast and
 * stops. Otherwise it disables againstButton and sends a vote for option's id, and
 * SecondVoteCallback turns the button back on when the reply arrives.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemVoteOption;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondVoteClickListener implements View.OnClickListener{
	final TabloidArticleDetailActivity activity;
	final TabloidItemVoteOption option;
	final TabloidItemVoteOption otherOption;
	SecondVoteClickListener(TabloidArticleDetailActivity activity, TabloidItemVoteOption option, TabloidItemVoteOption otherOption){
		this.activity = activity;
		this.option = option;
		this.otherOption = otherOption;
	}

	@Override
	public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
		// Checking both options lets a user vote for only one side.
		if (option.isVoted()) {
			activity.showToast("您已经投过票了");
		} else if (otherOption.isVoted()) {
			activity.showToast("您已经投过票了");
		} else {
			// Disabling before the request keeps a second tap from sending another vote while the
			// first is in flight.
			activity.againstButton.setEnabled(false);
			activity.againstButton.setClickable(false);
			ZhiyueApplication.getInstance().getZhiyueModel().toTabloidArticleVote(String.valueOf(option.getOptionId()), new SecondVoteCallback(SecondVoteClickListener.this));
		}
      NBSEventTraceEngine.onClickEventExit();
	}
}
