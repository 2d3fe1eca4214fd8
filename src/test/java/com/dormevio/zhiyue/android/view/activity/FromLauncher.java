/*
 * Test helper that walks through the app's screens the way a user would, with the local API server
 * running. home() starts the server and the splash, then follows whatever the splash starts.
 * next() waits for the screen that one activity starts and opens it with open(), which builds and
 * resumes the named activity from its intent. tapColumn() clicks a tab on the home frame by its
 * text.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import apiserver.ApiServer;

import org.robolectric.Robolectric;

/**
 * Test support: reaches screens as a user does, from the launcher (the API stand-in running): the
 * home frame that the splash opens, a column's tab, and each screen that a tap starts.
 */
public final class FromLauncher {

    /**
     * Only static helpers; not meant to be instantiated.
     */
    private FromLauncher() {
    }

    /** Starts the stand-in and the launcher, and returns the home frame that the splash opens. */
    public static Activity home() throws Exception {
        // The server starts first, so the splash's requests can reach it.
        ApiServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash);
    }

    /** Taps the home frame's tab of the column with that name and returns the frame. */
    public static Activity tapColumn(Activity frame, String name) {
        ViewGroup tabs = (ViewGroup) frame.findViewById(R.id.start_home_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Only TextView tabs are checked, and their text must equal the name exactly.
            if (tab instanceof TextView && name.contentEquals(((TextView) tab).getText())) {
                tab.performClick();
                // Runs the work the click posted before the frame is handed back.
                shadowOf(Looper.getMainLooper()).idle();
                return frame;
            }
        }
        // No tab with that text fails the calling test.
        throw new AssertionError("no column " + name + " on the home frame");
    }

    /** The screen that from starts next (waits up to 30 s while its tasks run), created and resumed. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = SplashRun.nextStarted(from, 30000);
        // The failure message names the screen that started nothing.
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        return open(intent);
    }

    /** Creates and resumes the activity that intent names, as the system does when it is started. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // Loads the class from the intent's component, so the intent must name an explicit class;
        // the cast is unchecked.
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the intent lets the screen read its extras through getIntent().
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
