/*
 * Captures the service intent that the splash starts on create, builds LocationService from it,
 * and watches the location traces that PushHandlers records on the local server. Counts are taken
 * relative to the traces already present, since the list can hold entries from earlier tests. The
 * fix is injected through LocationManagerProxy.setFix, and after each test it is cleared and the
 * service destroyed.
 */
package com.dormevio.zhiyue.android.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;

import apiserver.ApiServer;
import apiserver.PushHandlers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

/**
 * Job 3: the splash starts LocationService, which asks the location stand-in on create. With no
 * fix nothing is reported; a fix is traced once ("hour", "longitude,latitude") and the service
 * stops listening until its hourly timer asks again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LocationServiceTest {

    private ServiceController<LocationService> controller;

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @After
    public void stop() {
        LocationManagerProxy.setFix(null);
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * Polls for up to about three seconds, idling the paused main looper each 10 ms, until more
     * than count traces exist; it then returns whatever is there, so an unchanged size means
     * nothing new arrived in the full wait.
     */
    private static List<Map<String, String>> tracesAfter(int count) throws InterruptedException {
        for (int i = 0; i < 300 && PushHandlers.lbsTraces().size() <= count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return PushHandlers.lbsTraces();
    }

    @Test
    public void noFixReportsNothingAndAFixIsTracedOncePerRequest() throws Exception {
        int before = PushHandlers.lbsTraces().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        Intent started = shadowOf(splash).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildService(LocationService.class, started).create();
        // With no fix set, not a single trace may appear during the whole wait.
        assertEquals(before, tracesAfter(before).size());

        AMapLocation fix = new AMapLocation("lbs");
        fix.setLongitude(116.4);
        fix.setLatitude(39.9);
        LocationManagerProxy.setFix(fix);
        List<Map<String, String>> traces = tracesAfter(before);
        assertEquals(before + 1, traces.size());
        // The trace keeps longitude then latitude, joined by a comma, under an empty key, with the
        // type hour beside it.
        assertEquals("116.4,39.9", traces.get(before).get(""));
        assertEquals("hour", traces.get(before).get("type"));

        // A newer fix is not reported until the hourly timer asks again.
        LocationManagerProxy.setFix(fix);
        assertEquals(before + 1, tracesAfter(before + 1).size());
        new LocationTimerTask(controller.get()).run();
        assertEquals(before + 2, tracesAfter(before + 1).size());
    }
}
