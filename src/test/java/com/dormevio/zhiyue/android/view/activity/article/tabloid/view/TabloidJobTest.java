package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dormevio.zhiyue.android.view.activity.video.ShortVideoTest.swipeUp;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivityTest;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import apiserver.ApiServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 3, the daily tabloid: an issue lists its article with the vote; a vote is counted once (a
 * second one is refused), and the comment button's input posts a top-level comment on the article;
 * the article's detail shows it with its comments, and a comment there can be liked.
 */
@RunWith(RobolectricTestRunner.class)
public class TabloidJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void readsAnIssueVotesOnceAndComments() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        Intent open = new Intent(ZhiyueApplication.getInstance(), TabloidListActivity.class)
                .putExtra("TABLOID_ID", 8002L).putExtra("TABLOID_TITLE", "今日小报");
        TabloidListActivity activity = Robolectric.buildActivity(TabloidListActivity.class, open).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.paper_article_list);
        waitFor(() -> list.findViewById(R.id.posting_tabloid_option1) != null);
        assertEquals("城区新建公园本周末开放", text(list, R.id.posting_tabloid_article_title));
        assertEquals("会", text(list, R.id.posting_tabloid_option1));

        list.findViewById(R.id.posting_tabloid_option1).performClick();
        waitFor(() -> "1人".equals(text(list, R.id.posting_tabloid_option1_count)));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.posting_tabloid_option2).performClick();
        assertEquals("您已经投过票了", ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.posting_tabloid_comment).performClick();
        View input = activity.findViewById(R.id.comment_input_view);
        ((TextView) input.findViewById(R.id.text)).setText("周末就去看看");
        input.findViewById(R.id.post_comment).performClick();
        waitFor(() -> !server.store.comments("3001").isEmpty()
                && "周末就去看看".equals(server.store.comments("3001").get(0).get("text")));
        Map<String, Object> comment = server.store.comments("3001").get(0);
        assertEquals("2003", String.valueOf(comment.get("userId")));
        assertEquals(null, comment.get("parentCommentId"));

        // The article's detail shows it with its comments; a comment there takes a like.
        list.findViewById(R.id.posting_tabloid_item).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        TabloidArticleDetailActivity detail = (TabloidArticleDetailActivity) FromLauncher.open(shadowOf(activity).getNextStartedActivity());
        final RecyclerView rows = (RecyclerView) detail.findViewById(R.id.rv_list);
        waitFor(() -> laidOut(rows).findViewById(R.id.text_comment) != null);
        assertEquals("城区新建公园本周末开放", text(rows, R.id.title_article_detail_list_header));
        assertEquals("周末就去看看", text(rows, R.id.text_comment));
        rows.findViewById(R.id.count_user_agree_comment).performClick();
        waitFor(() -> server.store.likeCount(String.valueOf(comment.get("id")), true) == 1);
    }

    /**
     * The topics column's feed leads with the tabloid: its row opens it, and its early issues list
     * both issues (暂无图片 where an issue has no picture).
     */
    @Test
    public void aFeedRowOpensTheTabloidAndItsEarlyIssues() throws Exception {
        Activity home = FromLauncher.home();
        TopicMainActivity column = (TopicMainActivity) FromLauncher.next(FromLauncher.tapColumn(home, "话题"));
        View row = feedRow(column, R.id.tv_isnd_title, "今日小报");
        assertEquals("12个人已参加", text(row, R.id.tv_isnd_count));
        // Its joined users' avatars show; pulled down after they have left, the list's row shows none.
        LoadMoreListView feed = (LoadMoreListView) column.findViewById(R.id.lmlv_atm);
        // The joined-users icon and the two avatars, however often the list binds the row.
        assertEquals(3, ((ViewGroup) tabloidRow(feed).findViewById(R.id.root_avatar)).getChildCount());
        @SuppressWarnings("unchecked")
        Map<String, Object> seeded = (Map<String, Object>) server.store.clip("201").get("tabloid");
        Object avatars = seeded.put("avatars", new ArrayList<>());
        try {
            feed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
            feed.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
            feed.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 300, 0));
            assertTrue(feed.isRefreshing());
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the feed loads from a delayed post
                return !feed.isRefreshing();
            });
        } finally {
            seeded.put("avatars", avatars);
        }
        assertEquals(0, ((ViewGroup) tabloidRow(feed).findViewById(R.id.root_avatar)).getChildCount());
        row.performClick();
        TabloidListActivity tabloid = (TabloidListActivity) FromLauncher.next(column);
        final RecyclerView list = (RecyclerView) tabloid.findViewById(R.id.paper_article_list);
        waitFor(() -> laidOut(list).findViewById(R.id.posting_tabloid_article_title) != null);
        assertEquals("城区新建公园本周末开放", text(list, R.id.posting_tabloid_article_title));
        // The issue's header heads the screen: its back button sits clear of the comment input below.
        View back = tabloid.findViewById(R.id.btn_header_left);
        int[] backAt = new int[2];
        int[] inputAt = new int[2];
        laidOut(tabloid.getWindow().getDecorView());
        back.getLocationInWindow(backAt);
        tabloid.findViewById(R.id.comment_input_view).getLocationInWindow(inputAt);
        assertTrue("the back button sits under the comment input", backAt[1] + back.getHeight() <= inputAt[1]);

        tabloid.findViewById(R.id.btn_to_jump_papers_list).performClick();
        TabloidEarlyListActivity early = (TabloidEarlyListActivity) FromLauncher.next(tabloid);
        final RecyclerView issues = (RecyclerView) early.findViewById(R.id.rv_paper_early_list);
        List<String> titles = new ArrayList<>();
        waitFor(() -> {
            View root = early.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            titles.clear();
            for (int i = 0; i < issues.getChildCount(); i++)
                titles.add(text(issues.getChildAt(i), R.id.text_paper_item_list));
            return titles.size() == 2;
        });
        assertEquals("[今日小报, 昨日小报]", titles.toString());
        // An issue without a picture shows the placeholder.
        assertTrue(NewFriendsActivityTest.readsAWord((ImageView) issues.getChildAt(0).findViewById(R.id.ico_paper_item_list)));
    }

    /**
     * From the launcher, a tabloid article's detail: one comment bar shows (the placeholder; a tap
     * on it opens the input in its place), and a typed comment is sent, stored and listed.
     */
    @Test
    public void theArticleDetailSendsATypedComment() throws Exception {
        TabloidListActivity tabloid = openIssueSignedIn();
        // More comments than a page (20): swiping up to the end adds the next page after the first.
        List<String> added = new ArrayList<>();
        for (int i = 1; i <= 20; i++)
            added.add(String.valueOf(server.store.addComment(server.store.user("2002"), "3001", "第" + i + "条", null,
                    new ArrayList<>()).get("id")));
        TabloidArticleDetailActivity detail = openFirstArticle(tabloid);
        final RecyclerView rows = (RecyclerView) detail.findViewById(R.id.rv_list);
        waitFor(() -> laidOut(rows).findViewById(R.id.title_article_detail_list_header) != null);
        try {
            waitFor(() -> detail.commentAdapter.getItemCount() == 20);
            List<ArticleComment> firstPage = new ArrayList<>(detail.commentAdapter.getData());
            int total = server.store.comments("3001").size();
            waitFor(() -> {
                swipeUp(laidOut(rows));
                return detail.commentAdapter.getItemCount() == total;
            });
            assertEquals(firstPage, detail.commentAdapter.getData().subList(0, 20));
            assertEquals("终于开放了，周末带孙子去看看。", detail.commentAdapter.getItem(total - 1).getText());
            detail.refreshLayout.beginRefreshing(); // a refresh puts the first page in the list's place
            waitFor(() -> !detail.refreshLayout.isRefreshing() && detail.commentAdapter.getItemCount() == 20);
        } finally {
            for (String id : added)
                server.store.removeComment(server.store.user("2002"), id);
        }
        rows.scrollToPosition(0);

        View input = detail.findViewById(R.id.comment_input_view);
        // The bar hides the comments under it while the header above fades.
        assertEquals(255, ((ViewGroup) input).getChildAt(0).getBackground().getAlpha());
        View placeholder = input.findViewById(R.id.false_comment_keyboard);
        View bar = input.findViewById(R.id.normal_input);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        input.findViewById(R.id.false_text).performClick();
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((TextView) bar.findViewById(R.id.text)).setText("小报详情里说两句");
        bar.findViewById(R.id.post_comment).performClick();
        waitFor(() -> "小报详情里说两句".equals(server.store.comments("3001").get(0).get("text")));
        Map<String, Object> comment = server.store.comments("3001").get(0);
        waitFor(() -> {
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < laidOut(rows).getChildCount(); i++) {
                TextView text = (TextView) rows.getChildAt(i).findViewById(R.id.text_comment);
                if (text != null)
                    texts.add(text.getText().toString());
            }
            return texts.contains("小报详情里说两句");
        });
        server.store.removeComment(server.store.user("2003"), String.valueOf(comment.get("id")));
    }

    /**
     * A liked comment keeps its count when the article is opened again; 返回 closes the article.
     * A commenter without an avatar shows the placeholder (头像), one with an avatar the picture.
     */
    @Test
    public void backClosesTheArticleAndALikedCommentKeepsItsCount() throws Exception {
        TabloidListActivity tabloid = openIssueSignedIn();
        server.store.updateUser(server.store.user("2002"), java.util.Collections.singletonMap("avatar", "pic-metro"));
        TabloidArticleDetailActivity detail;
        try {
            detail = openFirstArticle(tabloid);
            ImageView none = (ImageView) rowOf(detail, "有停车场吗？").findViewById(R.id.avatar_user_comment);
            ImageView picture = (ImageView) rowOf(detail, "终于开放了，周末带孙子去看看。").findViewById(R.id.avatar_user_comment);
            assertTrue(NewFriendsActivityTest.readsAWord(none));
            waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && !NewFriendsActivityTest.readsAWord(picture));
        } finally {
            server.store.user("2002").remove("avatar");
        }
        TextView like = likeOf(detail, "有停车场吗？");
        assertEquals("点赞", like.getText().toString());
        like.performClick();
        waitFor(() -> server.store.likeCount("4002", true) == 1);

        View word = ((ViewGroup) detail.findViewById(R.id.tv_header_back).getParent()).getChildAt(0); // 返回, left of 小报
        int[] at = new int[2];
        laidOut(detail.getWindow().getDecorView());
        word.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + word.getWidth() / 2f, at[1] + word.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("返回 left the article open", detail.isFinishing());

        Thread.sleep(2500); // the list takes one tap per 2.5 s
        TextView again = likeOf(openFirstArticle(tabloid), "有停车场吗？");
        server.store.likeComment(server.store.user("2003"), "4002", false);
        assertEquals("1", again.getText().toString());
        assertTrue(again.isSelected());
    }

    /**
     * 回复 of a comment that has a reply opens the talk: the comment and its reply (头像 where a
     * commenter has no avatar); a reply sent from the talk's bar is stored and listed after the reload.
     */
    @Test
    public void aCommentsTalkShowsItsRepliesAndSendsOne() throws Exception {
        TabloidListActivity tabloid = openIssueSignedIn();
        Map<String, Object> reply = server.store.addComment(server.store.user("2002"), "3001", "有，在东门。", "4002",
                new ArrayList<>());
        List<String> texts = new ArrayList<>();
        try {
            TabloidArticleDetailActivity detail = openFirstArticle(tabloid);
            rowOf(detail, "有停车场吗？").findViewById(R.id.count_user_reply_comment).performClick();
            TabloidCommentTalkActivity talk = (TabloidCommentTalkActivity) FromLauncher.next(detail);
            RecyclerView rows = (RecyclerView) talk.findViewById(R.id.tabloid_article_comment_list);
            Callable<String> shown = () -> {
                texts.clear();
                for (int i = 0; i < laidOut(rows).getChildCount(); i++)
                    texts.add(text(rows.getChildAt(i), R.id.text_comment));
                return texts.toString();
            };
            waitFor(() -> shown.call().equals("[有停车场吗？, 回复 李同学: 有，在东门。]"));
            for (int i = 0; i < 2; i++)
                assertTrue(NewFriendsActivityTest.readsAWord((ImageView) rows.getChildAt(i).findViewById(R.id.creatorAvatar)));

            View bar = talk.findViewById(R.id.input_view);
            ((TextView) bar.findViewById(R.id.text)).setText("谢谢，东门见");
            bar.findViewById(R.id.post_comment).performClick();
            waitFor(() -> "谢谢，东门见".equals(server.store.comments("3001").get(0).get("text")));
            assertEquals("4002", server.store.comments("3001").get(0).get("parentCommentId"));
            waitFor(() -> shown.call().endsWith(", 回复 李同学: 谢谢，东门见]"));
            assertEquals("刚刚", text(rows.getChildAt(2), R.id.publish_date));
            // A tap on the neighbour's reply opens its menu, with 举报 (not hers to delete).
            rows.getChildAt(1).performClick();
            View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(NewFriendsActivityTest.layout(menu) && NewFriendsActivityTest.shows(menu, "举报"));
            ShadowDialog.getLatestDialog().dismiss();

            // Grown past a page (20), the talk reloads from its first page after a reply; swiping up
            // to the end adds the next page after it.
            for (int i = 1; i <= 20; i++)
                server.store.addComment(server.store.user("2002"), "3001", "东门车位" + i, "4002", new ArrayList<>());
            ((TextView) bar.findViewById(R.id.text)).setText("好的");
            bar.findViewById(R.id.post_comment).performClick();
            waitFor(() -> talk.commentAdapter.getItemCount() == 20);
            List<ArticleComment> firstPage = new ArrayList<>(talk.commentAdapter.getData());
            waitFor(() -> {
                swipeUp(laidOut(rows));
                return talk.commentAdapter.getItemCount() == 24;
            });
            assertEquals(firstPage, talk.commentAdapter.getData().subList(0, 20));
            assertEquals("好的", talk.commentAdapter.getItem(23).getText());
        } finally {
            for (Map<String, Object> c : server.store.comments("3001"))
                if ("4002".equals(c.get("parentCommentId")))
                    server.store.removeComment(server.store.user(String.valueOf(c.get("userId"))), String.valueOf(c.get("id")));
        }
    }

    /** Signed in as 李, 话题 → 今日小报: the issue's list. */
    private static TabloidListActivity openIssueSignedIn() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        TopicMainActivity column = (TopicMainActivity) FromLauncher.next(FromLauncher.tapColumn(FromLauncher.home(), "话题"));
        feedRow(column, R.id.tv_isnd_title, "今日小报").performClick();
        return (TabloidListActivity) FromLauncher.next(column);
    }

    /** A tap on the issue's first article (waits while the list loads). */
    private static TabloidArticleDetailActivity openFirstArticle(TabloidListActivity tabloid) throws Exception {
        final RecyclerView list = (RecyclerView) tabloid.findViewById(R.id.paper_article_list);
        waitFor(() -> laidOut(list).findViewById(R.id.posting_tabloid_item) != null);
        list.findViewById(R.id.posting_tabloid_item).performClick();
        return (TabloidArticleDetailActivity) FromLauncher.next(tabloid);
    }

    /** The like count of the detail's comment row that shows text (waits while the comments load). */
    private static TextView likeOf(TabloidArticleDetailActivity detail, String text) throws Exception {
        return (TextView) rowOf(detail, text).findViewById(R.id.count_user_agree_comment);
    }

    /** The detail's comment row that shows text (waits while the comments load). */
    private static View rowOf(TabloidArticleDetailActivity detail, String text) throws Exception {
        final RecyclerView rows = (RecyclerView) detail.findViewById(R.id.rv_list);
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < laidOut(rows).getChildCount(); i++) {
                TextView comment = (TextView) rows.getChildAt(i).findViewById(R.id.text_comment);
                if (comment != null && text.contentEquals(comment.getText()))
                    row[0] = rows.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The row of the topics column's feed whose view titleId shows text (waits while the feed loads). */
    public static View feedRow(TopicMainActivity column, int titleId, String text) throws Exception {
        ListView feed = ((LoadMoreListView) column.findViewById(R.id.lmlv_atm)).getListView();
        View[] row = new View[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the feed loads from a delayed post
            for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getCount(); i++) {
                View v = feed.getAdapter().getView(i, null, feed);
                TextView title = v == null ? null : (TextView) v.findViewById(titleId);
                if (title != null && title.getVisibility() == View.VISIBLE && text.contentEquals(title.getText()))
                    row[0] = v;
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The feed list's row of the tabloid, as the list lays it out. */
    private static View tabloidRow(LoadMoreListView feed) {
        ListView rows = laidOut(feed.getListView());
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildAt(i).findViewById(R.id.root_avatar) != null)
                return rows.getChildAt(i);
        throw new AssertionError("no tabloid row");
    }

    /** The view measured and laid out on a phone-sized screen, as the window would. */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
        return view;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
