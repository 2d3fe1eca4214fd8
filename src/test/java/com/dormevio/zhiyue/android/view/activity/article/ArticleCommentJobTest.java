/*
 * Robolectric tests for opening articles and writing comments, plus static helpers the other
 * article tests reuse. One test builds the forum screen's intent through ArticleJumper by hand.
 * The others start from the launcher and check a body with its comments, the header's share,
 * report and author actions, a guest's comment sent after SMS sign-in, and an answer posted on a
 * question screen. Results are checked on screen and in the class's ApiServer store. The helpers
 * form a shared path: openFromFeed taps a column and clicks the row with a title, body and
 * commentTexts read the opened screen, and waitFor advances the main looper until a condition
 * holds or the rounds run out.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.commentlist.CommentAdapter;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivityTest;
import com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import apiserver.ApiServer;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The comment job: an article of a feed opens (ArticleJumper picks the forum screen), its comments
 * come from the server, and a comment the signed-in user writes and sends is stored by the server
 * and shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentJobTest {

    static ApiServer server;

    /**
     * Started once before the class's tests; the store checks below read what this server
     * recorded.
     */
    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void opensAnArticleFromTheFeedReadsAndPostsAComment() throws Exception {
        ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel()
                .login("13800000003", "li123", null, null, null);

        // The feed hands over the article as a card atom; the jumper builds the screen's intent.
        Article article = new Article();
        // Both ids are set to the same seeded article id, 3001, which the store is later queried
        // by for the posted comment.
        article.setId("3001");
        article.setItemId("3001");
        article.setTitle("城区新建公园本周末开放");
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // openArticle must report success and start an intent naming the forum screen. That intent
        // is then used to build the screen.
        assertTrue(ArticleJumper.openArticle(feed, "城区新建公园本周末开放",
                new CardMetaAtom("3001", article, null, 0), true, true, false, true, false, 0, 0));
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertEquals(ArticleForumActivity.class.getName(), intent.getComponent().getClassName());

        // setup takes the activity through create, start and resume, so its comment load begins
        // here.
        ArticleForumActivity screen = Robolectric.buildActivity(ArticleForumActivity.class, intent).setup().get();
        waitFor(() -> commentTexts(screen).contains("终于开放了，周末带孙子去看看。"));

        ((TextView) screen.footerContainer.findViewById(R.id.text)).setText("公园几点关门？");
        screen.footerContainer.findViewById(R.id.post_comment).performClick();

        waitFor(() -> commentTexts(screen).contains("公园几点关门？"));
        // The |= scan passes when any stored record has the text, whatever order the store keeps
        // them in.
        boolean stored = false;
        for (Map<String, Object> c : server.store.comments("3001")) {
            stored |= "公园几点关门？".equals(c.get("text"));
        }
        assertTrue(stored);
    }

    /**
     * From the launcher: each kind of article the seed holds (a news article, a second-hand post)
     * opens from its column's feed row with its body and its comments (floor and date read from the
     * server); the header's share copies the article's web page, report opens the inform screen,
     * and the author's name opens the author's homepage.
     */
    @Test
    public void opensEachKindOfArticleFromTheLauncherWithItsHeaderActions() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", null, null, null);

        ArticleForumActivity trade = (ArticleForumActivity) openFromFeed(home, "二手", "九成新婴儿推车转让");
        // The second-hand column opens a subclass of the forum screen, so the exact class is
        // compared rather than the cast alone.
        assertEquals(ArticleSecondHandActivity.class, trade.getClass());
        waitFor(() -> body(trade).contains("可折叠"));

        ArticleForumActivity forum = (ArticleForumActivity) openFromFeed(home, "头条", "城区新建公园本周末开放");
        waitFor(() -> body(forum).contains("湖边长廊") && commentTexts(forum).contains("有停车场吗？"));
        View row = ArticleCommentActionsTest.row(forum, "有停车场吗？");
        // The floor label and date are read from the row the adapter builds for that comment.
        assertEquals("2楼", ((TextView) row.findViewById(R.id.text_comment_no)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.publish_date)).getText().toString().contains("12-12"));
        // The input row has room and a word on its send button.
        assertTrue(forum.footerContainer.findViewById(R.id.text).isShown());
        assertEquals("发送", ((TextView) forum.footerContainer.findViewById(R.id.post_comment)).getText().toString());

        // Share: the copied link is the article's web page on the server.
        forum.findViewById(R.id.articles_forum_share).performClick();
        // channel picks the share dialog's option labelled with the clipboard string and taps it.
        ArticleShareTest.channel(ShadowDialog.getLatestDialog(), forum.getString(R.string.article_share_to_clipboard))
                .performClick();
        String link = ((ClipboardManager) forum.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        // The copied link must be the server's base URL plus /article/ and the id. Fetching it
        // must return a page holding the title.
        assertEquals(server.baseUrl() + "/article/3001", link);
        try (Scanner page = new Scanner(new URL(link).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("城区新建公园本周末开放"));
        }

        // The more button starts InformActivity with the article id as the report's targetId.
        forum.findViewById(R.id.articles_forum_more).performClick();
        Intent inform = shadowOf(forum).getNextStartedActivity();
        assertEquals(InformActivity.class.getName(), inform.getComponent().getClassName());
        assertEquals("3001", inform.getStringExtra("targetId"));

        // The author's name starts the profile screen with the author's user id, 2001.
        forum.articleView.findViewById(R.id.articles_forum_author).performClick();
        Intent author = shadowOf(forum).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("2001", author.getStringExtra("userId"));
    }

    /**
     * From the launcher, a guest's comment: sending it asks for sign-in, and once signed in (with
     * an SMS code) the waiting comment is sent as the member's.
     */
    @Test
    public void aGuestsCommentIsSentAfterSignIn() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // The test must begin as a guest so that sending the comment leads to sign-in.
        assertTrue(model.isUserAnonymous());
        ArticleForumActivity forum = (ArticleForumActivity) openFromFeed(home, "社区", "周末一起去爬山吗");
        ((TextView) forum.footerContainer.findViewById(R.id.text)).setText("算我一个");
        forum.footerContainer.findViewById(R.id.post_comment).performClick();
        // The screen asks for sign-in with startActivityForResult. This same intent is used to
        // hand the result back below.
        Intent toLogin = shadowOf(forum).getNextStartedActivityForResult().intent;
        VipLoginActivity login = (VipLoginActivity) FromLauncher.open(toLogin);
        ((TextView) login.findViewById(R.id.phone_num_new)).setText("13800000005");
        login.findViewById(R.id.lay_verify_send).performClick();
        // The toast confirms the code was sent; only then is the code the server generated for
        // that number read from its store.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) login.findViewById(R.id.input_verify_code)).setText(server.store.smsCode("13800000005"));
        login.findViewById(R.id.btn_phone_verify).performClick();
        // Waits for the login screen to finish itself after the code is verified.
        waitFor(login::isFinishing);
        // Robolectric doesn't deliver activity results by itself, so the login's result code and
        // intent are passed to the forum screen by hand.
        shadowOf(forum).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        // Passes only when a comment stored on 3004 has the text and the new member's user id
        // 2005, so a comment sent as the guest wouldn't count.
        waitFor(() -> {
            for (Map<String, Object> c : server.store.comments("3004"))
                if ("算我一个".equals(c.get("text")) && "2005".equals(String.valueOf(c.get("userId"))))
                    return true;
            return false;
        });
    }

    /**
     * An answer is sent from the question's screen: its answer button opens the input, and the
     * text sent is stored as the question's answer and listed under it.
     */
    @Test
    public void answersAQuestionFromItsScreen() throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // The question is created directly in the store under user 2002 and given tag 611, so it
        // exists before the app loads it by id.
        Map<String, Object> question = server.store.post(server.store.user("2002"), "202", "谁家有梯子？", "换灯泡借用一下",
                new ArrayList<String>());
        question.put("tagId", "611");
        String id = String.valueOf(question.get("id"));
        model.login("13800000001", "admin123", null, null, null); // (the help test ranks 李同学's answers)
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        Article[] loaded = new Article[1];
        // loadArticle fetches the article in the background. The callback stores it in a
        // one-element array that waitFor polls.
        new ArticleActionHelper(feed).loadArticle(id, false, 0, new QueryTask.QueryCallback<Article>() {
            public void handle(Exception e, Article result, int count) {
                loaded[0] = result;
            }

            public void onBegin() {
            }
        });
        waitFor(() -> loaded[0] != null);
        // The loaded article is handed to ArticleJumper like a feed card; the cast checks it
        // opened the answers screen.
        ArticleJumper.openArticle(feed, loaded[0].getTitle(), new CardMetaAtom(id, loaded[0], null, 0), true, true,
                false, true, false, 0, 0);
        ArticleQuestionAnswersActivity screen = (ArticleQuestionAnswersActivity) FromLauncher.open(
                shadowOf(feed).getNextStartedActivity());

        // The header's 关注 reads on its button.
        TextView follow = (TextView) screen.findViewById(R.id.btn_header_right_0);
        waitFor(() -> follow.getText().toString().contains("关注"));
        // The follow button's background is read as a GradientDrawable's solid colour so it can be
        // compared with the text colour.
        int back = ((android.graphics.drawable.GradientDrawable) follow.getBackground()).getColor().getDefaultColor();
        // 4.5 is the WCAG minimum contrast ratio for normal-size text.
        assertTrue(contrast(follow.getCurrentTextColor(), back) >= 4.5);

        screen.findViewById(R.id.btn_aqaa_do_help).performClick();
        // Once the answer button is tapped, the footer buttons must be hidden and the comment
        // input used instead.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_aqaa_footer_btn).getVisibility()); // the input took their place
        View input = screen.findViewById(R.id.footer);
        ((TextView) input.findViewById(R.id.text)).setText("我家有，来拿");
        input.findViewById(R.id.post_comment).performClick();
        // Exactly one stored comment means the answer was sent once; its text is then checked.
        waitFor(() -> server.store.comments(id).size() == 1);
        assertEquals("我家有，来拿", server.store.comments(id).get(0).get("text"));
    }

    /** Taps the column's tab on the home frame, then the feed row with the title; the screen it opens. */
    public static Activity openFromFeed(Activity home, String column, String title) throws Exception {
        FromLauncher.tapColumn(home, column);
        // The feed is read for the title first; then find looks for the visible TextView showing
        // it.
        MainFrameActivityTest.feedTexts((MainFrameActivity) home, title);
        View v = find(home.getWindow().getDecorView(), title);
        // Climbs from the title to the child of the nearest AdapterView with an item-click
        // listener. It clicks that position with its id, as a user tap would. If no such list is
        // found, nothing is clicked.
        for (; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView && ((AdapterView<?>) v.getParent()).getOnItemClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                break;
            }
        }
        return FromLauncher.next(home);
    }

    /**
     * A depth-first search in child order that returns the first visible TextView whose text
     * equals the whole string. Hidden matches are skipped, and it returns null when nothing
     * matches.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown())
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * The article body's text as a plain string, for contains checks once it has loaded.
     */
    static String body(ArticleForumActivity screen) {
        return ((TextView) screen.articleView.findViewById(R.id.articles_forum_body)).getText().toString();
    }

    static String commentTexts(ArticleForumActivity screen) {
        StringBuilder texts = new StringBuilder();
        // The list wraps the comment adapter (whose getItem gives nothing) with its header.
        ListAdapter adapter = ((HeaderViewListAdapter) screen.listView.getListView().getAdapter()).getWrappedAdapter();
        // Texts are joined with newlines, so a caller's contains check can match a whole comment
        // or any part of one.
        for (ArticleComment comment : ((CommentAdapter) adapter).getComments()) {
            texts.append(comment.getText()).append('\n');
        }
        return texts.toString();
    }

    /** The contrast ratio of two colours (WCAG): 1 to 21. */
    static double contrast(int a, int b) {
        // 0.05 is added to both luminances before dividing. For example, white on black gives (1 +
        // 0.05) / (0 + 0.05) = 21.
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    /**
     * Relative luminance: each sRGB channel is scaled to 0–1, linearised, then weighted. Pure red
     * 255 becomes 1, stays 1 after the curve, and gives 0.2126.
     */
    static double luminance(int color) {
        double[] c = {android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            c[i] /= 255;
            // Channels at or below 0.03928 are on the linear segment; above it, the 2.4 gamma
            // curve is undone.
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /**
     * Polls up to 200 rounds. Each round advances the main looper's clock by 50 ms and sleeps 20
     * ms of real time, so work on other threads, such as server requests, can finish. That is
     * about 10 s of looper time and at least 4 s of wall time.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The condition is evaluated once more here, so running out of rounds fails with an
        // assertion rather than passing silently.
        assertTrue(done.call());
    }
}
