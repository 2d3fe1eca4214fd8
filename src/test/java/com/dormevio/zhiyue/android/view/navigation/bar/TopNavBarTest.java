/*
 * Signs in with the 13800000001 account, opens the home and taps each top bar button by view id.
 * For each tap it checks the class name of the screen that the tap started. The publish button
 * must also be visible for this account before it is tapped. All taps come from the same home, and
 * each one reads the next started intent.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.SearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.SplashRun;
import com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The tab frame's top bar: search, my centre, settings and (for an editor) publish open their screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TopNavBarTest {

    @Test
    public void theBarsButtonsOpenSearchMyCentreSettingsAndPublish() throws Exception {
        ApiServer.start();
        // The sign-in comes before home(), so the home frame is built for this account, and the
        // publish check below depends on it.
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000001", "admin123", "", "", "");
        Activity home = FromLauncher.home();

        assertEquals(SearchResultActivity.class.getName(), tap(home, R.id.nav_btn_search));
        assertEquals(VipCenterActivity.class.getName(), tap(home, R.id.user_avatar));
        assertEquals(SettingActivity.class.getName(), tap(home, R.id.nav_btn_setting));
        // performClick fires a view's listener even when the view is hidden, so the tap alone
        // would not prove that the button is shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.nav_btn_publish).getVisibility());
        assertEquals(SelectPublishActivity.class.getName(), tap(home, R.id.nav_btn_publish));
    }

    /**
     * Clicks the view with the given id and returns the class name of the intent that
     * SplashRun.nextStarted reports within its 10000 limit. A null intent fails with a message
     * instead of throwing a NullPointerException.
     */
    static String tap(Activity home, int button) throws Exception {
        home.findViewById(button).performClick();
        Intent next = SplashRun.nextStarted(home, 10000);
        assertNotNull("the button opened nothing", next);
        return next.getComponent().getClassName();
    }
}
