package com.dormevio.zhiyue.android.view.activity;

// Referenced classes of package com.dormevio.zhiyue.android.view.activity:
//            ImageUploadAction

class DismissDialogRunnable implements Runnable {
	final DraftUploadCallback this$1;

	DismissDialogRunnable(DraftUploadCallback draftuploadcallback) {
		this.this$1 = draftuploadcallback;
	}

	@Override
	public void run() {
		// Same liveness checks as in the success path, so a closing activity never has its dialog
		// dismissed.
		if (this.this$1.this$0.progressDialog != null
				&& this.this$1.this$0.progressDialog.isShowing()
				&& !this.this$1.this$0.activity.isFinishing()) {
			this.this$1.this$0.progressDialog.dismiss();
		}
	}
}
