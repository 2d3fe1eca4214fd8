/*
 * A code and a message with a Data object whose only field is the webCb string.
 */
package com.dormevio.zhiyue.android.model.meta.pay;

import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult.Data;
import java.io.Serializable;

public class PayReportRespMeta implements Serializable {
	private String code;
	private String message;
	/**
	 * Data here is the nested class below, which shadows the imported Data inside this class body.
	 */
	private Data data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private String webCb;

		public String getWebCb() {
			return webCb;
		}
	}
}
