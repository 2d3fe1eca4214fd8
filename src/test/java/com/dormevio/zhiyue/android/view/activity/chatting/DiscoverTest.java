/*
 * Goes from the message centre's discover entry through three screens: the discover list, one
 * group's members, and the groups page, where a tap joins a group. Each screen is reached by a
 * click, after which FromLauncher.next yields the screen that click opened, and
 * NewFriendsActivityTest.waitFor polls until the adapters hold their rows. titles flattens one
 * TextView per row into a single string, so a whole list is compared in one assertion.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Discover from the message centre: the groups that have members, each opening its members, and
 * the groups page, where a group I'm not in is joined on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Test
    public void groupsTheirMembersAndJoining() throws Exception {
        ApiServer.start();
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        model.login("13800000003", "li123", "", "", "");
        VipMessageCenterActivity centre = Robolectric.buildActivity(VipMessageCenterActivity.class).setup().get();
        centre.findViewById(R.id.accounts_message_discover).performClick();
        final DiscoverDiscoverActivity discover = (DiscoverDiscoverActivity) FromLauncher.next(centre);
        final ListView rows = (ListView) discover.findViewById(R.id.list);
        // The adapter is set only after the data arrives, so the wait checks it for null before
        // counting.
        NewFriendsActivityTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        assertEquals("小区业主群|宝妈交流群|群组|", titles(rows.getAdapter(), R.id.accounts_user_title));
        final android.view.View screen = discover.getWindow().getDecorView();
        // shows finds only texts that are laid out and visible, so layout is re-run on every poll
        // before the search.
        NewFriendsActivityTest.waitFor(() -> NewFriendsActivityTest.layout(screen) && NewFriendsActivityTest.shows(screen, "宝妈交流群"));

        rows.getAdapter().getView(0, null, rows).performClick();
        DiscoverUserActivity members = (DiscoverUserActivity) FromLauncher.next(discover);
        assertEquals("小区业主群", ((TextView) members.findViewById(R.id.text_header_title)).getText().toString());
        // The members load after the screen opens, so their count is polled rather than read once.
        NewFriendsActivityTest.waitFor(() -> members.userAdapter.getCount() == 2);
        assertEquals("小编", members.userAdapter.getData().get(0).getName());
        assertTrue(NewFriendsActivityTest.readsAWord((ImageView) members.userAdapter.getView(0, null, null)
                .findViewById(R.id.accounts_user_avatar))); // no avatar: 头像

        discover.findViewById(R.id.btn_header_right_in_generic).performClick();
        final DiscoverGroupNewActivity groups = (DiscoverGroupNewActivity) FromLauncher.next(discover);
        final ListView groupRows = (ListView) groups.findViewById(R.id.list);
        NewFriendsActivityTest.waitFor(() -> groupRows.getAdapter() != null && groupRows.getAdapter().getCount() == 3);
        // Every group starts unjoined, so each row's area text reads 加入.
        assertEquals("加入|加入|加入|", titles(groupRows.getAdapter(), R.id.accounts_user_area));
        assertTrue(NewFriendsActivityTest.readsAWord(NewFriendsActivityTest.loaded((ImageView) groupRows.getAdapter()
                .getView(0, null, groupRows).findViewById(R.id.accounts_user_avatar)))); // a group with no icon: 头像
        groupRows.getAdapter().getView(2, null, groupRows).performClick();
        final Intent[] chat = new Intent[1];
        // A lambda can only use effectively final locals, so the intent is passed out through a
        // one-element array; the chat starts only after the join has gone through the server,
        // hence the wait.
        NewFriendsActivityTest.waitFor(() -> (chat[0] = shadowOf(groups).getNextStartedActivity()) != null);
        assertEquals(ChattingActivity.class.getName(), chat[0].getComponent().getClassName());
        // A fresh groups screen reloads from the server; the group tapped at index 2 now comes
        // back first with 已加入, which proves the join was stored.
        final DiscoverGroupNewActivity again = Robolectric.buildActivity(DiscoverGroupNewActivity.class).setup().get();
        final ListView againRows = (ListView) again.findViewById(R.id.list);
        NewFriendsActivityTest.waitFor(() -> againRows.getAdapter() != null && againRows.getAdapter().getCount() == 3);
        assertEquals("已加入|加入|加入|", titles(againRows.getAdapter(), R.id.accounts_user_area));
        assertEquals("夜跑小分队", ((TextView) againRows.getAdapter().getView(0, null, againRows)
                .findViewById(R.id.accounts_user_name)).getText().toString());
    }

    /**
     * Builds each row with no convertView and no parent and appends the given TextView's text with
     * a trailing '|', so rows a, b, c give "a|b|c|" and an empty adapter gives "".
     */
    static String titles(ListAdapter adapter, int id) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            s.append(((TextView) adapter.getView(i, null, null).findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }
}
