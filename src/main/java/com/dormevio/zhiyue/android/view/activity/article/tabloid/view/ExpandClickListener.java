/*
 * Toggles the detail screen between summary and full-article views, using retractText's selected
 * flag as the state: selected means the full text is showing. Each branch flips that flag so the
 * next click goes the other way.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpandClickListener implements View.OnClickListener {
	final TabloidArticleDetailActivity activity;
	ExpandClickListener(TabloidArticleDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
		// Selected: collapse back to the summary, hide the web view and link button, and scroll to
		// the top.
		if(activity.retractText.isSelected()){  //展开状态
			activity.summaryText.setVisibility(View.VISIBLE);
			activity.contentController.webView.setVisibility(View.GONE);
			activity.linkButton.setVisibility(View.GONE);
			activity.retractText.setSelected(false);
			// The collapsed icon goes in the bottom drawable slot, while the expanded one in the
			// other branch uses the top slot.
			activity.retractText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.ico_btn_retract_no);

			activity.retractText.setText("点击查看全文");
			activity.recyclerView.smoothScrollToPosition(0);
			activity.recyclerView.getAdapter().notifyDataSetChanged();
		}else{
			// Not selected: expand as CollapseClickListener does, but without scrolling.
			// requestLayout after the rebind makes the list re-measure with the web view now
			// visible.
			activity.summaryText.setVisibility(View.GONE);
			activity.contentController.webView.setVisibility(View.VISIBLE);

			if(activity.getIntent().getBooleanExtra("showLink", false)){
				activity.linkButton.setVisibility(View.VISIBLE);
			}
			activity.retractText.setText("点击收回全文");
			activity.retractText.setSelected(true);
			activity.retractText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ico_btn_retracted,0,0);
			activity.recyclerView.getAdapter().notifyDataSetChanged();
			activity.recyclerView.requestLayout();
		}
      NBSEventTraceEngine.onClickEventExit();
	}
}
