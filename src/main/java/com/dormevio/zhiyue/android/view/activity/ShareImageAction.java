/*
 * Action named shareImg that shares the image at the path in param 0 through ImageSharer. It
 * forwards activity results to Tencent's result calls, with a TencentShareListener as the
 * callback.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.utils.share.ImageSharer;
import com.dormevio.zhiyue.android.utils.share.TencentShareListener;
import com.tencent.tauth.Tencent;

public class ShareImageAction extends ActivityAction {

	static int actionId = 1;

	private TencentShareListener loadingDialog;
	Activity activity;

	public ShareImageAction(Activity activity) {
		super("shareImg", actionId);
		this.activity = activity;
	}

	public String getImagePath() {
		return getParam(0);
	}

	@Override
	public void execute() {
		String imgpath = getImagePath();
		if (!TextUtils.isEmpty(imgpath)) {
			// The listener is created only when a path is present, and it is the callback passed
			// to both result calls below.
			this.loadingDialog = new TencentShareListener(activity);
			new ImageSharer(activity, imgpath).share();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Tencent.onActivityResultData(requestCode, resultCode, data,
				loadingDialog);
		// Only request codes from 10100 to 10107, paired with one of the three listed result
		// codes, get the extra handleResultData call.
		if (requestCode >= 10100
				&& requestCode <= 10107
				&& (resultCode == 10103
						|| resultCode == 10104 || resultCode == 11103)) {
			Tencent.handleResultData(data, loadingDialog);
		}
	}

}
