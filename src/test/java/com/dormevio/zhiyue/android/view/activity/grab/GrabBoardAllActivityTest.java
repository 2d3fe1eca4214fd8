package com.dormevio.zhiyue.android.view.activity.grab;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.vip.MyGrabActivity;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A grab contest against the API stand-in: the user grabs the next floor of the seeded contest,
 * which then shows in my grabs; the contest's board shows the winners of the winning floors
 * (floors 1 and 2) with the bonus in yuan.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabBoardAllActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void grabShowsInMyGrabsAndOnTheBoard() throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000003", "li123", "", "", "");
        ActionMessage grabbed = model.commentGrab("3901");
        assertTrue(grabbed.isSuccess());
        assertEquals("抢到第2楼", grabbed.getMessage());

        MyGrabActivity mine = Robolectric.buildActivity(MyGrabActivity.class).setup().get();
        final ListView list = (ListView) mine.findViewById(R.id.shops_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("晒家乡美食，抢楼赢红包", list.getAdapter().getItem(0));

        final GrabBoardAllActivity board = Robolectric.buildActivity(GrabBoardAllActivity.class,
                new Intent(ZhiyueApplication.getInstance(), GrabBoardAllActivity.class).putExtra("grabId", "3901"))
                .setup().get();
        waitFor(() -> board.detailMeta != null);
        View header = board.winnerHeaderView;
        assertEquals("小编", ((TextView) header.findViewById(R.id.user_name_first)).getText().toString());
        assertEquals("12.5元", ((TextView) header.findViewById(R.id.user_money_first)).getText().toString());
        assertEquals("李同学", ((TextView) header.findViewById(R.id.user_name_second)).getText().toString());
        assertEquals(View.INVISIBLE, header.findViewById(R.id.third_lay).getVisibility());
    }
}
