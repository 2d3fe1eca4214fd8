/*
 * Shows one URL full screen in a transparent JsWebView, with no open or close animation. onCreate
 * accepts cookies and loads the page with the app's HTTP headers. Results with request codes 100
 * to 500 are passed on to the web view's content dispatcher. onDestroy detaches and destroys the
 * web view, tells the dispatcher it is destroyed and removes all cookies.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.gyf.barlibrary.ImmersionBar;

public class FullscreenWebviewActivity extends ZhiyueSlideActivity {
   private JsWebView webView;
   private ArticleContentDispatcher jsBridge;
   public ImmersionBar mImmersionBar;

   public static void start(Context context, String url) {
      Intent intent = new Intent(context, FullscreenWebviewActivity.class);
      intent.putExtra("url", url);
      context.startActivity(intent);
      // Only an Activity can override its transition, so a plain Context opens the screen with the
      // default animation.
      if (context instanceof Activity) {
         ((Activity) context).overridePendingTransition(0, 0);
      }
   }

   /**
    * Overrides onCreate rather than onCreateContent. An empty or missing url extra finishes the
    * screen before any view is looked up, so webView and jsBridge stay null in that case.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_fullscreen_webview);

      Intent intent = getIntent();
      String url = intent.getStringExtra("url");
      if (TextUtils.isEmpty(url)) {
         finish();
         return;
      }

      webView = (JsWebView) findViewById(R.id.jwv_drpt);
      jsBridge = webView.getContentDispatcher();

      // Cookies are accepted here and removed again by clearCookies during onDestroy.
      CookieSyncManager.createInstance(this);
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);

      // A transparent color with alpha 0 makes the WebView background fully transparent.
      webView.setBackgroundColor(Color.TRANSPARENT);
      webView.getBackground().setAlpha(0);
      webView.setWebViewClient(new FullscreenWebViewClient(this));
      webView.loadUrl(url, ZhiyueApplication.getInstance().getHttpHeaders());
   }

   @Override public void initImmersionBar() {
      mImmersionBar = ImmersionBar.with(this);
      mImmersionBar.keyboardEnable(true);
      mImmersionBar.init();
   }

   @Override public void onBackPressed() {
      // The web view is hidden before the normal back handling runs.
      webView.setVisibility(View.GONE);
      super.onBackPressed();
   }

   @Override public void finish() {
      super.finish();
      overridePendingTransition(0, 0);
   }

   @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The bounds are inclusive: 100 and 500 are forwarded, 99 and 501 are not. Nothing is
      // forwarded when the dispatcher was never set.
      if (requestCode >= 100 && requestCode <= 500 && jsBridge != null) {
         jsBridge.onActivityResult(requestCode, resultCode, data);
      }
   }

   @Override protected void onDestroy() {
      if (mImmersionBar != null) mImmersionBar.destroy();
      // webView is null when onCreate finished early on a missing url, so the teardown is skipped
      // then.
      if (webView != null) {
         // 从父控件中移除webView后再销毁
         ViewParent parent = webView.getParent();
         // The view is removed from its parent before destroy is called on it.
         if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
         }
         webView.removeAllViews();
         webView.getSettings().setBuiltInZoomControls(true);
         webView.stopLoading();
         webView.destroy();
         // Cleared so the activity keeps no reference after destroy.
         webView = null;
      }

      if (jsBridge != null) {
         jsBridge.onDestroy();
      }
      // Runs on every destroy, including the early-finish path.
      clearCookies();
      super.onDestroy();
   }

   /**
    * CookieManager has a single instance per app, so removeAllCookie clears cookies for every
    * WebView in the process, not only this one. The sync call then pushes the change to storage.
    */
   private void clearCookies(){
      CookieSyncManager.createInstance(this);
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.removeAllCookie();
      CookieSyncManager.getInstance().sync();

   }
}
