/*
 * A response envelope pairing a string code with its MasterRankData payload; both are read-only.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

import java.io.Serializable;

public class MasterRankResult implements Serializable {
	private String code;
	private MasterRankData data;

	public String getCode() {
		return code;
	}

	public MasterRankData getData() {
		return data;
	}
}
