/*
 * Runs the phone-binding screen shared by its subclasses: reading the phone and code fields,
 * sending a code, counting down before another send, and asking the server to bind. sendCode and
 * verify read the fields, refuse bad input with a notice, and pass the request to a UserAction
 * that is made on first use, with StepsSendSmsCallback or StepsBindCallback. onCodeSent starts the
 * countdown and onPhoneBound closes the screen with RESULT_OK. The countdown state lives in
 * countdownSeconds and the main-thread handler, which onDestroy empties. Back and the header's
 * left button both end in onCancel, which each subclass supplies.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.view.action.UserAction;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The steps of binding a phone: the user types the phone (phone_num_new), has a code sent to it
 * (lay_verify_send, sendCodeClickListener), types the code (input_verify_code) and confirms
 * (btn_phone_verify, shown by updateVerifyButton once both are typed), which binds the phone to
 * the account. The code is sent for the bindType step; after a send the button waits
 * COUNTDOWN_SECONDS before another. Back calls onCancel.
 */
public abstract class VipStepsActivity extends FrameActivity {

    /**
     * The send button shows 60秒 first and then ticks down one second at a time.
     */
    static final int COUNTDOWN_SECONDS = 60;

    /** The step being done (a BindType ordinal), sent with the code request. */
    protected int bindType = BindType.BIND.ordinal();
    protected UserAction userAction;
    protected final View.OnClickListener sendCodeClickListener = new StepsSendCodeClickListener(this);
    /**
     * Above 0 while a countdown runs; setSendCodeEnabled reads it, so nothing enables the send
     * button before the count reaches 0.
     */
    int countdownSeconds;
    /**
     * Bound to the main looper so countdown ticks run on the UI thread and may touch views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    UserAction userAction() {
        // Made on first use; a subclass that sets userAction earlier keeps its own.
        if (userAction == null) {
            userAction = new UserAction(getZhiyueModel());
        }
        return userAction;
    }

    String text(int id) {
        View view = findViewById(id);
        // Spaces are stripped, so "1 23" reads as "123"; a missing or non-text view gives an empty
        // string instead of throwing.
        return view instanceof TextView ? ((TextView) view).getText().toString().replace(" ", "").trim() : "";
    }

    /** The send button: enabled, or waiting (also while a countdown runs). */
    protected void setSendCodeEnabled(boolean enabled) {
        View send = findViewById(R.id.lay_verify_send);
        if (send != null) {
            // Both conditions must hold, so passing true during a countdown still leaves the
            // button off.
            send.setEnabled(enabled && countdownSeconds <= 0);
        }
    }

    /** The confirm button is shown once both the phone and the code are typed. */
    protected void updateVerifyButton() {
        // Ready needs a phone that VerifyCodeTextWatcher.isPhone accepts and any non-empty code.
        boolean ready = VerifyCodeTextWatcher.isPhone(text(R.id.phone_num_new))
                && !TextUtils.isEmpty(text(R.id.input_verify_code));
        View verify = findViewById(R.id.btn_phone_verify);
        View disabled = findViewById(R.id.btn_phone_verify_unclickable);
        // The two buttons swap visibility, so exactly one shows; either may be absent from a
        // layout.
        if (verify != null) {
            verify.setVisibility(ready ? View.VISIBLE : View.GONE);
        }
        if (disabled != null) {
            disabled.setVisibility(ready ? View.GONE : View.VISIBLE);
        }
    }

    /** Sends a code to the typed phone; an invalid phone is refused with a notice. */
    void sendCode() {
        String phone = text(R.id.phone_num_new);
        if (!VerifyCodeTextWatcher.isPhone(phone)) {
            notice("请输入正确的手机号");
            return;
        }
        userAction().sendCode(bindType, phone, new StepsSendSmsCallback(this, phone));
    }

    /** The code is on its way: the countdown before another send starts. */
    void onCodeSent(String phone) {
        notice("验证码已发送至" + phone);
        updateCountdown(COUNTDOWN_SECONDS);
    }

    /** The countdown shows seconds on the send button, then lets it send again. */
    void updateCountdown(int seconds) {
        // Stored before the button update, since setSendCodeEnabled reads it.
        countdownSeconds = seconds;
        View send = findViewById(R.id.lay_verify_send);
        TextView label = send instanceof TextView ? (TextView) send : null;
        if (seconds > 0) {
            if (label != null) {
                label.setText(seconds + "秒");
            }
            setSendCodeEnabled(false);
            // One tick is posted per call, run on the main looper a second later by
            // StepsCountdownRunnable.
            handler.postDelayed(new StepsCountdownRunnable(this), 1000);
        } else {
            if (label != null) {
                label.setText("获取验证码");
            }
            // At 0 the button comes back only if the field still holds a valid phone; a cleared
            // field leaves it disabled.
            setSendCodeEnabled(VerifyCodeTextWatcher.isPhone(text(R.id.phone_num_new)));
        }
    }

    /** Binds the typed phone with the typed code. */
    void verify() {
        String phone = text(R.id.phone_num_new);
        String code = text(R.id.input_verify_code);
        if (!VerifyCodeTextWatcher.isPhone(phone)) {
            notice("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            notice("请输入验证码");
        } else {
            // Reached only with a valid phone and a non-empty code; a bad phone is reported even
            // when the code is also missing.
            userAction().changePhone(phone, code, new StepsBindCallback(this));
        }
    }

    void showProgress(boolean show) {
        View progress = findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The phone is bound: the steps end with RESULT_OK. */
    void onPhoneBound(AppStartup startup) {
        notice("绑定成功");
        // RESULT_OK tells the screen that started these steps for a result that the phone was
        // bound.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void btnActionHeaderLeft(View view) {
        onCancel();
    }

    @Override
    public void onBackPressed() {
        onCancel();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so none of them touches views after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The user leaves the steps. */
    protected abstract void onCancel();
}
