/*
 * Shows password login and hands nearly all the work to a PasswordLoginHelper created in onCreate.
 * The activity forwards resume, activity results, finish and the header's right button to the
 * helper, and adds a bottom-to-top fade on entry and exit. startForResult builds the intent and
 * records the login source for tracing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.login.LoginAction;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;

public class VipPassWordLoginActivity extends FrameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        loginHelper = new PasswordLoginHelper(getActivity());
        // When the helper cannot set itself up, the screen closes at once and the entry animation
        // is skipped.
        if (!loginHelper.init(savedInstanceState, null)) {
            finish();
        } else {
            overridePendingTransition(R.anim.fade_in_bottom_to_top_300, R.anim.fade_out_top_to_bottom_300);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginHelper.refresh(null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed straight to the helper.
        loginHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // The helper is finished before the activity's own finish, and the exit fade is set
        // afterwards so it applies to this closing.
        loginHelper.finish();
        super.finish();
        overridePendingTransition(R.anim.fade_in_bottom_to_top_300, R.anim.fade_out_top_to_bottom_300);
    }

    public void btnActionHeaderRight0(View v) {
        loginHelper.btnActionHeaderRight0();
    }

    public static void startForResult(Activity activity, boolean isFromAuth, int requestCode) {
        Intent intent = createIntent(activity, isFromAuth);
        activity.startActivityForResult(intent, requestCode);
        StatisticalUtil.updateTraceAction(LoginAction.ofSource(LoginAction.Source.OTHER, ""));
    }

    private static Intent createIntent(Context context, boolean isFromAuth) {
        return createIntentWithPhone(context, null, isFromAuth);
    }

    private static Intent createIntentWithPhone(Context context, String phoneNumberString, boolean isFromAuth) {
        Intent intent = new Intent(context, VipPassWordLoginActivity.class);
        // The phone extra is added only for non-blank numbers; createIntent passes null, so it
        // never sets one.
        if (StringUtils.isNotBlank(phoneNumberString)) {
            intent.putExtra("PHONE", phoneNumberString);
        }
        intent.putExtra("", isFromAuth);
        return intent;
    }

    @Override
    public void setupStatusBar() {
        // The status bar is styled only where dark status bar text is supported; elsewhere the
        // default bar stays.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .statusBarColor(R.color.iOS7_l__district)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    /**
     * Set in onCreate; every forwarding method calls it without a null check.
     */
    PasswordLoginHelper loginHelper;
}
