package com.dormevio.zhiyue.android.view.activity.article.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import apiserver.ApiServer;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching a topic to post to: the screen lists the column's topics, Enter in the search field
 * shows the topics whose title or text holds the word and keeps the word in the history; a word
 * that matches nothing shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectSearchActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void findsTopicsByKeywordAndShowsNoneForAnUnknownWord() throws Exception {
        final SubjectSearchActivity activity = Robolectric.buildActivity(SubjectSearchActivity.class).setup().get();
        waitFor(() -> activity.subjectAdapter.getData().size() == 3);

        search(activity, "美食");
        waitFor(() -> activity.searchList.getVisibility() == View.VISIBLE);
        assertEquals(1, activity.searchAdapter.getData().size());
        assertEquals("美食探店", ((TopicListBean) activity.searchAdapter.getData().get(0)).getTitle());
        assertEquals(View.GONE, activity.subjectList.getVisibility());
        assertEquals("美食", activity.searchHistoryStore.getAll().get(0).getWord());

        search(activity, "没有这个话题");
        waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.searchList.getVisibility());
    }

    private static void search(SubjectSearchActivity activity, String word) {
        activity.searchEditText.setText(word);
        activity.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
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
