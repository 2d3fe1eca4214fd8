/*
 * Sign-in screen. The typed phone and code are checked, verified by memberService, then exchanged
 * for a session by codeLogin. onLoginSuccess loads the profile through LoginUserTask, and
 * onUserLoaded either closes with RESULT_LOGGED_IN or first sends a new member to fill in their
 * info. Password sign-in, registration and the info screen run as separate screens;
 * onActivityResult closes this screen once the model has a signed-in user. The start overloads all
 * build the same intent through createIntent, and loggingIn blocks overlapping attempts and drives
 * the loading status.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.login.LoginAction;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * 登录：手机号 + 短信验证码登录（未注册的手机号自动注册），另可密码登录、注册、微信/QQ登录。
 * The screen closes with RESULT_LOGGED_IN (1, what its callers wait for) once somebody is signed
 * in and their profile has loaded. The intent carries whether binding a phone may be skipped and
 * what asked for the sign-in (source and target); a code sign-in binds the phone it used in any
 * case.
 */
public class VipLoginActivity extends PhoneCodeActivity implements View.OnClickListener {

    /** The result the screen closes with once somebody is signed in. */
    public static final int RESULT_LOGGED_IN = 1;

    /**
     * Intent keys written by createIntent.
     */
    static final String EXTRA_BIND_OPTIONAL = "bind_optional";
    static final String EXTRA_SOURCE = "login_source";
    static final String EXTRA_TARGET_ID = "login_target_id";

    /**
     * Results under these request codes are checked for a signed-in user in onActivityResult.
     */
    static final int REQUEST_PASSWORD_LOGIN = 0x3101;
    static final int REQUEST_REGISTER = 0x3102;
    static final int REQUEST_USER_INFO = 0x3103;

    /**
     * Set through setLoggingIn only, so the flag and the loading status always change together.
     */
    boolean loggingIn;

    /**
     * Started from a context that is not an Activity, the intent needs FLAG_ACTIVITY_NEW_TASK or
     * startActivity fails; binding stays optional and no source is recorded.
     */
    public static void start(Context context) {
        Intent intent = createIntent(context, true, null, null);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Activity activity, int requestCode) {
        startForResult(activity, requestCode);
    }

    public static void start(Activity activity, boolean bindPhoneOptional) {
        activity.startActivity(createIntent(activity, bindPhoneOptional, null, null));
    }

    public static void start(Activity activity, LoginAction.Source source, String targetId) {
        activity.startActivity(createIntent(activity, true, source, targetId));
    }

    public static void start(Activity activity, int requestCode, LoginAction.Source source, String targetId) {
        start(activity, true, requestCode, source, targetId);
    }

