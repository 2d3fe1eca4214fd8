package com.dormevio.zhiyue.android.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import apiserver.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The friends-activity row opens the signed-in user's posts list, which loads that user's posts
 * from the API stand-in, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicClickListenerTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void opensTheSignedInUsersPosts() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000001", "admin123", "", "", "");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new DynamicClickListener(null, host).onClick(new View(host));

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ArticlePostsListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        assertEquals("2001", started.intent.getStringExtra("user_id"));

        ArticlePostsListActivity posts = Robolectric.buildActivity(ArticlePostsListActivity.class, started.intent)
                .setup().get();
        final LoadMoreListView list = (LoadMoreListView) posts.findViewById(R.id.lmlv_aapl_list);
        waitFor(() -> titles(list).size() == 5);
        assertEquals("城区新建公园本周末开放", titles(list).get(0));
    }

    private static List<String> titles(LoadMoreListView list) {
        List<String> titles = new ArrayList<String>();
        ListAdapter adapter = list.getListView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof MixFeedItemBvo && ((MixFeedItemBvo) item).getArticle() != null) {
                titles.add(((MixFeedItemBvo) item).getArticle().getTitle());
            }
        }
        return titles;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
