/*
 * Keeps the images picked for a post and shows them as thumbnails in a GridView, with an add tile
 * after the last image until maxSize is reached. Picking goes through the inherited picker. The
 * add tiles and chooseImages open a shoot/album dialog, while takePhoto and pickFromAlbum go
 * straight to one source, and each refuses with a toast once the limit is met. onRecycle pushes
 * the inherited postShows list into the adapter; removeLocalImages, refreshView and refreshImages
 * all run it. Tapping an image opens a menu whose delete choice edits that list.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostShow;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;

import java.util.List;

/**
 * 选择图片并缩略显示，在GridView上显示
 */
public class ImagePickerGrid extends ImageSelector2 {

    GridView gridView;
    /**
     * Dialog labels, shoot and choose from album, in the same order as doPickAction's codes 0 and
     * 1.
     */
    CharSequence[] cameraOptions = {"拍摄", "从相册中选"};
    Activity activity;
    /**
     * Stays null with the first constructor. Only VIDEO changes behaviour: recording instead of a
     * photo, and a different add tile.
     */
    ImageDraftImpl.TYPE type;
    /**
     * Dialog front end over the inherited picker, built in each constructor once super() has set
     * picker.
     */
    ImageSelector imagePicker;
    ImageGridAdapter imageAdapter;
    int thumbWidth, thumbHeight;
    /**
     * Upper bound on images. It also caps the grid's tile count and turns on multi-select when it
     * is above 1.
     */
    int maxSize;

    boolean multiSelect;
    /**
     * Optional. getView calls onImageStart for each tile of a non-empty list and onImageEnd when
     * the list is empty.
     */
    private ImageGridListener imageListener;
    /**
     * Optional; the delete callback calls it after an image leaves the adapter's list.
     */
    ImageRemoveListener removeListener;

    /**
     * The activity's application must be a ZhiyueApplication or the cast fails. The 60 dp value is
     * converted to pixels before it reaches the superclass. A null multiSelect throws when it is
     * unboxed into the boolean field.
     */
    public ImagePickerGrid(Activity activity, GridView gridView, int maxSize,
                           int thumbWidth, int thumbHeight, Boolean multiSelect,
                           int defaultImgSize, int defaultCornerImgUrl) {
        super(activity, ((ZhiyueApplication) activity.getApplication()).getSystemManagers(), multiSelect, maxSize, thumbWidth, thumbHeight,
                DisplayUtils.dp2px(activity, 60.0f), defaultImgSize, defaultCornerImgUrl);

        this.gridView = gridView;
        this.maxSize = maxSize;
        this.multiSelect = multiSelect;
        this.activity = activity;
        this.thumbHeight = thumbHeight;
        this.thumbWidth = thumbWidth;
        this.imageAdapter = new ImageGridAdapter(activity);
        this.imagePicker = new ImageSelector(activity, picker);

        // The adapter is set last, with a null list, so the first draw has one tile, the add tile.
        gridView.setAdapter(imageAdapter);
    }

    /**
     * Same as the first constructor but also stores type; a VIDEO type passes true as the
     * superclass's last argument.
     */
    public ImagePickerGrid(Activity activity, GridView gridView, int maxSize,
                           int thumbWidth, int thumbHeight, Boolean multiSelect,
                           int defaultImgSize, int defaultCornerImgUrl, ImageDraftImpl.TYPE type) {
        super(activity, ((ZhiyueApplication) activity.getApplication()).getSystemManagers(), multiSelect, maxSize, thumbWidth, thumbHeight,
                DisplayUtils.dp2px(activity, 60.0f), defaultImgSize, defaultCornerImgUrl, type == ImageDraftImpl.TYPE.VIDEO);

        this.type = type;
        this.gridView = gridView;
        this.maxSize = maxSize;
        this.multiSelect = multiSelect;
        this.activity = activity;
        this.thumbHeight = thumbHeight;
        this.thumbWidth = thumbWidth;
        this.imageAdapter = new ImageGridAdapter(activity);
        this.imagePicker = new ImageSelector(activity, picker);
        gridView.setAdapter(imageAdapter);
    }


