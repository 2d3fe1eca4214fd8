/*
 * Walks the real launch flow under Robolectric. After the local ApiServer starts, it sets up the
 * splash activity, builds each activity that the current screen starts from the captured intent,
 * gives it three seconds of real time to load, and dumps it as text and a PNG. The walk stops at
 * the home frame, after six screens, or when no next activity is started in time. Paused looper
 * mode lets settle() advance the main looper in step with the wall clock, and native graphics mode
 * makes draw() produce real pixels.
 */
package com.dormevio.zhiyue.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.SplashRun;
import com.dormevio.zhiyue.android.view.activity.main.HomeFrameActivity;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The start command (not a test of its own; surefire runs it only when named):
 *
 *   mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Starts the API stand-in on loopback, runs the launcher (SplashActivity) under Robolectric with
 * the application from the manifest, follows the screens it opens up to the home frame, and
 * leaves what each screen showed under target/start/: NN-Screen.txt (its texts) and NN-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /**
     * Relative to the working directory; each run rewrites files with the same names, because
     * Files.write and FileOutputStream truncate existing files.
     */
    static final File OUT = new File("target/start");

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int n = 0;
        show(screen, n++);
        // n counts the screens already shown, so at most six are captured, numbered 00 to 05.
        while (!(screen instanceof HomeFrameActivity) && n < 6) {
            // A null intent from SplashRun.nextStarted, given a 30000 ms limit, ends the walk
            // without failing the test.
            Intent next = SplashRun.nextStarted(screen, 30000);
            if (next == null) {
                break;
            }
            // The component class name is loaded and narrowed to Activity, so Robolectric can
            // build that screen from the same intent, extras included.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            settle(3000);
            show(screen, n++);
        }
    }

    /** Runs the main looper for realMillis of real time, so that the screen's loads (on their threads) land. */
    static void settle(long realMillis) throws InterruptedException {
        // Real time bounds the loop because background threads finish on the wall clock; each step
        // advances the paused main looper by 10 ms and then sleeps 10 ms, so posted results get
        // delivered.
        long end = System.currentTimeMillis() + realMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    static void show(Activity screen, int n) throws Exception {
        String name = String.format("%02d-%s", n, screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        StringBuilder text = new StringBuilder(screen.getClass().getName()).append('\n');
        texts(root, text);
        Files.write(new File(OUT, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println(text);

        // Before layout the decor view can measure zero, and createBitmap rejects zero sizes, so
        // 480 by 800 is used as the fallback.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void texts(View view, StringBuilder out) {
        // INVISIBLE and GONE subtrees are skipped whole, so only text a user could see is written,
        // in depth-first child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                out.append(t).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
