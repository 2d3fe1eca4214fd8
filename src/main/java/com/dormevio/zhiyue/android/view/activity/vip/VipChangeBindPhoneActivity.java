/*
 * Screen for changing the phone number bound to an account. It is built on VipStepsActivity, with
 * bindType set to CHANGEBIND and a UserAction created from the app's model. The old number, passed
 * as the "OLD_NIND_PHONE" extra, is shown in a template with its digits coloured. Sending a code
 * starts disabled, and text watchers on the new-number and code fields react to typing.
 * Confirmation goes through ChangeBindPhoneVerifyClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 用于手机用户 更改手机号码（发送验证码又发送新手机）
 */
public class VipChangeBindPhoneActivity extends VipStepsActivity {

    /**
     * "OLD_NIND_PHONE" is the key setOldPhoneHint reads back, so the two must match.
     */
    public static void open(Activity activity, String phone) {
        Intent intent = new Intent(activity, VipChangeBindPhoneActivity.class);
        intent.putExtra("OLD_NIND_PHONE", phone);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_change_bind_phone);
        setSlidingMenuEnabled(false);

        // bindType holds the enum's ordinal as an int, not the enum itself.
        bindType = BindType.CHANGEBIND.ordinal();

        // The application and userAction are assigned here, before the listeners attached below
        // can be clicked.
        zhiyueApplication = (ZhiyueApplication) getApplication();
        ZhiyueModel zhiyueModel = zhiyueApplication.getZhiyueModel();
        userAction = new com.dormevio.zhiyue.android.view.action.UserAction(zhiyueModel);

        initHeader(R.string.user_info_change_phone, 0);

        setOldPhoneHint();

        // Sending the code starts disabled, and the button states are refreshed once before the
        // watchers begin reacting to input.
        setSendCodeEnabled(false);
        updateVerifyButton();
        addPhoneTextWatchers();

        findViewById(R.id.lay_verify_send).setOnClickListener(sendCodeClickListener);
        findViewById(R.id.btn_phone_verify).setOnClickListener(verifyClickListener);
        ((TextView) findViewById(R.id.btn_phone_verify_unclickable)).setText(R.string.btn_ok);
        ((TextView) findViewById(R.id.btn_phone_verify)).setText(R.string.btn_ok);
        ((TextView) findViewById(R.id.phone_num_new)).setHint(R.string.vip_input_new_phone_num);
    }

    private void setOldPhoneHint() {
        TextView textView = (TextView) findViewById(R.id.tv_vcbp_bindphone);
        String phone = getIntent().getStringExtra("OLD_NIND_PHONE");
        // The phone is inserted into the string template. The span covers the last phone.length()
        // characters of the text: for an 11-character number in a 20-character text, that is
        // characters 9 to 20. This colours the number only when the template ends with it.
        String text = String.format(getString(R.string.vip_old_bind_phone), phone);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.iOS7_f0__district)),
                text.length() - phone.length(), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * This field is created when the activity is constructed, before onCreate, and the listener
     * holds a reference to this activity.
     */
    private View.OnClickListener verifyClickListener = new ChangeBindPhoneVerifyClickListener(this);

    /**
     * Cancelling just closes the screen, with no step to go back to.
     */
    @Override
    protected void onCancel() {
        finish();
    }

    /**
     * phone input 监听
     */
    private void addPhoneTextWatchers() {
        ((EditText) findViewById(R.id.phone_num_new)).addTextChangedListener(new NewPhoneTextWatcher(this));
        ((EditText) findViewById(R.id.input_verify_code)).addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    /**
     * Unlike the other screens, this sets the status bar colour without checking for dark-font
     * support.
     */
    @Override
    public void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district).init();
    }
}
