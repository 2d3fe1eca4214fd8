/*
 * Handles the server reply to a payment result report. It stores the reply's webCb on the manager,
 * tells the UI about a confirmed success, and otherwise shows an error message.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class PayReportCallback implements QueryTask.QueryCallback {

	final OrderPayManager outer;
	final String payResult;

	PayReportCallback(OrderPayManager outer, String payResult) {
		this.outer = outer;
		this.payResult = payResult;
	}

	@Override
	public void handle(Exception exception, Object result, int len) {
		handleReportResult(exception, (PayReportRespMeta) result, len);
	}

	@Override
	public void onBegin() {
		outer.onLoadingStart();
	}

	public void handleReportResult(Exception exception,
			PayReportRespMeta result, int len) {
		outer.onLoadingEnd();
		// webCb is taken from any reply that has data, even one with an error code, so the
		// messages below already carry it.
		if (result != null && result.getData() != null) {
			outer.webCb = result.getData().getWebCb();
		}

		// Codes "0" and "1" are both accepted. Only a report of result "1" calls onPaySuccess, so
		// an accepted failure report shows nothing here; handlePayFailure has already shown its
		// message.
		if (exception == null && result != null
				&& (StringUtils.equals(result.getCode(), "0") || StringUtils.equals(result
						.getCode(), "1"))) {
			if (StringUtils.equals(payResult, "1")
					&& outer.uiCallback != null) {
				outer.uiCallback.onPaySuccess(outer.webCb);
			}
		} else if (exception != null) {
			if (outer.uiCallback != null) {
				outer.uiCallback.showMessage(exception.getMessage(),
						outer.webCb);
			}
		} else if (result != null) {
			if (outer.uiCallback != null) {
				outer.uiCallback.showMessage(result.getMessage(),
						outer.webCb);
			}
		} else {
			if (outer.uiCallback != null) {
				outer.uiCallback.showMessage(
						outer.activity.getString(R.string.error_unknown),
						outer.webCb);
			}
		}
	}

}
