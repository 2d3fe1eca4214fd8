/*
 * Opens the search screen from the home frame's navigation bar and checks it in three steps. First
 * the header layout, then a blank query that must be refused with a toast and leave no query kept.
 * Last, a real query whose results come back from the local server and whose word lands in the
 * search history. waitFor polls while idling the looper because the search reply arrives from a
 * background call.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.data.store.SearchHistoryDao;
import com.dormevio.zhiyue.android.db.SearchHistory;

import apiserver.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The article search as the navigation bar opens it: the box stands clear of 清除, a blank query is
 * refused, a query lists the server's matching articles and is kept in the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void refusesABlankQueryAndFindsArticlesKeepingTheQuery() throws Exception {
        Activity home = FromLauncher.home();
        home.findViewById(R.id.nav_btn_search).performClick();
        final SearchResultActivity activity = (SearchResultActivity) FromLauncher.next(home);
        // A long word ends where 清除 begins, 清除 where the search button begins.
        int[] input = new int[2];
        int[] clear = new int[2];
        activity.searchEdit.getLocationInWindow(input);
        View clearButton = activity.findViewById(R.id.search_result_clear);
        clearButton.getLocationInWindow(clear);
        assertEquals(View.VISIBLE, clearButton.getVisibility());
        assertTrue("the box runs under 清除", input[0] + activity.searchEdit.getWidth() <= clear[0]);
        assertEquals(activity.findViewById(R.id.btn_header_right_0).getLeft(), clearButton.getRight());

        // Only spaces are entered, so the screen must treat this as blank, show the toast and
        // leave q null, meaning no search was started.
        activity.searchEdit.setText("   ");
        activity.findViewById(R.id.btn_header_right_0).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.q);

        // This query must match exactly one seeded article, which is why the size check below is
        // an equality.
        activity.searchEdit.setText("新建公园");
        activity.findViewById(R.id.btn_header_right_0).performClick();
        waitFor(() -> !activity.searchResults.isEmpty());
        assertEquals(1, activity.searchResults.size());
        assertEquals("城区新建公园本周末开放", activity.searchResults.get(0).getFeedItem().getArticle().getTitle());

        List<String> words = new ArrayList<String>();
        // The history is read through a separate DAO instance on the activity's context, not from
        // the screen's own fields.
        for (SearchHistory h : new SearchHistoryDao(activity).getAll()) {
            words.add(h.getWord());
        }
        assertTrue(words.toString(), words.contains("新建公园"));
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper between tries, and fails with
     * "timed out" at the deadline.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
