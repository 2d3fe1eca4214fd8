/*
 * Runs the other-user homepage in Robolectric against one ApiServer, started once for the class
 * and shared by every test, so follows and posts one test leaves behind are visible to the next.
 * open signs in as the account with id 2003, which is the follower the store checks. It then lets
 * a bare activity start the homepage by id and builds the activity from the captured intent. Each
 * test taps a row, builds or follows the screen that opens, and polls with
 * VipLoginActivityTest.waitFor until the asynchronous load shows. Assertions read both the views
 * and server.store directly.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.article.ArticleCommentJobTest;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivityTest;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

import apiserver.ApiServer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Another user's homepage, opened by id: their profile comes from the server and a follow is
 * stored there, their fans show the follower, the follow shows on reopening and is undone from
 * there; their posts screen shows their posts, newest first; an unknown id is told as a failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserInfoActivityTest {

    /**
     * Never reset between tests, so expectations that other tests can change, such as a user's
     * posts, are read back from its store rather than fixed in the test.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    /**
     * A new caller activity is built on every call because getNextStartedActivity hands each
     * started intent out once. Building the homepage from that real intent keeps whatever extras
     * OtherUserInfoIntents put on it.
     */
    static OtherUserInfoActivity open(String userId) throws Exception {
        ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel()
                .login("13800000003", "li123", "", "", "");
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        OtherUserInfoIntents.startOtherUserInfoById(feed, userId, false, false);
        Intent intent = shadowOf(feed).getNextStartedActivity();
        return Robolectric.buildActivity(OtherUserInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheUserAndFollowsThem() throws Exception {
        final OtherUserInfoActivity page = open("2001");
        final TextView name = (TextView) page.findViewById(R.id.accounts_other_name);
        // The profile arrives asynchronously, so the title is asserted only after the name has
        // shown and the page is known to have loaded.
        VipLoginActivityTest.waitFor(() -> "小编".equals(name.getText().toString()));
        assertEquals("管理员  LV5", ((TextView) page.findViewById(R.id.accounts_other_title)).getText().toString());

        page.findViewById(R.id.accounts_other_follow).performClick();
        // Waiting on the store before the label means the label check cannot pass on a local
        // toggle alone; the follow must have reached the server.
        VipLoginActivityTest.waitFor(() -> server.store.follows("2003", "2001"));
        VipLoginActivityTest.waitFor(() -> "已关注".equals(
                ((TextView) page.findViewById(R.id.accounts_other_follow)).getText().toString()));
        assertTrue(server.store.follows("2003", "2001"));

        // Their fans list shows the new follower.
        page.findViewById(R.id.accounts_other_follows).performClick();
        // FromLauncher.open builds the activity the fans row started, so its class can be checked.
        Activity fans = FromLauncher.open(shadowOf(page).getNextStartedActivity());
        assertEquals(ProfileFollowActivity.class, fans.getClass());
        final View screen = fans.getWindow().getDecorView();
        VipLoginActivityTest.waitFor(() -> NewFriendsActivityTest.layout(screen) && NewFriendsActivityTest.shows(screen, "李同学"));

        // A fresh page has no local follow state, so 已关注 here can only come from the server's
        // record of the follow.
        final OtherUserInfoActivity again = open("2001");
        final TextView follow = (TextView) again.findViewById(R.id.accounts_other_follow);
        VipLoginActivityTest.waitFor(() -> "已关注".equals(follow.getText().toString()));
        follow.performClick();
        // A second tap unfollows; both the store and the label must return to the unfollowed
        // state.
        VipLoginActivityTest.waitFor(() -> !server.store.follows("2003", "2001"));
        VipLoginActivityTest.waitFor(() -> "关注".equals(follow.getText().toString()));
    }

    @Test
    public void opensTheUsersPosts() throws Exception {
        OtherUserInfoActivity page = open("2002");
        page.findViewById(R.id.accounts_other_posts).performClick();
        final OtherProfilePostsActivity posts = Robolectric.buildActivity(OtherProfilePostsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // Hers: the seed's three, and any that other tests sharing the stand-in posted as her.
        List<Map<String, Object>> hers = server.store.postsOf("2002");
        // The adapter must hold exactly as many items as the store has for user 2002, whatever
        // other tests added.
        VipLoginActivityTest.waitFor(() -> posts.adapter.getData().size() == hers.size());
        MixFeedItemBvo first = (MixFeedItemBvo) posts.adapter.getData().get(0);
        // The first adapter item must match the store's first post, so the screen keeps the
        // server's order rather than re-sorting.
        assertEquals(String.valueOf(hers.get(0).get("id")), first.getArticle().getId());
        View screen = posts.getWindow().getDecorView();
        assertTrue(NewFriendsActivityTest.layout(screen) && NewFriendsActivityTest.shows(screen, first.getArticle().getTitle()));
        // The post's date (seconds from the server), not a day of 1970.
        assertTrue(NewFriendsActivityTest.shows(screen, DateUtils.formatTime(first.getArticle().getArticleTime() * 1000L)));
    }

    /**
     * From the launcher: a feed row's article, its author's name, and on the author's homepage the
     * rows of their comments, topics, likes (received and given) and follows, each listing them.
     */
    @Test
    public void theHomepageRowsOpenTheUsersCommentsTopicsLikesAndFollows() throws Exception {
        // Setup acts as user 2003 partly through the real API (a topic follow, an article like)
        // and partly by writing to the store (a like by user 2006, a follow of 2002). It then
        // signs in as another account, so the homepage is viewed by someone other than the owner.
        Activity home = FromLauncher.home();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000003", "li123", "", "", "");
        model.getApi().subjectFollow("7002");
        model.getApi().likeArticle("3003"); // 李同学 agrees with 王阿姨's post, 小美 (who posts nothing) with 李同学's
        server.store.likeArticle(server.store.user("2006"), "3004", true);
        server.store.follow(server.store.user("2003"), "2002", true);
        model.login("13800000001", "admin123", "", "", "");

        Activity article = ArticleCommentJobTest.openFromFeed(home, "社区", "周末一起去爬山吗");
        // The author view appears only after the article loads, so clicking before this wait would
        // hit null.
        VipLoginActivityTest.waitFor(() -> article.findViewById(R.id.articles_forum_author) != null);
        article.findViewById(R.id.articles_forum_author).performClick();
        Activity page = FromLauncher.next(article);
        assertEquals(OtherUserInfoActivity.class, page.getClass());

        // TA的评论: 李同学, without an avatar, heads his rows with the 头像 placeholder; given one, with its picture.
        Activity comments = tapShowing(page, R.id.accounts_other_comments, "有停车场吗？");
        assertEquals(OtherProfileCommentsActivity.class, comments.getClass());
        assertTrue(NewFriendsActivityTest.readsAWord(avatarOf(comments, "有停车场吗？")));
        // The avatar is set in the store, so the next open of the comments screen fetches it.
        server.store.user("2003").put("avatar", "pic-metro"); // a plain #78a0c8 picture
        // The finally block removes the avatar again, so later tests see user 2003 without one
        // even if an assertion here fails.
        try {
            ImageView avatar = avatarOf(tapShowing(page, R.id.accounts_other_comments, "有停车场吗？"), "有停车场吗？");
            VipLoginActivityTest.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0) == 0xff78a0c8);
            server.store.user("2003").put("avatar", "pic-gone"); // one the picture host hasn't got: 头像 while it loads and after
            ImageView gone = avatarOf(tapShowing(page, R.id.accounts_other_comments, "有停车场吗？"), "有停车场吗？");
            VipLoginActivityTest.waitFor(() -> NewFriendsActivityTest.readsAWord(gone));
        } finally {
            server.store.user("2003").remove("avatar");
        }
        assertEquals(OtherProfileSubjectsActivity.class, tapShowing(page, R.id.accounts_other_subjects, "周末去哪儿").getClass());
        ProfileFollowActivity followings = (ProfileFollowActivity) tapShowing(page, R.id.accounts_other_followings, "王阿姨");
        // The list's end asks for the page after the last one, which brings nobody again.
        for (int i = 0; i < 25; i++) {
            // Sleeping 20 ms and idling the main looper 25 times, about half a second, lets the
            // list's request for the next page return and be applied. The frequency check then
            // shows that the empty page added no second copy of 2002.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The followings screen holds a single UserListFragment, whose userIds is the accumulated
        // list across pages.
        List<String> followed = ((UserListFragment) followings.getSupportFragmentManager().getFragments().get(0)).userIds;
        assertEquals(1, Collections.frequency(followed, "2002"));
        // Undoes the follow made in setup so it does not linger in the shared store.
        server.store.follow(server.store.user("2003"), "2002", false);

        Activity likes = tapShowing(page, R.id.accounts_other_agrees, "小美");
        // Tapping the second tab makes its fragment exist and load, so the loop below sees both
        // lists.
        likes.findViewById(R.id.tab_1).performClick();
        for (Fragment tab : ((ProfileUserAgreeActivity) likes).getSupportFragmentManager().getFragments()) {
            List<String> ids = ((UserListFragment) tab).userIds;
            VipLoginActivityTest.waitFor(() -> !ids.isEmpty());
            // A type of "0" marks the received list. Only that list may contain 2006, and the
            // other list must contain 2002.
            boolean received = "0".equals(((UserListFragment) tab).type);
            assertEquals(received, ids.contains("2006"));
            assertTrue(received || ids.contains("2002"));
        }
    }

    /** The avatar of the comments screen's row that shows the text. */
    static ImageView avatarOf(Activity comments, String text) {
        // Climbs from the view showing the text to the first ancestor holding an avatar view, so
        // the avatar returned belongs to the same row as the text.
        View row = ArticleCommentJobTest.find(comments.getWindow().getDecorView(), text);
        while (row.findViewById(R.id.accounts_user_avatar) == null)
            row = (View) row.getParent();
        return (ImageView) row.findViewById(R.id.accounts_user_avatar);
    }

    /** Taps the page's row and returns the screen it opens, once that shows the text. */
    static Activity tapShowing(Activity page, int row, String text) throws Exception {
        page.findViewById(row).performClick();
        // FromLauncher.next builds whatever the tap started. The wait below needs both layout and
        // the text, because list rows appear only after the async load.
        Activity opened = FromLauncher.next(page);
        View screen = opened.getWindow().getDecorView();
        VipLoginActivityTest.waitFor(() -> NewFriendsActivityTest.layout(screen) && NewFriendsActivityTest.shows(screen, text));
        return opened;
    }

    @Test
    public void anUnknownUserIsAFailedLoad() throws Exception {
        // Id 9999 is not among the store's users. The first wait allows for the async failure; the
        // exact text is then checked.
        open("9999");
        VipLoginActivityTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
