/*
 * Drives the version check through the UI, polling with idle() until a condition holds or ten
 * seconds pass. First the home must clear the user setting's need-check flag by itself. Then the
 * settings screen's update item must show the up-to-date dialog. Next the installed version name
 * is lowered through the shadow package manager, the same item is clicked again, and its offer's
 * 立即更新 is clicked. The started intent must be an ACTION_VIEW of the package archive MIME type,
 * pointing at a zip file that holds version.txt. waitForDialog, find and texts read dialogs by
 * their visible text.
 */
package com.dormevio.zhiyue.android.view.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * The version check: the home frame checks silently at start; the settings' 检查更新 says the
 * app is up to date, and on an older install offers the new version, whose 立即更新 downloads the
 * server's package and opens it for installing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpdateControllerTest {

    @Test
    public void theHomeChecksSilentlyAndTheSettingsCheckShowsUpToDateOrDownloadsTheNewVersion() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        Activity home = FromLauncher.home();
        // Each poll uses its own deadline, ten seconds from its start.
        long end = System.currentTimeMillis() + 10000;
        // The flag going false is taken as proof that the home frame ran its check.
        while (app.getUserSettings().isNeedCheckUpdate()) {
            assertTrue("the home frame did not check the version", System.currentTimeMillis() < end);
            idle();
        }

        home.findViewById(R.id.nav_btn_setting).performClick();
        Activity settings = FromLauncher.next(home);
        settings.findViewById(R.id.start_setting_update).performClick();
        // The dialog is dismissed because waitForDialog treats a dialog that is not showing as
        // empty. The next wait therefore cannot match this old dialog.
        waitForDialog("已是最新版本").dismiss();

        // An older install (0.9, below the server's lowest version) must update to 1.0.0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        settings.findViewById(R.id.start_setting_update).performClick();
        Dialog offer = waitForDialog("立即更新");
        // find matches the button's exact text, so a label that differs even slightly gives null
        // and a NullPointerException here.
        find(offer.getWindow().getDecorView(), "立即更新").performClick();

        Intent install = null;
        end = System.currentTimeMillis() + 10000;
        while (install == null) {
            assertTrue("nothing was installed", System.currentTimeMillis() < end);
            idle();
            // Polled until some start is recorded on the application's shadow or the deadline
            // passes.
            install = shadowOf((Application) app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data path is opened as a local file. ZipFile throws if the download is not
        // a zip, which fails the test.
        File apk = new File(install.getData().getPath());
        try (ZipFile zip = new ZipFile(apk)) {
            // Requires the entry to be present, since getEntry gives null for a missing name.
            assertFalse(zip.getEntry("version.txt") == null);
        }
    }

    /**
     * Sleeps 20 ms so background threads can make progress, then runs the tasks they posted to the
     * paused main looper; without the idle, those tasks would never run.
     */
    static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks only at the latest dialog. A missing or dismissed dialog counts as empty text, so it
     * never matches. When the ten seconds run out, the failure message shows the text of what is
     * on screen.
     */
    static Dialog waitForDialog(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            String shown = dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
            if (shown.contains(text)) {
                return dialog;
            }
            assertTrue("shown: " + shown, System.currentTimeMillis() < end);
            idle();
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * contentEquals compares it against the view's CharSequence. Returns null when nothing
     * matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins the text of every TextView, buttons included, in depth-first order, each followed by
     * '|'. Views "A" then "B" give "A|B|", so a contains check can also match across two views.
     */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
