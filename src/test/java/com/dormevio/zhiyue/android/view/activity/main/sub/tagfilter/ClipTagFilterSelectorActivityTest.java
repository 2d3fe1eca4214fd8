/*
 * Checks a column's tag filter: the selector lists the column's tag groups from the server, and
 * choosing a tag opens MainFrameActivity on that column's feed for the tag. The frame is first
 * switched to the second tab so its main meta is the column passed to the selector. Rows are built
 * straight from the adapters, and the tag's click intent is captured and used to build the tagged
 * frame, whose feed is read with MainFrameActivityTest.feedTexts.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivityTest;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** Job 5: a column's tag filter lists its tags from the server; a tag opens the column's feed of that tag. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClipTagFilterSelectorActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void aTagOpensTheColumnsFeedOfThatTag() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        // The columns must be loaded before the frame is built and its second tab clicked, so that
        // getMainMeta returns that column's page.
        app.getZhiyueModel().loadAppClips(CachedProvider.LoadMode.REMOTE);
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        ((LinearLayout) frame.findViewById(R.id.start_home_tabs)).getChildAt(1).performClick();

        // As the feed's filter button opens it: the column's id, title and page.
        ClipTagFilterSelectorActivity.launch(frame, "102", "社区", frame.getMainMeta());
        ClipTagFilterSelectorActivity filter = Robolectric.buildActivity(ClipTagFilterSelectorActivity.class,
                shadowOf(frame).getNextStartedActivity()).setup().get();
        ListView groups = (ListView) filter.findViewById(R.id.dt);
        // Polls up to 10 seconds without failing on timeout; if the groups never load, the getView
        // call below fails instead.
        long end = System.currentTimeMillis() + 10000;
        while (groups.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getView with no view to reuse builds the group row straight from the adapter, with no
        // ListView layout needed.
        View group = groups.getAdapter().getView(0, null, groups);
        GridView tags = (GridView) group.findViewById(R.id.gv_tfgi_tags);
        // Position 1 in the first group's grid is expected to be the 出行 tag.
        View tag = tags.getAdapter().getView(1, null, tags);
        assertEquals("出行", ((TextView) tag.findViewById(R.id.tv_ctfgi_title)).getText().toString());

        // Clicking the built view works because the adapter sets its click listener when it
        // creates the view.
        tag.performClick();
        Intent next = shadowOf(filter).getNextStartedActivity();
        assertEquals(MainFrameActivity.class.getName(), next.getComponent().getClassName());
        MainFrameActivity tagged = Robolectric.buildActivity(MainFrameActivity.class, next).setup().get();
        // The tag id from the server must travel in the intent into the new frame's main meta.
        assertEquals("t22", tagged.getMainMeta().getTag());
        List<String> feed = MainFrameActivityTest.feedTexts(tagged, "周末一起去爬山吗");
        assertTrue(feed.toString(), feed.contains("周末一起去爬山吗"));
        // A post of the column without that tag must be left out, which shows the feed is
        // filtered.
        assertTrue(feed.toString(), !feed.contains("小区门口的早餐店搬家了"));
    }
}
