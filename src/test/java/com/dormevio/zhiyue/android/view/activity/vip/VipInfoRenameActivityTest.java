/*
 * Signs a member in through the model's SMS-code calls, then drives the rename screen. A blank
 * nickname must raise a toast, and a new nickname must reach the model's user before the screen
 * finishes. The ApiServer is started once per class in startServer and is read through
 * server.store for the sent code and the stored user. The last step writes the old name back
 * because the store outlives this test.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Editing my profile against the API stand-in: an empty nickname is refused, a new one is saved
 * on the server and the signed-in user shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class VipInfoRenameActivityTest {

    /**
     * Set by startServer before any test runs; the test reads the sent SMS code and the user
     * record from its store.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void renamesTheSignedInUser() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        ZhiyueModel model = app.getZhiyueModel();
        // The code must be sent before memberCodeLogin, since the login reads it back from
        // server.store; queryUser then loads the user, so isUserAnonymous is false.
        model.memberSendSms(0, null, "13800000002", null);
        model.memberCodeLogin("13800000002", server.store.smsCode("13800000002"), true, false);
        model.queryUser(CachedProvider.LoadMode.REMOTE_ONLY, true, false);
        assertFalse(model.isUserAnonymous());

        Intent intent = new Intent(app, VipInfoRenameActivity.class).putExtra("USER_NAME", "王阿姨");
        final VipInfoRenameActivity activity = Robolectric.buildActivity(VipInfoRenameActivity.class, intent)
                .setup().get();
        EditText name = (EditText) activity.findViewById(R.id.accounts_rename_edit);
        // A single space counts as no nickname: the click is refused with a toast and the screen
        // stays open.
        name.setText(" ");
        activity.findViewById(R.id.btn_header_right_0).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        name.setText("王阿姨家");
        activity.findViewById(R.id.btn_header_right_0).performClick();
        // The save runs as background work, and waitFor keeps idling the main looper until the
        // activity finishes, for up to ten seconds.
        VipLoginActivityTest.waitFor(activity::isFinishing);
        assertEquals("王阿姨家", model.getUser().getName());
        assertTrue(activity.isFinishing());
        server.store.user("2002").put("name", "王阿姨"); // the stand-in is shared: other tests read her name
    }
}
