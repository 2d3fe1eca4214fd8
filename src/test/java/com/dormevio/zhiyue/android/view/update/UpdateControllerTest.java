package com.dormevio.zhiyue.android.view.update;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The version check that the user asks for: the server's version (the same as the app's) is
 * fetched and compared, and the user is told there is nothing to update.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateControllerTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void anAskedCheckAgainstTheSameVersionSaysItIsUpToDate() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        new UpdateController(app, "test").checkUpdate(app.getUserSettings(), true, activity);

        long end = System.currentTimeMillis() + 10000;
        String shown = "";
        while (!shown.contains("已是最新版本")) {
            assertTrue("shown: " + shown, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            shown = dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
        }
    }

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
