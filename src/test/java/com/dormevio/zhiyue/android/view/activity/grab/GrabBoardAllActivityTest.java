/*
 * Plays a grab contest through from the launcher: the logged-in user grabs a floor by commenting,
 * then opens the contest's board from their own contest list and checks the winners' podium, the
 * floor tab and the link to the floor list. Two more users then grab through the API, so the board
 * opened again has four floors, the podium moves into the list as its header, and the rows below
 * carry like buttons. firstRow waits for the list to show a data row and returns that row's
 * WinnerViewHolder, which the like checks read after each click and again on a newly opened board.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A grab contest from the launcher, against the API stand-in: the 抢楼 tab lists the seeded contest;
 * its article's comment input grabs the next floor; the contest then shows in 我的抢楼, whose row opens
 * its board: the winners of the winning floors (1 and 2) with the bonus in yuan; its 楼层榜 tab the
 * grabs by floor, past the first three in the list below them, whose 赞 (a row's and the podium's) likes
 * the grabber for good.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabBoardAllActivityTest {

    @Test
    public void grabFromTheContestAndSeeItsBoard() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        Activity contests = FromLauncher.next(FromLauncher.tapColumn(home, "抢楼"));
        final ListView list = (ListView) contests.findViewById(R.id.shops_list);
        // The seeded data holds exactly one contest, and its adapter item is its title.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("晒家乡美食，抢楼赢红包", list.getAdapter().getItem(0));

        list.performItemClick(null, 0, 0);
        final ArticleForumActivity contest = (ArticleForumActivity) FromLauncher.next(contests);
        // The grab input appears only after the article has loaded as a contest, so both its
        // presence and its visibility are polled.
        waitFor(() -> contest.findViewById(R.id.comment_grab) != null
                && contest.findViewById(R.id.comment_grab).getVisibility() == View.VISIBLE);
        ((TextView) contest.findViewById(R.id.text)).setText("我来抢楼");
        contest.findViewById(R.id.post_comment).performClick();
        // The grab is done once the contest is among the user's own.
        waitFor(() -> ZhiyueApplication.getInstance().getZhiyueModel().getApi().listGrabArticles(true, "", "0", "20")
                .size() == 1);

        Activity mine = FromLauncher.next(FromLauncher.tapColumn(home, "我的抢楼"));
        assertEquals("我的抢楼", ((TextView) mine.findViewById(R.id.header_title)).getText().toString());
        final ListView my = (ListView) mine.findViewById(R.id.shops_list);
        waitFor(() -> my.getAdapter().getCount() == 1);
        my.performItemClick(null, 0, 0);
        final GrabBoardAllActivity board = (GrabBoardAllActivity) FromLauncher.next(mine);
        // detailMeta is set when the board's data arrives, and the header views are read only
        // after that.
        waitFor(() -> board.detailMeta != null);
        View header = board.winnerHeaderView;
        assertEquals("小编", ((TextView) header.findViewById(R.id.user_name_first)).getText().toString());
        assertEquals("12.5元", ((TextView) header.findViewById(R.id.user_money_first)).getText().toString());
        assertEquals("李同学", ((TextView) header.findViewById(R.id.user_name_second)).getText().toString());
        // Only two winning floors, so third place is hidden while keeping its space.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.third_lay).getVisibility());

        board.findViewById(R.id.tv_tab_floor_board_activity).performClick();
        ViewGroup shown = (ViewGroup) board.findViewById(R.id.root_header_view);
        // With only two floors the podium is the header container's only child, and the money line
        // now shows floor numbers.
        assertEquals(1, shown.getChildCount());
        View floors = shown.getChildAt(0);
        assertEquals("小编", ((TextView) floors.findViewById(R.id.user_name_first)).getText().toString());
        assertEquals("1楼", ((TextView) floors.findViewById(R.id.user_money_first)).getText().toString());
        assertEquals("李同学", ((TextView) floors.findViewById(R.id.user_name_second)).getText().toString());
        assertEquals("2楼", ((TextView) floors.findViewById(R.id.user_money_second)).getText().toString());

        // The right header button must start the floor list screen; the check reads the intent
        // without running it.
        board.findViewById(R.id.btn_header_right_0).performClick();
        assertEquals(GrabWinnerFloorListActivity.class.getName(),
                shadowOf(board).getNextStartedActivity().getComponent().getClassName());

        // Two more grabs: the floors past the first three are listed below them, the header heading the list.
        for (String[] user : new String[][] {{"13800000004", "yu123"}, {"13800000005", "jie123"}}) {
            // Each login replaces the session, so each commentGrab is made by that user on the
            // same contest, 3901.
            ZhiyueApplication.getInstance().getZhiyueModel().login(user[0], user[1], "", "", "");
            ZhiyueApplication.getInstance().getZhiyueModel().getApi().commentGrab("3901");
        }
        // Back to the first user, whose contest list opens the board again.
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        my.performItemClick(null, 0, 0);
        final GrabBoardAllActivity again = (GrabBoardAllActivity) FromLauncher.next(mine);
        waitFor(() -> again.detailMeta != null);
        again.findViewById(R.id.tv_tab_floor_board_activity).performClick();
        // With four floors the podium leaves the header container and heads the list instead, so
        // the container is empty.
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.root_header_view)).getChildCount());
        assertTrue(again.floorListView.getListView().isShown());
        // The first data item is the fourth floor, the first one past the podium.
        assertEquals("阿杰", ((GrabWinnerMeta) again.floorAdapter.getData().get(0)).getName());
        // 阿杰 has no avatar: his row shows the placeholder, and 赞 by the count.
        GrabBoardAllActivity.WinnerViewHolder row = (GrabBoardAllActivity.WinnerViewHolder)
                again.floorAdapter.getView(0, null, again.floorListView.getListView()).getTag();
        // A user with no avatar still gets a drawable in both the avatar and the like icon.
        assertTrue(row.avatarView.getDrawable() != null && row.likeIconView.getDrawable() != null);

        // 赞 on 阿杰's row and on the podium's 小编: each shows liked with its count, and so does the board opened again.
        firstRow(again).likeLayout.performClick();
        // firstRow is fetched on every poll, since the row may be bound again with a new holder
        // after the like.
        waitFor(() -> firstRow(again).likeIconView.isSelected()
                && "1".equals(((TextView) firstRow(again).likeLayout.getChildAt(1)).getText().toString()));
        final TextView podiumLike = (TextView) again.floorHeaderView.findViewById(R.id.btn_like_user_first);
        podiumLike.performClick();
        // The podium's like shows the liked state and its count in one label.
        waitFor(() -> "已赞(1)".equals(podiumLike.getText().toString()));
        // Opening the board again reloads from the server, so the likes checked below must have
        // been stored there.
        my.performItemClick(null, 0, 0);
        final GrabBoardAllActivity reopened = (GrabBoardAllActivity) FromLauncher.next(mine);
        waitFor(() -> reopened.detailMeta != null);
        reopened.findViewById(R.id.tv_tab_floor_board_activity).performClick();
        row = firstRow(reopened);
        assertTrue(row.likeIconView.isSelected());
        assertEquals("1", ((TextView) row.likeLayout.getChildAt(1)).getText().toString());
        assertEquals("已赞(1)", ((TextView) reopened.floorHeaderView.findViewById(R.id.btn_like_user_first)).getText().toString());
    }

    /** The holder of the floor list's first row below the podium, once the list shows it. */
    static GrabBoardAllActivity.WinnerViewHolder firstRow(GrabBoardAllActivity board) throws Exception {
        ListView rows = board.floorListView.getListView();
        // Header views take the first child positions, so more children than headers means a data
        // row is on screen, and the child at the header count is the first data row.
        waitFor(() -> rows.getChildCount() > rows.getHeaderViewsCount());
        return (GrabBoardAllActivity.WinnerViewHolder) rows.getChildAt(rows.getHeaderViewsCount()).getTag();
    }
}
