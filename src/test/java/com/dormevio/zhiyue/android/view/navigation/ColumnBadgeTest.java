/*
 * Checks that a column's dot on the 更多 grid appears after a new article is posted there. The user
 * first visits the default feed and then 社区, each until a known article shows. A post in column
 * 102 follows, and then the grid screen is opened. dot finds the grid cell whose text matches a
 * column and takes its view tagged "clip_badge". The looper is PAUSED, so the loop idles it by
 * hand while polling.
 */
package com.dormevio.zhiyue.android.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivityTest;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;

/** A column with a new article since the user's last visit shows its dot on the columns' grid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ColumnBadgeTest {

    @Test
    public void aNewArticleSinceTheLastVisitShowsTheColumnsDot() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        MainFrameActivity home = (MainFrameActivity) FromLauncher.home();
        // Each wait for a known article makes the visit complete before the next step, so 社区 has a
        // last visit from before the post.
        MainFrameActivityTest.feedTexts(home, "城区新建公园本周末开放");
        FromLauncher.tapColumn(home, "社区");
        MainFrameActivityTest.feedTexts(home, "小区门口的早餐店搬家了");

        // The post is made after the visit, so it is newer than the column's last visit.
        server.store.post(server.store.user("2002"), "102", "楼下新开了一家面馆", "味道不错", new ArrayList<String>());
        Activity more = FromLauncher.next(FromLauncher.tapColumn(home, "更多"));

        // The same polling as waitFor: 20 ms sleeps, idling the paused looper between checks,
        // failing after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (dot(more, "社区").getVisibility() != View.VISIBLE) {
            assertTrue("社区 shows no dot", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 头条 had no new post since its visit, so its dot stays GONE.
        assertEquals(View.GONE, dot(more, "头条").getVisibility());
    }

    /** The dot of the column's cell on the grid. */
    static View dot(Activity screen, String column) {
        // The search starts from the window's decor view with no grid cell yet, so only text
        // inside a GridView can match.
        View cell = cell(screen.getWindow().getDecorView(), column, null);
        assertNotNull("no cell " + column, cell);
        return cell.findViewWithTag("clip_badge");
    }

    /**
     * Searches depth first, passing down the GridView child that the current view sits in. A
     * TextView with the column's text returns that cell, or null when outside any grid. The first
     * match wins.
     */
    static View cell(View view, String column, View inGrid) {
        if (view instanceof TextView && column.contentEquals(((TextView) view).getText())) {
            return inGrid;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                View found = cell(child, column, view instanceof GridView ? child : inGrid);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
