/*
 * Builds a full-screen black dialog around a single ImageView and moves through the pictures on
 * each tap. Each picture is decoded from its path at a sample size fitted to the screen's shorter
 * side, then turned by its draft's rotation.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

/**
 * Shows one of the pictures picked for a post full screen; a tap moves to the next one, and past
 * the last one closes the preview.
 */
public class ImagePreviewDialog {

    /** Hears that the preview closed at a picture. */
    public interface OnCloseListener {
        void onClose(int index);
    }

    public static Dialog show(Activity activity, LayoutInflater inflater, final List<ImageDraftImpl> images,
                              int index, final OnCloseListener listener) {
        if (images == null || images.isEmpty()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        // A one-element array, so the click listener can change the index. An index out of range
        // starts at the first picture.
        final int[] current = {index >= 0 && index < images.size() ? index : 0};
        showImage(imageView, images.get(current[0]));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current[0] + 1 < images.size()) {
                    current[0]++;
                    showImage(imageView, images.get(current[0]));
                } else {
                    dialog.dismiss();
                    if (listener != null) {
                        // onClose comes only from this tap past the last picture; closing the
                        // dialog any other way reports nothing.
                        listener.onClose(current[0]);
                    }
                }
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        dialog.show();
        return dialog;
    }

    static void showImage(ImageView view, ImageDraftImpl image) {
        // The screen's shorter side: the sampling below keeps both sides of the decoded picture at
        // least this large.
        int size = Math.min(view.getResources().getDisplayMetrics().widthPixels,
                view.getResources().getDisplayMetrics().heightPixels);
        // A draft without a path clears the image.
        Bitmap bitmap = image.getPath() != null ? decodeSampled(image.getPath(), size) : null;
        view.setImageBitmap(bitmap);
        view.setRotation(image.getRotate());
    }

    private static Bitmap decodeSampled(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again would still leave both sides at least size. For
        // 4000 x 3000 with size 1080 it stops at 2, since 4000 / 4 = 1000 is under 1080.
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
