/*
 * Signs up a user who is not yet a helper, going through the menu action and the sign form,
 * against an ApiServer started for the class. It then checks both the store and the user held on
 * the device. The tag picker is a separate activity, so its result is passed back to the form by
 * hand. Each asynchronous step goes through HelpAskJobTest.waitFor.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import static com.dormevio.zhiyue.android.view.activity.help.HelpAskJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.BeHelperMenuAction;

import apiserver.ApiServer;

import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4, mutual help: a user who is not yet a helper opens "be a helper" and lands on the sign
 * form; submitting with no tag is refused, a tag from the picker and a note sign them up.
 */
@RunWith(RobolectricTestRunner.class)
public class MutualSignActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void signsUpAsAHelperWithATagAndANote() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000001", "admin123", "", "", "");
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        // For this account the action starts the sign form; the form is read back as the menu's
        // next started intent.
        new BeHelperMenuAction(menu).execute();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(MutualSignActivity.class.getName(), open.getComponent().getClassName());
        MutualSignActivity sign = Robolectric.buildActivity(MutualSignActivity.class, open).setup().get();
        View submit = sign.findViewById(R.id.tv_hnw_title_right);
        // With no tag chosen, the submit is refused with a toast.
        submit.performClick();
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) sign.findViewById(R.id.clv_ams)).getChildAt(0).performClick();
        Intent pick = shadowOf(sign).getNextStartedActivity();
        HelpTagSelectorActivity selector = Robolectric.buildActivity(HelpTagSelectorActivity.class, pick).setup().get();
        final ListView groups = (ListView) selector.findViewById(R.id.lv_lhuts_tag);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        // The second group's first tag, stored below as 621.
        GridView tags = (GridView) groups.getAdapter().getView(1, null, groups).findViewById(R.id.gv_hutsi_tag);
        tags.getAdapter().getView(0, null, tags).performClick();
        selector.findViewById(R.id.tv_hnw_title_right).performClick();
        // Confirming finishes the picker, with its result set.
        assertTrue(selector.isFinishing());
        // The picker was built apart from the form, so its result is handed to the form with
        // receiveResult, using the same request intent.
        shadowOf(sign).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());

        ((TextView) sign.findViewById(R.id.ev_aicd_title)).setText("熟悉本地路线");
        submit.performClick();
        // The server answers the submit later, and the form closes only on success.
        waitFor(sign::isFinishing);
        // Store user 2001 is the record the test expects the signed-in account to have.
        Map<String, Object> me = server.store.user("2001");
        assertEquals(Arrays.asList("621"), me.get("helpTagIds"));
        assertEquals("熟悉本地路线", me.get("helpMemo"));
        assertEquals("1", server.store.meView(me).get("isWarmUser"));
        // The locally held user is updated as well, with no new query from the test.
        assertEquals("熟悉本地路线",
                ZhiyueApplication.getInstance().getUserManager().getUser().getHelpUser().getMemo());
        assertEquals("拼车",
                ZhiyueApplication.getInstance().getUserManager().getUser().getHelpUser().getTags().get(0).getName());
    }
}
