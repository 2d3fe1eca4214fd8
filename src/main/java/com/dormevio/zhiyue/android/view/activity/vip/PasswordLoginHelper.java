/*
 * Helper owned by VipPassWordLoginActivity. init inflates the form into the activity's content
 * view and wires the header and buttons to onClick. login checks the fields and starts
 * PasswordLoginTask, whose answer returns through onLoginResult; a token closes the screen with
 * RESULT_OK. The activity must forward onActivityResult so a finished registration also ends the
 * screen, and call finish to hide the keyboard.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.login.LoginAction;

/**
 * The password sign-in of VipPassWordLoginActivity: account (phone or name) and password, checked
 * by the server's login check; the session it answers is kept by the user manager. The header's
 * right button leads to registration.
 */
class PasswordLoginHelper implements View.OnClickListener {
    /**
     * Request code for registration; onActivityResult reacts only to this one.
     */
    static final int REQUEST_REGISTER = 0x3111;

    final Activity activity;
    /**
     * Null until init succeeds. refresh and login use these fields without checks, so init must
     * have returned true first.
     */
    EditText accountEdit;
    EditText passwordEdit;
    /**
     * Set when a task starts and cleared in onLoginResult; login does nothing while it is true.
     */
    boolean loggingIn;

    PasswordLoginHelper(Activity activity) {
        this.activity = activity;
    }

    /** Builds the form; false when somebody is signed in already (nothing to do here). */
    boolean init(Bundle savedInstanceState, String phone) {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // With a user already signed in, no views are built and the fields stay null.
        if (model == null || !model.isUserAnonymous()) {
            return false;
        }
        // The form goes into the first child of the content frame, so the activity's layout must
        // already be set.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        LayoutInflater.from(activity).inflate(R.layout.vip_password_login_form, root, true);
        ((TextView) activity.findViewById(R.id.header_title)).setText(R.string.accounts_password_login);
        TextView right = (TextView) activity.findViewById(R.id.btn_header_right_0);
        right.setText(R.string.accounts_register_title);
        right.setOnClickListener(this);
        activity.findViewById(R.id.btn_header_left).setOnClickListener(this);
        accountEdit = (EditText) activity.findViewById(R.id.accounts_account);
        passwordEdit = (EditText) activity.findViewById(R.id.accounts_password);
        activity.findViewById(R.id.accounts_password_submit).setOnClickListener(this);
        activity.findViewById(R.id.accounts_code_login).setOnClickListener(this);
        // Only a fresh start fills the fields; after a restore the views keep their own state. An
        // explicit phone wins over the intent's PHONE extra.
        if (savedInstanceState == null) {
            refresh(StringUtils.isNotBlank(phone) ? phone : activity.getIntent().getStringExtra("PHONE"), true);
        }
        return true;
    }

    /** Puts phone in the account field when given; clear empties the password. */
    void refresh(String phone, boolean clear) {
        if (StringUtils.isNotBlank(phone)) {
            accountEdit.setText(phone);
        }
        if (clear) {
            // The password is emptied even when no phone is given.
            passwordEdit.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.accounts_password_submit) {
            login();
        } else if (id == R.id.btn_header_right_0) {
            btnActionHeaderRight0();
        } else if (id == R.id.accounts_code_login) {
            // Opened as a plain activity, the helper starts the code sign-in before closing. When
            // started for a result, it only closes and returns to the caller.
            if (activity.getCallingActivity() == null) {
                VipLoginActivity.start(activity);
            }
            activity.finish();
        } else if (id == R.id.btn_header_left) {
            activity.finish();
        }
    }

    void btnActionHeaderRight0() {
        VipRegisterActivity.start(activity, REQUEST_REGISTER);
    }

    /** An empty account or password is refused before anything is sent. */
    void login() {
        // Spaces inside and around the account are removed, while the password is taken exactly as
        // typed.
        String account = ViewUtils.removeSpaces(accountEdit.getText().toString()).trim();
        String password = passwordEdit.getText().toString();
        if (loggingIn) {
            return;
        }
        if (StringUtils.isBlank(account)) {
            ToastHelper.showToastResource(activity, R.string.accounts_account_empty);
            return;
        }
        if (StringUtils.isBlank(password)) {
            ToastHelper.showToastResource(activity, R.string.accounts_password_empty);
            return;
        }
        // Set before the task starts, so a quick second tap returns at the guard above.
        loggingIn = true;
        new PasswordLoginTask(this, account, password).execute();
    }

    void onLoginResult(Exception e, AppStartup startup) {
        loggingIn = false;
        // Success needs a nonblank token. Anything else is traced as a failed step and shown as
        // the exception's message or the generic failure text.
        if (e != null || startup == null || StringUtils.isBlank(startup.getToken())) {
            StatisticalUtil.sendTraceAction(LoginAction.ofStep(LoginAction.Step.VERIFYCODE, "", LoginAction.RESULT_FAILED));
            ToastHelper.showToastIfNotNull(activity, e != null && StringUtils.isNotBlank(e.getMessage())
                    ? e.getMessage() : activity.getString(R.string.accounts_password_login_failed));
            return;
        }
        // RESULT_OK tells a caller that started this screen for a result that a user now holds a
        // session.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // Registration ends this screen only when it returned OK and the model now has a signed-in
        // user.
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK && model != null
                && !model.isUserAnonymous()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    void finish() {
        // passwordEdit is null when init returned false, hence the check.
        if (passwordEdit != null) {
            ViewUtils.hideOrToggleSoftInput(passwordEdit, activity, true);
        }
    }
}
