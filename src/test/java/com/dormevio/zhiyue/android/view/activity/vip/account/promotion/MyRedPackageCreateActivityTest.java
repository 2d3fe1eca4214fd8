package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivityTest;
import com.dormevio.zhiyue.android.view.activity.article.ArticleCommentJobTest;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivityTest;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyPromoteActivity;
import com.dormevio.zhiyue.android.view.navigation.bar.NavigationHost;

import apiserver.ApiServer;
import apiserver.ShopHandlers;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paid promotion against the API stand-in, from my centre (which shows the user's score) and its
 * 我的推广: a follow red packet whose daily
 * limit is above its total is refused with the app's message; a valid one is made, unpaid, and
 * opens its payment, which asks for its amount in yuan. Once paid (the test's own call), another
 * user opens the sender's question from 互助 (her avatar the 头像 placeholder), where it is offered with the question's agree packet; following the author opens it, he gets the
 * share per user, once, and his 我收到的 shows it; the sender's list shows it, with who took what.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRedPackageCreateActivityTest {

    @Test
    public void makesAFollowPacketThatAFollowerOpensOncePaid() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000002", "wang123", "", "", "");
        Activity home = FromLauncher.home();
        new NavigationHost(home, null).onVipActionChosen(VipCenterActivity.VipAction.PROMOTE);
        final Activity centre = FromLauncher.next(home);
        Object score = server.store.user("2002").get("score"); // the centre shows the stored score
        final String scoreText = "我的积分：" + (score == null ? 0 : score);
        waitFor(() -> scoreText.contentEquals(((TextView) centre.findViewById(R.id.accounts_center_score)).getText()));
        final MyPromoteActivity promote = (MyPromoteActivity) FromLauncher.next(centre);
        waitFor(() -> { // taps count once the counts have come
            promote.findViewById(R.id.fl_my_promote_follow).performClick();
            return shadowOf(promote).peekNextStartedActivity() != null;
        });
        final MyRedPackageListActivity list = (MyRedPackageListActivity) FromLauncher.next(promote);
        list.findViewById(R.id.btn_header_right_0).performClick();
        final MyRedPackageCreateActivity activity = (MyRedPackageCreateActivity) FromLauncher.next(list);

        type(activity, R.id.et_amrpc_amount, "10");
        type(activity, R.id.et_amrpc_per_day, "20");
        type(activity, R.id.et_amrpc_per_user, "1");
        activity.findViewById(R.id.btn_amrpc_save).performClick();
        assertEquals("每日上限不能大于红包总金额", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_amrpc_per_day, "5");
        type(activity, R.id.et_amrpc_red_package_message, "谢谢关注");
        activity.findViewById(R.id.btn_amrpc_save).performClick();
        final Activity pay = FromLauncher.next(activity);
        assertEquals(RedPackagePayActivity.class, pay.getClass());
        final TextView due = (TextView) pay.findViewById(R.id.tv_panp_pay_amount);
        waitFor(() -> "应付金额：¥10.00".contentEquals(due.getText()));
        ShopHandlers.pay(server, pay.getIntent().getStringExtra("orderId"));

        // The sender's question, with an agree packet of its own (paid too).
        Map<String, Object> question = server.store.post(server.store.user("2002"), "202", "谁家的橘猫走丢了？",
                "戴红项圈", new ArrayList<>());
        question.put("tagId", "611");
        ShopHandlers.pay(server, MyWalletActivityTest.packet(model, 2, "谢谢点赞", String.valueOf(question.get("id"))));

        // Another user opens the question from 互助: both packets are offered; following the author opens
        // the follow packet, and he gets the share per user, once.
        model.login("13800000003", "li123", "", "", "");
        server.store.follow(server.store.user("2003"), "2002", false);
        MutualActivity column = (MutualActivity) FromLauncher.next(FromLauncher.tapColumn(home, "互助"));
        final RecyclerView questions = (RecyclerView) column.findViewById(R.id.rv_amm);
        final View[] row = new View[1];
        waitFor(() -> (row[0] = ArticleCommentJobTest.find(laidOut(questions), "“谁家的橘猫走丢了？”")) != null);
        while (row[0].getParent() != questions)
            row[0] = (View) row[0].getParent();
        row[0].performClick();
        final ArticleQuestionAnswersActivity page = (ArticleQuestionAnswersActivity) FromLauncher.next(column);
        waitFor(() -> page.findViewById(R.id.text_red_packet_in_follow) != null && "关注作者并点赞本文可领取红包"
                .contentEquals(((TextView) page.findViewById(R.id.text_red_packet_in_follow)).getText()));
        // Its author, without an avatar, shows the placeholder (头像) by her name.
        View author = (View) ArticleCommentJobTest.find(page.getWindow().getDecorView(), "王阿姨").getParent().getParent();
        assertTrue(NewFriendsActivityTest.readsAWord((ImageView) ((ViewGroup) author).getChildAt(0)));
        final android.app.Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.btn_header_right_0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_red_packet) != null);
        final android.app.Dialog opening = ShadowDialog.getLatestDialog();
        assertEquals("谢谢关注", ((TextView) opening.findViewById(R.id.tv_thanks_follow_text)).getText().toString());
        opening.findViewById(R.id.btn_open_red_packet).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != opening);
        assertEquals("￥1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_amount_get_red_packet))
                .getText().toString());
        opening.findViewById(R.id.btn_open_red_packet).performClick();
        waitFor(() -> "你已领过这个红包".equals(ShadowToast.getTextOfLatestToast()));

        // His wallet's red packets, 我收到的: the share.
        final Activity packets = MyWalletActivityTest.walletRow(home, "我的红包");
        final RecyclerView received = (RecyclerView) packets.findViewById(R.id.rv_amrp_in);
        waitFor(() -> ArticleCommentJobTest.find(laidOut(received), "收红包") != null
                && ArticleCommentJobTest.find(received, "1.00元") != null);

        // The sender's list shows the packet; its detail, who took what.
        model.login("13800000002", "wang123", "", "", "");
        promote.findViewById(R.id.fl_my_promote_follow).performClick();
        final Activity mine = FromLauncher.next(promote);
        final android.view.ViewGroup rows = (android.view.ViewGroup) mine.findViewById(R.id.rv_my_red_package_list);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        final RedPacketReceiveDetailActivity takers = (RedPacketReceiveDetailActivity) FromLauncher.next(mine);
        waitFor(() -> takers.adapter.getData().size() == 1);
        assertEquals("李同学", takers.adapter.getData().get(0).getUserName());
        assertEquals(100, takers.adapter.getData().get(0).getAmount());
        // The stand-in is shared by the suite: the sender's posts are counted elsewhere.
        server.store.removeArticle(server.store.user("2002"), String.valueOf(question.get("id")));
    }

    static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
