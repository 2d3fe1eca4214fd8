/*
 * Holds one emoticon's code, name and drawable resource id, which only the three-argument
 * constructor fills. EmoticonSpans looks an emoticon up by its code and skips it when resId is 0.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import java.io.Serializable;

/**
 * An emoticon: the text that stands for it in a message (e.g. "[微笑]") and its picture.
 */
public class Emoticon implements Serializable {
	private String code;
	private String name;
	private int resId;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public int getResId() {
		return resId;
	}

	public Emoticon() {
	}

	public Emoticon(String code, String name, int resId) {
	    this.code = code;
	    this.name = name;
	    this.resId = resId;
	}
}
