package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Expand-only action, used from the collapsed view. It leaves the content in the same state as
 * ExpandClickListener's expand branch.
 */
@NBSInstrumented
class CollapseClickListener implements View.OnClickListener {
	final TabloidArticleDetailActivity activity;
	CollapseClickListener(TabloidArticleDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.collapsedView.setVisibility(View.GONE);
		activity.contentHolder.expandedView.setVisibility(View.VISIBLE);
		activity.expandButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ico_btn_retracted,0,0);

		if(activity.hasMoreContent){
			activity.fullTextMask.setVisibility(View.VISIBLE);
		}
		activity.expandButton.setSelected(true);
		activity.expandButton.setText("点击收回全文");
		// Unlike the toggle's expand branch, this scrolls to the top and does not relayout.
		activity.recyclerView.smoothScrollToPosition(0);
		activity.updateExpandState();
      NBSEventTraceEngine.onClickEventExit();
	}
}