    public void setImageListener(ImageGridListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setRemoveListener(
            ImageRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * 选择图片
     */
    public void chooseImages() {
        // The limit counts the inherited images list: with maxSize 9 and nine images, the toast
        // shows and no dialog opens.
        if (images.size() >= maxSize) {
            ToastHelper.showToastIfNotNull(activity,
                    "图片不能大于" + maxSize + "张");
        } else {
            imagePicker.showPickDialog(maxSize > 1, maxSize, images,
                    cameraOptions);
        }
    }

    /**
     * Skips the dialog and goes straight to the album, under the same limit check.
     */
    public void pickFromAlbum() {
        if (images.size() >= maxSize) {
            ToastHelper.showToastIfNotNull(activity,
                    "图片不能大于" + maxSize + "张");
        } else {
            doPickAction(1);
        }
    }

    /**
     * Goes straight to the camera, or to video recording when type is VIDEO, under the same limit
     * check.
     */
    public void takePhoto() {
        if (images.size() >= maxSize) {
            ToastHelper.showToastIfNotNull(activity,
                    "图片不能大于" + maxSize + "张");
        } else {
            doPickAction(0);
        }
    }

    /** The camera, as the help editor's first action button opens it. */
    public void openCamera() {
        takePhoto();
    }

    /** The album, as the help editor's second action button opens it. */
    public void openGallery() {
        pickFromAlbum();
    }

    /** Shows the images set by setImageInfos in the grid. */
    public void refreshView() {
        onRecycle();
    }

    /**
     * Same effect as refreshView: reloads the adapter from postShows.
     */
    public void refreshImages() {
        onRecycle();
    }

    /** Drops every picked image (the files stay) and empties the grid. */
    public void clearImages() {
        removeLocalImages(false);
    }

    /** While editing is off the grid takes no taps (an upload is running). */
    public void setEditing(boolean editing) {
        // Only the GridView's enabled state changes; the adapter and the picked images are left as
        // they are.
        gridView.setEnabled(editing);
    }

    @Override
    public void onRecycle() {
        // setList ignores null, so a null postShows keeps the previous tiles.
        imageAdapter.setList(postShows);
    }

    @Override
    public void removeLocalImages(boolean shouldDelete) {
        // The superclass acts first and the grid then reloads, so the tiles reflect the list the
        // superclass leaves.
        super.removeLocalImages(shouldDelete);
        onRecycle();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * @param item 0=拍摄 1=从相册中选择
     */
    private void doPickAction(int item) {
        // Item 0 records a video for a VIDEO grid and takes a photo otherwise. Item 1 opens the
        // album, with multi-select when maxSize > 1. Other values do nothing.
        switch (item) {
            case 0:
                if (type == ImageDraftImpl.TYPE.VIDEO) {
                    picker.recordVideo(images);
                } else {
                    picker.takePhoto();
                }
                break;
            case 1:
                picker.pickFromAlbum(maxSize > 1, maxSize, images);
                break;
        }
    }

    /**
     * GridView的ImageAdapter
     */
    class ImageGridAdapter extends BaseAdapter {
        Activity activity;
        /**
         * Holds the same list object as postShows, not a copy, so the delete callback's removal
         * here also changes the grid's postShows.
         */
        List<ImagePostShow> imageList;
        // owning grid, reached by the click listeners
        final ImagePickerGrid grid = ImagePickerGrid.this;

        public ImageGridAdapter(Activity activity) {
            this.activity = activity;
        }

        /**
         * A null argument is ignored, keeping the old list and tiles.
         */
        public void setList(List<ImagePostShow> imageList) {
            if (imageList != null) {
                this.imageList = imageList;
                notifyDataSetChanged();
            }
        }

        /**
         * A null list gives one tile, the add tile, and so does a single VIDEO entry, which hides
         * the add tile. Otherwise the count is images plus one, capped at maxSize: with maxSize 9,
         * four images give 5 tiles and nine give 9, so no add tile shows once the grid is full.
         */
        @Override
        public int getCount() {
            if (imageList == null) {
                return 1;
            } else {
                if (imageList.size() == 1) { //视频时
                    ImagePostShow show = imageList.get(0);
                    if (show != null && ImageDraftImpl.TYPE.VIDEO == show.getImageDraft().getType()) {
                        return 1;
                    }
                }
                return imageList.size() >= maxSize ? maxSize : imageList
                        .size() + 1;
            }
        }

        @Override
        public Object getItem(int position) {
            // Only valid below the list size; the add tile has no item behind it.
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * convertView is never reused: add tiles are new views, and image tiles use each entry's
         * own ImageView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;

            // When the list is empty, getCount gives one tile, so position 0 is the add tile; the
            // listener is told the grid has no images.
            if (imageList == null || imageList.size() == 0) {
                if (position == 0) {

                    imageView = createImageView();
                    if (type == ImageDraftImpl.TYPE.VIDEO) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setImageResource(R.drawable.meet_addpicture3x);
                        imageView.setBackgroundResource(R.drawable.shape_c_4_to_white);
                    } else {
                        imageView.setImageResource(R.drawable.add_img);
                    }
                    imageView
                            .setOnClickListener(new AddImageWhenEmptyClickListener(this));
                }

                if (imageListener != null) {
                    imageListener.onImageEnd();
                }
                return imageView;
            }

            // Runs for every tile of a non-empty grid, so onImageStart can fire several times in
            // one layout pass.
            if (imageListener != null) {
                imageListener.onImageStart();
            }

            // Position equal to the list size is the add tile after the last image; getCount
            // includes it only while the list is below maxSize.
            if (position == imageList.size()) {
                imageView = createImageView();
                if (type == ImageDraftImpl.TYPE.VIDEO) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageResource(R.drawable.meet_addpicture3x);
                    imageView.setBackgroundResource(R.drawable.shape_c_4_to_white);
                } else {
                    imageView = createImageView();
                    imageView.setImageResource(R.drawable.add_img);
                }
                imageView.setOnClickListener(new AddImageClickListener(this));
            } else {
                // An image tile returns the view held by its entry and gets a fresh listener bound
                // to the current position on each draw.
                imageView = imageList.get(position).getImageView();
                imageView.setOnClickListener(new ImageItemClickListener(this, position));
            }

            return imageView;
        }

    }


    /**
     * Lets a caller learn from getView whether the grid currently has images.
     */
    public interface ImageGridListener {
        void onImageStart();

        void onImageEnd();
    }

    public interface ImageRemoveListener {
        void onImageRemoved();
    }

}
