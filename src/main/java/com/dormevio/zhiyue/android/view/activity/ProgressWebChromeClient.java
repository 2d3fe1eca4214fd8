/*
 * Chrome client for the search result web view that swaps between the loading view and the page as
 * load progress changes. When loading completes, it shows or hides the back button and adjusts the
 * search field's left margin to match. It shares the activity's webView and static app fields with
 * the search listeners.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.R;

class ProgressWebChromeClient extends WebChromeClient {
	final View loadingView;
	final SquareSearchResultActivity activity;

	ProgressWebChromeClient(SquareSearchResultActivity activity, View loadingView) {
		this.activity = activity;
		this.loadingView = loadingView;
	}

	@Override
	public void onProgressChanged(WebView webview, int progress) {
		// Above 20 percent the page is shown and the loading view hidden; at 20 or below the
		// loading view is shown again only when it was hidden.
		if (progress > 20) {
			this.loadingView.setVisibility(View.GONE);
			this.activity.webView.setVisibility(View.VISIBLE);
		} else if (this.loadingView.getVisibility() == View.GONE) {
			this.loadingView.setVisibility(View.VISIBLE);
			this.activity.webView.setVisibility(View.GONE);
		}
		// At 100 percent, a page with back history gets the back button and no left margin on the
		// search field. Without history, the button is hidden and the field gets a 15 dp margin
		// instead.
		if (progress == 100) {
			if (this.activity.webView != null && this.activity.webView.canGoBack()) {
				this.activity.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
				android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) this.activity
						.findViewById(R.id.et_search).getLayoutParams();
				layoutparams.setMargins(0, 0, 0, 0);
			} else {
				this.activity.findViewById(R.id.btn_back).setVisibility(View.GONE);
				android.util.DisplayMetrics displaymetrics = SquareSearchResultActivity.app.getDisplayMetrics();
				android.widget.RelativeLayout.LayoutParams layoutparams1 = (android.widget.RelativeLayout.LayoutParams) this.activity
						.findViewById(R.id.et_search).getLayoutParams();
				// Converts 15 dp to pixels with rounding. Density 2.0 gives 15*2.0+0.5 = 30.5,
				// cast to 30, and density 1.5 gives 22.5+0.5 = 23.
				layoutparams1.setMargins((int) (15F * displaymetrics.density + 0.5), 0, 0, 0);
			}
		}
		super.onProgressChanged(webview, progress);
	}
}
