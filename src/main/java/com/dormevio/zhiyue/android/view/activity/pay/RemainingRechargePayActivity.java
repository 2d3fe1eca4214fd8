/*
 * Payment screen for topping up a balance, built on PayFrameActivity and limited to third-party
 * payment. A caller opens it with start, passing an order id and type. Success returns RESULT_OK
 * and closes the screen. Failure shows a toast and sets RESULT_CANCELED while keeping the screen
 * open.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class RemainingRechargePayActivity extends PayFrameActivity {
    /**
     * Unlike the red-package screen, no title extra is passed; the header text comes from a fixed
     * string resource.
     */
    public static void start(Activity act, String orderId, String type, int reqCode) {
        Intent intent = new Intent(act, RemainingRechargePayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("TYPE", type);
        act.startActivityForResult(intent, reqCode);
    }

    String orderId;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_new_pattern);
        setBalancePayEnabled(false);
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("TYPE");
        // Balance payment is off and only third-party channels are allowed, since this screen is
        // the one that tops the balance up.
        thirdPartyPayOnly = true;
        setupHeader();
        loadOrder(orderId, type, null);
        // The account and amount rows are hidden only after loadOrder has been called, so they
        // stay hidden for the whole life of this screen.
        findViewById(R.id.ll_panp_account).setVisibility(View.GONE);
        findViewById(R.id.ll_panp_pay_amount).setVisibility(View.GONE);
    }

    private void setupHeader() {
        ((TextView) findViewById(R.id.header_title)).setText(R.string.recharge);
        findViewById(R.id.btn_header_left).setOnClickListener(new RechargeBackClickListener(this));
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_panp_pay_type)).setText(R.string.recharge_value);
    }

    @Override
    protected void onPayFailed(String msg, String msg2) {
        // The screen stays open after a failure; RESULT_CANCELED reaches the caller only when the
        // user leaves.
        showToast(msg);
        setResult(Activity.RESULT_CANCELED, new Intent());
    }

    @Override
    protected void onPaySucceeded(String msg) {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
