/*
 * Wraps a response code, a message and a PayAmount data object. PayAmount keeps seven float
 * amounts behind getters and also implements OrderPayManager.PayAmountInfo, so it can be passed
 * wherever that type is expected.
 */
package com.dormevio.zhiyue.android.model.meta.pay;

import com.dormevio.zhiyue.android.expert.OrderPayManager;
import java.io.Serializable;

public class PayInfoMeta implements Serializable {
	private String code;
	private String message;
	private PayAmount data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public PayAmount getData() {
		return data;
	}

	/**
	 * The amounts of a payment in yuan: goods, transport, what is left to pay and the account's balance.
	 */
	public static class PayAmount implements Serializable, OrderPayManager.PayAmountInfo {
		/**
		 * A float keeps about seven significant digits, so 0.1f is not exactly 0.1, and large sums
		 * can round.
		 */
		private float baseAmount;
		private float orderAmount;
		private float transportFee;
		private float payAmount;
		private float accountRemain;
		private float accountAmount;
		private float balancePayDailyRest;

		public float getBaseAmount() {
			return baseAmount;
		}

		public float getOrderAmount() {
			return orderAmount;
		}

		public float getTransportFee() {
			return transportFee;
		}

		public float getPayAmount() {
			return payAmount;
		}

		public float getAccountRemain() {
			return accountRemain;
		}

		public float getAccountAmount() {
			return accountAmount;
		}

		public float getBalancePayDailyRest() {
			return balancePayDailyRest;
		}
	}
}
