/*
 * Copies an image file from a given path into a folder under a base directory and registers the
 * copy with the system media store so it appears in the gallery. The constructor records the
 * folder and creates it; each save checks the source, recreates the folder if needed, copies,
 * inserts a media row and reports the outcome to the user with a toast.
 */
package com.dormevio.zhiyue.android.api.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore.Images;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.analytics.Analytics;

import java.io.File;

public class ImageGallerySaver {

	File directory;

	String subDirectory;

	/**
	 * Any exception while creating the folder is dropped here; saveImageToGallery tries to create
	 * it again.
	 */
	public ImageGallerySaver(File baseDir, String path) {
		try {
			this.directory = baseDir;
			this.subDirectory = path;

			File file = new File(baseDir, path);
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception e) {
		}
	}

	public void saveImageToGallery(Context context, String sourceFilePath, String fileName) {

		// A null path returns with no toast.
		if (sourceFilePath == null)
			return;

		try {
			File file = new File(sourceFilePath);
			if (!file.exists()) {
				ToastHelper.showToastIfNotNull(context, "图片暂未下载成功");
				return;
			}

			File baseFile = new File(directory, this.subDirectory);
			// Created again in case the folder was removed after construction; if it still does
			// not exist the save stops with a toast.
			if (!baseFile.exists()) {
				baseFile.mkdirs();
			}

			if (!baseFile.exists()) {
				ToastHelper.showToastIfNotNull(context, "无法成功访问存储设备");
				return;
			}

			File destinationFile = new File(baseFile, fileName);
			FileUtils.copyFile(file, destinationFile);

			ContentResolver resolver = context.getContentResolver();
			if (resolver != null) {
				// insert image
				ContentValues values = new ContentValues(6);
				values.put(Images.Media.TITLE, fileName);
				values.put(Images.Media.DISPLAY_NAME, fileName);
				// The MIME type is fixed as JPEG whatever the source file holds.
				values.put(Images.Media.MIME_TYPE, "image/jpeg");
				values.put(Images.Media.DATA, destinationFile.getPath());
				// The media store takes this column in seconds, so milliseconds are divided by
				// 1000; 5,500 ms becomes 5.
				values.put(Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
				values.put(Images.Media.SIZE, destinationFile.length());
				resolver.insert(Images.Media.EXTERNAL_CONTENT_URI, values);

				ToastHelper.showNonNullToast(context,String.format(context.getString(R.string.save_image_success_notice),destinationFile.getPath()));
			} else {
				// The copy has already been made at this point; only the media row is skipped.
				ToastHelper.showToastIfNotNull(context, "保存失败");
			}

		} catch (Exception e) {
			// Any failure in the steps above, including the copy, ends here and is reported to
			// analytics with the source path.
			ToastHelper.showToastIfNotNull(context, "保存失败");
			Analytics.trackWriteCommonIoException("copy " + sourceFilePath);
		}

	}
}
