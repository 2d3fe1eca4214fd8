/*
 * Drives paying for one order. It loads the amount info and the available payment methods, starts
 * OrderPayTask for the chosen channel, can launch Alipay or WeChat from a list of pay parameters,
 * and reports each outcome to the server. Loads and reports run as QueryTask and callback pairs
 * whose callbacks write back into this manager, so payAmountInfo and webCb are state shared with
 * later calls. Alipay results come back through mHandler, while onResume looks up a WeChat result
 * stored for orderId. pay returns without effect while payAmountInfo is null, and loadPayInfo
 * fills it on success.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderWxPayResultManager;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParam;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

@NBSInstrumented
public class OrderPayManager {

	/**
	 * Every call passes webCb, the value taken from the latest pay report reply that had data;
	 * before any such reply it is still null.
	 */
	public interface PayUiCallback {
		// 支付成功时的回调
		void onPaySuccess(String webCb);
		void onPayFailed(String errCode, String payType);

		// 每次失败，或者选择，弹出一个提示信息
		void showMessage(String msg, String webCb);
	}

	public interface PayAmountInfo {
		float getBaseAmount();

		/**
		 * @return 商品的总价
		 */
		float getOrderAmount();

		/**
		 * @return 邮费
		 */
		float getTransportFee();

		float getPayAmount();

		float getAccountRemain();

		float getAccountAmount();

		//大V余额日额剩余
		float getBalancePayDailyRest();
	}

	/**
	 * 获取到支付金额信息时回调你
	 */
	public interface PayInfoListener {
		void onPayInfo(PayAmountInfo payInfo);
	}

	/**
	 * 获取到可用的支付方式时回调你
	 */
	public interface AppPayItemsListener {
		void onAppPayItems(List<AppPayItem> items);
	}

	/**
	 * 获取数据时，请求开始/结束
	 */
	public interface LoadingListener {
		void onLoadingStart();

		void onLoadingEnd();
	}

	boolean payStarted;
	/**
	 * Set by PayReportCallback from each report reply that carries data, and passed along with
	 * every UI message and success call.
	 */
	String webCb;

	Activity activity;
	final ZhiyueModel zhiyueModel;

	String orderId;
	String payToken;
	PayUiCallback uiCallback;

	/**
	 * Starts as the constructor argument and is replaced by PayInfoCallback after a successful
	 * load. pay reads it to decide whether a channel must be chosen.
	 */
	PayAmountInfo payAmountInfo;

	private LoadingListener loadingListener;

	public OrderPayManager(Activity activity, String orderId,
			String payToken, PayAmountInfo payAmountInfo,
			PayUiCallback uiCallback, LoadingListener loadingListener) {
		this.activity = activity;
		this.orderId = orderId;
		this.payToken = payToken;
		this.payAmountInfo = payAmountInfo;
		this.uiCallback = uiCallback;
		this.zhiyueModel = ((ZhiyueApplication) activity.getApplication())
				.getZhiyueModel();
		// The WeChat API is created with the application's WeChat app id, but startWxPay registers
		// the app id that arrives in the pay parameters.
		this.wxApi = WXAPIFactory.createWXAPI(activity,
				((ZhiyueApplication) activity.getApplication()).getWxAppId());
		this.loadingListener = loadingListener;
	}

	private final IWXAPI wxApi;

	/**
	 * usedBalance is the chosen channel code. A null payAmountInfo makes the call a silent no-op.
	 * A pay amount of zero or less forces the channel to "104" and skips the selection check;
	 * otherwise a blank channel shows a prompt and stops.
	 */
	public void pay(String usedBalance) {
		if (payAmountInfo == null) {
			return;
		}
		if (payAmountInfo.getPayAmount() <= 0) {
			usedBalance = "104";
		}
		// 判断是否选择了支付方式
		else if (StringUtils.isBlank(usedBalance)) {
			if (uiCallback != null) {
				uiCallback.showMessage(
						activity.getString(R.string.pay_order_channel_no_selectd), webCb);
			}
			return;
		}
		OrderPayTask payTask = new OrderPayTask(this, usedBalance);
		Void[] params = new Void[0];
		// OrderPayTask is started through the instrumentation helper when it is an AsyncTask, and
		// directly otherwise. Both routes pass an empty argument array.
		if (!(payTask instanceof AsyncTask)) {
			payTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) payTask, params);
		}
	}

	/**
	 * 获取APP可用的支付方式
	 */
	public void loadAppPayItems(final AppPayItemsListener listener) {
		new AppPayItemsTask(this)
				.setCallback(
						new AppPayItemsCallback(this, listener))
				.execute();
	}

	/**
	 * 获取支付详细信息
	 */
	public void loadPayInfo(final PayInfoListener listener) {
		new PayInfoTask(this)
				.setCallback(
						new PayInfoCallback(this, listener))
				.execute();
	}

	/**
	 * 检查是否跟微信支付有关，处理微信支付返回的结果 微信支付要寻找返回的问题
	 */
	public void onResume() {
		OrderWxPayResultManager resultManager = ZhiyueApplication.getInstance()
				.getZhiyueModel().getOrderManagers().getOrderWxPayResultManager();
		// The result is looked up by this manager's orderId and cleared before reporting, so a
		// later onResume does not report it twice. Code 0 reports success; any other code is
		// passed on as a string, so -2 becomes "-2".
		ActionMessage r = resultManager.getItem(orderId);
		if (r != null) {
			resultManager.clear(orderId);
			if (r.getCode() == 0) {
				reportPaySuccess("102");
			} else {
				handlePayFailure("" + r.getCode(), "102");
			}
		}
	}

	/**
	 * Result strings sent to the server. PayReportCallback calls onPaySuccess only for "1".
	 */
	private static final String PAY_RESULT_SUCESS = "1";
	private static final String PAY_RESULT_FAIL = "-1";

	private void reportPayResult(String payType, String result) {
		// Each call starts its own report task. PayReportCallback gets the same result string, so
		// it can tell a success report from a failure report.
		new PayReportTask(this, payType, result)
				.setCallback(
						new PayReportCallback(this, result))
				.execute();
	}

	/**
	 * 告诉服务器支付成功了
	 */
	void reportPaySuccess(String payType) {
		reportPayResult(payType, PAY_RESULT_SUCESS);
	}

	/**
	 * 告诉服务器，支付失败的信息
	 */
	void handlePayFailure(String errCode, String payType) {
		// The failure is reported first, and then a message is chosen. The unknown-failure string
		// is the default, replaced only for listed codes of pay type "101" or "102". For example,
		// "101" with "6001" gives order_pay_fail_apli_cancel, while "101" with "9999" keeps the
		// default.
		reportPayResult(payType, PAY_RESULT_FAIL);
		String toastMsg = activity.getString(R.string.order_pay_fail_unknow);
		if (StringUtils.equals("101", payType)) {
			if (StringUtils.equals("8000", errCode)) {
				toastMsg = activity.getString(R.string.order_pay_fail_apli_doing);
			} else if (StringUtils.equals("4000", errCode)) {
				toastMsg = activity.getString(R.string.order_pay_fail_apli_error);
			} else if (StringUtils.equals("6001", errCode)) {
				toastMsg = activity.getString(R.string.order_pay_fail_apli_cancel);
			} else if (StringUtils.equals("6002", errCode)) {
				toastMsg = activity.getString(R.string.order_pay_fail_apli_network);
			}
		} else if (StringUtils.equals("102", payType)) {
			if (StringUtils.equals("-1", errCode)) {
				toastMsg = activity.getString(R.string.order_pay_fail_wx_error);
			} else if (StringUtils.equals("-2", errCode)) {
				toastMsg = activity.getString(R.string.order_pay_fail_wx_cancel);
			}
		}
		// onPayFailed gets the raw code and pay type before the message is shown, and both calls
		// use the webCb held at this moment.
		if (uiCallback != null) {
			uiCallback.onPayFailed(errCode, payType);
		}
		if (uiCallback != null) {
			uiCallback.showMessage(toastMsg, webCb);
		}
	}

	/**
	 * A Handler built with no arguments binds to the Looper of the thread that creates the
	 * manager. The manager must therefore be built on a looper thread, where Alipay results will
	 * then be handled.
	 */
	Handler mHandler = new PayResultHandler(this);

	/**
	 * 启动支付宝支付
	 */
	void startAlipay(OrderOrderMeta order, OrderPayParams param) {
		String payInfoString = buildQueryString(param);
		Runnable alipayRunnable = new AlipayRunnable(this,
				payInfoString);

		// PayTask.pay runs on this new thread, and its result string reaches PayResultHandler
		// through mHandler.
		Thread alipayThread = new Thread(alipayRunnable);
		alipayThread.start();
	}

	/**
	 * 构建用于客户端直接调用的查询字符串
	 */
	private String buildQueryString(OrderPayParams param) {
		// Joins each key and quoted value with "&", so params (a,1),(b,x) give a="1"&b="x". The
		// separator is added only once result is non-blank, so an empty list yields an empty
		// string.
		String result = "";
		for (OrderPayParam p : param.getQueryParams()) {
			if (StringUtils.isNotBlank(result)) {
				result += "&";
			}
			result += p.getK() + "=\"" + p.getV() + "\"";
		}
		return result;
	}

	/**
	 * 启动微信支付
	 */
	void startWxPay(String orderId, OrderPayParams param) {

		String appId = null;
		String nonceStr = null;
		String packageValue = null;
		String partnerId = null;
		String prepayId = null;
		String timestamp = null;
		String sign = null;

		// Keys must match exactly. Unknown keys are ignored, and a repeated key keeps its last
		// value.
		for (OrderPayParam p : param.getQueryParams()) {
			if ("appid".equals(p.getK())) {
				appId = p.getV();
			} else if ("noncestr".equals(p.getK())) {
				nonceStr = p.getV();
			} else if ("package".equals(p.getK())) {
				packageValue = p.getV();
			} else if ("partnerid".equals(p.getK())) {
				partnerId = p.getV();
			} else if ("prepayid".equals(p.getK())) {
				prepayId = p.getV();
			} else if ("timestamp".equals(p.getK())) {
				timestamp = p.getV();
			} else if ("sign".equals(p.getK())) {
				sign = p.getV();
			}
		}

		// All seven values must be non-blank; otherwise the user sees a message and no request is
		// sent.
		if (StringUtils.isBlank(appId) || StringUtils.isBlank(nonceStr)
				|| StringUtils.isBlank(packageValue)
				|| StringUtils.isBlank(sign)
				|| StringUtils.isBlank(partnerId)
				|| StringUtils.isBlank(prepayId)
				|| StringUtils.isBlank(timestamp)) {
			if (uiCallback != null) {
				uiCallback.showMessage("获取支付参数失败", webCb);
			}
			return;
		}

		// The order id travels with the request as its extData.
		String extData = orderId;

		PayReq req = buildPayReq(appId, partnerId, nonceStr, prepayId,
				packageValue, timestamp, sign, extData);

		// 将该app注册到微信
		this.wxApi.registerApp(appId);

		// No outcome is handled here; onResume is where this manager looks for a WeChat result
		// stored under orderId.
		this.wxApi.sendReq(req);
	}

	private PayReq buildPayReq(String appId, String partnerId, String nonceStr,
			String prepayId, String packageValue, String timestamp,
			String sign, String extData) {
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = partnerId;
		req.prepayId = prepayId;
		req.packageValue = packageValue;
		req.nonceStr = nonceStr;
		req.timeStamp = timestamp;
		req.sign = sign;
		req.extData = extData;
		return req;
	}

	public boolean isWXAppInstalled() {
		return this.wxApi.isWXAppInstalled();
	}

	void onLoadingStart() {
		if (loadingListener != null) {
			loadingListener.onLoadingStart();
		}
	}

	void onLoadingEnd() {
	    if(loadingListener!= null){
	        loadingListener.onLoadingEnd();
        }
	}
}
