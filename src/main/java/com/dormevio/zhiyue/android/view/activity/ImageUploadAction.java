/*
 * Registered as the "upload" action, it lets the user pick images or a file for the given web view
 * and sends the chosen drafts to the server. execute opens a chooser, and onActivityResult turns
 * the returned intent into drafts through the picker. Image drafts go through DraftQueryTask with
 * UploadCallback, and any other type is sent by DraftUploader with DraftUploadCallback. Both
 * callbacks read and write this object's progressDialog, activity and webView fields and report
 * back by calling getUpload in the page.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.service.draft.DraftUploader;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

import java.util.ArrayList;
import java.util.List;

public class ImageUploadAction extends ActivityAction {

	static int kind = 0;
	static String uploadName = "upload";

	ImageSelector chooser;
	ImagePicker picker;
	/**
	 * The labels shown as the chooser's two options, in this order.
	 */
	CharSequence[] chooserItems = new CharSequence[] { "拍摄", "从相册中选" };

	/**
	 * Created lazily and reused by both upload paths and their callbacks, so each action has one
	 * loading dialog.
	 */
	Dialog progressDialog;
	ZhiyueModel zhiyueModel;
	Activity activity;
	WebView webView;
	/**
	 * The target size handed to the ImagePicker when it is first created.
	 */
	int picWidth;
	int picHeight;

	public ImageUploadAction(Activity activity, WebView webView,
			int picWidth, int picHeight) {
		super(uploadName, kind);
		this.activity = activity;
		this.webView = webView;
		this.picWidth = picWidth;
		this.picHeight = picHeight;
		this.zhiyueModel = ZhiyueApplication.getInstance()
				.getZhiyueModel();
	}

	@Override
	public void execute() {
		// The picker and chooser are created together on first use and then reused.
		// onActivityResult depends on execute having run at least once so that picker exists.
		if (chooser == null) {
			picker = new ImagePicker(activity, ZhiyueApplication.getInstance()
					.getSystemManagers(), picWidth, picHeight, true);
			chooser = new ImageSelector(activity, picker);
		}
		// Asks for at most 9 items, starting from an empty preselected list.
		chooser.selectImages(true, 9, new ArrayList<String>(),
				chooserItems);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Callback from image chooser/picker
		List<ImageDraftImpl> drafts = picker.handleResult(requestCode, resultCode,
				data);
		if (drafts != null) {
			// The first draft's type decides the path for the whole list. An image sends every
			// draft to uploadImages, and any other type goes to uploadFile.
			if(drafts==null  ||  drafts.size()==0  ||  drafts.get(0).getType() == ImageDraftImpl.TYPE.IMAGE){
				uploadImages(drafts);
			}else {
				uploadFile(drafts);
			}
		}
	}

	public void uploadImages(final List<ImageDraftImpl> drafts) {
		if (drafts == null || drafts.size() == 0)
			return;
		// No dialog is shown here, because UploadCallback.onBegin creates and shows it.
		new DraftQueryTask(this,drafts).setCallback(new UploadCallback(this)).execute();
	}
	
	public void uploadFile(final List<ImageDraftImpl> drafts) {
		if (drafts == null || drafts.size() == 0)
			return;

		if (progressDialog == null) {
			progressDialog = ClickDialog
					.createLoadingDialog(activity);
		}
		// The dialog is made non-cancelable so it stays up while DraftUploader runs.
		// DraftUploadCallback dismisses it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		// Only the first draft is handed to the uploader.
		DraftUploader draftUploader = new DraftUploader(activity, drafts.get(0), new DraftUploadCallback(this));
		draftUploader.upload();
	}
}
