package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import apiserver.ApiServer;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in with an SMS code against the API stand-in: the code is sent to the typed phone, a wrong
 * code is refused with the server's message, the right one signs the app in.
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
        waitFor(activity::isFinishing);
        assertFalse(model.isUserAnonymous());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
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
