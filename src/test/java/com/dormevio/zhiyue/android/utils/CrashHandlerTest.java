/*
 * Checks two monitors that the application installs at startup. A worker thread that throws must
 * leave an error event whose label contains the message in AnalyticsAgent's events, with the
 * default uncaught handler being a CrashHandler. An AnrFileObserver subclass that returns a
 * prepared error state gets a close-write event for a traces file, and the newest saved record
 * must carry the component, the reason and the thread stacks.
 */
package com.dormevio.zhiyue.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.os.FileObserver;

import com.dormevio.zhiyue.android.utils.analytics.AnalyticsAgent;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.anr.AnrFileObserver;
import com.networkbench.agent.impl.anr.AnrReporter;
import com.networkbench.agent.impl.anr.RequestParams;
import com.networkbench.agent.impl.harvest.Harvest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 5: the application installs the crash handler and starts the ANR watcher. A crash on a
 * thread is reported to the statistics agent; a trace the
 * watcher sees is recorded with what the system's error state says of it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @After
    public void reset() {
        // The ANR switch is static, so it is turned off after each test to keep it from carrying
        // into later tests.
        Harvest.setAnr_enabled(false);
    }

    @Test
    public void aCrashOnAThreadIsReported() throws Exception {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("crash-under-test");
        });
        worker.start();
        // The uncaught handler runs on the dying thread before it ends, so after join the events
        // can be read at once.
        worker.join();

        boolean reported = false;
        // Any event with id error whose label names the message is enough, whatever else was
        // recorded before.
        for (AnalyticsAgent.Event e : AnalyticsAgent.getEvents())
            reported |= "error".equals(e.id) && e.label != null && e.label.contains("crash-under-test");
        assertTrue("the crash was not reported", reported);
    }

    @Test
    public void theAnrWatcherStartsWithTheAppAndRecordsWhatTheSystemSays() {
        assertNotNull("the application started no ANR watcher", NBSAppAgent.getAnrObserver());
        Harvest.setAnr_enabled(true);
        final ActivityManager.ProcessErrorStateInfo state = new ActivityManager.ProcessErrorStateInfo();
        // The pid is this process's own, so the prepared state describes this app.
        state.pid = android.os.Process.myPid();
        state.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        state.shortMsg = "ANR";
        // The long message follows the system's ANR layout; the record must keep the short
        // component name after the slash and the text after Reason.
        state.longMsg = "ANR in com.dormevio.zhiyue.android (com.dormevio.zhiyue.android/.view.activity.SplashActivity)\n"
                + "Reason: Input dispatching timed out\n";
        AnrFileObserver watcher = new AnrFileObserver(RuntimeEnvironment.getApplication(), "/data/anr/",
                FileObserver.CLOSE_WRITE) {
            @Override
            protected ActivityManager.ProcessErrorStateInfo findErrorStateInfo(Context context, long timeout) {
                return state;
            }
        };

        watcher.onEvent(FileObserver.CLOSE_WRITE, "traces.txt");

        List<RequestParams> saved = AnrReporter.getInstance().getSaved();
        // The newest saved record is taken as the one this event produced.
        RequestParams anr = saved.get(saved.size() - 1);
        assertEquals(".view.activity.SplashActivity", anr.getAnrObject());
        assertEquals("Input dispatching timed out", anr.getReason());
        assertTrue(anr.getThreadStacks().size() > 0);
    }
}
