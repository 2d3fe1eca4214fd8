/*
 * Runs one pay request in three steps. onPreExecute starts the manager's loading state,
 * doInBackground fetches the channel's parameters off the main thread, and onPostExecute ends
 * loading and then picks exactly one outcome on the manager. The error field carries an exception
 * thrown in the background step over to the result step.
 */
package com.dormevio.zhiyue.android.expert;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Asks the server for the pay parameters of the manager's order in the chosen channel ("101"
 * Alipay, "102" WeChat, "104" paid from the balance) and starts that payment: Alipay or WeChat
 * with the parameters, while a balance payment is settled by the server and reported as paid. No
 * channel, no parameters or a failed request end as a failed payment.
 */
class OrderPayTask extends AsyncTask<Void, Void, OrderPayParams> {

    static final String CHANNEL_ALIPAY = "101";
    static final String CHANNEL_WXPAY = "102";
    static final String CHANNEL_BALANCE = "104";

    final OrderPayManager manager;
    final String payType;
    Exception error;

    OrderPayTask(OrderPayManager manager, String payType) {
        this.manager = manager;
        this.payType = payType;
    }

    @Override
    protected void onPreExecute() {
        manager.onLoadingStart();
    }

    @Override
    protected OrderPayParams doInBackground(Void... params) {
        // A blank channel sends no request. onPostExecute then only ends loading and reports
        // nothing, neither success nor failure.
        if (StringUtils.isBlank(payType)) {
            return null;
        }
        // The fee is the string form of the manager's pay amount, or "0" when there is no amount
        // info.
        String totalFee = manager.payAmountInfo == null ? "0"
                : String.valueOf(manager.payAmountInfo.getPayAmount());
        try {
            return ZhiyueApplication.getInstance().getApi().getPayParams(manager.orderId, payType,
                    totalFee);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(OrderPayParams params) {
        manager.onLoadingEnd();
        if (StringUtils.isBlank(payType)) {
            return;
        }
        // A balance payment counts as paid whenever the request threw nothing, even if the answer
        // or its query parameters are null. The other channels need both.
        if (CHANNEL_BALANCE.equals(payType) && error == null) {
            manager.reportPaySuccess(payType);
        } else if (params == null || params.getQueryParams() == null) {
            manager.handlePayFailure(error != null ? error.getMessage() : "", payType);
        } else if (CHANNEL_ALIPAY.equals(payType)) {
            manager.startAlipay(null, params);
        } else if (CHANNEL_WXPAY.equals(payType)) {
            manager.startWxPay(manager.orderId, params);
        } else {
            manager.handlePayFailure("", payType);
        }
    }
}
