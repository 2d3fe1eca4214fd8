package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The article search as the navigation bar opens it: a blank query is refused, a query lists the
 * server's matching articles and is kept in the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void refusesABlankQueryAndFindsArticlesKeepingTheQuery() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        final SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();

        activity.searchEdit.setText("   ");
        activity.findViewById(R.id.btn_header_right_0).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.q);

        activity.searchEdit.setText("新建公园");
        activity.findViewById(R.id.btn_header_right_0).performClick();
        waitFor(() -> !activity.searchResults.isEmpty());
        assertEquals(1, activity.searchResults.size());
        assertEquals("城区新建公园本周末开放", activity.searchResults.get(0).getFeedItem().getArticle().getTitle());

        List<String> words = new ArrayList<String>();
        for (SearchHistory h : new SearchHistoryDao(activity).getAll()) {
            words.add(h.getWord());
        }
        assertTrue(words.toString(), words.contains("新建公园"));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
