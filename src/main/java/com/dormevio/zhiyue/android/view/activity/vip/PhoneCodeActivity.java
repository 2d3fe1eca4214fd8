/*
 * Shared base for screens that sign in with a phone and an SMS code. The subclass sets its content
 * and then calls initPhoneCode, which binds the views every other method reads, so nothing else
 * may run before it. sendCode checks the typed phone and asks the server for a code. onCodeSent
 * records the phone the code went to and starts a countdown that keeps the send button disabled.
 * checkCode later refuses a code unless the typed phone still matches the recorded one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.action.MemberService;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The phone-and-code part of the sign-in and registration screens: a code is sent to the typed
 * phone (ids phone_num_new, lay_verify_send with text_verify_send), a countdown runs before the
 * next one, and a typed code (input_verify_code) only counts for the phone it went to.
 */
abstract class PhoneCodeActivity extends FrameActivity {

    /**
     * Seconds the user waits before another code may be requested.
     */
    static final int RESEND_SECONDS = 60;

    MemberService memberService;
    EditText phoneEdit;
    EditText codeEdit;
    TextView sendCodeText;

    /** The phone the last code went to. */
    String codePhone;
    /**
     * Seconds left before another code may be sent; zero means sending is open. updateCountdown
     * sets it and sendCode reads it.
     */
    int countdownSeconds;

    /** Binds the phone and code views of the content set by the subclass. */
    void initPhoneCode() {
        memberService = new MemberService(getZhiyueModel());
        phoneEdit = (EditText) findViewById(R.id.phone_num_new);
        codeEdit = (EditText) findViewById(R.id.input_verify_code);
        sendCodeText = (TextView) findViewById(R.id.text_verify_send);
        ViewUtils.attachPhoneFormatWatcher(phoneEdit);
    }

    String typedPhone() {
        // Spaces are removed and the ends trimmed, so "138 0000 0000" becomes "13800000000". This
        // is the form stored in codePhone and compared in checkCode.
        return ViewUtils.removeSpaces(phoneEdit.getText().toString()).trim();
    }

    String typedCode() {
        return codeEdit.getText().toString().trim();
    }

    /** Checks the typed phone; an empty or malformed one is refused with a notice. */
    boolean checkPhone(String phone) {
        if (phone.length() == 0) {
            notice(getString(R.string.accounts_phone_empty));
            return false;
        }
        if (!VerifyCodeTextWatcher.isPhone(phone)) {
            notice(getString(R.string.accounts_phone_invalid));
            return false;
        }
        return true;
    }

    /** Checks the typed code: it must be filled and sent to the typed phone. */
    boolean checkCode(String phone, String code) {
        if (StringUtils.isBlank(code)) {
            notice(getString(R.string.accounts_code_empty));
            return false;
        }
        // codePhone stays null until a code was sent, so this also refuses a code when none was
        // requested. It likewise refuses a code after the phone was edited following the send.
        if (!phone.equals(codePhone)) {
            notice(getString(R.string.accounts_code_not_sent));
            return false;
        }
        return true;
    }

    final void sendCode() {
        String phone = typedPhone();
        // During a running countdown the tap is ignored silently. A failed phone check has already
        // shown its own notice.
        if (countdownSeconds > 0 || !checkPhone(phone)) {
            return;
        }
        // The service hands its arguments on in the model's order: command, code, mobile, name.
        memberService.sendSms(PhoneVerifyType.LOGIN.ordinal(), null, phone, null, new LoginSmsCallback(this, phone));
    }

    final void onCodeSent(String phone) {
        // The phone is stored before the countdown starts, so checkCode compares later input with
        // exactly this number.
        codePhone = phone;
        notice(getString(R.string.accounts_code_sent));
        updateCountdown(RESEND_SECONDS);
        codeEdit.requestFocus();
    }

    final void updateCountdown(int seconds) {
        countdownSeconds = seconds;
        if (seconds > 0) {
            // A call with seconds above zero shows the remaining time, disables lay_verify_send
            // and posts a LoginCountdownRunnable one second later on the decor view. A call at
            // zero or below restores the label and the button and posts nothing, which ends the
            // chain.
            sendCodeText.setText(String.format(getString(R.string.verify_code_waiting_second), seconds));
            findViewById(R.id.lay_verify_send).setEnabled(false);
            getWindow().getDecorView().postDelayed(new LoginCountdownRunnable(this), 1000);
        } else {
            sendCodeText.setText(R.string.accounts_send_code);
            findViewById(R.id.lay_verify_send).setEnabled(true);
        }
    }

    /** Signed in and the profile loaded (or not: the session stands all the same): done. */
    void onUserLoaded() {
        // RESULT_OK tells the screen that started this one for a result that sign-in went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void finish() {
        // phoneEdit is still null if finish runs before initPhoneCode. Otherwise the keyboard is
        // put away before the screen goes.
        if (phoneEdit != null) {
            ViewUtils.hideOrToggleSoftInput(phoneEdit, getActivity(), true);
        }
        super.finish();
    }
}
