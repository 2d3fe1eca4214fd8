package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.ToastHelper;

// Referenced classes of package com.dormevio.zhiyue.android.view.activity:
//            ImageUploadAction

class ToastFailRunnable implements Runnable {
	final DraftUploadCallback this$1;

	ToastFailRunnable(DraftUploadCallback draftuploadcallback) {
		this.this$1 = draftuploadcallback;
	}

	@Override
	public void run() {
		// 17 is Gravity.CENTER, so the toast appears in the middle of the screen.
		ToastHelper.showToast(this.this$1.uploadAction.activity, "提交失败，请重试",
				17, 0, 0);
	}
}
