/*
 * Verifies a phone number with an SMS code, then either binds it to the signed-in user or logs in
 * with it. onCreate restores the typed phone, the current phone and the last send result from
 * saved state, wires text watchers and click listeners, and then resets the countdown. Sending a
 * code goes through a confirmation dialog and SmsVerifyAction, and countdownSeconds with
 * updateCountdown decides whether the send or the wait layout shows. submit chooses bind or login
 * from the model's user, and finishWithResult closes the screen with RESULT_OK on success.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.HashUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.SmsVerifyAction;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.slidingmenu.lib.SlidingMenu;

public class VipTougaoBindPhoneVerifyActivity extends FrameActivity {

    ZhiyueApplication app;
    /**
     * countdownSeconds holds the seconds left before a code can be requested again; zero or less
     * shows the send layout.
     */
    int retryCount = 0;
    int countdownSeconds;

    AlertDialog confirmDialog;

    String currentPhone; // 目前用户手机
    String currentUserPhone;
    /**
     * Kept across recreation as JSON, written in onSaveInstanceState and parsed back in onCreate.
     */
    VoSendSmsResult sendSmsResult; // 服务器发来的验证消息
    String verifyMode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code ends this screen with success when the started screen returns
        // RESULT_OK; any other result leaves it open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finishWithResult(true);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            finishWithResult(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_sns_login_bind_phone_verify);

        super.initSlidingMenu();

        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);
        app = (ZhiyueApplication) getApplication();

        currentUserPhone = app.getVerifyCallPhone();
        verifyMode = app.getSmsVerifyMode();

        String inputPhone = "";
        if (savedInstanceState != null) {
            currentPhone = savedInstanceState.getString("CURRENT_PHONE_NUM");
            inputPhone = savedInstanceState.getString("INPUT_PHONE_NUM");
            String jsonString = savedInstanceState.getString("CURRENT_SMS_RESULT");
            try {
                // A missing or unparsable JSON string is ignored and leaves sendSmsResult null, so
                // restoring never fails on it.
                sendSmsResult = JsonHelper.parseObject(jsonString, VoSendSmsResult.class);
            } catch (Exception e) {
            }
        }

        // DelayedInitRunnable runs 500 ms later on a Handler bound to the main thread, where
        // onCreate runs.
        new Handler().postDelayed(new DelayedInitRunnable(this), 500);
        ViewUtils.attachPhoneFormatWatcher((EditText) findViewById(R.id.phone_num_new));
        addTextWatchers();
        setupAgreementView(true);
        setupCallForCodeView();

        TextView sendText = (TextView) findViewById(R.id.text_verify_send);
        TextView unsendText = (TextView) findViewById(R.id.text_verify_unsend);
        // Mode "1", compared ignoring case, switches both send labels to the voice-code text.
        if ("1".equalsIgnoreCase(verifyMode)) {
            sendText.setText(R.string.btn_send_verify_voice_code);
            unsendText.setText(R.string.btn_send_verify_voice_code);
        }

        // Runs after the watchers are attached, so the phone text it sets also passes through
        // them.
        initVerifyViews(inputPhone);
    }

    private void setupCallForCodeView() {
        TextView callForCodeView = (TextView) findViewById(R.id.tv_vrpv_call_for_verifycode);
        // The call-for-code link appears only when the application has a non-blank verify call
        // phone.
        if (StringUtils.isNotBlank(currentUserPhone)) {

            SpannableStringBuilder spannable = new SpannableStringBuilder(
                    getString(R.string.vip_registe_unreceive_verifycode));
            // The characters at indexes 9 to 12 of the string resource get the highlight colour;
            // the string needs at least 13 characters or setSpan throws.
            spannable.setSpan(
                    new ForegroundColorSpan(
                            getActivity().getResources().getColor(R.color.iOS7_d__district)),
                    9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            callForCodeView.setText(spannable);

            callForCodeView.setVisibility(View.VISIBLE);
            callForCodeView.setOnClickListener(new CallForVerifyCodeClickListener(this));
        } else {
            callForCodeView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CURRENT_PHONE_NUM", currentPhone);
        // The phone is saved with its spaces removed, and onCreate puts it back into the field.
        outState.putString("INPUT_PHONE_NUM",
                ViewUtils.removeSpaces(((AutoHideSoftInputEditView) findViewById(R.id.phone_num_new)).getText()
                        .toString()));
        if (sendSmsResult != null) {
            try {
                // A serialisation error is ignored, and the key is simply left out.
                outState.putString("CURRENT_SMS_RESULT", JsonWriter.toJson(sendSmsResult));
            } catch (Exception e) {
            }
        }
    }


    private void addTextWatchers() {
        ((EditText) findViewById(R.id.phone_num_new)).addTextChangedListener(new PhoneTextWatcher(this));
        ((EditText) findViewById(R.id.input_verify_code)).addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    private void setupAgreementView(boolean isFromTouGao) {
        // With true, as onCreate passes, the agreement text is set and clicks on it are handled;
        // false hides the agreement row.
        if (isFromTouGao) {
            ((TextView) findViewById(R.id.text_bind_phone_agree)).setText("验证表明您同意我们的");
            findViewById(R.id.bind_phone_agree).setOnClickListener(new AgreementClickListener(this));
        } else {
            findViewById(R.id.bind_phone_agree).setVisibility(View.GONE);
        }
    }

    final void showConfirmDialog(final String signupType) {
        // The dialog, the phone it shows and its listeners are built on the first call only. Later
        // calls show that same dialog, even if the typed number or signupType has changed since.
        if (confirmDialog == null) {
            final String phone = ViewUtils
                    .removeSpaces(((AutoHideSoftInputEditView) findViewById(R.id.phone_num_new)).getText().toString());
            View confirmView = View.inflate(getActivity(), R.layout.dialog_sms_layout, null);
            ((TextView) confirmView.findViewById(R.id.tv_dsl_phone)).setText(phone);
            ((TextView) confirmView.findViewById(R.id.tv_dsl_phone_notice)).setText(ZhiyueApplication.getInstance().getSmsPhoneNotice());

            confirmDialog = new AlertDialog.Builder(getActivity()).setPositiveButton(R.string.btn_ok, new SmsConfirmClickListener(this, phone, signupType))
                    .setNegativeButton(R.string.btn_cancel, new SmsCancelClickListener(this)).create();
            confirmDialog.setView(confirmView, 0, 0, 0, 0);
        }
        confirmDialog.show();
    }

    private void initVerifyViews(String initPhone) {

        setHeaderTitle(R.string.pay_order_custormer_verify_phone);

        ((Button) findViewById(R.id.btn_phone_verify)).setText(R.string.verify_coupon);
        ((Button) findViewById(R.id.btn_phone_verify_unclickable)).setText(R.string.verify_coupon);
        findViewById(R.id.lay_verify_send).setOnClickListener(new SendVerifyCodeClickListener(this));
        findViewById(R.id.btn_phone_verify).setOnClickListener(new VerifyPhoneClickListener(this));

        findViewById(R.id.lay_verify_phone).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_conflicted).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.phone_num_new)).setText(initPhone);
        ((TextView) findViewById(R.id.input_verify_code)).setText("");

        // Zero shows the send layout and hides the wait layout.
        updateCountdown(0);
    }

    final void requestVerifyCode(String phone, String smsMode) {
        SmsVerifyAction request = new SmsVerifyAction(app.getZhiyueModel());
        // The type is the ordinal of LOGIN or BIND from getBindOrLoginType; SendSmsCallback keeps
        // the phone the code was sent to.
        request.sendVerifyCode(getBindOrLoginType(), phone, "1", smsMode, new SendSmsCallback(this, phone));
    }

    protected void updateCountdown(final int wait) {
        // A positive value shows the waiting text and schedules one CountdownRunnable, which
        // receives this activity.
        countdownSeconds = wait;
        if (countdownSeconds <= 0) {
            findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_verify_wait))
                    .setText(String.format(getString(R.string.verify_code_waiting_second), countdownSeconds));
            findViewById(R.id.lay_verify_wait).setVisibility(View.VISIBLE);
            scheduleCountdownTick();
        }
    }

    public void scheduleCountdownTick() {
        // Each call posts one CountdownRunnable to run 1000 ms later on a new Handler bound to the
        // calling thread's looper.
        new Handler().postDelayed(new CountdownRunnable(this), 1000);
    }

    protected void resetCountdown() {
        // Only clears the number; it neither changes which layout is visible nor removes a tick
        // that is already posted.
        this.countdownSeconds = 0;
    }

    protected boolean verifyCodeHash(String code, String salt, String codeHash) {
        // Hashes the code followed by the salt and compares ignoring case: for code "1234" and
        // salt "ab", the digest of "1234ab" is compared with codeHash.
        return HashUtil.digest(code + salt).equalsIgnoreCase(codeHash);
    }

    private int getBindOrLoginType() {
        ZhiyueModel zhiyueModel = app.getZhiyueModel();
        // A missing model, a missing user or an anonymous user counts as login; only a signed-in,
        // non-anonymous user gets BIND.
        if (zhiyueModel == null || zhiyueModel.getUser() == null || zhiyueModel.getUser().isAnonymous()) {
            return PhoneVerifyType.LOGIN.ordinal();
        } else {
            return PhoneVerifyType.BIND.ordinal();
        }
    }

    final void finishWithResult(boolean success) {
        if (success) {
            // On failure no result is set, so the caller receives any result set earlier,
            // RESULT_CANCELED by default.
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden for both inputs after finishing, and each view lookup is checked
        // for null first.
        if (findViewById(R.id.phone_num_new) != null) {
            ViewUtils.hideOrToggleSoftInput(findViewById(R.id.phone_num_new), getActivity(), true);
        }
        if (findViewById(R.id.input_verify_code) != null) {
            ViewUtils.hideOrToggleSoftInput(findViewById(R.id.input_verify_code), getActivity(), true);
        }
    }

    private void requestBind(String phone, String verifyCode, final boolean isFromTouGao) {
        // Without the application or its model, no bind request is sent and nothing is reported.
        if (app == null || app.getZhiyueModel() == null) {
            return;
        }
        ZhiyueModel model = app.getZhiyueModel();
        SmsVerifyAction request = new SmsVerifyAction(model);
        request.bindPhone(phone, verifyCode, app.getAppKey(), app.getAppToken(), new BindPhoneCallback(this, isFromTouGao));
    }

    private void requestLogin(String phone, String verifyCode) {
        SmsVerifyAction request = new SmsVerifyAction(app.getZhiyueModel());
        // Empty strings fill the unused login arguments, and PhoneLoginCallback handles the
        // answer.
        request.loginWithPhone(phone, "", "", verifyCode, "", app.getAppKey(), app.getAppToken(), new PhoneLoginCallback(this));
    }

    final void submit(String phone, String verifyCode, boolean bind) {
        ZhiyueModel model = app.getZhiyueModel();
        // A signed-in, non-anonymous user binds or logs in depending on bind; every other user
        // goes to bind with the TouGao flag false.
        if (model != null && model.getUser() != null && !model.getUser().isAnonymous()) {
            if (bind) {
                requestBind(phone, verifyCode, true);
            } else {
                requestLogin(phone, verifyCode);
            }
        } else {
            requestBind(phone, verifyCode, false);
        }
    }


}
