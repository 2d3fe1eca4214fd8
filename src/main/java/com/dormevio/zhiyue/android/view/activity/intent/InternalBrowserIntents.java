/*
 * Builds the InternalBrowser intent and reads its extras back. Every opener funnels into
 * buildBrowserIntent and fixes some of its flags. An optional query string is appended to the URL
 * before it is stored, unless disableSubmitParams is set.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;

public class InternalBrowserIntents {

    public static String getUrl(Intent intent) {
        return intent.getStringExtra("url");
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra("title");
    }

    public static boolean getScale(Intent intent) {
        return intent.getBooleanExtra("scale", false);
    }

    /**
     * Cookies and the header title default to enabled when the extra is absent.
     */
    public static boolean isEnableCookie(Intent intent) {
        return intent.getBooleanExtra("enable_cookie", true);
    }

    public static boolean isEnableHeaderTitle(Intent intent) {
        return intent.getBooleanExtra("enable_header_title", true);
    }

    public static String getColumnId(Intent intent) {
        return intent.getStringExtra("column_id");
    }

    public static void openBrowser(Context context, String url, String title) {
        // Passes scale off and the footer flag on, with no extra query and cookies enabled.
        openBrowserWithHeader(context, title, url, false, true, null, true);
    }

    public static void openUrl(Context context,String url, boolean enableShare, boolean enableRightBar) {
        // enableShare is stored under "enable_footer" and enableRightBar under
        // "enable_header_title"; title, query and column are null.
        context.startActivity(buildBrowserIntent(context, null, url, false, enableShare, enableRightBar, null, null, true, false));
    }

    public static void openBrowserWithScale(Context context, String url, String title, boolean scale) {
        openBrowserWithHeader(context, title, url, false, scale, null, true);
    }

    public static void openBrowserWithHeader(Context context, String title, String url, boolean scale, boolean scaleChange, String appendQuery, boolean enableCookie) {
        // scaleChange is written as "enable_footer", and the header title is always enabled.
        context.startActivity(buildBrowserIntent(context, title, url, scale, scaleChange, true, appendQuery, null, enableCookie, false));
    }

    public static void openBrowserForResult(Activity activity, String title, String url, int requestCode, boolean enableCookie) {
        activity.startActivityForResult(buildBrowserIntent(activity, title, url, false, false, true, null, null, enableCookie, false), requestCode);
    }

    public static Intent buildBrowserIntent(Context context, String title, String url, boolean scale, boolean scaleChange, boolean enableHeader, String appendQuery, String columnId, boolean enableCookie, boolean disableSubmitParams) {
        // The query is joined with '?' when the URL has none and with '&' otherwise. For example,
        // "/page" with "a=1" becomes "/page?a=1", and "/page?x=2" becomes "/page?x=2&a=1".
        if (StringUtils.isNotBlank(appendQuery) && !disableSubmitParams) {
            if (!url.contains("?")) {
                url = url + "?" + appendQuery;
            } else {
                url = url + "&" + appendQuery;
            }
        }
        Intent intent = new Intent(context, InternalBrowser.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("scale", scale);
        intent.putExtra("enable_footer", scaleChange);
        intent.putExtra("enable_header_title", enableHeader);
        intent.putExtra("enable_cookie", enableCookie);
        // Only direct callers can set a column. Every opener in this class passes null, so
        // getColumnId returns null for their intents.
        if (StringUtils.isNotBlank(columnId)) {
            intent.putExtra("column_id", columnId);
        }
        return intent;
    }

}
