/*
 * Shows a list dialog that offers capture or album, and passes the chosen item to an ImagePicker
 * through a click listener. Every showPickDialog overload fills in defaults (0 for width and
 * height, null for the cancel listener and items) and ends in one of two builders. One builds the
 * capture-or-album dialog; the other, used when isSelectAlbum is true, builds an album-or-cancel
 * dialog. The created dialog is kept in the dialog field so the listeners can dismiss it after
 * acting.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.widget.ListDialogs;

import java.util.List;

public class ImageSelector {

	final Activity activity;
	/**
	 * Index 0 is capture and index 1 is album, matching the cases in ImagePickClickListener.
	 * Custom items keep that mapping by position.
	 */
	final CharSequence[] defaultItems = { "拍照", "从相册中选" };
	/**
	 * Replaced on every show, and the click listeners dismiss whichever dialog is stored here at
	 * that moment.
	 */
	Dialog dialog;
	final ImagePicker picker;

	public ImageSelector(Activity activity, ImagePicker picker) {
		super();
		this.activity = activity;
		this.picker = picker;
	}

	public void showPickDialog(boolean fromCrop, int requestCode, List<ImageDraftImpl> imgs) {
		this.showPickDialog(fromCrop, requestCode, 0, 0, imgs, null);
	}

	public void showPickDialog(boolean fromCrop, int requestCode, List<ImageDraftImpl> imgs, CharSequence[] items) {
		this.showPickDialog(fromCrop, requestCode, 0, 0, imgs, null, items);
	}

	public void showPickDialog(boolean fromCrop, int requestCode, List<ImageDraftImpl> imgs,
			DialogInterface.OnCancelListener l) {
		this.showPickDialog(fromCrop, requestCode, 0, 0, imgs, l);
	}

	public void showPickDialog(boolean fromCrop, int requestCode, int width, int height, List<ImageDraftImpl> imgs) {
		this.showPickDialog(fromCrop, requestCode, width, height, imgs, null);
	}

	public void showPickDialog(boolean fromCrop, int requestCode, int width, int height, List<ImageDraftImpl> imgs,
			DialogInterface.OnCancelListener l) {
		this.showPickDialog(fromCrop, requestCode, width, height, imgs, l, null);
	}

	/**
	 * A null items array falls back to defaultItems. Width and height both 0 make the listener use
	 * pickImage, while any other pair, such as 300 by 0, takes the sized album route.
	 */
	public void showPickDialog(boolean fromCrop, int requestCode, int width, int height, List<ImageDraftImpl> imgs,
			DialogInterface.OnCancelListener l, CharSequence[] items) {
		if (items == null) {
			items = defaultItems;
		}
		dialog = ListDialogs.createListDialog(activity, activity.getLayoutInflater(),
				activity.getString(R.string.btn_select_pic), items,
				new ImagePickClickListener(this, imgs, width, height, fromCrop, requestCode), l);
		dialog.show();
	}

	public void showPickDialog(boolean cropEnabled, int requestCode, List<ImageDraftImpl> images, boolean isSelectAlbum) {
		showPickDialog(cropEnabled, requestCode, 0, 0, images, isSelectAlbum, null);
	}

	public void showPickDialog(boolean cropEnabled, int requestCode, int width, int height, List<ImageDraftImpl> images,
			boolean isSelectAlbum, DialogInterface.OnCancelListener l) {
		// With isSelectAlbum false this falls back to the capture-or-album dialog. Otherwise item
		// 0 opens the album and item 1 only dismisses the dialog.
		if (!isSelectAlbum) {
			this.showPickDialog(cropEnabled, requestCode, width, height, images, l);
		} else {
			CharSequence[] items = { "从相册中选", "取消" };
			dialog = ListDialogs.createListDialog(activity, activity.getLayoutInflater(),
					activity.getString(R.string.btn_select_pic), items,
					new AlbumClickListener(this, width, height, cropEnabled, requestCode, images), l);
			dialog.show();
		}
	}


	/** Shows the default capture/album dialog; a cancel reaches l. */
	public void show(boolean fromCrop, int requestCode, List<ImageDraftImpl> imgs, DialogInterface.OnCancelListener l) {
		this.showPickDialog(fromCrop, requestCode, imgs, l);
	}

	/** The dialog with the given items, the paths already picked counted as picked images. */
	public void selectImages(boolean fromCrop, int requestCode, List<String> paths, CharSequence[] items) {
		this.showPickDialog(fromCrop, requestCode, toDrafts(paths), items);
	}

	/** With albumOnly the dialog offers only the album. */
	public void selectImages(boolean fromCrop, int requestCode, List<String> paths, boolean albumOnly) {
		this.showPickDialog(fromCrop, requestCode, toDrafts(paths), albumOnly);
	}

	/**
	 * A null list yields an empty list, so the listeners get a non-null list from this path.
	 */
	private static List<ImageDraftImpl> toDrafts(List<String> paths) {
		List<ImageDraftImpl> drafts = new java.util.ArrayList<ImageDraftImpl>();
		if (paths != null) {
			for (String path : paths) {
				drafts.add(new ImageDraftImpl(path, true));
			}
		}
		return drafts;
	}

}
