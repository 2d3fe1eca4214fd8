/*
 * Checks that the home frame shows the server's columns as tabs and each column's feed, including
 * on a device with no Wi-Fi network info. Every test loads the columns from the server before
 * building MainFrameActivity, with the looper paused. The public feedTexts helper, which the other
 * feed tests also use, advances the looper, lays out the content area at a fixed size and gathers
 * the visible texts until one of them matches.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 3 and 4: the home frame shows the columns as tabs and a column's feed; a tab opens its column. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainFrameActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void tabsShowEachColumnsFeedFromTheServer() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        // Loading the columns remotely first gives the frame its tabs and home feed from the
        // server.
        app.getZhiyueModel().loadAppClips(CachedProvider.LoadMode.REMOTE);
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();

        List<String> home = feedTexts(frame, "城区新建公园本周末开放");
        // Waiting for one title and then checking another shows the whole first page has arrived,
        // not just the first row.
        assertTrue(home.toString(), home.contains("地铁二号线延长段开始试运行"));

        LinearLayout tabs = (LinearLayout) frame.findViewById(R.id.start_home_tabs);
        assertEquals("社区", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();

        // The tab click must switch the frame's main meta to that column's clip id.
        assertEquals("102", frame.getMainMeta().getClipId());
        List<String> community = feedTexts(frame, "小区门口的早餐店搬家了");
        assertTrue(community.toString(), community.contains("周末一起去爬山吗"));
        // A home-only title must be gone, so the feed was replaced and not appended to.
        assertTrue(community.toString(), !community.contains("城区新建公园本周末开放"));
    }

    /** A device without Wi-Fi (no network info of that type) still shows the column's feed. */
    @Test
    public void aDeviceWithoutWifiStillShowsTheFeed() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getZhiyueModel().getSystemManagers().getConnectivityManager();
        // Setting the Wi-Fi entry to null mimics a device that reports no network info of that
        // type.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        app.getZhiyueModel().loadAppClips(CachedProvider.LoadMode.REMOTE);
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();

        List<String> home = feedTexts(frame, "城区新建公园本周末开放");
        assertTrue(home.toString(), home.contains("地铁二号线延长段开始试运行"));
    }

    /** The texts of the feed once one of them contains expected (waits up to 20 s). */
    public static List<String> feedTexts(MainFrameActivity frame, String expected) throws InterruptedException {
        List<String> texts = new ArrayList<String>();
        // The deadline is 20 seconds; on timeout the last texts gathered are returned, so the
        // caller's assertion fails with them in its message.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // In paused mode the clock only moves when told to, so each pass advances it 10 ms to
            // run posted and delayed tasks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            ViewGroup content = (ViewGroup) frame.findViewById(R.id.start_home_content);
            // Fixed 480 by 1600 measure and layout let the list views create rows; without a
            // layout pass they have no children to read.
            content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 480, 1600);
            // Cleared on every pass so the result is a snapshot of one layout, not a build-up of
            // earlier ones.
            texts.clear();
            collect(content, texts);
            for (String t : texts) {
                if (t.contains(expected)) {
                    return texts;
                }
            }
            // The real sleep gives background threads time to deliver their replies before the
            // next pass.
            Thread.sleep(10);
        }
        return texts;
    }

    /**
     * Walks depth first and adds a TextView only when its own visibility is VISIBLE; ancestors'
     * visibility isn't checked.
     */
    static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
