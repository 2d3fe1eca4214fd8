/*
 * Drives the topic column from the launcher to its ranking screen and checks the first row's
 * title, the header texts and the row pictures, then repeats the picture check on the
 * followed-topics screen. rowsOf unwraps the LoadMoreListView and waits for two rows, which
 * assertTopicPictures needs because it reads rows 0 and 1. The followed-topics step edits the
 * logged-in user's record in the server store and puts it back in a finally block.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivityTest;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import apiserver.ApiServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Browsing a column's topics by rank (the 话题 column's 排行榜): every topic of the column shows as a
 * "#title#" row with its picture or the placeholder 话题, under the title that opens the topics the
 * user follows, which show the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicRankingActivityTest {

    @Test
    public void listsTheColumnsTopics() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        TopicMainActivity column = (TopicMainActivity) FromLauncher.next(FromLauncher.tapColumn(home, "话题"));
        // The recommend block in the column's head view becomes visible only once the head has
        // loaded, so the hot line is clicked only after that.
        SubjectSearchActivityTest.waitFor(() -> column.clipListHelper.headView.findViewById(R.id.ll_tmh_recommend).getVisibility() == View.VISIBLE);
        column.clipListHelper.headView.findViewById(R.id.ll_tmh_hot_line).performClick();
        TopicRankingActivity activity = (TopicRankingActivity) FromLauncher.next(column);
        ListView rows = rowsOf(activity);
        // Row 0 is built through the adapter with no convertView, so the check does not depend on
        // the list having been laid out.
        TextView first = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_ifa_title);
        assertEquals("#邻里互助#", first.getText().toString());
        assertEquals("话题排行", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals("我关注的话题", ((TextView) activity.findViewById(R.id.posting_topic_followed_title)).getText().toString());
        assertTopicPictures(rows);

        Map<String, Object> me = server.store.user(ZhiyueApplication.getInstance().getZhiyueModel().getUserId());
        // Map.put returns the earlier value, or null if there was none, which is kept so the
        // finally block can restore it; the two ids give the user followed topics to list.
        Object followed = me.put("followSubjects", new java.util.LinkedHashSet<>(java.util.Arrays.asList("7001", "7002")));
        try {
            activity.findViewById(R.id.posting_topic_followed_title).performClick();
            assertTopicPictures(rowsOf(FromLauncher.next(activity)));
        } finally {
            // Removing rather than putting null leaves the map exactly as it was when the key was
            // absent, even if an assertion above fails.
            if (followed == null)
                me.remove("followSubjects");
            else
                me.put("followSubjects", followed);
        }
    }

    /** The screen's topic rows, once two have come. */
    private static ListView rowsOf(Activity screen) throws Exception {
        // The screen's list is a LoadMoreListView; the rows live in the ListView it wraps, which
        // getRefreshableView returns.
        ListView rows = (ListView) ((LoadMoreListView) screen.findViewById(R.id.posting_topic_list)).getRefreshableView();
        SubjectSearchActivityTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        return rows;
    }

    /** 邻里互助 shows its picture (the seed's stroller), 周末去哪儿 (none) the placeholder 话题. */
    private static void assertTopicPictures(ListView rows) throws Exception {
        ImageView stroller = (ImageView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.riv_ifa_portrait);
        // Polled because the picture loads asynchronously; pixel (0,0) of the loaded bitmap must
        // equal the expected colour, so a placeholder bitmap does not pass.
        SubjectSearchActivityTest.waitFor(() -> stroller.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) stroller.getDrawable()).getBitmap().getPixel(0, 0) == android.graphics.Color.rgb(120, 160, 90));
        // loaded waits for the loading drawable to be replaced before readsAWord checks that the
        // replacement is not one flat colour.
        ImageView none = (ImageView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.riv_ifa_portrait);
        assertTrue(NewFriendsActivityTest.readsAWord(NewFriendsActivityTest.loaded(none)));
    }
}
