/*
 * Switches the detail screen from summary to full article. It hides the summary text and shows the
 * web view, then marks retractText as selected with the expanded icon and label. Finally it
 * scrolls the list back to the top.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CollapseClickListener implements View.OnClickListener {
	final TabloidArticleDetailActivity activity;
	CollapseClickListener(TabloidArticleDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.summaryText.setVisibility(View.GONE);
		activity.contentController.webView.setVisibility(View.VISIBLE);
		activity.retractText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ico_btn_retracted,0,0);

		// The link button is shown only when the launching intent carried showLink=true; otherwise
		// its visibility is left unchanged.
		if(activity.getIntent().getBooleanExtra("showLink", false)){
			activity.linkButton.setVisibility(View.VISIBLE);
		}
		activity.retractText.setSelected(true);
		activity.retractText.setText("点击收回全文");
		activity.recyclerView.smoothScrollToPosition(0);
		// notifyDataSetChanged rebinds every row after the visibility changes above.
		activity.recyclerView.getAdapter().notifyDataSetChanged();
      NBSEventTraceEngine.onClickEventExit();
	}
}
