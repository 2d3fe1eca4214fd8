/*
 * Drives a portal build's start under a paused main looper, which runs only when idled. With
 * appType set to 1, the splash lists the regions. Choosing a region stores it locally and on the
 * server, then starts that region's app. A region remembered from before skips the list, and a
 * region id the server does not know is not stored.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PortalRegionListManager;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.SplashRun;
import com.dormevio.zhiyue.android.view.activity.intent.SquareSplashIntents;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.square.SquareSplashActivity;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Job 2: the start of a portal app picks a region; the chosen region opens its app. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PortalRegionListActivityTest {

    /**
     * One server, started once, is shared by both tests so they can read its stored users.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    /** A portal build: app type 1 in the build's settings (core_app_type). */
    static void portalBuild(ZhiyueApplication app) {
        // The field is set through reflection on the live app config. Both tests call this before
        // the splash is built.
        ReflectionHelpers.setField(app.getAppConfig(), "appType", 1);
    }

    @Test
    public void thePortalStartListsTheRegionsAndTheChosenOneOpensItsApp() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        app.getZhiyueModel().login("13800000001", "admin123", "", "", "");
        portalBuild(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The wait for the splash is up to 30 seconds, longer than the 10 used elsewhere.
        Intent next = SplashRun.nextStarted(splash, 30000);
        assertNotNull("the splash opened nothing", next);
        assertEquals(PortalRegionListActivity.class.getName(), next.getComponent().getClassName());

        PortalRegionListActivity screen = Robolectric.buildActivity(PortalRegionListActivity.class, next).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.start_region_list);
        long end = System.currentTimeMillis() + 10000;
        // The main looper is paused, so it must be idled by hand until the region request fills
        // the list.
        while (list.getAdapter().getCount() == 0) {
            assertTrue("no regions", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < screen.adapter.getCount(); i++) {
            names.add(screen.adapter.getItem(i).getName());
        }
        assertEquals("[北京, 上海]", names.toString());

        // Position 1 is the second region, 上海, whose id is r2 and whose app is 1003.
        list.performItemClick(null, 1, 1);
        Intent square = SplashRun.nextStarted(screen, 10000);

        assertNotNull("choosing a region opened nothing", square);
        assertEquals(SquareSplashActivity.class.getName(), square.getComponent().getClassName());
        assertEquals("1003", SquareSplashIntents.getAppId(square));
        assertEquals("r2", app.getZhiyueModel().getPortalRegionListManager().getSelectedRegionLocal().getId());
        // The chosen region is saved both locally and in the server's record for store user 2001.
        assertEquals("r2", server.store.user("2001").get("portalRegionId"));

        // The chosen region's app starts and opens its home frame.
        Activity home = FromLauncher.next(FromLauncher.open(square));
        assertEquals(MainFrameActivity.class.getName(), home.getClass().getName());
        assertEquals("1003", app.getVipAppId());
        // Its requests are its own: the server answers its own columns.
        assertEquals("1003", app.getAppId());
        FromLauncher.tapColumn(home, "滨江头条");
    }

    @Test
    public void theRememberedRegionOpensItsAppAtOnceAndAnUnknownOneIsNotRemembered() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        app.getZhiyueModel().login("13800000003", "li123", "", "", "");
        PortalRegionListManager regions = app.getZhiyueModel().getPortalRegionListManager();
        // The region is set before the splash, so the splash finds it remembered and skips the
        // region list.
        regions.portalSetRegion("r1");
        portalBuild(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = SplashRun.nextStarted(splash, 30000);

        assertNotNull("the splash opened nothing", next);
        assertEquals(SquareSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", SquareSplashIntents.getAppId(next));

        regions.portalSetRegion("r9");
        // The unknown id r9 is not stored, so both the local record and the server still hold r1.
        assertEquals("r1", regions.getSelectedRegionLocal().getId());
        assertEquals("r1", server.store.user("2003").get("portalRegionId"));
    }
}
