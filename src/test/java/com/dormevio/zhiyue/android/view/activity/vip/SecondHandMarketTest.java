package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.DraftNavigator;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The second-hand market against the API stand-in: an item is posted in the second-hand column
 * (the editor the publish picker opens for it; an empty one is refused), "my second-hand" lists it
 * and not the items of others, and the item opens in the second-hand screen with its text loaded
 * from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondHandMarketTest {

    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void postsListsAndOpensAnItem() throws Exception {
        ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel()
                .login("13800000003", "li123", "", "", "");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        DraftNavigator.openSecondHandEditor(page, new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, "104",
                -1, "20004", "page"), 303);
        Intent editor = shadowOf(page).getNextStartedActivity();
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, editor).setup().get();
        publish.findViewById(R.id.btn_header_right_0).performClick();
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.post_content)).setText("八成新山地车，三百元，可小刀");
        publish.findViewById(R.id.btn_header_right_0).performClick();
        waitFor(() -> myItem() != null);
        assertEquals("104", String.valueOf(myItem().get("clipId")));

        MySecondHandActivity.start(page);
        MySecondHandActivity mine = Robolectric.buildActivity(MySecondHandActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> mine.adapter.getCount() > 0);
        assertEquals(1, mine.adapter.getCount());
        assertEquals("八成新山地车，三百元，可小刀", mine.adapter.getItem(0));

        // The feed hands the item over as a card atom of category 9 (second-hand).
        Article article = new Article();
        article.setId(String.valueOf(myItem().get("id")));
        article.setItemId(article.getId());
        article.setCat(9);
        assertTrue(ArticleJumper.openArticle(page, "", new CardMetaAtom(article.getId(), article, null, 0),
                true, true, false, true, false, 0, 0));
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(ArticleSecondHandActivity.class.getName(), open.getComponent().getClassName());
        ArticleSecondHandActivity item = Robolectric.buildActivity(ArticleSecondHandActivity.class, open).setup().get();
        waitFor(() -> item.getArticle().getContent() != null);
        assertEquals("八成新山地车，三百元，可小刀", item.getArticle().getContent().getText());
        assertEquals("李同学", item.getArticle().getCreator().getName());
    }

    static Map<String, Object> myItem() {
        for (Map<String, Object> a : server.store.postsOf("2003"))
            if ("八成新山地车，三百元，可小刀".equals(a.get("content")))
                return a;
        return null;
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
