/*
 * Action named "jump" that takes a link type and a target, as in "jump/url/<encoded url>". It
 * opens the target through FeedDetailLauncher and does nothing if either value is empty.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class JumpHandler extends ActivityAction {
	static int argCount = 2;

	Activity activity;

	public JumpHandler(Activity activity) {
		super("jump", argCount);
		this.activity = activity;
	}

	public String getType() {
		return getParam(0);
	}

	public String getTarget() {
		return getParam(1);
	}

	@Override
	public void execute() {
		String type = getType();
		String target = getTarget();
		if (TextUtils.isEmpty(type) || TextUtils.isEmpty(target)) {
			return;
		}
		// A "url" target is decoded again as UTF-8, on top of the decoding in parseParams, so a
		// doubly encoded URL arrives as plain text. A decoding failure skips the launch.
		if ("url".equals(type))
			try {
				target = URLDecoder.decode(target, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return;
			}
		FeedDetailLauncher.launch(activity, new LinkBvo(type, target));
	}
}
