/*
 * Checks the header on two screens reached from the home frame. Each must have no action bar from
 * the theme, and a back button labelled 返回 that is visible, has a laid-out size and finishes its
 * screen. On search there is also a 清除 button that must empty the box. With the looper paused,
 * main-thread work runs only when idled, so screens are followed through FromLauncher, which
 * returns the next screen opened from the one given.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Each screen draws one header, its own: the back button shows its word and closes the screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScreenHeadersTest {

    @Test
    public void settingsAndSearchShowOneHeaderWithWordedButtons() throws Exception {
        Activity home = FromLauncher.home();
        // A null action bar shows the theme adds no system bar, so the screen's own header is the
        // only one drawn.
        assertNull("the theme adds a system bar above the home frame", home.getActionBar());

        home.findViewById(R.id.nav_btn_setting).performClick();
        Activity settings = FromLauncher.next(home);
        assertEquals(SettingActivity.class, settings.getClass());
        assertNull("the theme adds a system bar above the settings' header", settings.getActionBar());
        assertWordedBack(settings);

        home.findViewById(R.id.nav_btn_search).performClick();
        Activity search = FromLauncher.next(home);
        assertEquals(SearchResultActivity.class, search.getClass());
        TextView clear = (TextView) search.findViewById(R.id.search_result_clear);
        assertEquals("清除", clear.getText().toString());
        EditText input = (EditText) search.findViewById(R.id.search_result_input);
        input.setText("抢楼");
        // The text set just before shows the box was not already empty, so an empty box afterwards
        // proves 清除 cleared it.
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertWordedBack(search);
    }

    /**
     * Checks that the back button reads 返回, takes room on screen and finishes its screen when
     * clicked. It runs last for each screen because it closes that screen.
     */
    static void assertWordedBack(Activity screen) {
        TextView back = (TextView) screen.findViewById(R.id.btn_header_left);
        assertEquals("返回", back.getText().toString());
        assertEquals(View.VISIBLE, back.getVisibility());
        assertTrue("the back button takes no room", back.getWidth() > 0 && back.getHeight() > 0);
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
