/*
 * Follows a group message from the navigation entry to its articles. The centre opens signed out
 * and starts the sign-in screen; the test signs in through the model and hands the centre a
 * finished sign-in result, then waits for the list. It next adds twenty older articles to message
 * 5001, opens the message's item screen and swipes up until the second page has loaded. The added
 * articles are removed again whether or not the wait succeeds. The articles helper counts only
 * MixFeedItemBvo entries, because the item adapter also holds other rows.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dormevio.zhiyue.android.view.activity.video.ShortVideoTest.swipeUp;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.MsgListActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivityTest;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.bar.NavigationHost;

import apiserver.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message centre from the navigation's chatting entry, signed out: the centre asks for the
 * sign-in and then goes on; the server's group message is listed
 * (the IM stand-in can't be reached, and the screen says so with the kit's reason); a tap opens
 * the message's items, the articles it gathers, under its title, a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class VipMessageCenterActivityTest {

    @Test
    public void groupMessageOpensItsItems() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        model.loadAppClips(CachedProvider.LoadMode.REMOTE_ONLY);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // Opening the navigation entry with no URL starts the centre, which is collected from the
        // home activity's started intents.
        new NavigationHost(home, null).onUrlOpened(null);
        Intent toCentre = shadowOf(home).getNextStartedActivity();
        final VipMessageCenterActivity centre = (VipMessageCenterActivity) FromLauncher.open(toCentre);
        Intent toLogin = shadowOf(centre).getNextStartedActivity();
        assertEquals(VipLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Signing in through the model and then delivering RESULT_OK for the sign-in intent lets
        // the centre go on as if the sign-in screen had finished.
        model.login("13800000002", "wang123", "", "", "");
        shadowOf(centre).receiveResult(toLogin, Activity.RESULT_OK, null);
        final ListView messages = (ListView) centre.findViewById(R.id.accounts_message_list);
        final TextView empty = (TextView) centre.findViewById(R.id.accounts_message_empty);
        // The wait needs both a row and an empty text that is no longer the loading text, so the
        // next assertion reads the final message and not the placeholder.
        VipLoginActivityTest.waitFor(() -> messages.getCount() > 0 && !"加载中…".equals(empty.getText().toString()));
        assertEquals("消息服务暂时无法连接（IPC_DISCONNECT）", empty.getText().toString());
        assertEquals(1, messages.getCount());
        assertEquals("本周社区精选", messages.getAdapter().getItem(0));

        // The message gathers more than a page (20) of articles: 20 older ones after its own three.
        @SuppressWarnings("unchecked")
        List<Object> ids = (List<Object>) server.store.message("5001").get("articleIds");
        // Keeps each added article so the finally block can take exactly these back out of the id
        // list and the store.
        List<Map<String, Object>> older = new ArrayList<>();
        StringBuilder expected = new StringBuilder("城区新建公园本周末开放|社区亲子读书会报名|本月社区大事记|");
        for (int i = 1; i <= 20; i++) {
            Map<String, Object> a = server.store.post(server.store.user("2001"), "101", "往期精选" + i, "回顾", new ArrayList<>());
            // Each added article is one step older than the one before it, so i = 1 gets the base
            // time minus 1 and i = 20 the base time minus 20. They therefore follow the message's
            // own three in the expected order.
            a.put("articleTime", 1764000000L - i);
            older.add(a);
            ids.add(String.valueOf(a.get("id")));
            expected.append("往期精选").append(i).append('|');
        }
        messages.performItemClick(null, 0, 0);
        Intent toItems = shadowOf(centre).getNextStartedActivity();
        assertEquals(MsgListActivity.class.getName(), toItems.getComponent().getClassName());
        MsgListActivity items = Robolectric.buildActivity(MsgListActivity.class, toItems).setup().get();
        final TextView title = (TextView) items.findViewById(R.id.tv_amw_title);
        ListView rows = ((LoadMoreListView) items.findViewById(R.id.lmlv_akwf)).getListView();
        ListAdapter list = rows.getAdapter();
        StringBuilder titles = new StringBuilder();
        try {
            VipLoginActivityTest.waitFor(() -> "本周社区精选".equals(title.getText().toString()));
            // Swiping up to the end of the first page adds the next one after it.
            VipLoginActivityTest.waitFor(() -> {
                // Each pass swipes once and then lets waitFor idle the main looper, so the next
                // page's answer can arrive. The loop stops once 23 articles (3 + 20) are in the
                // adapter.
                swipeUp(rows);
                return articles(list) >= 23;
            });
            for (int i = 0; i < list.getCount(); i++) {
                // Only article entries add a title, the same rule that articles() counts by.
                if (list.getItem(i) instanceof MixFeedItemBvo) {
                    titles.append(((MixFeedItemBvo) list.getItem(i)).getArticle().getTitle()).append('|');
                }
            }
        } finally {
            // Runs even when a wait times out, so the message is left with only its own articles
            // for later tests.
            for (Map<String, Object> a : older) {
                ids.remove(String.valueOf(a.get("id")));
                server.store.removeArticle(server.store.user("2001"), String.valueOf(a.get("id")));
            }
        }
        // The comparison comes after the cleanup, so a mismatch still leaves the store restored.
        assertEquals(expected.toString(), titles.toString());
        // Scrolls back to the top before a row view is built.
        rows.setSelection(0);
        int first = 0; // 小编, without an avatar, heads the first row with the placeholder
        while (!(list.getItem(first) instanceof MixFeedItemBvo))
            first++;
        assertTrue(NewFriendsActivityTest.readsAWord(NewFriendsActivityTest.loaded((ImageView)
                list.getView(first, null, null).findViewById(R.id.iv_lilhu_avatar))));
        // Each row is headed by its author, with no empty link card under it.
        final View screen = items.getWindow().getDecorView();
        // Waits until a layout pass shows the first article's title before the screen's texts are
        // checked for the author and for the absence of a link card.
        VipLoginActivityTest.waitFor(() -> NewFriendsActivityTest.layout(screen)
                && NewFriendsActivityTest.shows(screen, "城区新建公园本周末开放"));
        assertTrue(NewFriendsActivityTest.shows(screen, "小编"));
        assertFalse(NewFriendsActivityTest.shows(screen, "网页"));
    }

    /**
     * Counts the adapter entries that are articles, ignoring any other rows that share the
     * adapter.
     */
    private static int articles(ListAdapter list) {
        int n = 0;
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItem(i) instanceof MixFeedItemBvo)
                n++;
        return n;
    }
}
