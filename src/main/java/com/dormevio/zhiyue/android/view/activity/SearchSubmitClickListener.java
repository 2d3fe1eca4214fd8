package com.dormevio.zhiyue.android.view.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.db.SearchHistory;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchSubmitClickListener implements View.OnClickListener {
	final EditText val$editText;
	final View val$loadingView;
	final SquareSearchResultActivity this$0;

	SearchSubmitClickListener(SquareSearchResultActivity squaresearchresultactivity, EditText edittext, View view) {
		this.this$0 = squaresearchresultactivity;
		this.val$editText = edittext;
		this.val$loadingView = view;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		ViewUtils.hideOrToggleSoftInput(this.val$editText, this.this$0, true);
		String s = this.val$editText.getText().toString().trim();
		// Blank or whitespace-only input does nothing beyond hiding the keyboard.
		if (TextUtils.isEmpty(s)) {
			NBSEventTraceEngine.onClickEventExit();
		} else {
			// Without a location fix, coordinates are sent as "0".
			String s1 = "0";
			String s2 = "0";
			AMapLocation amaplocation = SquareSearchResultActivity.app.getLocation();
			if (amaplocation != null) {
				s1 = (new StringBuilder()).append(amaplocation.getLatitude()).append("").toString();
				s2 = (new StringBuilder()).append(amaplocation.getLongitude()).append("").toString();
			}
			this.val$loadingView.setVisibility(0);
			this.this$0.webView.setVisibility(8);
			String s3 = this.this$0.getUrl();
			StringBuilder stringbuilder = (new StringBuilder()).append(s3);
			// Parameters are appended after an existing query string, so getUrl must already
			// contain '?'; the keyword is URL encoded before it is appended.
			s3 = stringbuilder.append("&lng=").append(s2).append("&lat=").append(s1).append("&keyword=")
					.append(Uri.encode(s)).toString();
			// Set before loading so HistoryClearWebViewClient wipes back history once this page is
			// recorded.
			this.this$0.shouldClearHistory = true;
			this.this$0.webView.loadUrl(s3, SquareSearchResultActivity.app.getHttpHeaders());
			// The timestamp is stored as a string of epoch milliseconds.
			this.this$0.searchHistoryDao.insert(new SearchHistory(s, (new StringBuilder()).append(System.currentTimeMillis()).append("").toString()));

			NBSEventTraceEngine.onClickEventExit();
		}
	}
}
