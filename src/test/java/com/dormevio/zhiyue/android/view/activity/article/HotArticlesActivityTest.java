/*
 * Opens HotArticlesActivity for column 105 through its start method, once with no day window and
 * once with a 7-day window. The list is read back through the adapter's MixFeedItemBvo items. The
 * first test signs in and likes 3008 before opening, so the ranking has one article with a like to
 * put first, and the second expects the empty view. titles and waitFor are public helpers. waitFor
 * polls a condition every 20 ms, idling the main looper between checks, and fails after 10
 * seconds.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import apiserver.ApiServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hot list of a column (105: no other test posts there): most liked and commented first, newest first on ties; a window of days
 * leaves out older articles (the seed's are a year old).
 */
@RunWith(RobolectricTestRunner.class)
public class HotArticlesActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server is started but not kept. These tests check only what the screen shows.
        ApiServer.start();
    }

    @Test
    public void ranksTheColumnsArticlesByLikesAndComments() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000001", "admin123", "", "", "");
        // The like is sent before the screen opens, so the first load already ranks 3008 above the
        // others.
        ZhiyueApplication.getInstance().getZhiyueModel().getApi().setLike("3008", true);

        // Passing -1 days opens the list titled '热门文章', while 7 below opens '七日热门'.
        HotArticlesActivity hot = open("105", -1);
        assertEquals("热门文章", ((TextView) hot.findViewById(R.id.header_title)).getText().toString());
        final LoadMoreListView list = (LoadMoreListView) hot.findViewById(R.id.lv_al_list);
        // Waits for exactly three titles, so rows arriving in more than one batch are all counted
        // before the order is checked.
        waitFor(() -> titles(list).size() == 3);
        // 3008 (one like) comes before the newer 3007 and the older 3040, which have none.
        assertEquals(Arrays.asList("老街的银杏黄了", "雨后的河堤彩虹", "清晨的湖面薄雾"), titles(list));
        assertEquals("hotArticle", ((MixFeedItemBvo) list.getListView().getAdapter().getItem(0)).getFrom());
    }

    @Test
    public void aWeekWindowLeavesOutOlderArticles() throws Exception {
        final HotArticlesActivity hot = open("105", 7);
        assertEquals("七日热门", ((TextView) hot.findViewById(R.id.header_title)).getText().toString());
        // Only the empty view's presence is awaited. Visibility is then checked on its parent
        // rather than on the text view itself.
        waitFor(() -> hot.findViewById(R.id.tv_le_empty) != null);
        assertEquals("这里什么也没有", ((TextView) hot.findViewById(R.id.tv_le_empty)).getText().toString());
        assertEquals(View.VISIBLE, ((View) hot.findViewById(R.id.tv_le_empty).getParent()).getVisibility());
    }

    /**
     * Under Robolectric, start only records an intent on the host. Building from that intent runs
     * the screen with the column id and day count that start put in.
     */
    private static HotArticlesActivity open(String clipId, int days) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotArticlesActivity.start(host, clipId, days);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(HotArticlesActivity.class, started).setup().get();
    }

    /** The article titles a feed list shows. */
    public static List<String> titles(LoadMoreListView list) {
        List<String> titles = new ArrayList<String>();
        ListAdapter adapter = list.getListView().getAdapter();
        // A null adapter gives an empty list. Items that are not MixFeedItemBvo, or that have no
        // article, are skipped, so they never add a title.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof MixFeedItemBvo && ((MixFeedItemBvo) item).getArticle() != null) {
                titles.add(((MixFeedItemBvo) item).getArticle().getTitle());
            }
        }
        return titles;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that is already true returns without idling. The
        // deadline is checked before each sleep, so a condition that stays false fails about ten
        // seconds after the call.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
