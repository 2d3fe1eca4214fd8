/*
 * Handles the pay amount load. On success it stores the returned amount info on the manager, and
 * on failure it shows the exception or server message. In both cases it then hands the manager's
 * current amount info to the listener.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class PayInfoCallback implements QueryTask.QueryCallback {

	final OrderPayManager outer;

	final OrderPayManager.PayInfoListener payInfoListener;

	PayInfoCallback(OrderPayManager outer, OrderPayManager.PayInfoListener listener) {
		this.outer = outer;
		this.payInfoListener = listener;
	}

	@Override
	public void handle(Exception exception, Object result, int len) {
		handlePayInfo(exception, (PayInfoMeta) result, len);
	}

	@Override
	public void onBegin() {
		outer.onLoadingStart();
	}

	public void handlePayInfo(Exception exception,
			PayInfoMeta result, int len) {
		outer.onLoadingEnd();
		// Success needs no exception, code "0" and non-null data. A null result without an
		// exception, or code "0" with null data, shows nothing.
		if (exception == null && result != null
				&& StringUtils.equals(result.getCode(), "0")
				&& result.getData() != null) {
			outer.payAmountInfo = result.getData();
		} else {
			if (exception != null) {
				if (outer.uiCallback != null) {
					outer.uiCallback.showMessage(exception.getMessage(),
							outer.webCb);
				}
			} else if (result != null
					&& !StringUtils.equals(result.getCode(), "0")) {
				if (outer.uiCallback != null) {
					outer.uiCallback
							.showMessage(result.getMessage(), outer.webCb);
				}
			}
		}

		// After a failure this passes the earlier amount info, which may be null.
		if (payInfoListener != null) {
			payInfoListener.onPayInfo(outer.payAmountInfo);
		}
	}

}
