package com.dormevio.zhiyue.android.view.activity.article.topic;

import static com.dormevio.zhiyue.android.view.activity.article.topic.SubjectSearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;

import apiserver.ApiServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The topics column: its page recommends the topics with their counts from the stored posts, a
 * topic opens its page, and following it there is kept on the server; the header's back button
 * closes the column's page. Each topics column shows its own tabs, whichever was opened before.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicColumnJobTest {

    @Test
    public void opensATopicFromTheColumnAndFollowsIt() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        Map<String, Object> post = server.store.post(server.store.user("2002"), "201", "", "楼下谁家丢了猫", new java.util.ArrayList<>());
        post.put("issueId", "7001");
        Map<String, Object> second = server.store.post(server.store.user("2004"), "201", "", "谁家的快递放错了门口", new java.util.ArrayList<>());
        second.put("issueId", "7001");
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        // The video column, seen first, sets its own tabs; the topics column then opens with its own.
        FromLauncher.next(FromLauncher.tapColumn(home, "视频")).findViewById(R.id.btn_header_left).performClick();
        TopicMainActivity column = (TopicMainActivity) FromLauncher.next(FromLauncher.tapColumn(home, "话题"));
        waitFor(() -> column.clipListHelper.headView.findViewById(R.id.ll_tmh_recommend).getVisibility() == View.VISIBLE);
        View head = column.clipListHelper.headView;
        assertEquals("#邻里互助#", ((TextView) head.findViewById(R.id.tv_igtl_title)).getText().toString());
        assertEquals("2人参与 | 2条动态", ((TextView) head.findViewById(R.id.tv_igtl_desc)).getText().toString());
        // The 最新 tab's badge is a dot for new posts: it shows no number.
        assertEquals("", ((TextView) head.findViewById(R.id.tmh_nltv).findViewById(R.id.cue_number)).getText().toString());

        waitFor(() -> topicTexts(later(column.clipListHelper.getListView().getListView())).size() == 2);
        assertEquals("[谁家的快递放错了门口, 楼下谁家丢了猫]", topicTexts(column.clipListHelper.getListView().getListView()).toString());

        head.findViewById(R.id.rl_igtl_left).performClick();
        TopicListActivity topic = (TopicListActivity) FromLauncher.next(column);
        waitFor(() -> topic.headView.findViewById(R.id.ll_htb_container).getVisibility() == View.VISIBLE);
        assertEquals("#邻里互助#", ((TextView) topic.findViewById(R.id.header_title)).getText().toString());
        waitFor(() -> topicTexts(later(topic.listView.getListView())).size() == 2);
        assertEquals("[谁家的快递放错了门口, 楼下谁家丢了猫]", topicTexts(topic.listView.getListView()).toString());
        TextView follow = (TextView) topic.headView.findViewById(R.id.tv_htb_attention);
        follow.performClick();
        waitFor(() -> "已关注".contentEquals(follow.getText()));
        assertTrue(apiserverFollows(server).contains("7001"));

        column.findViewById(R.id.btn_header_left).performClick();
        assertTrue(column.isFinishing());
    }

    /** The list, once the screen's time has gone on a little (its loads start from delayed posts). */
    static <V extends View> V later(V view) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return view;
    }

    /** The texts that the list's topic-post rows show, top to bottom. */
    static java.util.List<String> topicTexts(android.widget.ListView list) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        android.widget.ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView text = row == null ? null : (TextView) row.findViewById(R.id.tv_lilt_topic_content);
            boolean shown = text != null && text.getText().length() > 0;
            for (View v = text; shown && v != row; v = (View) v.getParent()) {
                shown = v.getVisibility() == View.VISIBLE;
            }
            if (shown && row.getVisibility() == View.VISIBLE) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static java.util.Set<?> apiserverFollows(ApiServer server) {
        return (java.util.Set<?>) server.store.user(ZhiyueApplication.getInstance().getZhiyueModel().getUserId()).get("followSubjects");
    }
}
