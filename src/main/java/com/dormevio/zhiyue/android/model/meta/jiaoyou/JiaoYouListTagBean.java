/*
 * Reply with a code and tags as data; the field is an ArrayList, so getData exposes that concrete
 * type.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;
import java.util.ArrayList;

public class JiaoYouListTagBean implements Serializable {
	private int code;
	private ArrayList<JiaoYouTagsBean> data;

	public int getCode() {
		return code;
	}

	public ArrayList<JiaoYouTagsBean> getData() {
		return data;
	}
}
