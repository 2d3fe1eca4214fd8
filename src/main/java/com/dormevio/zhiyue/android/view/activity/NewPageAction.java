/*
 * Action named "newPage" whose single parameter is a URL, which it opens in SimpleBorwser with an
 * empty title. A blank URL does nothing. When launched from FullscreenWebviewActivity, that screen
 * is finished so the new browser replaces it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;

public class NewPageAction extends ActivityAction {

	/**
	 * Type 1 is the value shared by the other single-parameter actions here, NewPageAction and
	 * SelectImageAction.
	 */
	static int type = 1;

	Activity activity;

	public NewPageAction(Activity activity) {
		super("newPage", type);
		this.activity = activity;
	}

	public String getUrl() {
		return getParam(0);
	}

	@Override
	public void execute() {
		String url = getUrl();
		if (StringUtils.isNotBlank(url)) {
			SimpleBorwser.start(activity, "", url);
			if (activity instanceof FullscreenWebviewActivity) {
				activity.finish();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
