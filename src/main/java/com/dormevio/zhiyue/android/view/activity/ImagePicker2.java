/*
 * Manages one single-image slot shown in an ImageView: tapping it either starts picking an image
 * or, once an image is set, opens a choose, delete or cancel dialog. Picked images arrive through
 * onActivityResult, become the current ImageDraftImpl and are loaded either by decoding a local
 * file or through the application's image loader, with ImageReloadCallback or ImageLoadCallback
 * finishing remote loads. The current draft in imageDraft is shared with those callbacks and the
 * dialog listener, which clear it on delete or on a failed load, and the view's tag is set to the
 * draft being shown.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker2 {
    Activity activity;
    ImagePicker imageSelector;
    /**
     * The draft currently in the slot, or null when empty; onImageClicked uses null to decide
     * between picking and showing the options dialog.
     */
    ImageDraftImpl imageDraft;
    /**
     * Edge length used for both width and height of the thumbnail URL requested by setImage.
     */
    int imageSize;
    /**
     * When true, loaded bitmaps are passed through BitmapUtils.transform before display.
     */
    boolean needTransform;
    ImageView imageView;
    private ImageSelector imagePickerHelper;

    /**
     * Width and height go only to the ImagePicker; imagePickerHelper wraps that same ImagePicker,
     * so the tap path and the dialog path share one picker.
     */
    public ImagePicker2(Activity activity, DeviceInfo deviceInfo,
            boolean needTransform, int imageSize, int width,
            int height, ImageView imageView) {
        super();
        this.activity = activity;
        this.imageSize = imageSize;
        this.needTransform = needTransform;
        this.imageSelector = new ImagePicker(activity, deviceInfo, width, height);
        this.imageView = imageView;
        imagePickerHelper = new ImageSelector(activity, imageSelector);
    }

    public void showOptionsDialog(View imageView,
            final ImageActionListener listener) {
        CharSequence[] itemStrings = new CharSequence[] { "从相册中选",
                activity.getString(R.string.btn_delete),
                activity.getString(R.string.btn_cancel) };

        com.dormevio.zhiyue.android.view.widget.ListDialogs
                .create(activity,
                        activity.getLayoutInflater(),
                        "操作图片",
                        itemStrings,
                        new ImageOptionClickListener(this,
                                imageView, listener)).show();
    }

    /**
     * 通过Url获取Bitmap 并显示 ：绑定图片 待发送图片
     *
     * @param bitmapPath
     */
    public void setImage(final String bitmapPath) {
        // Blank paths are ignored, leaving the current draft and view unchanged.
        if (StringUtils.isBlank(bitmapPath)) {
            return;
        }

        // The draft is stored and tagged before the load starts, so the picker counts as holding
        // an image while the thumbnail is still loading.
        final ImageDraftImpl imageDraft = new ImageDraftImpl(bitmapPath, false);
        imageView.setTag(imageDraft);
        this.imageDraft = imageDraft;

        String url = ApiUrls.thumbnailUrl(bitmapPath, imageSize, imageSize);
        ((ZhiyueApplication)activity.getApplication()).getImageLoader().displayImage(url, imageView,
                new ImageLoadCallback(this, imageDraft));
    }

    public ImageDraftImpl getImageDraft() {
        return imageDraft;
    }

    /**
     * Reloads the current draft only if it is non-null and has a non-blank path; otherwise nothing
     * happens.
     */
    public void reload() {
        if (this.imageDraft != null) {
            if (this.imageDraft != null
                    && StringUtils.isNotBlank(this.imageDraft.getPath())) {
                loadDraft(imageDraft, imageDraft.isLocal());
            }
        }
    }

    /**
     * Replacing the draft triggers a reload immediately, so callers need not call reload
     * themselves.
     */
    public void setImageDraft(ImageDraftImpl imageDraft) {
        this.imageDraft = imageDraft;
        reload();
    }

    private boolean loadDraft(ImageDraftImpl draft, boolean isLocal) {
        boolean result = false;
        if (draft != null) {
            result = loadImage(draft, true, isLocal);
        } else {
            ToastHelper.showToastIfNotNull(activity, "选择图片失败");
        }
        return result;
    }

    /**
     * Whatever list the picker returns for this request is handed on; handleSelected ignores a
     * null list.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<ImageDraftImpl> images = imageSelector.handleActivityResult(requestCode,
                resultCode, data);
        handleSelected(images);
    }

    private void handleSelected(List<ImageDraftImpl> images) {
        if (images != null) {
            // Each non-null image in turn becomes the draft and is loaded, so with several images
            // the last one stays; each null entry shows a failure toast.
            for (ImageDraftImpl image : images) {
                if (image != null) {
                    setImageDraft(image);
                } else {
                    ToastHelper.showToastIfNotNull(activity, "选择图片失败");
                }
            }
        }
    }

    /**
     * Returns false only when a local file fails to decode, which also clears the draft; remote
     * loads return true before the image has arrived.
     */
    protected boolean loadImage(final ImageDraftImpl draft,
            boolean setBackground, boolean isLocal) {
        imageView.setTag(draft);
        if (isLocal) {
            int width = 200;
            int height = 200;
            // The local file is decoded with a 200 by 200 target size; remote loads request the
            // same 200 by 200 size.
            Bitmap bitmap = BitmapUtils.decodeFile(
                    draft.getPath(), width, height);
            if (bitmap == null) {
                ToastHelper.showToastIfNotNull(activity, "图片原始数据失效");
                this.imageDraft = null;
                return false;
            }
            // Rotation then transform: each step recycles the previous bitmap only when a new one
            // was returned, and on failure keeps the previous bitmap after a toast.
            Bitmap rotated = BitmapUtils.rotate(bitmap, draft.getRotate());
            if (rotated != null) {
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            } else {
                ToastHelper.showToastIfNotNull(activity, "图片旋转失败,使用未旋转图片");
            }
            if (needTransform) {
                Bitmap transformed = BitmapUtils.transform(bitmap);
                if (transformed != null) {
                    if (transformed != bitmap) {
                        bitmap.recycle();
                        bitmap = transformed;
                    }
                } else {
                    ToastHelper.showToastIfNotNull(activity, "图片转换失败,使用未转换图片");
                }
            }

            setBitmap(bitmap);
        } else {
            ((ZhiyueApplication) activity.getApplication()).getImageLoader().displaySizedImage(
                    draft.getPath(), 200, 200,
                    imageView, new ImageReloadCallback(this, draft));
        }

        return true;
    }

    /**
     * Only clears the draft; the view keeps its bitmap until setBitmap(null) is called, as
     * ImageDeleteAction does.
     */
    public void clearImageDraft() {
        this.imageDraft = null;
    }

    /**
     * With no draft a single image is picked; with one, the dialog is shown with ImageDeleteAction
     * as its delete listener.
     */
    public void onImageClicked(View imageView) {
        if (this.imageDraft == null) {
            this.imagePickerHelper
                    .selectImages(true, 1, new ArrayList(), true);
        } else {
            showOptionsDialog(imageView, new ImageDeleteAction(this,
                    imageView));
        }
    }

    /**
     * Null blanks both image and background to transparent; a bitmap is shown over the
     * R.color.iOS7_h__district background.
     */
    public void setBitmap(Bitmap bm) {
        if (bm == null) {
            imageView.setImageResource(android.R.color.transparent);
            imageView.setBackgroundResource(android.R.color.transparent);
        } else {
            imageView.setImageBitmap(bm);
            imageView.setBackgroundResource(R.color.iOS7_h__district);
        }
    }

    /**
     * Called by ImageOptionClickListener when the delete item is chosen, with that item's index.
     */
    public interface ImageActionListener {
        void onOptionSelected(int whichButton);
    }
}
