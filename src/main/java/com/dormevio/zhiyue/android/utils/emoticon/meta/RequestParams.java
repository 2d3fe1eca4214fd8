/*
 * An Emoticon under another name with no fields of its own; both constructors hand their arguments
 * straight to Emoticon.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import java.io.Serializable;

/**
 * An emoticon picked for a comment, as the topic screens receive it.
 */
public class RequestParams extends Emoticon implements Serializable {

	public RequestParams() {
	}

	public RequestParams(String code, String name, int resId) {
	    super(code, name, resId);
	}
}
