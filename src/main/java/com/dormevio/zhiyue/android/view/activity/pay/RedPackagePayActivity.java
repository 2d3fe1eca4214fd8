/*
 * Payment screen for a red-package order, built on PayFrameActivity and limited to third-party
 * payment. A caller opens it with start, passing an order id, type and title, and reads the result
 * code back. Success sets RESULT_OK and closes the screen. Failure shows the message and sets
 * RESULT_CANCELED but leaves the screen open, so the user can try again.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class RedPackagePayActivity extends PayFrameActivity {
    /**
     * The extra keys "orderId", "TYPE" and "TITLE" must match the keys read back in onCreate and
     * setupHeader. The result comes back to act under reqCode.
     */
    public static void start(Activity act, String orderId, String type, String title, int reqCode) {
        Intent intent = new Intent(act, RedPackagePayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("TYPE", type);
        intent.putExtra("TITLE", title);
        act.startActivityForResult(intent, reqCode);
    }

    String orderId;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_new_pattern);
        // Balance payment is switched off and thirdPartyPayOnly is set before loadOrder, which is
        // the last step here.
        setBalancePayEnabled(false);
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("TYPE");
        thirdPartyPayOnly = true;
        setupHeader();
        loadOrder(orderId, type, null);
    }

    private void setupHeader() {
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("TITLE"));
        findViewById(R.id.btn_header_left).setOnClickListener(new RedPackageBackClickListener(this));
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_panp_pay_type)).setText(R.string.reb_package_pay_title);
    }

    @Override
    protected void onPayFailed(String msg, String msg2) {
        // The screen is not finished here, so the user stays on it after a failure;
        // RESULT_CANCELED is only returned when they leave.
        showToast(msg);
        setResult(Activity.RESULT_CANCELED, new Intent());
    }

    @Override
    protected void onPaySucceeded(String msg) {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
