/*
 * Drives two push receivers directly with hand-built intents on the real application. The first
 * test sends a token, waits until the application marks it committed and the server has recorded
 * it, then pushes a message and follows the notification's content intent through the splash to
 * the home intent, reading the article id back with MainActivityFactory. The second hands a
 * clicked MiPushMessage to MiPushBroadcastReceiver and checks that it starts the splash with the
 * article id and posts no notification.
 */
package com.dormevio.zhiyue.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.SplashRun;
import com.dormevio.zhiyue.android.view.activity.intent.MainActivityFactory;
import com.xiaomi.mipush.sdk.MiPushMessage;

import apiserver.ApiServer;
import apiserver.PushHandlers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Collections;

/**
 * Job 2: the XG receiver takes its token from its stand-in and reports it to the server (type
 * "5"); a pushed message shows a notification whose tap opens the splash, which hands the pushed
 * article to the home frame. A tap on a Xiaomi notification opens the splash directly.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushReceiverTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void tokenIsReportedAndATapOnTheMessageOpensItsArticle() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        XGPushBroadcastReceiver receiver = new XGPushBroadcastReceiver();

        // The commit finishes through work that may involve the paused main looper, so the loop
        // advances it in 10 ms steps, giving up after about five seconds.
        receiver.onReceive(app, new Intent().putExtra("token", "xg-token-1"));
        for (int i = 0; i < 500 && !app.isTokenCommitted(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(app.isTokenCommitted());
        // The server records this token with report type 5.
        assertEquals("5", PushHandlers.reported("xg-token-1"));

        // aid is the article id, and the notification is looked up under that same number, 3002.
        receiver.onReceive(app, new Intent().putExtra("content",
                "{\"aid\":3002,\"qmid\":9,\"type\":1,\"msg\":\"地铁二号线延长段开始试运行\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(3002);
        assertNotNull("no notification for the pushed article", shown);
        // getSavedIntent unwraps the PendingIntent, so its target can be checked without sending
        // it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // The splash is built from the tapped intent with its extras; the home intent is only
        // attached to a plain Activity to feed restoreMainMeta, never run as the home frame.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent home = SplashRun.nextStarted(splash, 30000);
        assertNotNull("the splash opened nothing", home);
        Activity frame = Robolectric.buildActivity(Activity.class, home).get();
        assertEquals("3002", MainActivityFactory.restoreMainMeta(frame, null, app).getPushArticleId());
    }

    /** Xiaomi shows its notification itself; a tap on it opens the splash, not a second notification. */
    @Test
    public void aTapOnAXiaomiNotificationOpensTheSplash() {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"aid\":3002,\"qmid\":9,\"type\":1,\"msg\":\"试运行\"}");
        message.setExtra(Collections.singletonMap("from_app_self", "1"));
        // Called directly instead of through a broadcast, so the started activity is recorded on
        // the application's shadow.
        new MiPushBroadcastReceiver().onReceive(app, new Intent().putExtra("message", message).putExtra("type", "clicked"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty notification slot under 3002 shows that the receiver posted nothing of its own;
        // the splash must carry the article id as the noticeId int extra.
        assertNull(shadowOf(nm).getNotification(3002));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3002, opened.getIntExtra("noticeId", 0));
    }
}
