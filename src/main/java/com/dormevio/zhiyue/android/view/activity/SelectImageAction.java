/*
 * Action named "selectimg" that lets a web page pick one image and receive it back as a Base64
 * JPEG string. execute lazily builds an ImagePicker and an ImageSelector and shows the selector
 * for a single image. onActivityResult asks the picker to parse the result and shrinks each picked
 * file until its JPEG at quality 85 is at most 32768 bytes. It then re-encodes the image and calls
 * the JavaScript function named by the first parameter with the string. execute has to run before
 * a result arrives, because only it creates the picker.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectImageAction extends ActivityAction {

	static int type = 1;
	static String actionName = "selectimg";
	ImagePicker imagePicker;
	ImageSelector imageSelector;

	Activity activity;
	WebView webView;
	int maxWidth;
	int maxHeight;
	ZhiyueModel zhiyueModel;

	public SelectImageAction(Activity activity, WebView webView, int maxWidth, int maxHeight) {
		super(actionName, type);
		this.activity = activity;
		this.webView = webView;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		// The model is captured once at construction rather than read on each call.
		this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
	}

	public String getCallbackName() {
		return getParam(0);
	}

	@Override
	public void execute() {
		// Built once and reused; the picker is also kept in a field because onActivityResult needs
		// it to parse results.
		if (null == imageSelector) {
			imagePicker = new ImagePicker(activity, ZhiyueApplication.getInstance().getImageConfig(), maxWidth, maxHeight);
			imageSelector = new ImageSelector(activity, imagePicker);
		}
		imageSelector.show(true, 1, new ArrayList<ImageDraftImpl>(),
				new ImageSelectCancelListener(this));
	}

	// Shrinks the image until its JPEG encoding fits within 32 KB
	private Bitmap scaleToLimit(String imgPath) {
		Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(imgPath);

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
		// Area scales with the square of the side, so the side factor is the square root of the
		// size ratio. For example, a 131072-byte encoding gives sqrt(32768/131072) = 0.5, which
		// halves the width and height. An image already under the limit gets a factor above 1 and
		// is enlarged.
		float bilv = (float) Math.sqrt(32768.0 / (float) output.toByteArray().length);
		Matrix matrix = new Matrix();
		matrix.setScale(bilv, bilv);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
				matrix, true);
		output.reset();
		newBitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
		// JPEG size does not follow area exactly, so each pass shrinks the sides by a further 10
		// percent until the encoding fits.
		while (output.toByteArray().length > 32768.0f) {
			matrix.setScale(0.9f, 0.9f);
			newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(),
					newBitmap.getHeight(), matrix, true);
			output.reset();
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
		}
		// The fitting bytes are decoded back into a fresh bitmap, so the working bitmaps can be
		// recycled before returning.
		ByteArrayInputStream input = new ByteArrayInputStream(output.toByteArray());
		newBitmap.recycle();
		bitmap.recycle();
		return NBSBitmapFactoryInstrumentation.decodeStream(input);
	}

	private String encode(String path) {
		// Encoding again at quality 100 can produce more bytes than the 32768-byte size reached at
		// quality 85.
		Bitmap bitmap = scaleToLimit(path);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 压缩位图
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 创建字节数组
		byte[] bytes = baos.toByteArray();
		bitmap.recycle();
		// 将字节数组转换为字符串
		// 加上flag: NO_WRAP, 否则会有换行符
		bytes = Base64.encode(bytes, Base64.NO_WRAP);
		return new String(bytes);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Relies on imagePicker having been created by an earlier execute call.
		List<ImageDraftImpl> list = imagePicker.parseResult(requestCode, resultCode, data);

		if (null != list) {
			for (ImageDraftImpl bitmap : list) {
				if (bitmap != null) {
					String result = encode(bitmap.getPath());
					// Base64 output has no quote characters, so the single-quoted argument in the
					// javascript: URL stays intact.
					webView.loadUrl("javascript:" + getCallbackName() + "('" + result.trim() + "')");
				} else {
					// A null entry in the result list shows the "选择图片失败" toast instead of calling
					// the page.
					ToastHelper.showToastIfNotNull(activity, "选择图片失败");
				}
			}
		}
	}

}
