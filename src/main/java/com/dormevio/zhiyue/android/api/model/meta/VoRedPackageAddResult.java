/*
 * Wraps a result code and message around a Data payload whose only field is a PayInfo holding an
 * order id and an int type. Callers reach the order through getData().getPayInfo(), and any step
 * can be null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoRedPackageAddResult implements Serializable {
	private int result;
	private String message;
	private Data data;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private PayInfo payInfo;

		public PayInfo getPayInfo() {
			return payInfo;
		}
	}

	public static class PayInfo implements Serializable {
		private String orderId;
		private int type;

		public String getOrderId() {
			return orderId;
		}

		public int getType() {
			return type;
		}
	}
}
