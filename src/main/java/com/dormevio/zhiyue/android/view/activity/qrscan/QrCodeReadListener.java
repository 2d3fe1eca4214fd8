/*
 * Passes the input field's trimmed text to the scan screen when its done button is clicked, so
 * surrounding whitespace never reaches onCodeRead.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

/** The scan screen's done button hands the read text on. */
class QrCodeReadListener implements View.OnClickListener {
    final QrScanActivity activity;

    QrCodeReadListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCodeRead(activity.codeInput.getText().toString().trim());
    }
}
