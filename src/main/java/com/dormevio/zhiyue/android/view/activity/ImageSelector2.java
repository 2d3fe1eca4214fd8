/*
 * Manages one slot of attached images or videos for a post. The chosen drafts live in images, and
 * a postShows list pairs each draft with the ImageView built for it. An ImagePicker supplies new
 * picks, whose results arrive through onActivityResult. To show a draft, the class builds an
 * ImageView, tags it with the draft under R.id.imageDraftInfo and loads a rotated 200-pixel
 * thumbnail with Glide, adding a play overlay for videos. Every path that changes images reports
 * the new size with slotId to the optional countListener. Callers of showImage must set
 * currentPost first, because showImage stores the new view on it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostShow;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.RotateTransformation;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.widget.ListDialogs;

import java.util.ArrayList;
import java.util.List;

public class ImageSelector2 {
    ImageCountListener countListener;
    /**
     * Replaced for each draft being processed; only entries whose showImage call returns true are
     * added to postShows.
     */
    ImagePostShow currentPost;
    /**
     * Size of the video overlay icon. It starts at 20, and each constructor passes it through
     * DisplayUtils.dpToPx, so after construction it holds that converted pixel value.
     */
    protected int thumbSize = 20;
    Activity activity;
    int slotId;
    int imageSize;
    boolean selectable;
    int itemHeight;
    int itemWidth;
    /**
     * The selected drafts in display order. setImageInfos may replace this with the caller's own
     * list object.
     */
    List<ImageDraftImpl> images;
    List<ImageView> imageViews;
    List<ImagePostShow> postShows;
    ImagePicker picker;

    /**
     * Receives the slot id and the current size of images after each change.
     */
    public interface ImageCountListener {
        void onCountChanged(int slotId, int count);
    }

    public interface ImageRemovedListener {
        void onImageRemoved(int position);
    }

    public ImageSelector2(Activity activity, DeviceInfo deviceInfo, boolean selectable, int slotId, int itemWidth, int itemHeight, int imageSize, int maxSelected, int minSelected) {
        this.activity = activity;
        this.slotId = slotId;
        this.imageSize = imageSize;
        this.selectable = selectable;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.images = new ArrayList<>();
        this.imageViews = new ArrayList<>();
        this.postShows = new ArrayList<>();
        this.picker = new ImagePicker(activity, deviceInfo, maxSelected, minSelected);
        this.thumbSize = DisplayUtils.dpToPx(activity, this.thumbSize);
    }

    public ImageSelector2(Activity activity, DeviceInfo deviceInfo, boolean selectable, int slotId, int itemWidth, int itemHeight, int imageSize, int maxSelected, int minSelected, boolean isMultipleVideo) {
        this.activity = activity;
        this.slotId = slotId;
        this.imageSize = imageSize;
        this.selectable = selectable;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.images = new ArrayList<>();
        this.imageViews = new ArrayList<>();
        this.postShows = new ArrayList<>();
        this.picker = new ImagePicker(activity, deviceInfo, maxSelected, minSelected, isMultipleVideo);
        this.thumbSize = DisplayUtils.dpToPx(activity, this.thumbSize);
    }

    /**
     * Returns true whenever it completes. The thumbnail fills in later through ImageDraftTarget,
     * which also drops the draft if the load fails.
     */
    protected boolean showImage(ImageDraftImpl draft, boolean animate, boolean isLocalImg) {
        ImageView imageView = createImageView();
        imageView.setTag(R.id.imageDraftInfo, draft);
        String imgUrl = draft.getPath();
        // Local drafts load from their path as is. Remote ones are requested through a 200x200
        // thumbnail URL.
        if (!isLocalImg) {
            imgUrl = ApiUrls.thumbnailUrl(draft.getPath(), 200, 200);
        }
        com.bumptech.glide.load.Transformation[] transformation;
        // Rotation comes first in the array, so the video overlay is drawn on the already rotated
        // frame.
        if (draft.getType() == ImageDraftImpl.TYPE.VIDEO) {
            transformation = new com.bumptech.glide.load.Transformation[]{new RotateTransformation(this.activity, draft.getRotate()), new VideoOverlayTransform(this, this.activity)};
        } else {
            transformation = new com.bumptech.glide.load.Transformation[]{new RotateTransformation(this.activity, draft.getRotate())};
        }
        // No Glide request is made when the activity is missing or finishing, but the view is
        // still attached to currentPost.
        if (!(this.activity == null || this.activity.isFinishing())) {
            Glide.with(this.activity).load(imgUrl).asBitmap().override(200, 200).transform(transformation).into(new ImageDraftTarget(this, imageView, draft));
        }
        this.currentPost.setImageView(imageView);
        return true;
    }

    public void onRecycle() {
    }

    /**
     * The option order delete, review, cancel gives the which values 0, 1 and 2 that
     * ImageMenuClickListener switches on.
     */
    public void showImageMenu(View view, final ImageRemovedListener imageRemovedListener) {
        ListDialogs.showListDialog(this.activity, this.activity.getLayoutInflater(), "操作图片", new CharSequence[]{this.activity.getString(R.string.btn_delete), this.activity.getString(R.string.btn_review), this.activity.getString(R.string.btn_cancel)}, new ImageMenuClickListener(this, view, imageRemovedListener)).show();
    }

    /**
     * Matches by path rather than identity and returns the first hit. The argument's path must be
     * non-null, because equals is called on it. Example: with images at paths a, b, b, a draft
     * with path b gives 1.
     */
    final int indexOfImage(ImageDraftImpl draft) {
        for (int i = 0; i < this.images.size(); i++) {
            if (draft.getPath().equals(this.images.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds remote images by URL in order, and the first blank entry ends the loop, so entries
     * after it are ignored. Each image gets an ImageView and a postShows entry, and the count is
     * reported after every addition.
     */
    public void setList(List<String> imgs) {
        for (String img : imgs) {
            if (StringUtils.isBlank(img)) {
                break;
            }
            ImageDraftImpl draft = new ImageDraftImpl(img, false);
            ImageView view = createImageView();
            view.setTag(R.id.imageDraftInfo, draft);
            this.images.add(draft);
            if (this.countListener != null) {
                this.countListener.onCountChanged(this.slotId, this.images.size());
            }
            this.currentPost = new ImagePostShow();
            this.currentPost.setImageDraft(draft);
            // Unlike showImage, these thumbnails use imageSize and load straight into the view,
            // with no rotation or overlay.
            String imgUrl = ApiUrls.thumbnailUrl(img, this.imageSize, this.imageSize);
            if (!(this.activity == null || this.activity.isFinishing())) {
                Glide.with(this.activity).load(imgUrl).into(view);
            }
            this.currentPost.setImageView(view);
            this.postShows.add(this.currentPost);
        }
    }

    public List<ImageDraftImpl> getImageInfos() {
        return this.images;
    }

    /**
     * Rebuilds views for each non-null draft with a non-blank path, appending one postShows entry
     * per draft shown.
     */
    public void reload() {
        if (this.images != null) {
            int index = 0;
            while (index < this.images.size()) {
                ImageDraftImpl draft = this.images.get(index);
                if (draft != null && StringUtils.isNotBlank(draft.getPath())) {
                    this.currentPost = new ImagePostShow();
                    this.currentPost.setImageDraft(draft);
                    if (loadImage(draft, draft.isLocal())) {
                        this.postShows.add(this.currentPost);
                    }
                }
                index++;
            }
        }
    }

    /**
     * Uses the caller's list itself as images, substituting an empty list for null. It then builds
     * the views and reports the count once.
     */
    public void setImageInfos(List<ImageDraftImpl> imageInfos) {
        this.images = imageInfos;
        if (this.images == null) {
            this.images = new ArrayList<>(0);
        }
        reload();
        if (this.countListener != null) {
            this.countListener.onCountChanged(this.slotId, this.images.size());
        }
    }

    private boolean loadImage(ImageDraftImpl draft, boolean isLocal) {
        if (draft != null) {
            return showImage(draft, true, isLocal);
        }
        ToastHelper.showToastIfNotNull(this.activity, "选择图片失败");
        return false;
    }

    public boolean isEmpty() {
        return this.images == null || this.images.size() == 0 | this.images.isEmpty();
    }

    /**
     * Each view gets AbsListView layout params of itemWidth by itemHeight, center-crop scaling,
     * and is not focusable.
     */
    public ImageView createImageView() {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(this.itemWidth, this.itemHeight);
        ImageView imageView = new ImageView(this.activity);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setFocusable(false);
        return imageView;
    }

    /**
     * When the first returned draft is a video, earlier picks are cleared before the new ones are
     * added.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        List<ImageDraftImpl> draftlist = this.picker.resolveResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && draftlist != null && draftlist.size() > 0 && draftlist.get(0).getType() == ImageDraftImpl.TYPE.VIDEO) {
            removeLocalImages(false);
        }
        // addImages runs for every result, including failed ones; it ignores a null list.
        addImages(draftlist);
    }

    private void addImages(List<ImageDraftImpl> draftlist) {
        if (draftlist != null) {
            // A slot whose first entry is a video is cleared before the new picks are added.
            if (this.images != null && this.images.size() != 0 && this.images.get(0).getType() == ImageDraftImpl.TYPE.VIDEO) {
                removeLocalImages(false);
            }
            for (ImageDraftImpl draft : draftlist) {
                if (draft != null) {
                    this.currentPost = new ImagePostShow();
                    if (showImage(draft, false, draft.isLocal())) {
                        draft.setWidth(this.imageSize);
                        draft.setHeight(this.imageSize);
                        // contains stops a second images entry for an equal draft. The count is
                        // still reported after each shown draft.
                        if (!this.images.contains(draft)) {
                            this.images.add(draft);
                        }
                        this.currentPost.setImageDraft(draft);
                        this.postShows.add(this.currentPost);
                        if (this.countListener != null) {
                            this.countListener.onCountChanged(this.slotId, this.images.size());
                        }
                    }
                } else {
                    ToastHelper.showToastIfNotNull(this.activity, "选择图片失败");
                }
            }
        }
    }

    /**
     * Resets postShows, then walks images backwards so removals do not shift indices still to be
     * visited. With isClearSent false every entry is removed; with true only null and local drafts
     * go. Example: [remote A, local B] becomes [A] with true and [] with false.
     */
    public void removeLocalImages(boolean isClearSent) {
        this.postShows = new ArrayList<>();
        for (int i = this.images.size() - 1; i >= 0; i--) {
            if (this.images.get(i) == null || this.images.get(i).isLocal() || !isClearSent) {
                this.images.remove(i);
            }
        }
        if (this.countListener != null) {
            this.countListener.onCountChanged(this.slotId, this.images.size());
        }
    }
}
