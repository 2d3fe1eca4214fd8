/*
 * Turns a tapped link in forum text into either an in-app call or a browser page.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ArticleContentDispatcher;
import com.dormevio.zhiyue.android.view.activity.intent.InternalBrowserIntents;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

/**
 * A link in the forum article's text: an app link (JsWebView.SCHEME) goes to the screen's
 * ArticleContentDispatcher, a call that needs a member asking for sign-in first; a web address
 * opens in the in-app browser.
 */
class ForumLinkSpan extends ClickableSpan {
    final ArticleForumActivity activity;
    /**
     * Must be non-null, since onClick calls startsWith on it.
     */
    final String url;

    ForumLinkSpan(ArticleForumActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        if (url.startsWith(JsWebView.SCHEME)) {
            // Strips the scheme prefix, so a URL made of SCHEME followed by "x" dispatches "x".
            String call = url.substring(JsWebView.SCHEME.length());
            ArticleContentDispatcher dispatcher = activity.getContentDispatcher();
            // If needLoginIn says the call needs an account and requireLogin returns false,
            // nothing is dispatched. If requireLogin returns true, the call goes ahead at once.
            if (dispatcher.needLoginIn(call) && !activity.requireLogin()) {
                return;
            }
            dispatcher.dispatch(call);
        } else {
            // Any other URL opens in the in-app browser with an empty title argument.
            InternalBrowserIntents.openBrowser(activity, url, "");
        }
    }
}
