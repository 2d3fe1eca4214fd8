package com.dormevio.zhiyue.android.view.activity.article.topic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Browsing a column's topics by rank: every topic of the column shows as a "#title#" row, under the
 * title that opens the topics the user follows (none yet).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicRankingActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void listsTheColumnsTopics() throws Exception {
        Intent open = new Intent(ZhiyueApplication.getInstance(), TopicRankingActivity.class).putExtra("clip_id", "101");
        TopicRankingActivity activity = Robolectric.buildActivity(TopicRankingActivity.class, open).setup().get();
        final ListView rows = (ListView) ((LoadMoreListView) activity.findViewById(R.id.posting_topic_list)).getRefreshableView();
        SubjectSearchActivityTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3);
        TextView first = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_ifa_title);
        assertEquals("#邻里互助#", first.getText().toString());
        assertEquals("话题排行", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals("我关注的话题", ((TextView) activity.findViewById(R.id.posting_topic_followed_title)).getText().toString());
    }
}
