/*
 * A Robolectric test of one comment's like, reply and delete buttons on an article screen opened
 * from the launcher by a logged-in user. Each result is checked on screen and in the test
 * ApiServer's store. The store is started once for the class and queried for like counts and
 * comment records. The steps run in a fixed order: like, reopen and unlike, reply, then delete.
 * Each step relies on the state the previous one left. row and findRow locate a comment's row by
 * building rows from the list's adapter, and row polls so the list may still be loading or
 * reloading.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static com.dormevio.zhiyue.android.view.activity.article.ArticleCommentJobTest.commentTexts;
import static com.dormevio.zhiyue.android.view.activity.article.ArticleCommentJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;

import apiserver.ApiServer;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A comment's own buttons on the article screen (opened from the launcher, the community column's row): like (counted by the server, shown liked on reopening), reply (the next
 * comment answers it) and, for its writer, delete from its menu (gone from the server and the list).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentActionsTest {

    /**
     * Shared by the class; its store field gives direct access to the likes and comments the
     * server recorded.
     */
    static ApiServer server;

    /**
     * Started once before the class's tests, so every test here shares the same store.
     */
    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void likesRepliesToAndDeletesAComment() throws Exception {
        Activity home = FromLauncher.home();
        // Login comes before the article opens, so the screen is built for a signed-in user.
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", null, null, null);
        ArticleForumActivity screen = (ArticleForumActivity) ArticleCommentJobTest.openFromFeed(home, "社区",
                "小区门口的早餐店搬家了");
        waitFor(() -> commentTexts(screen).contains("明天去尝尝。"));

        View liked = row(screen, "明天去尝尝。");
        liked.findViewById(R.id.ll_fp_like).performClick();
        // The like is handled in the background. Polling the store until comment 4003 has one like
        // waits that out before the screen is read.
        waitFor(() -> server.store.likeCount("4003", true) == 1);
        // Liked, it reads its count once: 1 on the like, 1人 beside the avatars.
        TextView count = (TextView) liked.findViewById(R.id.tv_comment_like_count);
        waitFor(() -> count.length() > 0);
        ViewGroup like = (ViewGroup) liked.findViewById(R.id.ll_fp_like);
        // The like button's text is gathered from all its TextView children, so the check doesn't
        // depend on which child holds the number.
        StringBuilder read = new StringBuilder();
        for (int i = 0; i < like.getChildCount(); i++) {
            read.append(like.getChildAt(i) instanceof TextView ? ((TextView) like.getChildAt(i)).getText() : "");
        }
        assertEquals("1", read.toString());
        assertEquals("1人", count.getText().toString());
        // Sharing a parent with the avatar strip shows the 1人 count sits beside the avatars rather
        // than inside the like button.
        assertEquals(liked.findViewById(R.id.agree_images_layout).getParent(), count.getParent());

        // Reopened, the comment shows liked with its count; a second tap takes the like back.
        screen.onBackPressed();
        ArticleForumActivity again = (ArticleForumActivity) ArticleCommentJobTest.openFromFeed(home, "社区",
                "小区门口的早餐店搬家了");
        // The row is built from the reopened screen's adapter, so the selected state and counts
        // come from the reload, not from the earlier view.
        View reread = row(again, "明天去尝尝。");
        assertTrue(reread.findViewById(R.id.iv_fp_like).isSelected());
        assertEquals("1", ((TextView) reread.findViewById(R.id.tv_fp_like)).getText().toString());
        assertEquals("1人", ((TextView) reread.findViewById(R.id.tv_comment_like_count)).getText().toString());
        reread.findViewById(R.id.ll_fp_like).performClick();
        // Once selection clears, the server count must be back to 0 and the count beside the
        // avatars blank.
        waitFor(() -> !reread.findViewById(R.id.iv_fp_like).isSelected());
        assertEquals(0, server.store.likeCount("4003", true));
        assertEquals("", ((TextView) reread.findViewById(R.id.tv_comment_like_count)).getText().toString());

        row(again, "明天去尝尝。").findViewById(R.id.ll_fp_reply).performClick();
        TextView input = (TextView) again.footerContainer.findViewById(R.id.text);
        // The reply tap changes the input's hint to address the comment's writer.
        assertEquals("回复 李同学：", input.getHint().toString());
        input.setText("几点开门？");
        again.footerContainer.findViewById(R.id.post_comment).performClick();
        waitFor(() -> commentTexts(again).contains("几点开门？"));
        assertEquals(again.getString(R.string.hint_reply_owner), input.getHint().toString()); // back to the article
        String parent = null;
        // The reply is found among the article's stored comments by its text. Its parentCommentId
        // must be the replied-to comment's id, 4003.
        for (Map<String, Object> c : server.store.comments("3003")) {
            if ("几点开门？".equals(c.get("text"))) {
                parent = String.valueOf(c.get("parentCommentId"));
            }
        }
        assertEquals("4003", parent);

        // The writer's menu offers delete (others get report).
        row(again, "明天去尝尝。").performClick();
        ViewGroup menu = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lay_root_options);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("删除".equals(((TextView) menu.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                menu.getChildAt(i).performClick();
            }
        }
        waitFor(() -> !commentTexts(again).contains("明天去尝尝。"));
        assertEquals(again.getString(R.string.comment_delete_success), ShadowToast.getTextOfLatestToast());
        // After the delete only the reply remains on the article, so every stored record must
        // carry the reply's text.
        for (Map<String, Object> c : server.store.comments("3003")) {
            assertEquals("几点开门？", c.get("text"));
        }
    }

    /** The list's row that shows the comment text, once the list has (re)loaded it. */
    static View row(ArticleForumActivity screen, String text) throws Exception {
        View[] found = new View[1];
        // A lambda can't assign a local variable, so the one-element array carries the found row
        // out of the polled condition.
        waitFor(() -> (found[0] = findRow(screen, text)) != null);
        return found[0];
    }

    /**
     * getView is called with no recycled view for every position, so a fresh row is built even for
     * comments scrolled off screen. The first row whose whole post_text equals the text wins.
     */
    static View findRow(ArticleForumActivity screen, String text) {
        ListView list = screen.listView.getListView();
        // The list adapter is a HeaderViewListAdapter around the comment adapter. Unwrapping it
        // makes position 0 the first comment rather than the header.
        android.widget.ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView shown = (TextView) row.findViewById(R.id.post_text);
            // Rows without a post_text view are skipped rather than failing the cast.
            if (shown != null && text.equals(shown.getText().toString())) {
                return row;
            }
        }
        return null;
    }
}
