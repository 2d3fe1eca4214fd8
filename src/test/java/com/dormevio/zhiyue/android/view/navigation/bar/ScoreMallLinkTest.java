/*
 * Starts the local ApiServer, signs a member in, loads the columns and builds a type 26 column
 * from JSON whose url points at the server's /mall. It then hands that column to
 * NavigationHost.onClipChosen on a bare activity. The test reads the started intent from that
 * activity's shadow and requires the ScoreMallBorwser screen with the column's url as its "url"
 * extra.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.view.activity.ScoreMallBorwser;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuLauncher;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 10, score mall: a column of type 26 opens the score mall at its address for a signed-in
 * member with a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreMallLinkTest {

    @Test
    public void theMallColumnOpensTheScoreMall() throws Exception {
        // The address is built from the running server's base URL so the column and the expected
        // extra hold the same string.
        String mall = ApiServer.start().baseUrl() + "/mall";
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // The class comment requires a signed-in member, so the sign-in comes before the column is
        // chosen.
        model.login("13800000002", "wang123", "", "", "");
        model.loadAppClips(CachedProvider.LoadMode.REMOTE);
        Activity activity = Robolectric.setupActivity(Activity.class);
        ClipMeta clip = JsonHelper.parseObject("{\"id\":\"109\",\"name\":\"积分商城\",\"columnType\":26,\"url\":\"" + mall + "\"}", ClipMeta.class);

        new NavigationHost(activity, new GridMenuLauncher(activity)).onClipChosen(clip, true);

        // getNextStartedActivity gives null when nothing was started, and the next line then fails
        // with a NullPointerException.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreMallBorwser.class.getName(), opened.getComponent().getClassName());
        assertEquals(mall, opened.getStringExtra("url"));
    }
}
