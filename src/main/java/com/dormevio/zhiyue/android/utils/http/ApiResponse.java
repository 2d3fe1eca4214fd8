/*
 * Carries the result of one HttpUtils call: the status code, headers set after construction, and
 * one body form picked by the constructor used (text, raw bytes, a Bitmap or the stream a download
 * went to), while the other forms stay null.
 */
package com.dormevio.zhiyue.android.utils.http;

import android.graphics.Bitmap;

import java.io.OutputStream;

import org.apache.http.Header;

public class ApiResponse {

	private int code;
	private String body;
	private byte[] rawBody;
	private Bitmap bitmap;
	private OutputStream outputStream;
	private Header[] headers;

	public ApiResponse(int code, OutputStream outputStream) {
		this.code = code;
		this.outputStream = outputStream;
	}

	public ApiResponse(int code, Bitmap bitmap) {
		this.code = code;
		this.bitmap = bitmap;
	}

	public ApiResponse(int code, String body) {
		this.code = code;
		this.body = body;
	}

	public ApiResponse(int code, byte[] rawBody) {
		this.code = code;
		this.rawBody = rawBody;
	}
	
	public int getCode() {
		return code;
	}

	public String getBody() {
		return body;
	}

	public Header[] getHeaders() {
		return headers;
	}

	public void setHeaders(Header[] headers) {
		this.headers = headers;
	}

	@Override
	public String toString() {
		// Shows only the code and the text body.
		return "ServerResponse{" + "code=" + code + ", body='" + body + '\''
				+ '}';
	}
}
