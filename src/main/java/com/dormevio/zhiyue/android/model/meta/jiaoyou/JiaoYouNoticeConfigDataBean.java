/*
 * Holds four int flags for dating notices and for showing the area; all are read-only, and each is
 * 0 until set.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;

public class JiaoYouNoticeConfigDataBean implements Serializable {
	private int hasNewNotice;
	private int likeMeNotice;
	private int veryLikeMeNotice;
	private int showArea;

	public int getHasNewNotice() {
		return hasNewNotice;
	}

	public int getLikeMeNotice() {
		return likeMeNotice;
	}

	public int getVeryLikeMeNotice() {
		return veryLikeMeNotice;
	}

	public int getShowArea() {
		return showArea;
	}
}
