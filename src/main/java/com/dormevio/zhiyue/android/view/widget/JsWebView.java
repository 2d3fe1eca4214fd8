/*
 * Sets up a web view with JavaScript, DOM storage and its own client in every constructor. The
 * client sorts each URL being navigated to. App links have SCHEME stripped and go to dispatchCall,
 * and web and script URLs load in place. Any other scheme is offered to the system as a view
 * intent. The dispatcher is made lazily from the first Activity found in the context chain and
 * released in destroy.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.view.activity.ArticleContentDispatcher;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * A web view whose pages call the app through links of the form SCHEME + "api/param/...": its
 * client hands such a link to the view's ArticleContentDispatcher; a call that needs a member
 * opens the sign-in screen instead while nobody is signed in (ZhiyueActivity.requireLogin).
 * Other non-web links (tel:, mailto:, ...) open in the app that handles them. JavaScript and DOM
 * storage are on.
 */
public class JsWebView extends WebView {

    public static final String SCHEME = "zhiyue://";
    /**
     * Request codes base of the dispatcher's handlers (base .. base + 9), inside the 100..500 that
     * FullscreenWebviewActivity hands to its dispatcher.
     */
    public static final int DISPATCHER_REQUEST_BASE = 100;

    /**
     * Null until the first getDispatcher call that finds an Activity, and null again after
     * destroy.
     */
    private ArticleContentDispatcher dispatcher;

    /**
     * The client of a JsWebView: app links go to the dispatcher, other schemes to their apps, web
     * links load in the view.
     */
    public static class JsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                // With no URL, the web view goes on loading as usual.
                return false;
            }
            if (url.startsWith(SCHEME) && view instanceof JsWebView) {
                ((JsWebView) view).dispatchCall(url.substring(SCHEME.length()));
                return true;
            }
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")
                    || url.startsWith("about:") || url.startsWith("javascript:")) {
                // False lets the web view load these URLs itself.
                return false;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is needed because the view's context need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // With no app to open it, the web view is left to try the URL itself.
                return false;
            }
            return true;
        }
    }

    public JsWebView(Context context) {
        super(context);
        init();
    }

    public JsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new JsWebViewClient());
    }

    /** The dispatcher of the page's app calls, made on first use for the view's activity. */
    public ArticleContentDispatcher getDispatcher() {
        if (dispatcher == null) {
            Activity activity = findActivity(getContext());
            if (activity == null) {
                // Without an Activity nothing is cached, so a later call tries again.
                return null;
            }
            ZhiyueApplication app = ZhiyueApplication.getInstance();
            dispatcher = new ArticleContentDispatcher(activity, this, new AvatarLoader(activity), app.getZhiyueModel(),
                    app.getArticleContentTransform(), LayoutInflater.from(activity), DISPATCHER_REQUEST_BASE);
        }
        return dispatcher;
    }

    public ArticleContentDispatcher getContentDispatcher() {
        return getDispatcher();
    }

    /** Runs one app call; one that needs a member opens the sign-in screen instead when signed out. */
    void dispatchCall(String call) {
        ArticleContentDispatcher target = getDispatcher();
        if (target == null) {
            return;
        }
        Activity activity = findActivity(getContext());
        // Only a call that needs a member and runs in a ZhiyueActivity is checked; if
        // requireLogin() returns false, the call is dropped. In any other activity the call runs
        // without the check.
        if (target.needLoginIn(call) && activity instanceof ZhiyueActivity
                && !((ZhiyueActivity) activity).requireLogin()) {
            return;
        }
        target.dispatch(call);
    }

    static Activity findActivity(Context context) {
        Context c = context;
        // Unwraps nested wrappers until an Activity appears. A chain that ends in a plain Context,
        // such as an application's, gives null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    @Override
    public void destroy() {
        if (dispatcher != null) {
            // The dispatcher is released before the web view, and the field is cleared so a later
            // getDispatcher builds a new one.
            dispatcher.onDestroy();
            dispatcher = null;
        }
        super.destroy();
    }
}
