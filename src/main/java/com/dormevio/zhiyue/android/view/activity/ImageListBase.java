/*
 * Keeps a list of image drafts and a LinearLayout holding views for them in the same order;
 * subclasses decide, through updateButtons, what the add buttons do. Images arrive from the picker
 * via onActivityResult, from a draft list via setImageInfos or replaceImageInfos, or from a URL
 * via addImagePath. Local files are decoded, rotated and optionally converted at once, while
 * remote ones load through the image loader with a callback. Mode 2 shows picked images as large
 * preview items; other modes show square thumbnails. After each change, updateButtons runs and the
 * count listener is told.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.view.widget.ListDialogs;

import java.util.ArrayList;
import java.util.List;

public abstract class ImageListBase {

    public ZhiyueActivity activity;
    protected AvatarLoader imageLoader;
    protected LinearLayout container;

    /**
     * Compared against images.size() in updateButtons; the add methods here do not check it
     * themselves.
     */
    public int maxCount;
    protected ImagePicker imagePicker;

    protected int imageSize;
    /**
     * 是否对显示的图片进行转换
     */
    protected Boolean convertBitmap = null;

    /**
     * Order must match the container's first children, because delete and clear use the same index
     * in both.
     */
    public List<ImageDraftImpl> images;

    /**
     * Built by PreviewSizeCallback while a local file's bounds are decoded, then filled and added
     * by addPreviewItem. addPreviewItem uses whichever item was built last.
     */
    View previewItemView;
    ImageView previewImageView;

    /**
     * Optional; it is told (maxCount, current size) after each change to the list.
     */
    ImageCountListener countListener;

    public ImageListBase() {
    }

    /**
     * @param container  显示图片的布局
     * @param imageSize  显示图片大小
     * @param maxCount   允许添加的最多图片数量
     * @param pickWidth  取景框的宽度
     * @param pickHeight 取景框的高度
     */
    public ImageListBase(ZhiyueActivity activity, DeviceInfo deviceInfo, AvatarLoader imageLoader,
                         LinearLayout container, int pickWidth, int pickHeight, Boolean convertBitmap, int imageSize,
                         int maxCount, ImageCountListener countListener, int mode) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.container = container;
        this.convertBitmap = convertBitmap;
        this.mode = mode;
        imagePicker = new ImagePicker(activity, deviceInfo, pickWidth, pickHeight);

        images = new ArrayList<ImageDraftImpl>(0);
        this.imageSize = imageSize;
        this.maxCount = maxCount;
        this.countListener = countListener;

        // Reports the starting count, which is 0 here since the list was just created.
        if (this.countListener != null) {
            this.countListener.onImageCountChanged(maxCount, images.size());
        }
    }

    /**
     * Walks the list from the end and inserts each view at position 0, so the views end up in list
     * order: for [A, B, C], C goes in, then B before it, then A. Going backwards also keeps the
     * loop valid when addImageView removes an undecodable local draft at the current index. Null
     * entries and entries with a blank path are skipped and stay in the list without a view. This
     * always builds thumbnails, even in mode 2.
     */
    public void reload() {
        if (null != images) {
            for (int i = images.size() - 1; i >= 0; i--) {
                ImageDraftImpl impl = images.get(i);
                if (impl != null && StringUtils.isNotBlank(impl.getPath())) {
                    addImage(impl, impl.isLocal());
                }
            }
        }
    }

    /**
     * Keeps the caller's list object itself and turns null into an empty list. Views already in
     * the container are left in place; replaceImageInfos clears them first.
     */
    public void setImageInfos(List<ImageDraftImpl> images) {
        this.images = images;
        if (this.images == null) {
            this.images = new ArrayList<ImageDraftImpl>(0);
        }
        reload();
        updateButtons();
        if (countListener != null) {
            countListener.onImageCountChanged(maxCount, this.images.size());
        }
    }

    /**
     * 清除现有的图片信息, 并且使用新的图片信息
     */
    public void replaceImageInfos(List<ImageDraftImpl> images) {
        // Runs against the old list, so every old view and entry is removed before the new list is
        // assigned.
        clearImages(false);
        this.images = images;
        if (this.images == null) {
            this.images = new ArrayList<ImageDraftImpl>(0);
        }
        reload();
        updateButtons();
        if (countListener != null) {
            countListener.onImageCountChanged(maxCount, this.images.size());
        }
    }

    public List<ImageDraftImpl> getImageInfos() {
        return images;
    }

    public boolean isEmpty() {
        return images == null || (images.size() == 0 | images.isEmpty());
    }

    /**
     * Used only by reload; the view goes in at the front of the container.
     */
    private void addImage(ImageDraftImpl impl, boolean local) {
        if (impl != null) {
            addImageView(impl, true, local);
        } else {
            ToastHelper.showToastIfNotNull(activity, "选择图片失败");
        }
    }

    /**
     * Adds a remote image by URL at the end of the list; a blank URL is ignored. The view is
     * inserted at images.size() before the draft is appended, so it lands right after the existing
     * image views.
     */
    public void addImagePath(String url) {
        if (!StringUtils.isBlank(url)) {
            ImageDraftImpl impl = new ImageDraftImpl(url, false);
            ImageView view = createImageView();
            view.setTag(impl);
            container.addView(view, images.size());
            images.add(impl);
            updateButtons();
            if (countListener != null) {
                countListener.onImageCountChanged(maxCount, images.size());
            }
            // The loader fetches a square thumbnail of imageSize by imageSize built from the URL,
            // and DraftLoadCallback tags the view and optionally converts the bitmap.
            String imgUrl = ApiUrls.thumbnailUrl(url, imageSize, imageSize);
            imageLoader.loadImage(imgUrl, view, new DraftLoadCallback(this, view, impl));
        }
    }

    protected abstract void updateButtons();

    /**
     * Builds a square view of imageSize with 8 px side margins, center-cropped; tapping it opens
     * the options menu.
     */
    private ImageView createImageView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
        lp.setMargins(8, 0, 8, 0);
        ImageView view = new ImageView(activity);
        view.setLayoutParams(lp);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setFocusable(false);
        view.setOnClickListener(new ImageItemClickListener2(this));
        return view;
    }

    /**
     * Builds a preview item 220dp tall whose width follows the decoded aspect ratio. With a
     * 400x300 image and 220dp equal to 660 px, the width is 660 / 300 * 400 = 880 px. Tapping the
     * image opens the preview dialog, and the delete button removes the item; the tag is set by
     * PreviewSizeCallback.
     */
    final View createPreviewView(BitmapFactory.Options out) {
        float targetHeight = DisplayUtils.dp2px(activity, 220);
        float targetWidth = targetHeight / out.outHeight * out.outWidth;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) targetWidth, (int) targetHeight);
        lp.setMargins(0, 0, 10, 0);
        View itemView = View.inflate(activity, R.layout.select_img_pre_item, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.select_img);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setFocusable(false);
        imageView.setOnClickListener(new PreviewImageClickListener(this, itemView));

        ImageView bt_del = (ImageView) itemView.findViewById(R.id.btn_del_img);
        bt_del.setOnClickListener(new DeleteImageClickListener(this, itemView));


        return itemView;
    }

    /**
     * Returns false only when a local file cannot be decoded; the draft is then removed from the
     * list by path and the listeners are updated. A local file is decoded with 200x200 bounds,
     * rotated by the draft's rotation, then optionally converted. Each step keeps the previous
     * bitmap if it returns null, and recycles that bitmap if it returns a different object. A
     * remote file loads asynchronously, and DraftImageLoadCallback handles a failed load.
     */
    protected boolean addImageView(ImageDraftImpl impl, boolean insertFirst, boolean local) {
        ImageView view = createImageView();
        view.setTag(impl);

        if (local) {
            Bitmap bmp = BitmapUtils.decodeFile(impl.getPath(), 200, 200);
            if (bmp == null) {
                ToastHelper.showToastIfNotNull(activity, "图片原始数据失效");
                int i = indexOfImage(impl);
                if (i != -1) {
                    images.remove(i);
                }
                updateButtons();
                if (countListener != null) {
                    countListener.onImageCountChanged(maxCount, images.size());
                }
                return false;
            }
            Bitmap rBmp = BitmapUtils.rotate(bmp, impl.getRotate());
            if (rBmp != null) {
                if (rBmp != bmp) {
                    bmp.recycle();
                    bmp = rBmp;
                }
            } else {
                ToastHelper.showToastIfNotNull(activity, "图片旋转失败,使用未旋转图片");
            }
            if (convertBitmap) {
                Bitmap tmp = BitmapUtils.convert(bmp);
                if (tmp != null) {
                    if (tmp != bmp) {
                        bmp.recycle();
                        bmp = tmp;
                    }
                } else {
                    ToastHelper.showToastIfNotNull(activity, "图片转换失败,使用未转换图片");
                }
            }
            view.setImageBitmap(bmp);
        } else {
            imageLoader.loadImageSized(impl.getPath(), 200, 200, view, new DraftImageLoadCallback(this, impl, view));
        }
        // insertFirst puts the view at index 0, as reload needs. Otherwise the view goes in at
        // images.size(); in addResultImages that is taken before the draft is appended, so the
        // view lands right after the existing images.
        if (!insertFirst) {
            container.addView(view, images.size());
        } else {
            container.addView(view, 0);
        }
        return true;
    }

    /**
     * Mode-2 counterpart of addImageView, with the same rules for failed decodes, rotation and
     * conversion. For a local file, the bounds decode hands its size to PreviewSizeCallback, which
     * builds previewItemView and previewImageView. The code after the decode sets the bitmap on
     * previewImageView, so it depends on that item having been built by then.
     */
    protected boolean addPreviewItem(ImageDraftImpl impl, boolean insertFirst, boolean local) {

        if (local) {
            Bitmap bmp = BitmapUtils.decodeFileWithBounds(impl.getPath(), 200, 200, new PreviewSizeCallback(this, impl));
            if (bmp == null) {
                ToastHelper.showToastIfNotNull(activity, "图片原始数据失效");
                int i = indexOfImage(impl);
                if (i != -1) {
                    images.remove(i);
                }
                updateButtons();
                if (countListener != null) {
                    countListener.onImageCountChanged(maxCount, images.size());
                }
                return false;
            }

            Bitmap rBmp = BitmapUtils.rotate(bmp, impl.getRotate());
            if (rBmp != null) {
                if (rBmp != bmp) {
                    bmp.recycle();
                    bmp = rBmp;
                }
            } else {
                ToastHelper.showToastIfNotNull(activity, "图片旋转失败,使用未旋转图片");
            }
            if (convertBitmap) {
                Bitmap tmp = BitmapUtils.convert(bmp);
                if (tmp != null) {
                    if (tmp != bmp) {
                        bmp.recycle();
                        bmp = tmp;
                    }
                } else {
                    ToastHelper.showToastIfNotNull(activity, "图片转换失败,使用未转换图片");
                }
            }

            previewImageView.setImageBitmap(bmp);
        } else {
            // For a remote image, the width follows the draft's stored aspect ratio at 220dp
            // height. A stored 300x200 image with 220dp equal to 660 px gives 660 / 200 * 300 =
            // 990 px; if either dimension is zero, the item is square.
            int width;
            if (impl.getHeight() != 0 && impl.getWidth() != 0) {
                width = (int) ((float) DisplayUtils.dp2px(activity, 220) / impl.getHeight() * impl.getWidth());
            } else {
                width = DisplayUtils.dp2px(activity, 220);
            }

            imageLoader.loadImageSized(impl.getPath(), width, DisplayUtils.dp2px(activity, 220),
                    previewImageView, new ConvertedBitmapCallback(this, impl));
        }


        if (!insertFirst) {
            container.addView(previewItemView, images.size());
        } else {
            container.addView(previewItemView, 0);
        }
        return true;
    }

    /**
     * Menu items are delete, review and cancel, in that order; ImageItemMenuListener receives the
     * tapped image view.
     */
    final void showImageOptions(View view) {
        CharSequence[] menu = {activity.getString(R.string.btn_delete),
                activity.getString(R.string.btn_review),
                activity.getString(R.string.btn_cancel)};
        ListDialogs.create(activity, activity.getLayoutInflater(),
                "操作图片", menu,
                new ImageItemMenuListener(this, view)).show();
    }

    /**
     * Matches by path equality rather than identity, so the first draft with an equal path wins
     * and -1 means no match. impl's path must be non-null, while a list entry with a null path
     * simply does not match.
     */
    final int indexOfImage(ImageDraftImpl impl) {
        for (int i = 0; i < images.size(); i++) {
            if (impl.getPath().equals(images.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    public interface ImageCountListener {

        void onImageCountChanged(int maxCount, int curCount);

    }

    /**
     * 2 makes addResultImages build preview items; any other value builds thumbnails.
     * ImageGridHolder passes 2.
     */
    int mode;

    /**
     * Removes views first, then list entries, both from the highest index down, so that removals
     * do not shift indices still to visit. Only container positions 0 to size-1 are examined, and
     * only views tagged with a draft are removed. With localOnly true, remote drafts and their
     * views stay, and null entries go: [local A, remote B, local C] becomes [B].
     */
    public void clearImages(boolean localOnly) {
        int size = images.size();
        for (int i = size - 1; i >= 0; i--) {
            View view = container.getChildAt(i);
            if ((view != null) && (view.getTag() != null) && view.getTag() instanceof ImageDraftImpl) {
                ImageDraftImpl impl = (ImageDraftImpl) view.getTag();
                if (!impl.isLocal() && localOnly) {
                    continue;
                }
                ImageViewRecycler.recycleView(view);
                container.removeViewAt(i);
            }
        }
        for (int i = size - 1; i >= 0; i--) {
            if (images.get(i) == null  || images.get(i).isLocal()|| !localOnly) {
                images.remove(i);
            }
        }
        updateButtons();
        if (countListener != null) {
            countListener.onImageCountChanged(maxCount, images.size());
        }
    }

    /**
     * Hands the picker's result for this request to addResultImages; if resolveResult returns a
     * null list, nothing is added.
     */
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        List<ImageDraftImpl> l = imagePicker.resolveResult(
                requestCode, resultCode, data);
        addResultImages(l);
    }

    /**
     * Adds each picked draft in order at the end. A null entry shows a toast and is skipped, and a
     * draft whose view could not be built is not added. The stored width and height are
     * overwritten with imageSize only after the view is built, so addPreviewItem's remote sizing
     * sees the picker's values. Mode 2 skips adding a draft already in the list (contains uses
     * equals), while the thumbnail branch appends without that check.
     */
    private void addResultImages(List<ImageDraftImpl> l) {
        if (l != null) {
            for (ImageDraftImpl impl : l) {
                if (impl != null) {
                    if (mode == 2) {
                        if (addPreviewItem(impl, false, impl.isLocal())) {
                            impl.setWidth(imageSize);
                            impl.setHeight(imageSize);
                            if (!images.contains(impl)) {
                                images.add(impl);
                            }

                            updateButtons();

                            if (countListener != null) {
                                countListener.onImageCountChanged(maxCount, images.size());
                            }
                        }
                    } else {
                        if (addImageView(impl, false, impl.isLocal())) {
                            impl.setWidth(imageSize);
                            impl.setHeight(imageSize);
                            images.add(impl);

                            updateButtons();

                            if (countListener != null) {
                                countListener.onImageCountChanged(maxCount, images.size());
                            }
                        }
                    }
                } else {
                    ToastHelper.showToastIfNotNull(activity, "选择图片失败");
                }
            }
        }
    }

}
