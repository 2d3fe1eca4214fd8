/*
 * Follows a post from the topics column by a signed-in user who has no phone. The editor refuses
 * with a toast and starts the bind screen, which the test drives through sending a code, a wrong
 * code and the right code. The bind screen's RESULT_OK is then handed back to the editor, which
 * sends the post. mine finds that post in the server's feed for the column. FromLauncher and
 * SplashRun open screens from started intents, and waitFor comes from VipLoginActivityTest.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.SplashRun;

import apiserver.ApiServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding a phone before posting: a signed-in user without a phone who posts in the topics column
 * is sent to the bind screen; a wrong code is refused, the code the server sends binds the phone,
 * and the post then goes out to the column.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTougaoBindPhoneVerifyActivityTest {

    @Test
    public void anUnboundUserBindsAPhoneAndThePostGoesOut() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        // The test expects this account to have no phone, and the post is then sent to the bind
        // screen.
        ZhiyueApplication.getInstance().getZhiyueModel().login("老张", "zhang123", "", "", "");
        Activity column = FromLauncher.next(FromLauncher.tapColumn(home, "话题"));
        column.findViewById(R.id.ll_header_right_0).performClick();
        // Waits up to 30 seconds for the column to start the editor, then opens it.
        Activity editor = FromLauncher.open(SplashRun.nextStarted(column, 30000));
        ((EditText) editor.findViewById(R.id.post_content)).append("小区东门的路灯修好了");
        editor.findViewById(R.id.btn_header_right_0).performClick();
        // The refusal is checked right after the click; the same click started the bind screen,
        // read on the next step.
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());

        Intent toBind = shadowOf(editor).getNextStartedActivity();
        VipTougaoBindPhoneVerifyActivity bind = (VipTougaoBindPhoneVerifyActivity) FromLauncher.open(toBind);
        String phone = "13900000007";
        ((TextView) bind.findViewById(R.id.phone_num_new)).setText(phone);
        bind.findViewById(R.id.lay_verify_send).performClick();
        // Sending the code first asks for a confirmation dialog, and pressing its positive button
        // continues the send.
        TextView ok = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ok.isShown());
        ok.performClick();
        // lay_verify_wait showing is taken as the sign that the send went through.
        waitFor(() -> bind.findViewById(R.id.lay_verify_wait).isShown());
        // A wrong code is refused with the server's word and the screen stays; the sent one binds.
        ((TextView) bind.findViewById(R.id.input_verify_code)).setText(server.store.smsCode(phone) + "1");
        // The typed code is the sent code with "1" appended, so it can't match.
        bind.findViewById(R.id.btn_phone_verify).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        ((TextView) bind.findViewById(R.id.input_verify_code)).setText(server.store.smsCode(phone));
        bind.findViewById(R.id.btn_phone_verify).performClick();
        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The phone is stored on server user "2007", the account signed in above.
        assertEquals(phone, server.store.user("2007").get("phone"));

        // Handing the editor the bind screen's result lets it go on with the post.
        shadowOf(editor).receiveResult(toBind, Activity.RESULT_OK, null);
        // Waits until the post is in the feed and the upload service is no longer uploading, so
        // the clipId checked next is settled.
        waitFor(() -> mine(server) != null && !VideoDraftUploadService.isUploading);
        // clipId goes through String.valueOf, so the check holds whether the store keeps it as a
        // number or as text.
        assertEquals("201", String.valueOf(mine(server).get("clipId")));
        assertTrue(editor.isFinishing());
    }

    /** The user's post with that text in the topics column's feed, once the server holds it. */
    private static Map<String, Object> mine(ApiServer server) {
        // Goes through the feed of clip "201", the topics column, and returns the first post whose
        // content holds the text; it returns null until the server has it.
        for (Map<String, Object> post : server.store.feed("201"))
            if (String.valueOf(post.get("content")).contains("小区东门的路灯修好了"))
                return post;
        return null;
    }
}
