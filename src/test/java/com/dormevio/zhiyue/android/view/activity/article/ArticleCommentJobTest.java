package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.commentlist.CommentAdapter;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;

import apiserver.ApiServer;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The comment job: an article of a feed opens (ArticleJumper picks the forum screen), its comments
 * come from the server, and a comment the signed-in user writes and sends is stored by the server
 * and shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentJobTest {

    static ApiServer server;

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
        article.setId("3001");
        article.setItemId("3001");
        article.setTitle("城区新建公园本周末开放");
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ArticleJumper.openArticle(feed, "城区新建公园本周末开放",
                new CardMetaAtom("3001", article, null, 0), true, true, false, true, false, 0, 0));
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertEquals(ArticleForumActivity.class.getName(), intent.getComponent().getClassName());

        ArticleForumActivity screen = Robolectric.buildActivity(ArticleForumActivity.class, intent).setup().get();
        waitFor(() -> commentTexts(screen).contains("终于开放了，周末带孙子去看看。"));

        ((TextView) screen.footerContainer.findViewById(R.id.text)).setText("公园几点关门？");
        screen.footerContainer.findViewById(R.id.post_comment).performClick();

        waitFor(() -> commentTexts(screen).contains("公园几点关门？"));
        boolean stored = false;
        for (Map<String, Object> c : server.store.comments("3001")) {
            stored |= "公园几点关门？".equals(c.get("text"));
        }
        assertTrue(stored);
    }

    static String commentTexts(ArticleForumActivity screen) {
        StringBuilder texts = new StringBuilder();
        // The list wraps the comment adapter (whose getItem gives nothing) with its header.
        ListAdapter adapter = ((HeaderViewListAdapter) screen.listView.getListView().getAdapter()).getWrappedAdapter();
        for (ArticleComment comment : ((CommentAdapter) adapter).getComments()) {
            texts.append(comment.getText()).append('\n');
        }
        return texts.toString();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }
}
