/*
 * Collects a phone, a code, a nickname and a password, and turns them into a new member who is
 * signed in at once. register checks each field locally, then hands all four values to
 * memberService.verify inside a RegisterVerifyCallback. createMember takes the same values on to
 * memberService.createMember. The results come back through the LoginCallback methods, which move
 * the screen between loading and loaded. The registering flag stops a second submit until a result
 * clears it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.MemberService;

/**
 * 注册：手机号、验证码、昵称和密码。The code is checked by the server first (its refusal is
 * shown); then the member is created and signed in, and the screen closes with RESULT_OK.
 */
public class VipRegisterActivity extends PhoneCodeActivity implements View.OnClickListener, MemberService.LoginCallback {

    /**
     * Counted on the untrimmed password: 5 characters are refused and 6 accepted, and leading or
     * trailing spaces count toward the length.
     */
    static final int MIN_PASSWORD = 6;

    EditText nameEdit;
    EditText passwordEdit;
    /**
     * True from onBegin until a result arrives; while it is true register returns at once, so a
     * double tap sends one request.
     */
    boolean registering;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipRegisterActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_register_activity);
        initHeader(R.string.accounts_register_title, 0);
        initPhoneCode();
        if (savedInstanceState != null) {
            // Brings back the value saved in onSaveInstanceState, so codePhone outlives a
            // recreation of the screen.
            codePhone = savedInstanceState.getString("CODE_PHONE");
        }
        nameEdit = (EditText) findViewById(R.id.accounts_name);
        passwordEdit = (EditText) findViewById(R.id.accounts_password);
        findViewById(R.id.lay_verify_send).setOnClickListener(this);
        findViewById(R.id.btn_phone_verify).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CODE_PHONE", codePhone);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_verify_send) {
            sendCode();
        } else if (v.getId() == R.id.btn_phone_verify) {
            register();
        }
    }

    /** An empty or short field is refused before anything is sent. */
    final void register() {
        String phone = typedPhone();
        String code = typedCode();
        String name = nameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // The busy check comes first, so a tap during a request gives no notice; checkPhone and
        // checkCode decide for phone and code before the name and password checks run.
        if (registering || !checkPhone(phone) || !checkCode(phone, code)) {
            return;
        }
        if (StringUtils.isBlank(name)) {
            notice(getString(R.string.accounts_name_empty));
            return;
        }
        if (StringUtils.isBlank(password)) {
            notice(getString(R.string.accounts_password_empty));
            return;
        }
        if (password.length() < MIN_PASSWORD) {
            notice(getString(R.string.accounts_password_short));
            return;
        }
        memberService.verify(phone, code, new RegisterVerifyCallback(this, phone, code, name, password));
    }

    final void createMember(String phone, String code, String name, String password) {
        // The service hands its arguments on in the model's order: mobile, password, vericode, name,
        // imei; the member is signed in at once.
        memberService.createMember(phone, password, code, name,
                ZhiyueApplication.getInstance().getClientDeviceId(), true, false, this);
    }

    final void setRegistering(boolean registering) {
        this.registering = registering;
        // onStatusChanged gets the loading state while true and the loaded state otherwise.
        onStatusChanged(registering ? STATUS_LOADING : STATUS_LOADED);
    }

    @Override
    public void onBegin() {
        setRegistering(true);
    }

    @Override
    public void handle(Exception e, ActionMessage am) {
        setRegistering(false);
    }

    @Override
    public void handleStartup(Exception e, AppStartup startup) {
        setRegistering(false);
        // A startup without a token is a failure even with no exception; the exception's own
        // message is preferred, otherwise the generic register-failed text is shown.
        if (e != null || startup == null || StringUtils.isBlank(startup.getToken())) {
            notice(e != null && StringUtils.isNotBlank(e.getMessage()) ? e.getMessage()
                    : getString(R.string.accounts_register_failed));
            return;
        }
        // Busy again while LoginUserTask loads the signed-in user; onUserLoaded clears the flag.
        setRegistering(true);
        new LoginUserTask(this).execute();
    }

    @Override
    void onUserLoaded() {
        setRegistering(false);
        // The flag is cleared before the parent's handling runs.
        super.onUserLoaded();
    }
}
