/*
 * Query task that asks the model for the payment amount info of the manager's order, using its
 * order id and pay token. PayInfoCallback receives the result.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class PayInfoTask extends QueryTask<PayInfoMeta> {

	final OrderPayManager outer;

	PayInfoTask(OrderPayManager outer) {
		this.outer = outer;
	}

	@Override
	protected void query(QueryTask<PayInfoMeta>.QueryResult queryResult) throws Exception {
		queryResult.result = ZhiyueApplication.getInstance().getZhiyueModel()
				.payPayInfo(outer.orderId, outer.payToken);
	}
}
