/*
 * Checks that with navigation type 1 the launcher picks the home activity by menu type, and that
 * every such home shows the 社区 cell, which opens a MainFrameActivity on clip 102. It also checks
 * that a row of the vertical menu lays out its icon to the left of its name. The navigation and
 * menu types are private fields of the application's shared config object, written by reflection
 * before each FromLauncher.home() call. In paused looper mode, posted work runs only when the main
 * looper is idled.
 */
package com.dormevio.zhiyue.android.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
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
        // The array is indexed by menu type, so its order matters: 0 gives GridMenuActivity, 1
        // gives VerticalMenuActivity and 2 gives SplitMenuWithHeadLineActivity.
        Class<?>[] frames = {GridMenuActivity.class, VerticalMenuActivity.class, SplitMenuWithHeadLineActivity.class};
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // The config object is shared, so naviType stays 1 for every round while menuType is
        // overwritten each time before a new home is launched.
        ReflectionHelpers.setField(app.getAppConfig(), "naviType", 1);
        for (int menuType = 0; menuType < frames.length; menuType++) {
            ReflectionHelpers.setField(app.getAppConfig(), "menuType", menuType);
            Activity home = FromLauncher.home();
            assertEquals(frames[menuType], home.getClass());

            android.view.View cell = ColumnBadgeTest.cell(home.getWindow().getDecorView(), "社区", null);
            assertNotNull(home.getClass().getSimpleName() + " shows no 社区 cell", cell);
            cell.performClick();
            // FromLauncher.next returns the activity that the click started; the cast fails the
            // test if some other screen opened.
            MainFrameActivity page = (MainFrameActivity) FromLauncher.next(home);
            // The cell's text alone does not prove which column it is, so the opened page's clip
            // id ties the tap to column 102.
            assertEquals("102", page.getMainMeta().getClipId());
        }
    }

    @Test
    public void theVerticalMenuDrawsARowsIconBesideItsName() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        ReflectionHelpers.setField(app.getAppConfig(), "naviType", 1);
        ReflectionHelpers.setField(app.getAppConfig(), "menuType", 1);
        Activity home = FromLauncher.home();
        assertEquals(VerticalMenuActivity.class, home.getClass());
        GridView rows = (GridView) home.findViewById(R.id.start_nav_grid);
        View row = null;
        // A GridView only builds the rows it shows, so the loop selects each position in turn and
        // idles the paused main looper to let the adapter build the row before searching. It stops
        // at the first match or after the last row.
        for (int i = 0; row == null && i < rows.getCount(); i++) {
            rows.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            row = ColumnBadgeTest.cell(rows, "圈子", null);
        }
        assertNotNull("the vertical menu shows no 圈子 row", row);
        View icon = row.findViewById(R.id.nav_grid_item_img);
        View name = row.findViewById(R.id.nav_grid_clip_name);
        // Both positions are window coordinates, so only their x values (index 0) are compared.
        int[] iconAt = new int[2];
        int[] nameAt = new int[2];
        icon.getLocationInWindow(iconAt);
        name.getLocationInWindow(nameAt);
        // A zero-width icon would pass the next check trivially, so the icon must first be shown
        // to have width.
        assertTrue("the 圈子 row has no icon", icon.getWidth() > 0);
        // The icon's right edge must not pass the name's left edge: an icon at x 10 that is 40
        // wide needs the name at x 50 or more.
        assertTrue("the 圈子 row draws its name over its icon", iconAt[0] + icon.getWidth() <= nameAt[0]);
    }
}
