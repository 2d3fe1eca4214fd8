/*
 * Reply with a code and a list of cards as data; unlike JiaoYouMain, it has no message and no page
 * cursor.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;
import java.util.List;

public class JiaoYouGuideMain implements Serializable {
	private int code;
	private List<JiaoyouItemsBean> data;

	public int getCode() {
		return code;
	}

	public List<JiaoyouItemsBean> getData() {
		return data;
	}
}
