/*
 * A POST that reports PUT as its method when usePut is set, so HttpUtils can send the same form or
 * JSON entities by PUT.
 */
package com.dormevio.zhiyue.android.utils.http;

import org.apache.http.client.methods.HttpPost;

class PutCapablePostRequest extends HttpPost {

	final HttpUtils owner;
	
	final boolean usePut;
	
	PutCapablePostRequest(HttpUtils owner, String url, boolean usePut) {
		super(url);
		this.owner = owner;
		this.usePut = usePut;
	}
	
	@Override
	public String getMethod() {
		return usePut ? "PUT" : super.getMethod();
	}
}
