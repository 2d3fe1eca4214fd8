/*
 * Runs the community board from the launcher against one ApiServer started once for the class, so
 * posts made in one test stay in the store for the other. The first test compares the loaded cards
 * with the store's feed, checks the contribution count and the card avatars, opens a card, and
 * opens the board again with the my-posts and liked filters through board. The second posts twice
 * through the select and publish screens, stopping and restarting the board around each post, and
 * expects the newest post first and the count risen by two. rows reads card ids from the adapter,
 * and laidOut gives a view a fixed size so lists make their children.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityCardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.SplashRun;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivity;
import com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivityTest;
import com.dormevio.zhiyue.android.api.provider.ContribRepository.ContribFilter;
import com.dormevio.zhiyue.android.view.activity.intent.CommunityIntents;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;

import apiserver.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 5, the community board: its column opens it, shows the count of my contributions beside
 * its title, and it lists the live posts newest first as cards, a card opening its post; the "my posts" filter keeps only the user's own, the "liked"
 * filter the liked ones, and a board that asks for posting offers the post button; back on the board
 * after two posts, it shows them and its count has risen by two.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityBoardJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void listsThePostsAsCardsOpensOneAndFiltersMineAndLiked() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        Activity home = FromLauncher.home();
        app.getZhiyueModel().login("13800000003", "li123", "", "", "");
        // Gives the logged-in user a like on article 3001 so the liked filter has a post to keep.
        server.store.likeArticle(server.store.user("2003"), "3001", true);

        // The avatar is set before the board opens and removed in finally once the cards are read,
        // so the seeded user 2002 has a picture only for this load.
        server.store.updateUser(server.store.user("2002"), java.util.Collections.singletonMap("avatar", "pic-metro"));
        CommunityActivity board = (CommunityActivity) FromLauncher.next(FromLauncher.tapColumn(home, "圈子"));
        List<String> all;
        try {
            all = rows(board);
        } finally {
            server.store.user("2002").remove("avatar");
        }
        List<Map<String, Object>> feed = server.store.feed(null);
        // The board loads one page, so it shows at most 20 cards even if the feed has more; the
        // first card must be the feed's first.
        assertEquals(Math.min(20, feed.size()), all.size());
        assertEquals(String.valueOf(feed.get(0).get("id")), all.get(0));
        TextView contrib = (TextView) board.findViewById(R.id.screens_community_contrib_count);
        // The expected count is the number of feed items owned by the logged-in user 2003, worked
        // out from the store rather than fixed in the test.
        long myPosts = feed.stream().filter(a -> "2003".equals(String.valueOf(a.get("userId")))).count();
        waitFor(() -> String.valueOf(myPosts).equals(contrib.getText().toString()) && contrib.isShown());
        ListView list = (ListView) board.findViewById(R.id.screens_community_list);
        View card = list.getAdapter().getView(0, null, list);
        assertEquals(server.store.articleView(feed.get(0), null).get("title"), ((TextView) card.findViewById(R.id.community_item_title)).getText().toString());
        // 李同学, without an avatar, shows the placeholder (头像) on his cards, 王阿姨 her picture.
        List<String> by = new ArrayList<>();
        for (String id : all)
            by.add(String.valueOf(server.store.article(id).get("userId")));
        // indexOf gives the first card of each owner, so both owners need a card on the first
        // page, or getView is asked for position -1.
        ImageView none = (ImageView) list.getAdapter().getView(by.indexOf("2003"), null, list).findViewById(R.id.community_item_avatar);
        ImageView picture = (ImageView) list.getAdapter().getView(by.indexOf("2002"), null, list).findViewById(R.id.community_item_avatar);
        assertTrue(NewFriendsActivityTest.readsAWord(none));
        // The avatar loads asynchronously; a bitmap that is not a placeholder with strokes means
        // the real picture has arrived.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && !NewFriendsActivityTest.readsAWord(picture));
        card.performClick();
        // peek leaves the started intent in place; the test only needs proof that tapping the card
        // started something.
        waitFor(() -> shadowOf(board).peekNextStartedActivity() != null);

        List<String> mine = board(app, ContribFilter.MYPOST);
        // Every card under the my-posts filter must belong to 2003, and the known post 3004 must
        // be among them.
        assertTrue(mine.toString(), mine.contains("3004"));
        for (String id : mine)
            assertEquals("2003", String.valueOf(server.store.article(id).get("userId")));

        List<String> liked = board(app, ContribFilter.MYLIKE);
        assertTrue(liked.toString(), liked.contains("3001"));
        // 3004 has no like from this user, so its absence shows the liked filter drops posts
        // rather than listing them all.
        assertTrue(liked.toString(), !liked.contains("3004"));
    }

    @Test
    public void showsANewPostOnComingBack() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        // The column tap starts the board through the splash flow; nextStarted waits up to 30000
        // for that intent, and building the board from it keeps a controller for the lifecycle
        // steps below.
        Intent open = SplashRun.nextStarted(FromLauncher.tapColumn(home, "圈子"), 30000);
        ActivityController<CommunityActivity> screen = Robolectric.buildActivity(CommunityActivity.class, open).setup();
        CommunityActivity board = screen.get();
        rows(board);
        TextView count = (TextView) board.findViewById(R.id.screens_community_contrib_count);
        waitFor(() -> count.getText().length() > 0);
        // The starting count, read once loaded, is the baseline for the rise checked at the end.
        int mine = Integer.parseInt(count.getText().toString());

        for (String text : new String[] {"圈子里有人想一起晨跑吗", "周六早上七点公园门口集合"}) {
            board.findViewById(R.id.btn_header_right_0).performClick();
            SelectPublishActivity select = (SelectPublishActivity) FromLauncher.next(board);
            // Puts the board into the stopped state it would have behind the select screen, so the
            // later restart goes through the board's coming-back path.
            screen.pause().stop();
            RecyclerView clips = (RecyclerView) select.findViewById(R.id.rv_asp);
            // The clip list makes rows only when laid out; its second row is tapped to open the
            // editor.
            waitFor(() -> laidOut(clips).getChildCount() >= 2);
            clips.getChildAt(1).performClick();
            PublishActivity editor = (PublishActivity) FromLauncher.next(select);
            ((TextView) editor.findViewById(R.id.post_content)).setText(text);
            int before = server.store.feed(null).size();
            editor.findViewById(R.id.btn_header_right_0).performClick();
            // The post is done when the feed has grown by one and the draft upload service is no
            // longer uploading; restarting the board earlier could reload before the post lands.
            waitFor(() -> server.store.feed(null).size() == before + 1 && !DraftUploadService.isUploading);

            // Brings the board back through restart, start and resume, after which its list must
            // reload with the new post first.
            screen.restart().start().resume();
            String id = String.valueOf(server.store.feed(null).get(0).get("id"));
            // rows is read again on each poll, so the check passes once the board's first card has
            // the feed's newest id.
            waitFor(() -> id.equals(rows(board).get(0)));
        }
        // The count of my posts beside the title has risen by the two.
        waitFor(() -> String.valueOf(mine + 2).equals(count.getText().toString()));
    }

    /** The cards (their posts' ids) of the board opened on the filter, once loaded. */
    private static List<String> board(ZhiyueApplication app, ContribFilter filter) throws Exception {
        // A bare activity serves only to launch from; startCommunity's intent is taken from its
        // shadow and used to build the board directly.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityIntents.startCommunity(host, "社区", true, true, false, app.getZhiyueModel().getUserId(), filter, false);
        Intent open = shadowOf(host).getNextStartedActivity();
        CommunityActivity board = Robolectric.buildActivity(CommunityActivity.class, open).setup().get();
        // A board opened this way must offer the post button.
        assertEquals(View.VISIBLE, board.findViewById(R.id.btn_header_right_0).getVisibility());
        return rows(board);
    }

    private static List<String> rows(CommunityActivity board) throws Exception {
        final ListView list = (ListView) board.findViewById(R.id.screens_community_list);
        // Counts cards straight away, so the board must have its adapter set by the time setup
        // returns.
        waitFor(() -> list.getAdapter().getCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(((CommunityCardMetaAtom) list.getAdapter().getItem(i)).getId());
        return rows;
    }

    /** The view measured and laid out on a phone-sized screen, as the window would. */
    static <V extends View> V laidOut(V view) {
        // 480 by 800 with EXACTLY fixes the size whatever the view asks for; returning the view
        // lets it be used inside a condition.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Same polling as NewFriendsActivityTest.waitFor: up to 10 seconds, 20 ms sleeps, the main
        // looper idled between checks.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
