package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import apiserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in with an SMS code against the API stand-in: the code is sent to the typed phone, a wrong
 * code is refused with the server's message, the right one signs the app in; the new member then
 * sets an avatar, which the server stores.
 */
@RunWith(RobolectricTestRunner.class)
public class VipLoginActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void signsInWithTheSmsCodeAndRefusesAWrongOne() throws Exception {
        final VipLoginActivity activity = Robolectric.buildActivity(VipLoginActivity.class).setup().get();
        ZhiyueModel model = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel();
        assertTrue(model.isUserAnonymous());
        String phone = "13800000009";

        activity.findViewById(R.id.btn_phone_verify).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.phone_num_new)).setText(phone);
        activity.findViewById(R.id.lay_verify_send).performClick();
        waitFor(() -> activity.codePhone != null);
        String code = server.store.smsCode(phone);
        assertNotNull(code);

        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.input_verify_code)).setText(wrong);
        activity.findViewById(R.id.btn_phone_verify).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(model.isUserAnonymous());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.input_verify_code)).setText(code);
        activity.findViewById(R.id.btn_phone_verify).performClick();
        final Intent[] toInfo = new Intent[1];
        waitFor(() -> (toInfo[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertFalse(model.isUserAnonymous());
        assertEquals(VipCodeLoginRegestUserInfoActivity.class.getName(), toInfo[0].getComponent().getClassName());

        // The new member picks an avatar from the album, crops it and saves it with a gender; the
        // screen is made again (as the system may do) while the album is open.
        ActivityController<VipCodeLoginRegestUserInfoActivity> infoScreen =
                Robolectric.buildActivity(VipCodeLoginRegestUserInfoActivity.class, toInfo[0]).setup();
        infoScreen.get().findViewById(R.id.iv_veui_avatar).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent album = shadowOf(infoScreen.get()).getNextStartedActivity();
        final VipCodeLoginRegestUserInfoActivity info = infoScreen.recreate().get();
        shadowOf(info).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(new File(info.getFilesDir(), "me.png")))));
        Intent crop = shadowOf(info).getNextStartedActivity();
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> info.imageDrafts.size() == 2);
        info.findViewById(R.id.rb_veui_gender_girl).performClick();
        info.findViewById(R.id.btn_aclru_commit).performClick();
        waitFor(info::isFinishing);
        String avatar = info.imageDrafts.get(1).getPath();
        assertTrue(server.store.image(avatar).length > 0);
        assertEquals(avatar, server.store.userOf(model.getUserManager().getToken()).get("avatar"));
        assertEquals(avatar, model.getUser().getAvatar());

        shadowOf(activity).receiveResult(toInfo[0], Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(VipLoginActivity.RESULT_LOGGED_IN, shadowOf(activity).getResultCode());
    }

    /**
     * Signs a member in on the sign-in screen with the SMS code sent to phone, as the user does,
     * and waits for the screen to close.
     */
    public static void signIn(final VipLoginActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.phone_num_new)).setText(phone);
        login.findViewById(R.id.lay_verify_send).performClick();
        waitFor(() -> phone.equals(login.codePhone));
        ((EditText) login.findViewById(R.id.input_verify_code)).setText(ApiServer.start().store.smsCode(phone));
        login.findViewById(R.id.btn_phone_verify).performClick();
        waitFor(login::isFinishing);
    }

    /** A small picture written to file, as the album and the crop hand one over. */
    static File picture(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff4488cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lets the background tasks answer and their results reach the main thread. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
