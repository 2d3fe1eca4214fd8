package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity;
import com.dormevio.zhiyue.android.view.navigation.menu.ArticleOpener;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The second-hand market against the API stand-in: the publish picker opens the second-hand
 * editor for its column, an empty item is refused and the item is posted, "my second-hand" lists
 * it and not the items of others, and the column's feed opens it in the second-hand screen with
 * its text loaded from the server.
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

        // The publish picker: the fourth column, 二手 (template 9), opens the second-hand editor.
        SelectPublishActivity select = Robolectric.buildActivity(SelectPublishActivity.class).setup().get();
        RecyclerView clips = (RecyclerView) select.findViewById(R.id.rv_asp);
        waitFor(() -> clips.getAdapter().getItemCount() >= 4);
        clips.scrollToPosition(3);
        clips.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        clips.layout(0, 0, 480, 800);
        clips.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(303, opened.requestCode); // the picker's second-hand request
        Intent editor = opened.intent;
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

        // The column's feed from the server: its newest card opens as a second-hand item (cat 9).
        CachedProvider.LoadOptions remote = new CachedProvider.LoadOptions();
        remote.setMode(CachedProvider.LoadMode.REMOTE_FIRST);
        new ArticleOpener(page).openArticle(ZhiyueApplication.getInstance().getZhiyueModel().getClipItemManager("104")
                .getNewRemote(null, 0, remote, "wifi", "", null).first().getData());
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
}
