package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Paid promotion against the API stand-in: a follow red packet whose daily limit is above its
 * total is refused with the app's message; a valid one is made, unpaid, and opens its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRedPackageCreateActivityTest {

    @Test
    public void refusesADailyLimitAboveTheTotalAndOpensThePaymentOfAValidOne() throws Exception {
        ApiServer.start();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        final MyRedPackageCreateActivity activity = Robolectric.buildActivity(MyRedPackageCreateActivity.class,
                new Intent(ZhiyueApplication.getInstance(), MyRedPackageCreateActivity.class)
                        .putExtra("PROMOTION_RED_PACKAGE_TYPE", 1)).setup().get();
        type(activity, R.id.et_amrpc_amount, "10");
        type(activity, R.id.et_amrpc_per_day, "20");
        type(activity, R.id.et_amrpc_per_user, "1");
        activity.findViewById(R.id.btn_amrpc_save).performClick();
        assertEquals("每日上限不能大于红包总金额", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_amrpc_per_day, "5");
        activity.findViewById(R.id.btn_amrpc_save).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedPackagePayActivity.class.getName(), pay.getComponent().getClassName());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
