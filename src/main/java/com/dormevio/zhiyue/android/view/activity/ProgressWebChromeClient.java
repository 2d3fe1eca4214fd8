package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.R;

class ProgressWebChromeClient extends WebChromeClient {
	final View val$loadingView;
	final SquareSearchResultActivity this$0;

	ProgressWebChromeClient(SquareSearchResultActivity squaresearchresultactivity, View view) {
		this.this$0 = squaresearchresultactivity;
		this.val$loadingView = view;
	}

	@Override
	public void onProgressChanged(WebView webview, int i) {
		// Above 20 percent the page is shown and the loading view hidden; at 20 or below the
		// loading view is shown again only when it was hidden (8 is GONE, 0 is VISIBLE).
		if (i > 20) {
			this.val$loadingView.setVisibility(8);
			this.this$0.webView.setVisibility(0);
		} else if (this.val$loadingView.getVisibility() == 8) {
			this.val$loadingView.setVisibility(0);
			this.this$0.webView.setVisibility(8);
		}
		// Layout is adjusted only when loading finishes: the back button shows when history
		// exists, and otherwise the search field gets a 15dp left margin, e.g. density 2.0 gives
		// 30px.
		if (i == 100) {
			if (this.this$0.webView != null && this.this$0.webView.canGoBack()) {
				this.this$0.findViewById(R.id.btn_back).setVisibility(0);
				android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) this.this$0
						.findViewById(R.id.et_search).getLayoutParams();
				layoutparams.setMargins(0, 0, 0, 0);
			} else {
				this.this$0.findViewById(R.id.btn_back).setVisibility(8);
				android.util.DisplayMetrics displaymetrics = SquareSearchResultActivity.app.getDisplayMetrics();
				android.widget.RelativeLayout.LayoutParams layoutparams1 = (android.widget.RelativeLayout.LayoutParams) this.this$0
						.findViewById(R.id.et_search).getLayoutParams();
				layoutparams1.setMargins((int) (15F * displaymetrics.density + 0.5), 0, 0, 0);
			}
		}
		super.onProgressChanged(webview, i);
	}
}
