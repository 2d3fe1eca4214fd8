package com.dormevio.zhiyue.android.view.activity;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.service.draft.DraftUploader;

// Referenced classes of package com.dormevio.zhiyue.android.view.activity:
//            ImageUploadAction

class DraftUploadCallback implements DraftUploader.Callback {
	final ImageUploadAction this$0;

	DraftUploadCallback(ImageUploadAction imageuploadaction) {
		this.this$0 = imageuploadaction;
	}

	@Override
	public void progress(String s, double d1) {
	}

	@Override
	public void onSuccess(String s, String s1, String s2) {
		if (this.this$0.progressDialog != null
				&& this.this$0.progressDialog.isShowing()
				&& !this.this$0.activity.isFinishing()) {
			this.this$0.progressDialog.dismiss();
		}
		// Both values are needed; the page receives type 2 as "s1#s", with each value escaped.
		if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1)
				&& this.this$0.activity != null
				&& !this.this$0.activity.isFinishing()
				&& this.this$0.webView != null) {
			// escape so the values stay inside the JS string literal
			this.this$0.webView.loadUrl((new StringBuilder())
					.append("javascript:getUpload(").append(2).append(",'")
					.append(s1.replace("\\", "\\\\").replace("'", "\\'")).append('#')
					.append(s.replace("\\", "\\\\").replace("'", "\\'")).append("')").toString());
		}
	}

	@Override
	public void fail(String s) {
		// A non-empty error shows a toast on the UI thread; an empty one only closes the dialog.
		if (!TextUtils.isEmpty(s)) {
			if (this.this$0.activity != null
					&& !this.this$0.activity.isFinishing()) {
				this.this$0.activity
						.runOnUiThread(new ToastFailRunnable(this));
			}
		}else {
				this.this$0.activity
						.runOnUiThread(new DismissDialogRunnable(this));
		}
	}
}
