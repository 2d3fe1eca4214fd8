/*
 * A page of cards; here next is an int, not a String as in JiaoYouDataBean, so the two cursors
 * differ in type.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;
import java.util.List;

public class JiaoYouLikeListDataBean implements Serializable {
	private List<JiaoyouItemsBean> items;
	private int next;

	public List<JiaoyouItemsBean> getItems() {
		return items;
	}

	public int getNext() {
		return next;
	}
}
