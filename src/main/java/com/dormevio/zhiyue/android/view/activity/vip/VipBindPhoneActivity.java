/*
 * Binds a phone to the signed-in account using the steps inherited from VipStepsActivity. It fills
 * the phone field from the intent extra, wires watchers for the phone and code fields, and
 * attaches the shared send-code listener plus a bind-verify listener. An anonymous user is sent to
 * the login screen first, and the screen finishes if they come back still anonymous.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.UserAction;

/**
 * 绑定手机号：the signed-in account gets a phone, checked by an SMS code. Somebody not signed in
 * signs in first. The screen closes with RESULT_OK once the phone is bound.
 */
public class VipBindPhoneActivity extends VipStepsActivity {

    static final String EXTRA_PHONE = "BIND_PHONE";
    static final String EXTRA_ACTION = "BIND_ACTION";
    /**
     * The request code that onActivityResult matches to tell the login screen's return apart from
     * others.
     */
    static final int REQUEST_LOGIN = 0x3121;

    /**
     * Same as startForResult; the parameter order is kept for callers of this name.
     */
    public static void start(Activity activity, int requestCode, String phone, String action) {
        startForResult(activity, requestCode, phone, action);
    }

    public static void start(Activity activity, String phone, String action) {
        activity.startActivity(createIntent(activity, phone, action));
    }

    public static void startForResult(Activity activity, int requestCode, String phone, String action) {
        activity.startActivityForResult(createIntent(activity, phone, action), requestCode);
    }

    private static Intent createIntent(Activity activity, String phone, String action) {
        Intent intent = new Intent(activity, VipBindPhoneActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_ACTION, action);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_bind_phone_activity);
        // Marks the inherited steps as the bind flow by the enum's ordinal.
        bindType = BindType.BIND.ordinal();
        userAction = new UserAction(getZhiyueModel());
        initHeader(R.string.accounts_bind_phone_title, 0);

        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        if (StringUtils.isNotBlank(phone)) {
            ((TextView) findViewById(R.id.phone_num_new)).setText(phone);
        }
        ((TextView) findViewById(R.id.phone_num_new)).addTextChangedListener(new BindPhoneTextWatcher(this));
        ((TextView) findViewById(R.id.input_verify_code)).addTextChangedListener(new VerifyCodeTextWatcher(this));
        findViewById(R.id.lay_verify_send).setOnClickListener(sendCodeClickListener);
        findViewById(R.id.btn_phone_verify).setOnClickListener(new BindVerifyClickListener(this));
        // The send button starts enabled only if the intent gave a valid 11-digit phone, so a
        // missing or null extra leaves it disabled.
        setSendCodeEnabled(VerifyCodeTextWatcher.isPhone(phone));
        updateVerifyButton();

        // Skipped when the activity is recreated with saved state, so a rotation does not open a
        // second login screen.
        if (savedInstanceState == null && getZhiyueModel().isUserAnonymous()) {
            VipLoginActivity.startForResult(getActivity(), REQUEST_LOGIN);
        }
    }

    @Override
    protected void onCancel() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the login screen still anonymous, whatever its result code, closes this screen,
        // since there is no account to bind to.
        if (requestCode == REQUEST_LOGIN && getZhiyueModel().isUserAnonymous()) {
            finish();
        }
    }
}
