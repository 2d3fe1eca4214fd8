package com.dormevio.zhiyue.android.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * A build with a menu home (navigation type 1) opens the grid, the vertical or the split menu as
 * its menu type says; each shows the columns as cells, and a tapped feed column opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeFramesTest {

    @Test
    public void eachMenuHomeShowsTheColumnsAndATappedOneOpensItsFeed() throws Exception {
        Class<?>[] frames = {GridMenuActivity.class, VerticalMenuActivity.class, SplitMenuWithHeadLineActivity.class};
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        ReflectionHelpers.setField(app.getAppConfig(), "naviType", 1);
        for (int menuType = 0; menuType < frames.length; menuType++) {
            ReflectionHelpers.setField(app.getAppConfig(), "menuType", menuType);
            Activity home = FromLauncher.home();
            assertEquals(frames[menuType], home.getClass());

            android.view.View cell = ColumnBadgeTest.cell(home.getWindow().getDecorView(), "社区", null);
            assertNotNull(home.getClass().getSimpleName() + " shows no 社区 cell", cell);
            cell.performClick();
            MainFrameActivity page = (MainFrameActivity) FromLauncher.next(home);
            assertEquals("102", page.getMainMeta().getClipId());
        }
    }
}
