/*
 * Checks that a share from the tabloid article screen reaches the server and earns the member the
 * day's score only once. It logs a member in and opens TabloidArticleDetailActivity for article
 * 3002. A TabloidShareListener bound to that screen then shares twice, with two different targets.
 * After each share the test reads back the shares the ApiServer store keeps on the article and the
 * member's score from UserSignHelper. It also checks the article's share count. Every check polls
 * with waitFor because the report and the score fetch finish later on the main looper.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import static com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.share.Article2;
import com.dormevio.zhiyue.android.utils.share.ShareInfo;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.action.UserSignHelper;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;

import apiserver.ApiServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 10, score: a share from the tabloid article screen is reported to the server, which keeps it
 * on the article and gives the member the day's share score once; the member's score reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class TabloidShareScoreTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        // Kept in a static field so that shares() can read the server's in-memory store directly
        // instead of going through the app.
        server = ApiServer.start();
    }

    @Test
    public void aShareEarnsTheDaysScoreOnce() throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // The member is logged in before the screen opens, so each share is reported for that
        // member.
        model.login("13800000002", "wang123", "", "", "");
        Article article = new Article();
        article.setId("3002");
        article.setStat(new ArticleStat());
        // start only records an intent on the bare host activity; the next statement builds the
        // real detail activity from that recorded intent, so the listener is bound to a fully
        // set-up screen for 3002.
        TabloidArticleDetailActivity.start(Robolectric.setupActivity(android.app.Activity.class),
                new CardMetaAtom("3002", article, null, 0), new TabloidArticleBean(), false);
        TabloidShareListener listener = new TabloidShareListener(Robolectric.buildActivity(TabloidArticleDetailActivity.class,
                shadowOf(ZhiyueApplication.getInstance()).getNextStartedActivity()).setup().get());

        listener.onShare(new ShareInfo(new Article2("3002", "0", "weixin", "好文分享")));
        waitFor(() -> shares().size() == 1);
        assertEquals("2002", String.valueOf(shares().get(0).get("userId")));
        assertEquals("weixin", shares().get(0).get("target"));
        // score() waits for its own reply, so this can assert at once; 5 is the day's share score
        // after the first share.
        assertEquals(5, score());
        // The article's stat is updated later than the server write, so this is polled rather than
        // asserted.
        waitFor(() -> article.getStat().getShareCount() == 1);

        listener.onShare(new ShareInfo(new Article2("3002", "0", "weibo", "再分享一次")));
        // Waiting for the second stored share makes sure the server handled it before the score is
        // read, so an unchanged 5 shows that no second award was given.
        waitFor(() -> shares().size() == 2);
        assertEquals(5, score());
    }

    private static int score() throws Exception {
        // The callback's result is handed to the polling loop through the AtomicReference; if the
        // fetch fails and gives a null score, waitFor ends with its timeout rather than a null
        // pointer.
        AtomicReference<VoScore> got = new AtomicReference<>();
        new UserSignHelper(ZhiyueApplication.getInstance().getZhiyueModel()).fetchScoreStatus(
                new QueryTask.QueryCallback<VoScore>() {
                    @Override
                    public void handle(Exception e, VoScore score, int what) {
                        got.set(score);
                    }

                    @Override
                    public void onBegin() {
                    }
                });
        waitFor(() -> got.get() != null);
        return got.get().getScore();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> shares() {
        // The article has no "shares" entry until the first share, so an empty list stands in for
        // it, and the poll for size 1 can start from size 0.
        Object shares = server.store.article("3002").get("shares");
        return shares == null ? java.util.Collections.emptyList() : (List<Map<String, Object>>) shares;
    }
}
