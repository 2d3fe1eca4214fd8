/*
 * Started through startForResult, it shows the price in the header and records a not-paid result
 * at once. It then loads the order as a web order with third-party channels only. Success replaces
 * the result and closes the screen. A failure keeps the not-paid result, and the chooser reopens
 * for another try.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Pays an order that a web page asked for (its number and price), through a third-party channel.
 * The page learns the outcome from the result: its "WEBCB" extra is the script that the page's web
 * view runs, payResult(orderNo, "1") when paid and payResult(orderNo, "0") otherwise.
 */
public class WebPayActivity extends PayFrameActivity {

    /**
     * Extra keys that startForResult writes and onCreate reads back; the two must stay the same.
     */
    static final String EXTRA_ORDER_NO = "orderId";
    static final String EXTRA_PRICE = "price";
    static final String EXTRA_WEB_CALLBACK = "WEBCB";
    /** The order type that web pages' orders are paid as. */
    static final String TYPE_WEB = "web";

    /**
     * Read once in onCreate and written into every result script.
     */
    String orderNo;

    public static void startForResult(Activity activity, String orderNo, String price, int requestCode) {
        Intent intent = new Intent(activity, WebPayActivity.class);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_PRICE, price);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_new_pattern);
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        // Set before loadOrder, so the balance channel is already excluded when the channels
        // arrive.
        thirdPartyPayOnly = true;
        ((TextView) findViewById(R.id.header_title)).setText(getString(R.string.shops_price,
                getIntent().getStringExtra(EXTRA_PRICE)));
        findViewById(R.id.btn_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        // Until a channel reports, the page hears that nothing was paid.
        setResult(Activity.RESULT_CANCELED, resultIntent(false));
        // Web orders are loaded without a pay token.
        loadOrder(orderNo, TYPE_WEB, null);
    }

    Intent resultIntent(boolean paid) {
        // For order A1 and a success, the extra is javascript:payResult('A1','1'); orderNo goes
        // into the script unchanged.
        return new Intent().putExtra(EXTRA_WEB_CALLBACK,
                "javascript:payResult('" + orderNo + "','" + (paid ? "1" : "0") + "')");
    }

    @Override
    protected void onPayFailed(String msg, String code) {
        showToast(msg);
        // Set again, so the page still hears "0" if the user leaves after this failure.
        setResult(Activity.RESULT_CANCELED, resultIntent(false));
    }

    @Override
    protected void onPaySucceeded(String msg) {
        setResult(Activity.RESULT_OK, resultIntent(true));
        // Closes at once, so the page gets RESULT_OK together with the paid script.
        finish();
    }
}
