/*
 * Sends a verification code to the signed-in user's phone when the button is tapped. It reads the
 * activity's countdown field to ignore taps while the countdown runs, and asks LikeService to send
 * the text. A zero result starts the activity's countdown.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * Sends a verification code to the bound phone; the button then counts down 60 seconds. A tap during
 * the countdown does nothing.
 */
class SendCodeClickListener implements View.OnClickListener {
    static final int COUNTDOWN_SECONDS = 60;

    final ShopAccountVerifyPhoneCashActivity activity;

    SendCodeClickListener(ShopAccountVerifyPhoneCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A countdown above zero means the last code was sent recently; zero or less lets a new
        // send go ahead.
        if (activity.countdown > 0) {
            return;
        }
        User user = ((ZhiyueApplication) activity.getApplication()).getModel().getUser();
        // With no signed-in user there is no phone to send to, so the tap is dropped and the
        // button stays enabled.
        if (user == null) {
            return;
        }
        // The button is disabled while the request is pending, which blocks a second send. The
        // callback enables it again whatever the outcome.
        v.setEnabled(false);
        new LikeService(((ZhiyueApplication) activity.getApplication()).getModel()).sendAccountSms(user.getPhone(),
                new QueryTask.QueryCallback() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, Object result, int count) {
                        activity.findViewById(R.id.btn_send_verify_code).setEnabled(true);
                        // The callback is untyped, so the result is checked with instanceof. Any
                        // other type, like a nonzero result, counts as a failed send.
                        VoSendSmsResult sms = result instanceof VoSendSmsResult ? (VoSendSmsResult) result : null;
                        if (e != null || sms == null || sms.getResult() != 0) {
                            activity.showToast(activity.getString(R.string.shops_verify_code_failed));
                            return;
                        }
                        activity.showToast(activity.getString(R.string.shops_verify_code_sent));
                        // The countdown starts only after the server confirmed the send.
                        activity.updateCountdown(COUNTDOWN_SECONDS);
                    }
                });
    }
}
