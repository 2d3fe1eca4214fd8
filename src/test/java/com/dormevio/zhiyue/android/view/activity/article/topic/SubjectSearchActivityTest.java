/*
 * Opens SubjectSearchActivity the way a user would: from the launcher through 发帖 and 话题 to the
 * editor's 更多. It then checks three things. The screen first lists the column's three topics, with
 * a picture or the placeholder. A keyword search hides that list, shows the matches and records
 * the word in the search history. A word with no match shows the empty view. The helpers lay out a
 * view so that its rows exist, send Enter to the search field and poll with waitFor, which other
 * tests in the package reuse.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.article.ArticleCommentJobTest;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivityTest;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import apiserver.ApiServer;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching a topic to post to (发帖 → 话题 → 更多): the screen lists the column's topics, each with its
 * picture or the placeholder 话题; Enter in the search field shows the topics whose title or text
 * holds the word and keeps the word in the history; a word that matches nothing shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectSearchActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; its return value is not needed because every check here
        // reads the activity.
        ApiServer.start();
    }

    @Test
    public void findsTopicsByKeywordAndShowsNoneForAnUnknownWord() throws Exception {
        final SubjectSearchActivity activity = openFromPublish();
        // The topics arrive from an asynchronous load, so the test waits for all three before it
        // checks rows.
        waitFor(() -> activity.subjectAdapter.getData().size() == 3);
        assertPicture(activity.subjectList, 0, true); // 邻里互助: the seed's stroller picture
        assertPicture(activity.subjectList, 1, false); // 周末去哪儿, none: the placeholder 话题

        search(activity, "美食");
        waitFor(() -> activity.searchList.getVisibility() == View.VISIBLE);
        assertEquals(1, activity.searchAdapter.getData().size());
        assertEquals("美食探店", ((TopicListBean) activity.searchAdapter.getData().get(0)).getTitle());
        // A search swaps the lists: the search results replace the topic list rather than sitting
        // beside it.
        assertEquals(View.GONE, activity.subjectList.getVisibility());
        assertPicture(activity.searchList, 0, false);
        // Index 0 of the history holds the word just searched.
        assertEquals("美食", activity.searchHistoryStore.getAll().get(0).getWord());

        search(activity, "没有这个话题");
        // With no match, the empty view shows and the search list is hidden as well.
        waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.searchList.getVisibility());
    }

    /** 发帖 → 话题 from the launcher, signed in; the editor's 更多 by its hot topics opens the search. */
    private static SubjectSearchActivity openFromPublish() throws Exception {
        Activity home = FromLauncher.home();
        // The login happens after the launcher has opened and before 发帖 is tapped, so the whole
        // flow runs signed in.
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        Activity select = FromLauncher.next(FromLauncher.tapColumn(home, "发帖"));
        View more = select.findViewById(R.id.rv_asp_more);
        // Each poll measures and lays out the panel at 480×800, so its children get created and
        // the 话题 label can be found once it has loaded.
        waitFor(() -> ArticleCommentJobTest.find(laidOut(more), "话题") != null);
        View topics = ArticleCommentJobTest.find(more, "话题");
        // The found view is the label itself; the loop climbs to the nearest ancestor that has a
        // click listener, the view that handles the tap.
        while (!topics.hasOnClickListeners())
            topics = (View) topics.getParent();
        topics.performClick();
        Activity editor = FromLauncher.next(select);
        // 更多 is tapped only after the editor's topic row becomes visible.
        waitFor(() -> editor.findViewById(R.id.ll_aps_topic).getVisibility() == View.VISIBLE);
        editor.findViewById(R.id.tv_aps_more).performClick();
        return (SubjectSearchActivity) FromLauncher.next(editor);
    }

    /** The list's row at that place shows the topic's picture (the stroller) or, with none, a word. */
    private static void assertPicture(LoadMoreListView list, int row, boolean stroller) throws Exception {
        ListView rows = (ListView) list.getRefreshableView();
        // getView is called with the row offset by the header count because the ListView's adapter
        // puts headers first; with one header, row 0 is position 1.
        ImageView view = (ImageView) rows.getAdapter().getView(row + rows.getHeaderViewsCount(), null, rows).findViewById(R.id.riv_ifa_portrait);
        // A picture is recognised by its top-left pixel matching the stroller colour; the
        // no-picture case passes when the view reads a word.
        waitFor(() -> stroller ? view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == Color.rgb(120, 160, 90)
                : NewFriendsActivityTest.readsAWord(view));
    }

    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    private static void search(SubjectSearchActivity activity, String word) {
        activity.searchEditText.setText(word);
        // Only the key-down event of Enter is sent; the search is expected to start on that event
        // alone.
        activity.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 seconds. The condition is tested before any waiting, so a condition
        // that already holds returns without idling the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Each round sleeps 20 ms and then runs the main looper's queued work, which is where
            // the app's callbacks land.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
