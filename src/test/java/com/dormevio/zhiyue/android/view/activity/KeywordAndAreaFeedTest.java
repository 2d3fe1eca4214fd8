/*
 * Opens a keyword feed and an area feed the way other screens start them. A bare host activity
 * starts each screen, the test captures the intent it started and builds the target from it.
 * Article titles are then read out of the feed adapters once the local server's data arrives. The
 * keyword test also walks the follow flow: the sign-in request, a login made directly on the
 * model, the result handed back, and a poll until the button flips and the server's user record
 * lists the category.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 5: a job category's ("keyword") feed and an area's feed show their articles from the server;
 * following a keyword signs a visitor in first.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordAndAreaFeedTest {

    /**
     * Kept so the keyword test can inspect the server's store after following.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void aKeywordFeedShowsTheColumnsPostsOfThatCategory() throws Exception {
        // A plain activity serves only as the starter whose next started intent is captured and
        // used to build the feed screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As a related category of a job post opens it: the column, the category and its name.
        KeyWordFeedActivity.start(host, "102", "13", "厨师");
        KeyWordFeedActivity feed = Robolectric.buildActivity(KeyWordFeedActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // Waits for a title known to belong to this category, so the later absence check runs
        // against a loaded list and not an empty one.
        List<String> texts = titles(feed.feedList, "街口饭店招聘厨师");
        assertEquals("厨师", ((TextView) feed.findViewById(R.id.tv_amw_title)).getText().toString());
        assertTrue(texts.toString(), texts.contains("街口饭店招聘厨师") && !texts.contains("周末一起去爬山吗"));
        assertEquals("关注", feed.followButton.getText().toString());

        // Following asks a visitor to sign in first, then follows the keyword.
        feed.followButton.performClick();
        // For a visitor, following starts the sign-in screen for a result instead of following at
        // once.
        Intent login = shadowOf(feed).getNextStartedActivityForResult().intent;
        assertEquals(VipLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login is made on the model directly, then the result is delivered as if the sign-in
        // screen had returned it, which lets the feed go on to follow.
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        shadowOf(feed).receiveResult(login, 1, null);
        long end = System.currentTimeMillis() + 10000;
        // The follow request finishes off the main thread. This loop pumps the looper until the
        // label changes or 10 s pass, and the assertion below then reports a timeout as a wrong
        // label.
        while (!"已关注".contentEquals(feed.followButton.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已关注", feed.followButton.getText().toString());
        // The server's record for user 2003 must now list category 13 among its followed tags.
        assertTrue(String.valueOf(server.store.user("2003").get("followTags")).contains("13"));
    }

    @Test
    public void anAreaFeedShowsTheArticlesOfThatArea() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AreaKeyWordFeedActivity.start(host, "a1", "东城区");
        AreaKeyWordFeedActivity feed = Robolectric.buildActivity(AreaKeyWordFeedActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // One seeded title must appear and another must not, which shows the feed is limited to
        // the area rather than listing every article.
        List<String> texts = titles(feed.adapter, "小区门口的早餐店搬家了");
        assertTrue(texts.toString(), texts.contains("城区新建公园本周末开放"));
        assertTrue(texts.toString(), !texts.contains("地铁二号线延长段开始试运行"));
    }

    /** The titles in the screen's feed list once it holds expected (waits up to 10 s). */
    static List<String> titles(PagedListAdapter<?> list, String expected) throws InterruptedException {
        // Rebuilds the list from the adapter on every pass, after idling the looper, so pages that
        // arrive late replace the earlier snapshot. On timeout the last snapshot is returned, and
        // the caller's assertion prints it.
        List<String> out = new ArrayList<String>();
        long end = System.currentTimeMillis() + 10000;
        while (!out.contains(expected) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            out.clear();
            // Every item is cast to MixFeedItemBvo and asked for its article, so any other item
            // type in the adapter would throw here.
            for (Object item : list.getData()) {
                out.add(((MixFeedItemBvo) item).getArticle().getTitle());
            }
        }
        return out;
    }
}
