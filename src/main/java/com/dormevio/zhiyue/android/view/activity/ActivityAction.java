/*
 * Base for actions that a web page invokes by name. A slash-separated command is split into
 * tokens, and parseParams checks the token count and URL-decodes each argument. Once that
 * succeeds, the subclass's execute reads the arguments through getParam, which turns a missing or
 * blank value into an empty string.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.net.URLDecoder;

public abstract class ActivityAction {
	private static String nullText = "null";
	String apiName;
	int paramCount;
	String[] params;
	boolean inited = false;

	public ActivityAction(String apiName, int paramCount) {
		this.apiName = apiName;
		this.paramCount = paramCount;
	}

	public abstract void execute();

	public boolean parseParams(String[] tokens) {
		boolean ok = false;
		// tokens[0] is the action name, so an action with two params needs exactly three tokens.
		// Any other count leaves params and inited as they were and returns false.
		if (tokens != null && tokens.length == paramCount + 1) {
			params = new String[paramCount];
			for (int i = 0; i < paramCount; ++i) {
				params[i] = URLDecoder.decode(tokens[i + 1]);
			}
			inited = true;
			ok = true;
		}
		return ok;
	}

	public boolean isInited() {
		return inited;
	}

	protected void onDestroy() {

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public String getApiName() {
		return apiName;
	}

	public String getParam(int index) {
		return params == null ? "" : (index < 0 || index >= params.length) ? ""
				: StringUtils.isBlank(params[index]) ? "" : params[index];
	}

	/**
	 * 是否需要用户登录
	 */
	public boolean needLoginIn() {
		return false;
	}
}
