/*
 * Sets up, on the server, another user who follows the logged-in one, then checks the message
 * centre's new-friends dot, the new-friends list and following back, and that the dot stays hidden
 * on a second visit. The app logs in through the model with an SMS code read back from the server
 * store, while the follower is made straight in the store without the app. The static helpers
 * layout, shows, readsAWord, loaded and waitFor are also used by the other screen tests here;
 * waitFor drives the main looper, so callers poll with it from the test thread.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

import apiserver.ApiServer;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * New friends from the message centre: its row shows a dot while somebody followed me since I last
 * looked; somebody who follows me is listed with "+ 关注", and a tap follows them back on the
 * server. Once seen, the dot stays away when the centre opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsActivityTest {

    @Test
    public void followsANewFriendBack() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        model.memberSendSms(0, null, "13800000002", null);
        // The code is read from the server store, so the login goes through without any message
        // being delivered.
        model.memberCodeLogin("13800000002", server.store.smsCode("13800000002"), true, false);
        model.queryUser(CachedProvider.LoadMode.REMOTE_ONLY, true, false);
        String me = model.getUserId();
        // The follower logs in on the store directly, which yields a token without touching the
        // app's session.
        String token = server.store.codeLogin("13800000003", server.store.sendSms("13800000003"), null, true);
        Map<String, Object> other = server.store.userOf(token);
        // Makes the follower follow the logged-in user, which is what should light the new-friends
        // dot.
        server.store.follow(other, me, true);
        String otherId = String.valueOf(other.get("userId"));

        Activity home = FromLauncher.home();
        FromLauncher.tapColumn(home, "消息"); // the chatting column (type 6)
        VipMessageCenterActivity centre = (VipMessageCenterActivity) FromLauncher.next(home);
        View dot = centre.findViewById(R.id.accounts_message_new_friends_dot);
        // The dot shows only once the centre has fetched its counts, so it is polled.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        centre.findViewById(R.id.accounts_message_new_friends).performClick();
        // Checked straight after the click: opening new friends hides the dot at once, before the
        // new screen is reached.
        assertEquals(View.GONE, dot.getVisibility());
        NewFriendsActivity activity = (NewFriendsActivity) FromLauncher.next(centre);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_nf);
        final View root = activity.getWindow().getDecorView();
        // A RecyclerView makes its child rows only when laid out, so layout runs on every poll;
        // the follower's row is child 1.
        waitFor(() -> layout(root) && list.getChildCount() >= 2);
        assertEquals(other.get("name"), ((TextView) list.getChildAt(1).findViewById(R.id.tv_nfi_local_name)).getText().toString());
        assertTrue(readsAWord((ImageView) list.getChildAt(1).findViewById(R.id.iv_nfi_avatar))); // no avatar: 头像
        TextView status = (TextView) list.getChildAt(1).findViewById(R.id.tv_nfi_status);
        assertEquals("+ 关注", status.getText().toString());

        status.performClick();
        // The server is checked first, then the row's label, since the label changes only after
        // the follow request returns.
        waitFor(() -> server.store.follows(me, otherId));
        waitFor(() -> layout(root) && "√已关注".equals(((TextView) list.getChildAt(1).findViewById(R.id.tv_nfi_status)).getText().toString()));
        assertTrue(server.store.follows(me, otherId));

        FromLauncher.tapColumn(home, "消息");
        VipMessageCenterActivity again = (VipMessageCenterActivity) FromLauncher.next(home);
        // Waits until this user's counts are loaded again and report no new friends; reading the
        // dot before that could see the state from before the load.
        waitFor(() -> model.getAppCountsManager().getAppCounts(me) != null && !model.getAppCountsManager().hasNewFriends());
        assertEquals(View.GONE, again.findViewById(R.id.accounts_message_new_friends_dot).getVisibility());
    }

    /** Lays the screen out as a phone would show it, so the list makes its rows. */
    public static boolean layout(View root) {
        // 1080 by 1920 with EXACTLY gives the root a fixed phone size whatever its content asks
        // for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Always true, so it can stand first in a polled condition and be re-run on each poll.
        return true;
    }

    /** Whether a text that the screen shows (laid out, with room) reads text. */
    public static boolean shows(View view, String text) {
        // A text counts only if the view and all its ancestors are visible and it has height, so
        // views not yet laid out never match.
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0
                && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the view's picture reads a word: strokes on its plain ground, as the placeholders' 头像. */
    public static boolean readsAWord(ImageView view) {
        // Any other drawable, null included, counts as no word.
        if (!(view.getDrawable() instanceof BitmapDrawable))
            return false;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Compares every pixel with the one at (0,0); one differing pixel is enough, so a flat
        // one-colour bitmap, or one with no pixels, gives false.
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (b.getPixel(x, y) != b.getPixel(0, 0))
                    return true;
        return false;
    }

    /**
     * The view once the load of a picture that isn't there has ended: what shows while it loads
     * gives way to what shows for none.
     */
    public static ImageView loaded(ImageView view) throws Exception {
        // Compares by identity with the drawable seen on entry, so it must be called while the
        // loading picture still shows, or the wait runs to its time-out.
        Drawable loading = view.getDrawable();
        waitFor(() -> view.getDrawable() != loading);
        return view;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives the condition 10 seconds of wall time; each failed check sleeps 20 ms and then
        // runs the main looper's queued work, so callbacks posted by background loads are
        // delivered between checks.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
