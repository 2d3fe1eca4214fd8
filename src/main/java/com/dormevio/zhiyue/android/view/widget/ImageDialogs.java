/*
 * Turns picked image drafts into viewer paths and opens the image viewer at the chosen one.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;

import java.util.ArrayList;
import java.util.List;

/** The full-screen preview of picked images, opened at the tapped one. */
public class ImageDialogs {

    /** Opens the image viewer over the images' paths (local files or ids), at index. */
    public static void showImagePreview(Activity activity, LayoutInflater inflater, List<ImageDraftImpl> images, int index,
                                        Object extra) {
        if (activity == null || images == null || images.isEmpty()) {
            return;
        }
        List<String> paths = new ArrayList<String>();
        for (ImageDraftImpl image : images) {
            if (image != null && image.getPath() != null) {
                paths.add(image.isLocal() ? "file://" + image.getPath() : image.getPath());
            }
        }
        if (paths.isEmpty()) {
            return;
        }
        // The index counts only the kept paths and is clamped into range. With 3 drafts, one of
        // them without a path, index 2 becomes 1, and -1 becomes 0.
        ImgViewerIntents.openImages(activity, paths, Math.max(0, Math.min(index, paths.size() - 1)), null, null, null, false);
    }
}
