/*
 * Shows an external link, passed as the "extLink" extra, in a web view on top of the forum-article
 * screen of its parent class, with that screen's footer and comment buttons. initActivity ends at
 * once without a link, otherwise it loads the link with the application's web headers. initFooter
 * puts in the link footer and registers a layout listener, so onGlobalLayout keeps the web view's
 * bottom margin equal to the footer height. Favorite, comment and share actions only log
 * statistics here. On destroy the web view is detached and destroyed, its dispatcher is shut down,
 * and all cookies in the shared cookie store are removed.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker.StatisticsKey;
import com.dormevio.zhiyue.android.view.activity.ArticleContentDispatcher;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.gyf.barlibrary.ImmersionBar;

public class ArticleLinkActivity extends ArticleForumActivity implements OnGlobalLayoutListener {

	private JsWebView webView;
	private ArticleContentDispatcher webBridge;

	@Override
	protected void initActivity(Bundle savedInstanceState) {
		String extLink = getIntent().getStringExtra("extLink");
		// The link is checked first, and a blank one ends the activity before super.initActivity
		// runs.
		if (StringUtils.isBlank(extLink)) {
			finish();
			return;
		}

		super.initActivity(savedInstanceState);

		webView = (JsWebView) findViewById(R.id.jwv_ala);
		initWebView();
		webView.loadUrl(extLink, ZhiyueApplication.getApp().getWebHeaders());
		// The two comment buttons share the single commentClickListener field.
		findViewById(R.id.alfii_rl_comment_btn).setOnClickListener(commentClickListener);
		findViewById(R.id.alfci_rl_comment_btn).setOnClickListener(commentClickListener);

	}

	@Override
	public void initContentLayout() {
		setContentView(R.layout.article_link_activity);
	}

	@Override
	protected void initFooter() {
		footerContainer.removeAllViews();
		View footerView = getLayoutInflater().inflate(R.layout.article_link_footer_normal, null);
		footerContainer.addView(footerView);
		// Each layout pass of the footer now calls onGlobalLayout, which resizes the web view;
		// onDestroy removes this listener again.
		footerContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	private void initWebView() {
		webBridge = webView.getDispatcher();

		// The sync manager instance is created before the cookie manager is used, and cookies are
		// accepted for the loaded page.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().setAcceptCookie(true);

		// A transparent color plus zero background alpha makes the web view transparent, so the activity
		// background shows behind the page.
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getBackground().setAlpha(0);

		webView.setWebViewClient(new LinkWebViewClient(this));
		webView.setOnTouchListener(new WebViewTouchListener(this));
	}

	@Override
	public void setCommentCount(int commentCount) {
		String comment = commentCount + "";
		if (commentCount > 99) {
			comment = "99+";
		}

		if (commentCount > 0) {
			((TextView) findViewById(R.id.alfci_tv_comment_num)).setText(comment);
			findViewById(R.id.alfci_tv_comment_num).setVisibility(View.VISIBLE);

			((TextView) findViewById(R.id.alfii_tv_comment_num)).setText(comment);
			findViewById(R.id.alfii_tv_comment_num).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.alfci_tv_comment_num).setVisibility(View.GONE);
			findViewById(R.id.alfii_tv_comment_num).setVisibility(View.GONE);
		}
	}

	@Override
	public void setFavorite(boolean favorite) {
		// Only logs the favorite opinion as 1 or 0; no view state changes here.
		new ArticleStatsTracker().logIframeWithOpinion("favorite", favorite ? 1 : 0);

	}

	@Override
	public void onCommentClick() {
		new ArticleStatsTracker().logIframe(StatisticsKey.COMMENT);

	}

	@Override
	public void onShareClick() {
		new ArticleStatsTracker().logIframe(StatisticsKey.SHARE);

	}

	@Override
	protected void onStop() {
		super.onStop();

		// After this screen stops, the activity now on top of the stack is told to refresh its
		// state, but only if it is an ArticleForumActivity.
		Activity afterActivity = ActivityStack.getInstance().getCurrentActivity();
		if (afterActivity != null && afterActivity instanceof ArticleForumActivity) {
			ArticleForumActivity articleForumActivity = (ArticleForumActivity) afterActivity;
			articleForumActivity.refreshState();
		}

	}

	@Override
	public void onDestroy() {
		// The layout listener goes first so onGlobalLayout cannot reach the web view after it is
		// set to null below.
		footerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		if (webView != null) {
			// The web view is detached from its parent before it is stopped and destroyed, and the
			// field is then cleared.
			ViewParent parent = webView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(webView);
			}
			webView.removeAllViews();
			webView.getSettings().setBuiltInZoomControls(true);
			webView.stopLoading();
			webView.destroy();
			webView = null;
		}

		// The dispatcher was taken from the web view in initWebView and is shut down on its own.
		if (webBridge != null) {
			webBridge.onDestroy();
		}

		// Clears every cookie in the shared store, not only this page's, then syncs.
		clearCookies();

		super.onDestroy();

	}

	private void clearCookies() {
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void onGlobalLayout() {
		int h = footerContainer.getHeight();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Example: a footer 48 px tall gives the web view a full-size layout with a 48 px bottom
		// margin, so the page ends where the footer begins.
		lp.bottomMargin = h;
		webView.setLayoutParams(lp);

	}

	@Override
	public void initImmersionBar() {
		// The white status bar with dark icons is set only where a dark status-bar font is
		// supported.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
		}
	}

	View.OnClickListener commentClickListener = new CommentClickListener(this);

}
