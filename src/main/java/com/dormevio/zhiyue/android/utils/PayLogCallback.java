/*
 * Logging callback for the pay-log trace. onBegin logs a fixed line, and handle logs the result's
 * text when it is non-null.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.view.action.QueryTask;

final class PayLogCallback implements QueryTask.QueryCallback {
    @Override
    public void onBegin() {
        Logger2.d("StatisticalUtil", "collectPayLog begin");
    }

    @Override
    public void handle(Exception e, Object data, int rcode) {
        if (data != null) {
            Logger2.d("StatisticalUtil", data.toString());
        }
    }
}
