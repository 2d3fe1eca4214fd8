/*
 * Signs a user in, runs the area menu action from a bare host, opens the area screen from the
 * intent it started, and waits for the adapter to fill from the local server. Rows are created and
 * bound by hand to read their names. The list is then measured and laid out so the second row
 * exists as a view and can be tapped. The Chosen subscriber, registered on the default EventBus
 * only around that tap, records the posted CityPosition.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.event.CityPosition;

import apiserver.ApiServer;

import cn.bingoogolapple.a.a.n;

import io.rong.eventbus.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 2: the area menu lists the city's first-level areas; the chosen one is posted to the app. */
@RunWith(RobolectricTestRunner.class)
public class SquareLocationSelectActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /**
     * Keeps the last CityPosition the bus delivers to onEvent, so the test can read it after the
     * tap.
     */
    public static class Chosen {
        public CityPosition event;

        public void onEvent(CityPosition event) {
            this.event = event;
        }
    }

    @Test
    public void theAreaMenuListsTheAreasAndPostsTheChosenOne() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ChooseAreaMenuAction(host).execute();
        SquareLocationSelectActivity screen = Robolectric.buildActivity(SquareLocationSelectActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // Fails after 10 s if the list stays empty. Each pass idles the looper so the server's
        // reply can fill the adapter.
        while (screen.cityAdapter.getItemCount() == 0) {
            assertTrue("no areas", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = screen.mRvAssmRecycler;
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < screen.cityAdapter.getItemCount(); i++) {
            // Rows are built off-screen through the adapter itself, so every name is read and not
            // only those a layout would show.
            n row = screen.cityAdapter.createViewHolder(list, screen.cityAdapter.getItemViewType(i));
            screen.cityAdapter.bindViewHolder(row, i);
            shown.add(((TextView) row.itemView.findViewById(R.id.tv_tc_city)).getText().toString());
        }
        // A user without a chosen region: the areas of the app's own city (北京).
        assertEquals("[东城区, 西城区, 朝阳区]", shown.toString());

        Chosen chosen = new Chosen();
        // Registered only for the tap and unregistered in finally, so this subscriber does not
        // outlive the test.
        EventBus.getDefault().register(chosen);
        try {
            // Each row is as tall as the list: show the second one and tap it.
            list.scrollToPosition(1);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            // Without a measure and layout, no view holder exists for position 1 and the lookup
            // below would return null.
            list.layout(0, 0, 480, 800);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
        } finally {
            EventBus.getDefault().unregister(chosen);
        }

        // Position 1 is the second row, 西城区, which must carry area id 12.
        assertEquals(1, chosen.event.position);
        assertEquals(12, chosen.event.cityItem.getAreaId());
        assertTrue(screen.isFinishing());
    }
}
