package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipRegisterActivity;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;

import apiserver.ApiServer;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app browser: a web link of a feed opens in it; a page's call of the app (zhiyue://api/...)
 * runs the native action (a user's profile), and a deep link into the app (jump/article/id) fetches
 * the article and opens its screen. In the full-screen overlay, a page's call that waits for
 * another screen (sign-up) gets its answer: the page loads again for the signed-in member.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest {

    /**
     * Shared by both tests and started once.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void pageCallsAndDeepLinksOpenTheAppsScreens() throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        String page = server.baseUrl() + "notice.html";
        // A plain web link from a feed opens the in-app browser.
        FeedDetailLauncher.launch(feed, page);
        Intent toBrowser = shadowOf(feed).getNextStartedActivity();
        assertEquals(InternalBrowser.class.getName(), toBrowser.getComponent().getClassName());
        InternalBrowser browser = Robolectric.buildActivity(InternalBrowser.class, toBrowser).setup().get();
        assertEquals(page, shadowOf(browser.webView).getLastLoadedUrl());
        // The client is taken from the shadow so app URLs can be fed straight to
        // shouldOverrideUrlLoading.
        WebViewClient client = shadowOf(browser.webView).getWebViewClient();

        // The page asks the app for a user's profile.
        assertTrue(client.shouldOverrideUrlLoading(browser.webView, "zhiyue://profile/2002"));
        Intent profile = shadowOf(browser).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2002", profile.getStringExtra("userId"));

        // A deep link to an article: fetched from the server, then shown on its screen.
        assertTrue(client.shouldOverrideUrlLoading(browser.webView, "zhiyue://jump/article/3001"));
        // Polls up to 200 rounds of idle plus a 20 ms sleep (about 4 s), since the article is
        // fetched off the main thread before its screen starts.
        Intent article = null;
        for (int i = 0; i < 200 && article == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            article = shadowOf(browser).getNextStartedActivity();
        }
        assertEquals(ArticleForumActivity.class.getName(), article.getComponent().getClassName());

        // An ordinary web link stays in the browser.
        assertTrue(!client.shouldOverrideUrlLoading(browser.webView, server.baseUrl() + "next.html"));
    }

    @Test
    public void aPageWaitingForSignUpIsReloadedWhenItIsDone() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        FullscreenWebviewActivity.start(feed, server.baseUrl() + "lottery.html");
        FullscreenWebviewActivity screen = Robolectric.buildActivity(FullscreenWebviewActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        JsWebView web = (JsWebView) screen.findViewById(R.id.jwv_drpt);
        // Headers captured while signed out, to compare after sign-in.
        Map<String, String> signedOut = shadowOf(web).getLastAdditionalHttpHeaders();

        // The page asks a guest to sign up; once signed in, the page loads again as the member.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "zhiyue://register"));
        Intent toRegister = shadowOf(screen).getNextStartedActivity();
        assertEquals(VipRegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        // Signs in directly, then hands the screen the result the sign-up screen would return.
        app.getZhiyueModel().login("13800000003", "li123", null, null, null);
        shadowOf(screen).receiveResult(toRegister, Activity.RESULT_OK, new Intent());
        // The result makes the screen load the same page again.
        assertEquals(server.baseUrl() + "lottery.html", shadowOf(web).getLastLoadedUrl());
        // The reload must carry different headers from the signed-out load.
        assertTrue(!signedOut.equals(shadowOf(web).getLastAdditionalHttpHeaders()));
    }
}
