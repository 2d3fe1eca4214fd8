/*
 * Opens the app chooser either from a location fix or directly, and checks how it orders apps and
 * switches between them. The tests feed a fixed location through LocationManagerProxy.setFix, then
 * read each adapter row's name. When a row is chosen, the chooser starts that app's square splash
 * and stores the app id in the model, the preferences and the server. An id the server does not
 * know changes nothing.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ChooseCityMenuAction;
import com.dormevio.zhiyue.android.view.activity.intent.SquareSplashIntents;
import com.dormevio.zhiyue.android.view.activity.square.SquareSplashActivity;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Job 2: the app list by the user's location; choosing an app switches the portal to it. */
@RunWith(RobolectricTestRunner.class)
public class SelectAppListActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @After
    public void clearTheFix() {
        // The fix is static, so it is cleared after each test so that no other test sees it.
        LocationManagerProxy.setFix(null);
    }

    @Test
    public void listsTheNearestAppsFirstAndSwitchesToTheChosenOne() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        app.getZhiyueModel().login("13800000003", "li123", "", "", "");
        AMapLocation here = new AMapLocation("lbs");
        here.setLongitude(121.48);
        here.setLatitude(31.22);
        // The fixed point is the location the list is ranked by. The nearest app comes first.
        LocationManagerProxy.setFix(here);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ChooseCityMenuAction starts the chooser screen, which is then built from that intent.
        new ChooseCityMenuAction(host).execute();
        SelectAppListActivity screen = Robolectric.buildActivity(SelectAppListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> screen.adapter.getCount() > 0);

        List<String> rows = new ArrayList<String>();
        FrameLayout parent = new FrameLayout(screen);
        for (int i = 0; i < screen.adapter.getCount(); i++) {
            View row = screen.adapter.getView(i, null, parent);
            // Row 0 is the recommended app and uses its own layout ids. The other rows share the
            // list's layout ids.
            int name = i == 0 ? R.id.tv_salil_app_name : R.id.tv_sali_app_name;
            rows.add(((TextView) row.findViewById(name)).getText().toString());
        }
        // The recommended (nearest) app first, then the list, nearest first.
        assertEquals("[滨江邻里, 滨江邻里, 知悦社区, 东城生活圈]", rows.toString());

        // The hot area in row 0 chooses the recommended app.
        screen.adapter.getView(0, null, parent).findViewById(R.id.ll_salil_hot).performClick();
        // peek leaves the intent in place, so the get below still receives it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SquareSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", SquareSplashIntents.getAppId(next));
        assertEquals("1003", app.getVipAppId());
        assertEquals("1003", app.getAppPreferences().getSelectAppId());
        assertEquals("1003", server.store.user("2003").get("portalAppId"));
    }

    @Test
    public void anAppTheServerDoesNotKnowLeavesTheCurrentApp() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        app.getZhiyueModel().login("13800000002", "wang123", "", "", "");
        String before = app.getVipAppId();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The chooser is started directly here, with 1001 as the app id.
        SelectAppListActivity.start(host, null, "1001");
        SelectAppListActivity screen = Robolectric.buildActivity(SelectAppListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        screen.adapter.selectApp("9999");
        // Nothing marks the end of a refused choice, so the main looper is run for a fixed 2
        // seconds before checking that nothing happened.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(before, app.getVipAppId());
        assertNull(server.store.user("2002").get("portalAppId"));
    }

    /**
     * Polls the condition for up to 10 seconds, sleeping 20 ms and running the main looper between
     * checks.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
