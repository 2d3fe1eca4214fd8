/*
 * Checks the share panel of two article screens against an in-process ApiServer. The first test
 * loads 3004 through ArticleActionHelper, sets its cat to 12 and opens it through ArticleJumper,
 * building ArticleQuestionAnswersActivity from the started intent. It then drives the copy-link,
 * WeChat and weibo channels and reads the posted share text from the server store. The second test
 * starts from the launcher on the forum screen and checks that every expected channel label is in
 * the panel. It then shares to weibo with the day's reward cleared and follows the score into the
 * member centre. texts, channel and find walk view trees by text, label or type.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.ShareActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;

import apiserver.ApiServer;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 6, sharing an article: the article screen's share button opens the panel of channels; the
 * copy-link channel puts the article's address on the clipboard, and Weibo opens the share screen,
 * whose text the server posts for the signed-in member.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleShareTest {

    /**
     * Set once by startServer. Both tests read shared articles and users from its store.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void copiesTheLinkAndSharesToWeibo() throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000003", "li123", "", "", "");
        // The question as a feed hands it over: loaded from the server, with its share address.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback hand its result out. Only the result is
        // kept.
        final Article[] loaded = new Article[1];
        new ArticleActionHelper(feed).loadArticle("3004", false, 0, new QueryTask.QueryCallback<Article>() {
            public void handle(Exception e, Article result, int count) {
                loaded[0] = result;
            }

            public void onBegin() {
            }
        });
        // Polls up to 100 times, idling the main looper and sleeping 20 ms per round, for about
        // two seconds in all. If the load never lands, loaded[0] is still null at the next line.
        for (int i = 0; i < 100 && loaded[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The cat is set to 12 on the loaded article before it goes into the card. The screen
        // built from the started intent is ArticleQuestionAnswersActivity.
        loaded[0].setCat(12);
        ArticleJumper.openArticle(feed, loaded[0].getTitle(), new CardMetaAtom("3004", loaded[0], null, 0), true,
                true, false, true, false, 0, 0);
        ArticleQuestionAnswersActivity screen = Robolectric.buildActivity(ArticleQuestionAnswersActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();

        // Copy link: the article's address on the clipboard.
        channel(screen, R.string.article_share_to_clipboard).performClick();
        // Only the first clip item is compared, against the share URL carried by the article
        // loaded from the server.
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(loaded[0].getSocialShare().getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(screen.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        // WeChat: the article's own button; the phone has no WeChat.
        screen.articleView.findViewById(R.id.ll_fain_WX).performClick();
        assertEquals(screen.getString(R.string.text_notice_share_wx), ShadowToast.getTextOfLatestToast());

        // Weibo: the share screen, whose text the server posts.
        channel(screen, R.string.article_share_to_weibo).performClick();
        // The weibo channel starts ShareActivity rather than showing a dialog. The test builds the
        // activity from that intent to drive it.
        Intent toShare = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), toShare.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, toShare).setup().get();
        ((TextView) share.findViewById(R.id.articles_share_text)).setText("周末爬山，一起来");
        // Remembered so the loop can tell a newly shown dialog from the share panel, which is
        // still the latest dialog at this point.
        Dialog panel = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.articles_share_send).performClick();
        // Waits up to about two seconds for the share screen to finish, idling and sleeping 20 ms
        // per round. Any other showing dialog is dismissed on the way.
        for (int i = 0; i < 100 && !share.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (ShadowDialog.getLatestDialog() != panel && ShadowDialog.getLatestDialog().isShowing())
                ShadowDialog.getLatestDialog().dismiss(); // the day's reward notice, when this share earned it
        }
        assertTrue(share.isFinishing());
        // Reads the first entry of the article's stored shares list and expects the typed text
        // there.
        assertEquals("周末爬山，一起来", ((List<Map<String, Object>>) server.store.article("3004").get("shares")).get(0).get("text"));
    }

    /**
     * From the launcher: the article's share panel offers every channel that the app's keys allow;
     * a Weibo share (the channel named on its screen) that earns the day's reward shows the reward,
     * and my centre shows the raised score.
     */
    @Test
    public void aRewardedShareShowsItsNoticeAndRaisesMyScore() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000004", "yu123", "", "", "");
        // Removing scoreEarned makes this share eligible for the day's reward again. The score is
        // read afterwards, and a user with no score field counts as 0.
        server.store.user(model.getUserId()).remove("scoreEarned"); // the day's share reward not yet earned
        int before = ((Number) server.store.user(model.getUserId()).getOrDefault("score", 0)).intValue();
        ArticleForumActivity forum = (ArticleForumActivity) ArticleCommentJobTest.openFromFeed(home, "头条", "城区新建公园本周末开放");

        forum.findViewById(R.id.articles_forum_share).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // Calling channel for each label only asserts that the label is present. A missing one
        // throws an AssertionError that lists the labels seen.
        for (int label : new int[] {R.string.text_share_to_wx_friend, R.string.article_share_to_pengyou,
                R.string.article_share_to_qq, R.string.article_share_to_qzone_text, R.string.article_share_to_clipboard,
                R.string.article_share_to_browser})
            channel(panel, forum.getString(label));
        channel(panel, forum.getString(R.string.article_share_to_weibo)).performClick();
        ShareActivity share = (ShareActivity) FromLauncher.next(forum);
        assertEquals("分享到微博", ((TextView) share.findViewById(R.id.articles_share_target)).getText().toString());
        ((TextView) share.findViewById(R.id.articles_share_text)).setText("公园开放啦");
        share.findViewById(R.id.articles_share_send).performClick();
        // The reward notice is the first showing dialog that is not the panel. texts flattens its
        // whole view tree so the check finds '积分+5' wherever it sits.
        ArticleCommentJobTest.waitFor(() -> ShadowDialog.getLatestDialog() != panel && ShadowDialog.getLatestDialog().isShowing());
        String notice = ArticleShareTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(notice, notice.contains("积分+5"));
        // Once the notice is dismissed and the looper idled, the share screen must be finishing.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.isFinishing());

        home.findViewById(R.id.user_avatar).performClick();
        VipCenterActivity centre = (VipCenterActivity) FromLauncher.next(home);
        // The centre fills the score asynchronously. The expected text adds 5 to the score read
        // before the share, so 10 before gives '我的积分：15'.
        ArticleCommentJobTest.waitFor(() -> ("我的积分：" + (before + 5)).equals(
                ((TextView) centre.findViewById(R.id.accounts_center_score)).getText().toString()));
    }

    /**
     * Collects the text of every TextView depth-first, parent before children, each followed by
     * '|'. Groups that are not text views add nothing of their own but are still descended into. A
     * tree with no text views yields an empty string.
     */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView)
            out.append(((TextView) v).getText()).append('|');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** Opens the share panel and finds the channel with the label. */
    static View channel(ArticleQuestionAnswersActivity screen, int label) {
        // Taps the share button on every call, so each lookup opens a fresh panel and the latest
        // dialog is that panel.
        screen.findViewById(R.id.btn_aqaa_share).performClick();
        return channel(ShadowDialog.getLatestDialog(), screen.getString(label));
    }

    /** The channel of the open share panel with that label. */
    static View channel(Dialog panel, String text) {
        // Fails at once if the panel is not showing. The channels are taken from the first
        // GridView under the dialog's decor view. Each cell comes from getView with no view to
        // reuse, and the first cell whose text_share_btn text equals the label exactly is
        // returned.
        assertTrue(panel.isShowing());
        GridView grid = find((ViewGroup) panel.getWindow().getDecorView(), GridView.class);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View v = grid.getAdapter().getView(i, null, grid);
            String shown = ((TextView) v.findViewById(R.id.text_share_btn)).getText().toString();
            seen.append(shown).append(',');
            if (shown.equals(text))
                return v;
        }
        // The message lists the labels seen in order, each followed by a comma, for example 'X not
        // in A,B,'.
        throw new AssertionError(text + " not in " + seen);
    }

    /**
     * Depth-first search that returns the first match in child order, and null when there is none.
     * The passed group itself is never tested, and a matching group is returned without looking
     * inside it.
     */
    static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (type.isInstance(v))
                return type.cast(v);
            if (v instanceof ViewGroup) {
                T found = find((ViewGroup) v, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
