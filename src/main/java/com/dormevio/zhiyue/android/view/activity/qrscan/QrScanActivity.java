/*
 * The layout gives a text field, a done button and a hidden result line. initActivity wires them
 * up, and onCodeRead routes the text. Every branch that opens another screen also finishes this
 * one. Unrecognised text leaves the screen open, showing that text.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerDetailCheckActivity;
import com.dormevio.zhiyue.android.view.activity.intent.InternalBrowserIntents;
import com.dormevio.zhiyue.android.view.activity.intent.QrScanIntents;

/**
 * 扫一扫. The camera preview and decoder are a device this build has not got, so the scanned text is
 * typed or pasted in. What was read is handled as QrScanIntents classifies it: a caller waiting for
 * a result gets the text back ("result"); otherwise a web address opens in the in-app browser, a
 * coupon code (coupon://{id}) opens the coupon's check, and any other text is shown.
 */
public class QrScanActivity extends ZhiyueActivity {

    public static final String EXTRA_RESULT = "result";

    /**
     * Read by QrCodeReadListener when the done button is clicked.
     */
    EditText codeInput;
    TextView resultView;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        setContentView(R.layout.articles_qr_scan_activity);
        initHeader(false);
        TextView title = (TextView) findViewById(R.id.articles_qr_title);
        String qrTitle = QrScanIntents.getQrTitle(getIntent());
        // The layout's own title stays when the intent carries none.
        if (!TextUtils.isEmpty(qrTitle)) {
            title.setText(qrTitle);
        }
        codeInput = (EditText) findViewById(R.id.articles_qr_input);
        resultView = (TextView) findViewById(R.id.articles_qr_result);
        findViewById(R.id.articles_qr_done).setOnClickListener(new QrCodeReadListener(this));
    }

    void onCodeRead(String text) {
        // Empty input, which includes input of spaces only once trimmed, does nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Only a caller that used startActivityForResult has a calling activity; it gets the raw
        // text, and no routing happens.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
            finish();
            return;
        }
        QrScanIntents.UrlResult result = QrScanIntents.parseUrl(text, false);
        // Plain pages and articles both open in the internal browser, with the scanned text as the
        // address.
        if (result.getType() == QrScanIntents.UrlType.NORMAL_URL
                || result.getType() == QrScanIntents.UrlType.ARTICLE) {
            startActivity(InternalBrowserIntents.buildBrowserIntent(this, "", text, false, true, true,
                    null, null, true, false));
            finish();
        } else if (result.getType() == QrScanIntents.UrlType.COUPON) {
            // The value parsed out of the coupon code goes to the coupon check screen.
            startActivity(CouponCustomerDetailCheckActivity.createIntent(this, result.getValue()));
            finish();
        } else {
            // Anything else, such as plain words, is shown under the input, and the screen stays
            // open for another try.
            resultView.setText(text);
            resultView.setVisibility(View.VISIBLE);
        }
    }
}
