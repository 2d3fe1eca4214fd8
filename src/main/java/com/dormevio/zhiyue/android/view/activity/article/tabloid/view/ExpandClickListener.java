package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Toggles the article body between its collapsed and expanded views. The selected state of
 * expandButton records which one is showing.
 */
@NBSInstrumented
class ExpandClickListener implements View.OnClickListener {
	final TabloidArticleDetailActivity activity;
	ExpandClickListener(TabloidArticleDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
		// Collapsing scrolls back to the top, so the reader is not left below the shorter content.
		if(activity.expandButton.isSelected()){  //展开状态
			activity.collapsedView.setVisibility(View.VISIBLE);
			activity.contentHolder.expandedView.setVisibility(View.GONE);
			activity.fullTextMask.setVisibility(View.GONE);
			activity.expandButton.setSelected(false);
			// The arrow drawable sits at the bottom when collapsed and at the top when expanded.
			activity.expandButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.ico_btn_retract_no);

			activity.expandButton.setText("点击查看全文");
			activity.recyclerView.smoothScrollToPosition(0);
			activity.updateExpandState();
		}else{
			activity.collapsedView.setVisibility(View.GONE);
			activity.contentHolder.expandedView.setVisibility(View.VISIBLE);

			// The mask is only shown when there is more content. When collapsing, it is always
			// hidden.
			if(activity.hasMoreContent){
				activity.fullTextMask.setVisibility(View.VISIBLE);
			}
			activity.expandButton.setText("点击收回全文");
			activity.expandButton.setSelected(true);
			activity.expandButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ico_btn_retracted,0,0);
			activity.updateExpandState();
			// A relayout follows the expand, because the taller expanded view changes the list's
			// measured height.
			activity.recyclerView.requestLayout();
		}
      NBSEventTraceEngine.onClickEventExit();
	}
}
