/*
 * Builds small subclasses of the app's base screens and drives them through Robolectric with a
 * paused main looper, so posted work runs only when the test idles it. FrameActivity screens set
 * content and header in onFrameCreate and get a title, a hidden progress bar, a back button that
 * finishes, and a sliding menu by default. ZhiyueSlideActivity screens either turn sliding off
 * during onCreateContent, which leaves no menu, or keep it. With sliding kept, a right swipe
 * across the laid-out menu finishes the screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.slidingmenu.lib.SlidingMenu;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The base screens: creation hooks, the header's back button, and slide-to-close. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseScreensTest {

    @BeforeClass
    public static void startServer() {
        // The server is not kept; the screens only need it running while they are created.
        ApiServer.start();
    }

    /** A frame screen as the app's screens write one: content and title in onFrameCreate. */
    public static class FrameScreen extends FrameActivity {
        @Override
        protected void onFrameCreate(Bundle savedInstanceState) {
            super.onFrameCreate(savedInstanceState);
            // Content must be set before initHeader, which looks for the header views in it.
            setContentView(R.layout.activity_grab_floors);
            initHeader(false);
            setHeaderTitle("中奖楼层");
        }
    }

    @Test
    public void frameScreenHasHeaderAndItsBackButtonCloses() {
        FrameScreen screen = Robolectric.buildActivity(FrameScreen.class).setup().get();
        assertEquals("中奖楼层", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
        // The header's progress view stays hidden unless something shows it.
        assertEquals(View.GONE, screen.findViewById(R.id.header_progress).getVisibility());
        assertNotNull("slide-back is on by default", screen.getSlidingMenu());

        View back = screen.findViewById(R.id.btn_header_left);
        assertFalse(screen.isFinishing());
        // The header's left button finishes the screen.
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    /** A slide screen that turns sliding off while it creates its content. */
    public static class NoSlideScreen extends ZhiyueSlideActivity {
        @Override
        protected void onCreateContent(Bundle savedInstanceState) {
            super.onCreateContent(savedInstanceState);
            setContentView(R.layout.activity_grab_floors);
            // Turning sliding off here, during content creation, happens before the sliding menu
            // would be attached, so none is made.
            setSlideEnabled(false);
        }
    }

    @Test
    public void slideScreenWithSlidingOffGetsNoMenu() {
        NoSlideScreen screen = Robolectric.buildActivity(NoSlideScreen.class).setup().get();
        // Both the flag and the menu reflect the setting made in onCreateContent.
        assertFalse(screen.isSlideBackEnabled());
        assertNull(screen.getSlidingMenu());
    }

    /** A slide screen with plain content. */
    public static class SlideScreen extends ZhiyueSlideActivity {
        /**
         * Overrides onCreateActivity rather than onCreateContent and leaves sliding on.
         */
        @Override
        protected void onCreateActivity(Bundle savedInstanceState) {
            super.onCreateActivity(savedInstanceState);
            setContentView(R.layout.activity_grab_floors);
        }
    }

    @Test
    public void slideScreenClosesOnARightSwipe() {
        SlideScreen screen = Robolectric.buildActivity(SlideScreen.class).setup().get();
        SlidingMenu menu = screen.getSlidingMenu();
        assertNotNull(menu);
        // The content under the finger takes the touch, as a list or a button does.
        ((View) screen.findViewById(R.id.header_title).getParent()).setClickable(true);
        // The menu must be measured and laid out (480 by 800 here) before touch coordinates mean
        // anything.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 800);

        long t = SystemClock.uptimeMillis();
        // A swipe from x 20 to x 330 (310 px right) while y drifts only 5 px, so it reads as
        // horizontal.
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 400, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 402, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 330, 405, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 330, 405, 0));

        // With the looper paused, the close that the swipe posts runs only on this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
