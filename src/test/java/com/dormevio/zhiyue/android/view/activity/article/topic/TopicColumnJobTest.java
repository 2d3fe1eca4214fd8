package com.dormevio.zhiyue.android.view.activity.article.topic;

import static com.dormevio.zhiyue.android.view.activity.article.topic.SubjectSearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivityTest;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivityTest;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;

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
        Map<String, Object> post = neighbourPost(server, "2002", "楼下谁家丢了猫");
        Map<String, Object> second = neighbourPost(server, "2004", "谁家的快递放错了门口");
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        // The video column, seen first, sets its own tabs; the topics column then opens with its own.
        TopicMainActivity videos = (TopicMainActivity) FromLauncher.next(FromLauncher.tapColumn(home, "视频"));
        waitFor(() -> videos.clipListHelper.headView.findViewById(R.id.ll_tmh_recommend).getVisibility() == View.VISIBLE);
        assertHotTopicPictures(videos.clipListHelper.headView);
        videos.findViewById(R.id.btn_header_left).performClick();
        TopicMainActivity column = (TopicMainActivity) FromLauncher.next(FromLauncher.tapColumn(home, "话题"));
        waitFor(() -> column.clipListHelper.headView.findViewById(R.id.ll_tmh_recommend).getVisibility() == View.VISIBLE);
        View head = column.clipListHelper.headView;
        assertHotTopicPictures(head);
        assertEquals("#邻里互助#", ((TextView) head.findViewById(R.id.tv_igtl_title)).getText().toString());
        assertEquals("2人参与 | 2条动态", ((TextView) head.findViewById(R.id.tv_igtl_desc)).getText().toString());
        // The 最新 tab's badge is a dot for new posts: it shows no number.
        assertEquals("", ((TextView) head.findViewById(R.id.tmh_nltv).findViewById(R.id.cue_number)).getText().toString());

        waitFor(() -> topicTexts(later(column.clipListHelper.getListView().getListView())).size() == 2);
        assertEquals("[谁家的快递放错了门口, 楼下谁家丢了猫]", topicTexts(column.clipListHelper.getListView().getListView()).toString());

        server.store.user("2004").put("avatar", "pic-metro"); // of the two who posted, one has a picture
        head.findViewById(R.id.rl_igtl_left).performClick();
        TopicListActivity topic = (TopicListActivity) FromLauncher.next(column);
        try {
            waitFor(() -> topic.headView.findViewById(R.id.ll_htb_container).getVisibility() == View.VISIBLE);
        } finally {
            server.store.user("2004").remove("avatar");
        }
        assertEquals("#邻里互助#", ((TextView) topic.findViewById(R.id.header_title)).getText().toString());
        assertShows((ImageView) topic.headView.findViewById(R.id.riv_htb), STROLLER); // the topic's picture
        ViewGroup joined = (ViewGroup) topic.headView.findViewById(R.id.fl_htb_container); // the latest first
        assertShows((ImageView) joined.getChildAt(0), METRO);
        assertTrue(NewFriendsActivityTest.readsAWord((ImageView) joined.getChildAt(1))); // 头像
        waitFor(() -> topicTexts(later(topic.listView.getListView())).size() == 2);
        assertEquals("[谁家的快递放错了门口, 楼下谁家丢了猫]", topicTexts(topic.listView.getListView()).toString());
        TextView follow = (TextView) topic.headView.findViewById(R.id.tv_htb_attention);
        follow.performClick();
        waitFor(() -> "已关注".contentEquals(follow.getText()));
        assertTrue(apiserverFollows(server).contains("7001"));

        column.findViewById(R.id.btn_header_left).performClick();
        assertTrue(column.isFinishing());
    }

    /**
     * The 话题 page keeps its own tabs while the 视频 column opens over it: back on it, 最新
     * reloads the topics' posts, a new one among them, not the 视频 column's sort.
     */
    @Test
    public void keepsItsTabsAfterTheVideoColumnOpens() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        TopicMainActivity column = (TopicMainActivity) FromLauncher.next(FromLauncher.tapColumn(home, "话题"));
        waitFor(() -> column.clipListHelper.headView.findViewById(R.id.ll_tmh_recommend).getVisibility() == View.VISIBLE);
        TopicMainActivity videos = (TopicMainActivity) FromLauncher.next(FromLauncher.tapColumn(home, "视频"));
        waitFor(() -> videos.clipListHelper.headView.findViewById(R.id.ll_tmh_recommend).getVisibility() == View.VISIBLE);
        videos.findViewById(R.id.btn_header_left).performClick();
        Map<String, Object> post = neighbourPost(server, "2002", "单元门的门禁修好了");
        try {
            ((ViewGroup) column.clipListHelper.headView.findViewById(R.id.tmh_nltv)).getChildAt(0).performClick();
            waitFor(() -> topicTexts(later(column.clipListHelper.getListView().getListView())).contains("单元门的门禁修好了"));
        } finally { // the other tests count this topic's posts
            server.store.removeArticle(server.store.user("2002"), String.valueOf(post.get("id")));
        }
    }

    /**
     * Signed out, a topic's 参与 opens its editor; a place picked there and cleared with 清除 is
     * not posted, and 发布 asks for the sign-in and then posts. A second post keeps its place: back
     * on the topic's page, its row shows its text once, and the place.
     */
    @Test
    public void postsToATopicAfterSigningInWithAPlaceClearedThenKept() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        TopicMainActivity column = (TopicMainActivity) FromLauncher.next(FromLauncher.tapColumn(home, "话题"));
        waitFor(() -> column.clipListHelper.headView.findViewById(R.id.ll_tmh_recommend).getVisibility() == View.VISIBLE);
        column.clipListHelper.headView.findViewById(R.id.rl_igtl_left).performClick();
        TopicListActivity topic = (TopicListActivity) FromLauncher.next(column);
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        LocationManagerProxy.setFix(fix);
        try {
            SubjectPostActivity editor = openEditor(topic, "楼道的灯坏了，物业说明天来修");
            editor.findViewById(R.id.ll_aps_close).performClick();
            editor.findViewById(R.id.btn_header_right_0).performClick();
            VipLoginActivity login = (VipLoginActivity) FromLauncher.next(editor);
            VipLoginActivityTest.signIn(login, "13800000003");
            shadowOf(editor).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            Map<String, Object> cleared = posted(server, "楼道的灯坏了，物业说明天来修");
            assertEquals(null, cleared.get("address"));
            assertEquals("0", cleared.get("locSelect"));

            editor = openEditor(topic, "东门新开了一家修鞋摊");
            editor.findViewById(R.id.btn_header_right_0).performClick();
            posted(server, "东门新开了一家修鞋摊");
            assertTrue(editor.isFinishing());
            shadowOf(topic).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        } finally {
            LocationManagerProxy.setFix(null);
        }
        try {
            assertPlaceShown(topic);
        } finally { // the other tests count this topic's posts
            for (Map<String, Object> a : server.store.feed("201"))
                if ("楼道的灯坏了，物业说明天来修".equals(a.get("content")) || "东门新开了一家修鞋摊".equals(a.get("content")))
                    server.store.removeArticle(server.store.user("2003"), String.valueOf(a.get("id")));
        }
    }

    /**
     * A topic with no posts (#美食探店#): its empty first page ends its loading, and so does a
     * pull-down; a tap on the middle of 参与话题 (above the comment bar) opens the editor, and back
     * on the page the post shows, with no refresh left showing.
     */
    @Test
    public void postsToATopicWithNoPostsFromTheMiddleOfItsButton() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        TopicMainActivity column = (TopicMainActivity) FromLauncher.next(FromLauncher.tapColumn(home, "话题"));
        waitFor(() -> column.clipListHelper.headView.findViewById(R.id.ll_tmh_recommend).getVisibility() == View.VISIBLE);
        ((ViewGroup) column.clipListHelper.headView.findViewById(R.id.ll_tmh_hot_container)).getChildAt(1).findViewById(R.id.rl_igtl_left).performClick();
        TopicListActivity topic = (TopicListActivity) FromLauncher.next(column);
        waitFor(() -> topic.headView.findViewById(R.id.ll_htb_container).getVisibility() == View.VISIBLE);
        assertEquals("#美食探店#", ((TextView) topic.findViewById(R.id.header_title)).getText().toString());
        assertTrue(NewFriendsActivityTest.readsAWord((ImageView) topic.headView.findViewById(R.id.riv_htb))); // no picture: 话题
        ListView list = topic.listView.getListView();
        waitFor(() -> later(list).getFooterViewsCount() == 2); // the page's "还没有动态" under the list's own
        assertFalse(topic.listView.isLoading());
        topic.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        topic.listView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        topic.listView.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 300, 0));
        assertTrue(topic.listView.isRefreshing());
        waitFor(() -> !topic.listView.isRefreshing());

        View button = later(topic.findViewById(R.id.tv_at_publish));
        int[] at = new int[2];
        button.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            topic.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
        SubjectPostActivity editor = (SubjectPostActivity) FromLauncher.next(topic);
        ((TextView) editor.findViewById(R.id.post_content)).setText("巷口的牛肉面换了新师傅");
        editor.findViewById(R.id.btn_header_right_0).performClick();
        Map<String, Object> post = posted(server, "巷口的牛肉面换了新师傅");
        try {
            shadowOf(topic).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            waitFor(() -> topicTexts(later(list)).contains("巷口的牛肉面换了新师傅") && !topic.listView.isRefreshing());
        } finally { // the topic stays without posts
            server.store.removeArticle(server.store.user("2003"), String.valueOf(post.get("id")));
        }
    }

    /**
     * On a topic's page, a neighbour's post gets two comments from the page's comment bar (its
     * row's 评论 opens the bar): after each the row shows the count the server holds.
     */
    @Test
    public void commentsTwiceOnATopicsRowFromThePagesBar() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        Map<String, Object> post = neighbourPost(server, "2002", "小区门口的早点摊几点开");
        String id = String.valueOf(post.get("id"));
        try {
            TopicListActivity topic = openRecommendedTopicSignedIn(home);
            ListView list = topic.listView.getListView();
            waitFor(() -> shownRow(later(list), "小区门口的早点摊几点开") != null);
            View posted = shownRow(list, "小区门口的早点摊几点开"); // by a neighbour without an avatar: its row, bound anew, shows the placeholder (头像)
            View bound = list.getAdapter().getView(list.getPositionForView(posted), null, list);
            assertTrue(NewFriendsActivityTest.readsAWord(NewFriendsActivityTest.loaded((android.widget.ImageView) bound.findViewById(R.id.iv_lilhu_avatar))));
            posted.findViewById(R.id.rl_lilff_function_2).performClick();
            for (String count : new String[]{"1", "2"}) { // the bar stays open after each
                ((TextView) topic.findViewById(R.id.text)).setText("六点就开了，周末七点");
                topic.findViewById(R.id.post_comment).performClick();
                waitFor(() -> {
                    View row = shownRow(later(list), "小区门口的早点摊几点开");
                    return row != null && count.contentEquals(((TextView) row.findViewById(R.id.tv_lilff_function_2)).getText());
                });
            }
        } finally { // the other tests count this topic's posts
            for (Map<String, Object> c : server.store.comments(id))
                server.store.removeComment(server.store.user("2002"), String.valueOf(c.get("id")));
            server.store.removeArticle(server.store.user("2002"), id);
        }
    }

    /**
     * A topic's page scrolled to its end: "没有更多了" and the last row's 分享 stand above the
     * comment bar, 分享 clear of 参与话题, and a tap on it opens the share panel.
     */
    @Test
    public void sharesTheLastRowOfATopicScrolledToItsEnd() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (String text : new String[]{"物业几点下班", "电梯又停了", "谁捡到一串钥匙"}) {
            Map<String, Object> post = neighbourPost(server, "2002", text);
            ids.add(String.valueOf(post.get("id")));
        }
        try {
            TopicListActivity topic = openRecommendedTopicSignedIn(home);
            ListView list = topic.listView.getListView();
            waitFor(() -> topicTexts(later(list)).contains("谁捡到一串钥匙") && topic.atPublishLayout.getVisibility() == View.VISIBLE);
            TextView noMore = (TextView) ((ViewGroup) ((ViewGroup) topic.listView.footerHolder.footerView).getChildAt(1)).getChildAt(1);
            waitFor(() -> { // the finger drags the list up until it ends
                for (int y = 350; y >= 100; y -= 25)
                    topic.dispatchTouchEvent(MotionEvent.obtain(0, 1000 - y, y == 350 ? MotionEvent.ACTION_DOWN : y == 100 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0));
                return !later(list).canScrollVertically(1) && "没有更多了".contentEquals(noMore.getText());
            });
            Rect bar = shownRect(topic.findViewById(R.id.footer));
            Rect button = shownRect(topic.atPublishView);
            assertTrue("没有更多了 lies under the bar", shownRect(noMore).bottom <= bar.top);
            View share = null;
            for (int i = 0; i < list.getChildCount(); i++)
                if (list.getChildAt(i).findViewById(R.id.rl_lilff_function_3) != null)
                    share = list.getChildAt(i).findViewById(R.id.rl_lilff_function_3);
            assertEquals("分享", ((TextView) share.findViewById(R.id.tv_lilff_function_3)).getText().toString());
            Rect shared = shownRect(share);
            assertTrue("分享 lies under the bar", shared.bottom <= bar.top);
            assertFalse("参与话题 covers 分享", Rect.intersects(shared, button));

            android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
                topic.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, shared.centerX(), shared.centerY(), 0));
            later(list); // the click runs once the finger is up
            android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue("分享 opened no share panel", panel != before && panel.isShowing());
            ViewGroup channels = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(((android.widget.GridView) channels.getChildAt(0)).getAdapter().getCount() > 0);
            panel.dismiss();
        } finally { // the other tests count this topic's posts
            for (String id : ids)
                server.store.removeArticle(server.store.user("2002"), id);
        }
    }

    /** 李同学 signed in, the 话题 column's first recommended topic (邻里互助) opened from the launcher. */
    private static TopicListActivity openRecommendedTopicSignedIn(Activity home) throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        TopicMainActivity column = (TopicMainActivity) FromLauncher.next(FromLauncher.tapColumn(home, "话题"));
        waitFor(() -> column.clipListHelper.headView.findViewById(R.id.ll_tmh_recommend).getVisibility() == View.VISIBLE);
        column.clipListHelper.headView.findViewById(R.id.rl_igtl_left).performClick();
        return (TopicListActivity) FromLauncher.next(column);
    }

    /** The colours of the seed's pictures of 邻里互助 (stroller) and of 小雨's avatar (metro). */
    private static final int STROLLER = android.graphics.Color.rgb(120, 160, 90), METRO = android.graphics.Color.rgb(120, 160, 200);

    /** The hot topics' first row: 邻里互助 shows its picture, 周末去哪儿 (none) the placeholder 话题. */
    private static void assertHotTopicPictures(View head) throws Exception {
        assertShows((ImageView) head.findViewById(R.id.iv_igtl_portrait), STROLLER);
        assertTrue(NewFriendsActivityTest.readsAWord((ImageView) head.findViewById(R.id.iv_igtl_portrait_right)));
    }

    /** The view comes to show a picture of that colour (times out if not). */
    private static void assertShows(ImageView view, int colour) throws Exception {
        waitFor(() -> view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == colour);
    }

    /** A neighbour's post in the 话题 column, filed under 邻里互助 (7001) on the server. */
    private static Map<String, Object> neighbourPost(ApiServer server, String userId, String text) {
        Map<String, Object> post = server.store.post(server.store.user(userId), "201", "", text, new java.util.ArrayList<>());
        post.put("issueId", "7001");
        return post;
    }

    /** Where the view stands in its window. */
    private static Rect shownRect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The row on screen that shows the post of that text. */
    private static View shownRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = (TextView) list.getChildAt(i).findViewById(R.id.tv_lilt_topic_content);
            if (content != null && text.contentEquals(content.getText()))
                return list.getChildAt(i);
        }
        return null;
    }

    /** The topic's page lists the post with a place: its row shows its text once, and the place. */
    private static void assertPlaceShown(TopicListActivity topic) throws Exception {
        android.widget.ListView list = topic.listView.getListView();
        waitFor(() -> topicTexts(later(list)).contains("东门新开了一家修鞋摊"));
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View one = list.getAdapter().getView(i, null, list);
            TextView text = one == null ? null : (TextView) one.findViewById(R.id.tv_lilt_topic_content);
            if (text != null && "东门新开了一家修鞋摊".contentEquals(text.getText()))
                row = one;
        }
        assertEquals(1, shownTexts(row, "东门新开了一家修鞋摊"));
        TextView place = (TextView) row.findViewById(R.id.tv_lilt_location);
        assertEquals("39.9,116.4", place.getText().toString());
        assertEquals(View.VISIBLE, place.getVisibility());
    }

    /** The topic page's 参与 opens its editor; the location row takes my place and the text is typed. */
    private static SubjectPostActivity openEditor(TopicListActivity topic, String text) throws Exception {
        topic.findViewById(R.id.tv_at_publish).performClick();
        SubjectPostActivity editor = (SubjectPostActivity) FromLauncher.next(topic);
        TextView place = (TextView) editor.findViewById(R.id.tv_post_topic_location);
        place.performClick();
        waitFor(() -> "39.9,116.4".contentEquals(place.getText()));
        ((TextView) editor.findViewById(R.id.post_content)).setText(text);
        return editor;
    }

    /** The post of that text on the server, once its upload has ended. */
    private static Map<String, Object> posted(ApiServer server, String text) throws Exception {
        waitFor(() -> !VideoDraftUploadService.isUploading && server.store.feed("201").stream().anyMatch(a -> text.equals(a.get("content"))));
        return server.store.feed("201").stream().filter(a -> text.equals(a.get("content"))).findFirst().get();
    }

    /** How many of the view's shown texts hold the text. */
    private static int shownTexts(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return 0;
        int count = view instanceof TextView && ((TextView) view).getText().toString().contains(text) ? 1 : 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++)
            count += shownTexts(((android.view.ViewGroup) view).getChildAt(i), text);
        return count;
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
