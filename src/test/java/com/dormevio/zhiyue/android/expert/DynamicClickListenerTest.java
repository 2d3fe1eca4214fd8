/*
 * Signs in through the model, clicks a DynamicClickListener attached to a bare host activity, and
 * checks the captured start-for-result intent for its target class, request code 101 and the
 * signed-in user's id. It then builds the posts activity from that intent and, using
 * HotArticlesActivityTest's helpers, waits until the list shows five titles with the expected
 * newest one first.
 */
package com.dormevio.zhiyue.android.expert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.dormevio.zhiyue.android.view.activity.article.HotArticlesActivityTest.titles;
import static com.dormevio.zhiyue.android.view.activity.article.HotArticlesActivityTest.waitFor;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import apiserver.ApiServer;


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
        // The server account for this phone and password has user id 2001, which must come back as
        // the user_id extra.
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000001", "admin123", "", "", "");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host never actually starts the posts screen; Robolectric records the intent and
        // request code on the host's shadow, where they are read next.
        new DynamicClickListener(null, host).onClick(new View(host));

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ArticlePostsListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        assertEquals("2001", started.intent.getStringExtra("user_id"));

        ArticlePostsListActivity posts = Robolectric.buildActivity(ArticlePostsListActivity.class, started.intent)
                .setup().get();
        final LoadMoreListView list = (LoadMoreListView) posts.findViewById(R.id.lmlv_aapl_list);
        // The list fills from a background load, so the check polls until five titles appear
        // instead of asserting at once.
        waitFor(() -> titles(list).size() == 5);
        assertEquals("城区新建公园本周末开放", titles(list).get(0));
    }
}
