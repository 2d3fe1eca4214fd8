/*
 * Query task that sends one payment outcome to the server through the model. It sends the
 * manager's order id and pay token, plus the pay type and result string given at construction.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class PayReportTask extends QueryTask<PayReportRespMeta> {

    final OrderPayManager outer;
    final String payType;
    final String payResult;

    PayReportTask(OrderPayManager outer, String payType, String payResult) {
        this.outer = outer;
        this.payType = payType;
        this.payResult = payResult;
    }

    @Override
    protected void query(QueryTask<PayReportRespMeta>.QueryResult queryResult) throws Exception {
        // orderId and payToken are read from the manager when the query runs, not when the task is
        // built.
        queryResult.result = ZhiyueApplication.getInstance().getZhiyueModel()
                .payReportPayResult(outer.orderId, outer.payToken,
                        payType, payResult);
    }
}
