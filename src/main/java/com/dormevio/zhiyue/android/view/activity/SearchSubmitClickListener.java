/*
 * Runs a search on the search result screen. It hides the keyboard and reads the trimmed keyword.
 * When the keyword is non-empty, it builds a results URL carrying the current location, loads it
 * with the app's HTTP headers and records the keyword in search history. It sets the
 * shouldClearHistory flag read by HistoryClearWebViewClient and shows the loading view that
 * ProgressWebChromeClient later hides.
 */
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
	final EditText editText;
	final View loadingView;
	final SquareSearchResultActivity activity;

	SearchSubmitClickListener(SquareSearchResultActivity activity, EditText editText, View loadingView) {
		this.activity = activity;
		this.editText = editText;
		this.loadingView = loadingView;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The keyboard is hidden even when the keyword is empty and nothing else happens.
		ViewUtils.hideOrToggleSoftInput(this.editText, this.activity, true);
		String keyword = this.editText.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			NBSEventTraceEngine.onClickEventExit();
		} else {
			// Without a location fix both coordinates are sent as "0". With one, they are the
			// doubles' decimal text, so 31.23 becomes "31.23".
			String latitude = "0";
			String longitude = "0";
			AMapLocation location = SquareSearchResultActivity.app.getLocation();
			if (location != null) {
				latitude = (new StringBuilder()).append(location.getLatitude()).append("").toString();
				longitude = (new StringBuilder()).append(location.getLongitude()).append("").toString();
			}
			// The loading view replaces the page until ProgressWebChromeClient sees progress above
			// 20.
			this.loadingView.setVisibility(View.VISIBLE);
			this.activity.webView.setVisibility(View.GONE);
			// Parameters are appended after an existing query string, so getUrl must already
			// contain '?'; the keyword is URL encoded before it is appended.
			String url = (new StringBuilder()).append(this.activity.getUrl()).append("&lng=").append(longitude).append("&lat=").append(latitude).append("&keyword=")
					.append(Uri.encode(keyword)).toString();
			// Set before loadUrl so the history clear applies to this load. For example, "coffee
			// shop" with no location appends &lng=0&lat=0&keyword=coffee%20shop.
			this.activity.shouldClearHistory = true;
			this.activity.webView.loadUrl(url, SquareSearchResultActivity.app.getHttpHeaders());
			// The history row's time is the current epoch milliseconds written as a string.
			this.activity.searchHistoryDao.insert(new SearchHistory(keyword, (new StringBuilder()).append(System.currentTimeMillis()).append("").toString()));

			NBSEventTraceEngine.onClickEventExit();
		}
	}
}