    /**
     * The one overload that passes every option; the other overloads that start for a result end
     * here or in startForResult.
     */
    public static void start(Activity activity, boolean bindPhoneOptional, int requestCode,
            LoginAction.Source source, String targetId) {
        activity.startActivityForResult(createIntent(activity, bindPhoneOptional, source, targetId), requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity, true, null, null), requestCode);
    }

    public static void startForAction(Activity activity, int requestCode, LoginAction.Source source, String targetId) {
        start(activity, true, requestCode, source, targetId);
    }

    public static void startLoginForResult(Activity activity, int requestCode) {
        startForResult(activity, requestCode);
    }

    public static void startLogin(Activity activity, boolean bindPhoneOptional, int requestCode) {
        start(activity, bindPhoneOptional, requestCode, null, null);
    }

    public static void d(Activity activity, int requestCode) {
        startForResult(activity, requestCode);
    }

    /**
     * The target id is stored only together with a source, so a targetId passed without a source
     * is dropped.
     */
    private static Intent createIntent(Context context, boolean bindPhoneOptional, LoginAction.Source source,
            String targetId) {
        Intent intent = new Intent(context, VipLoginActivity.class);
        intent.putExtra(EXTRA_BIND_OPTIONAL, bindPhoneOptional);
        if (source != null) {
            intent.putExtra(EXTRA_SOURCE, source.name());
            intent.putExtra(EXTRA_TARGET_ID, targetId);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_login_activity);
        initHeader(R.string.accounts_login_title, R.string.accounts_password_login);

        initPhoneCode();

        // Restores codePhone from the value onSaveInstanceState stored, after initPhoneCode has
        // run.
        if (savedInstanceState != null) {
            codePhone = savedInstanceState.getString("CODE_PHONE");
        }

        findViewById(R.id.lay_verify_send).setOnClickListener(this);
        findViewById(R.id.btn_phone_verify).setOnClickListener(this);
        findViewById(R.id.accounts_register).setOnClickListener(this);
        findViewById(R.id.accounts_login_weixin).setOnClickListener(this);
        findViewById(R.id.accounts_login_qq).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CODE_PHONE", codePhone);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lay_verify_send) {
            sendCode();
        } else if (id == R.id.btn_phone_verify) {
            login();
        } else if (id == R.id.accounts_register) {
            VipRegisterActivity.start(getActivity(), REQUEST_REGISTER);
        } else if (id == R.id.accounts_login_weixin) {
            loginWithWeixin();
        } else if (id == R.id.accounts_login_qq) {
            loginWithQQ();
        }
    }

    /** The header's right button: sign in with a password instead. */
    public void btnActionHeaderRight0(View v) {
        VipPassWordLoginActivity.startForResult(getActivity(), false, REQUEST_PASSWORD_LOGIN);
    }

    /**
     * Signs in with the typed code: the server checks the code first (its refusal is shown), then
     * the code sign-in gives the session.
     */
    final void login() {
        String phone = typedPhone();
        String code = typedCode();
        // Nothing is sent while an attempt is already running or when the phone or code fails its
        // check; the verify callback keeps phone and code for the code sign-in that follows.
        if (loggingIn || !checkPhone(phone) || !checkCode(phone, code)) {
            return;
        }
        memberService.verify(phone, code, new LoginVerifyCallback(this, phone, code));
    }

    final void codeLogin(String phone, String code) {
        // CodeLoginCallback reports the outcome back to this screen.
        memberService.codeLogin(phone, code, true, false, new CodeLoginCallback(this));
    }

    final void setLoggingIn(boolean loggingIn) {
        this.loggingIn = loggingIn;
        onStatusChanged(loggingIn ? STATUS_LOADING : STATUS_LOADED);
    }

    /** A session came back: the signed-in user's profile is loaded before the screen closes. */
    final void onLoginSuccess(AppStartup startup) {
        // loggingIn stays true while the profile loads, so a further tap on sign-in is ignored
        // until onUserLoaded clears it.
        setLoggingIn(true);
        new LoginUserTask(this).execute();
    }

    /**
     * The profile has loaded (or could not: the session stands all the same). A new member (no
     * nickname of their own yet) sets name, gender and avatar first.
     */
    @Override
    final void onUserLoaded() {
        setLoggingIn(false);
        User user = getZhiyueModel().getUser();
        // A nickname status of 0 sends the user to the info screen first; its result comes back
        // under REQUEST_USER_INFO, and onActivityResult then closes this screen if the user is
        // signed in.
        if (user != null && user.getNickStatus() == 0) {
            VipCodeLoginRegestUserInfoActivity.start(getActivity(), user, true, REQUEST_USER_INFO);
            return;
        }
        setResult(RESULT_LOGGED_IN);
        finish();
    }

    final void onLoginFailed(String message) {
        // A blank server message falls back to the generic sign-in failure text.
        notice(StringUtils.isNotBlank(message) ? message : getString(R.string.accounts_login_failed));
    }

    /** WeChat sign-in needs the WeChat app; without it the user is told so. */
    final void loginWithWeixin() {
        String appId = ZhiyueApplication.getInstance().getWeixinAppId();
        // A blank app id gives no API object, which is handled the same way as a missing app.
        IWXAPI wxApi = StringUtils.isBlank(appId) ? null : WXAPIFactory.createWXAPI(getActivity(), appId, true);
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            notice(getString(R.string.login_weixin_not_install));
            return;
        }
        notice(getString(R.string.accounts_login_cancelled));
    }

    /** QQ sign-in needs the QQ app; without it the user is told so. */
    final void loginWithQQ() {
        Tencent tencent = Tencent.createInstance(ZhiyueApplication.getInstance().getAppId(), getApplicationContext());
        if (!tencent.isQQInstalled(getActivity())) {
            notice(getString(R.string.accounts_qq_not_install));
            return;
        }
        notice(getString(R.string.accounts_login_cancelled));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: what counts is whether the model holds a signed-in user once
        // one of these three screens returns.
        if ((requestCode == REQUEST_PASSWORD_LOGIN || requestCode == REQUEST_REGISTER
                || requestCode == REQUEST_USER_INFO) && isSignedIn()) {
            setResult(RESULT_LOGGED_IN);
            finish();
        }
    }

    boolean isSignedIn() {
        // A null model counts as not signed in.
        ZhiyueModel model = getZhiyueModel();
        return model != null && !model.isUserAnonymous();
    }
}
