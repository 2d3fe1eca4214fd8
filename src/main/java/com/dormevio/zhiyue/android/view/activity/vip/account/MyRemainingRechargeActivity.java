/*
 * Lets the user type a top-up amount and submit it to the model, then hands an OK result back to
 * whichever screen started this one. init wires a text watcher object and a click listener object
 * to the amount field and the button, each built with this activity, and the button starts
 * disabled. isInputValid and submitRecharge have package access, so objects in this package, such
 * as those listeners, can call them. onActivityResult closes this screen with RESULT_OK when a
 * child screen opened with requestCode 1 succeeds.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 我的余额-充值界面
 */
public class MyRemainingRechargeActivity extends ZhiyueSlideActivity {

    View rechargeButton;
    private EditText rechargeValueInput;
    /**
     * Only child results carrying this code are forwarded to the caller in onActivityResult; the
     * parameter of start is a separate value chosen by the caller.
     */
    private final int requestCode = 1;
    /**
     * 启动本Activity的工具方法。
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyRemainingRechargeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_activity_myremaining_recharge);
        setSlideEnabled(true);
        initHeader();
        init();
    }

    private void init() {
        rechargeValueInput = (EditText) findViewById(R.id.et_vamr_recharge_value);
        // The StringUtils watcher is added before the recharge watcher, so it sees each edit
        // first.
        StringUtils.addTextWatcher(rechargeValueInput);
        rechargeValueInput.addTextChangedListener(new RechargeTextWatcher(this));
        rechargeButton = findViewById(R.id.tv_vamr_recharge);
        rechargeButton.setOnClickListener(new RechargeClickListener(this));
        // Disabled until some other code enables it, so an empty field cannot be submitted
        // straight away.
        rechargeButton.setEnabled(false);
    }

    /**
     * 初始化Header
     */
    private void initHeader() {
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        TextView headerTitle = ((TextView) findViewById(R.id.header_title));
        headerTitle.setText(R.string.recharge);
    }

    @Override
    public void btnActionHeaderLeft(View v) {
        finish();
    }

    /**
     * Returns true only when the text is non-blank and Double.parseDouble accepts it; a blank
     * field and an unparseable one each show their own notice and return false.
     */
    final boolean isInputValid() {
        boolean result = false;
        String valueString = rechargeValueInput.getText().toString();
        if (StringUtils.isBlank(valueString)) {
            notice("请输入充值金额");
        } else {
            try {
                Double.parseDouble(valueString);
                result = true;
            } catch (Exception e) {
                notice("充值金额输入错误");
            }
        }
        return result;
    }

    final void submitRecharge() {
        ZhiyueApplication application = (ZhiyueApplication) getApplicationContext();
        // Anonymous users are sent back without any top-up request being made.
        if (application.getZhiyueModel().isUserAnonymous()) {
            finish();
            return;
        }
        String valueString = rechargeValueInput.getText().toString();
        long value = 0;
        try {
            // The typed amount is converted to hundredths and rounded, e.g. "12.5" gives 1250 and
            // "0.015" gives 2; if parsing fails, value keeps its initial 0.
            value = Math.round(Double.parseDouble(valueString) * 100);
        } catch (Exception e) {
        }
        ZhiyueApplication.getInstance().getZhiyueModel().topUpAdd(getActivity(), value, new RechargeResultCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    public void initImmersionBar() {
        // Only devices that can show dark status-bar text get a white status bar with dark icons;
        // other devices keep the base class setup.
        if (ImmersionBar.isSupportStatusBarDarkFont()){// 支持改变状态栏字体颜色
            super.immersionBar = ImmersionBar.with(this);
            super.immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        }
    }
}
