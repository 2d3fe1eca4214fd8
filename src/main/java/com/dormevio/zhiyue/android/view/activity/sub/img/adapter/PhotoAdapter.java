/*
 * Builds a row of deletable photo items inside the activity's post_img_holder layout, and shows or
 * hides the footer view. addPhoto inflates an item, stores a DeletableItemHolder as its tag,
 * attaches a click listener and binds it. Binding reuses a bitmap cached under the draft's path,
 * or else asks the image loader for a remote thumbnail or a local file. The load callbacks then
 * write the result back into bitmapCache. Registered PhotoActionListeners get item clicks through
 * PhotoClickListener, and recycle frees the cached bitmaps.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.view.activity.preview.ImageSize;
import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoActionListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.b.holder.DeletableItemHolder;
import com.dormevio.zhiyue.android.view.activity.sub.img.b.holder.PhotoHolderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhotoAdapter {

    /**
     * Package-visible so PhotoClickListener can walk it on each click; listeners fire in the order
     * added, and one added twice fires twice.
     */
    final ArrayList<PhotoActionListener> photoActionListeners = new ArrayList<>(4);

    private final Activity activity;
    private final AvatarLoader imageLoader;
    private final LinearLayout photoHolderLayout;
    private final View footerView;

    /**
     * Keyed by draft path and filled by the load callbacks; two drafts with the same path share
     * one entry, and the later load replaces the earlier bitmap.
     */
    final HashMap<String, Bitmap> bitmapCache;
    private final ImageSize imageSize;
    private final ViewGroup.LayoutParams footerLayoutParams;

    /**
     * photoNumLimit only sets the cache's initial capacity; it does not cap how many photos
     * addPhoto accepts.
     */
    public PhotoAdapter(Activity activity, AvatarLoader imageLoader, int photoNumLimit) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        footerView = activity.findViewById(R.id.footer);
        // 加载缓存图片的HashMap
        bitmapCache = new HashMap<>(photoNumLimit);
        photoHolderLayout = (LinearLayout) activity.findViewById(R.id.post_img_holder);
        //照片size
        imageSize = new ImageSize(getSize());
        footerLayoutParams = footerView.getLayoutParams();
    }

    public void addListener(PhotoActionListener l) {
        photoActionListeners.add(l);
    }

    /**
     * Recycles the bitmaps but leaves their entries in the map; bindItemView skips recycled
     * bitmaps and falls back to the loader, so a later bind reloads.
     */
    public void recycle() {
        /***
         *释放图片
         */
        for (Map.Entry<String, Bitmap> e : bitmapCache.entrySet()) {
            final Bitmap bitmap = e.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public void addPhoto(final ImageDraftImpl image) {
        final View itemView = inflateItemView();
        final DeletableItemHolder holder = (DeletableItemHolder) itemView.getTag();
        // The draft must be set before bindItemView, which reads its path to choose between the
        // cache, the remote source and the local source.
        holder.setDraft(image);
        holder.getItemView().setOnClickListener(new PhotoClickListener(this, holder));
        holder.getItemView().setLayoutParams(new RelativeLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight()));
        itemView.setPadding(8, 0, 8, 0);
        bindItemView(itemView);
        photoHolderLayout.addView(itemView);
    }

    public void onDataChanged() {

    }

    public void onPhotoUpdated(ImageDraftImpl image) {

    }

    public void hide() {
        footerView.setVisibility(View.GONE);
    }

    public void show() {
        footerView.setVisibility(View.VISIBLE);
    }

    private View inflateItemView() {
        final View itemView = this.activity.getLayoutInflater().inflate(R.layout.photo_item, null);
        itemView.setTag(PhotoHolderFactory.createDeletableHolder(itemView));
        return itemView;
    }

    /**
     * One item's size is a quarter of the app's max width after removing photo_padding on both
     * sides; for example, 1080 px with 16 px padding gives (1080 - 32) / 4 = 262 px.
     */
    private int getSize() {
        final ZhiyueApplication app = (ZhiyueApplication) this.activity.getApplication();
        final int screenWidth = app.getAppModel().getMaxWidthPixels();
        final int padding = this.activity.getResources().getDimensionPixelSize(R.dimen.photo_padding) * 2;
        return (screenWidth - padding) / 4;
    }

    private void bindItemView(View itemView) {
        final DeletableItemHolder holder = (DeletableItemHolder) itemView.getTag();
        holder.getItemView().setLayoutParams(new RelativeLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight()));
        // An item without a draft is only resized and gets no image.
        if (holder.getDraft() != null) {
            final Bitmap bitmap = bitmapCache.get(holder.getDraft().getPath());
            if (bitmap != null && !bitmap.isRecycled()) {
                holder.getImageView().setImageBitmap(bitmap);
            } else if (!holder.getDraft().isLocal()) {
                //远程
                final String url = ApiUrls.thumbnailUrl(holder.getDraft().getPath(), imageSize.getWidth(), imageSize.getHeight());
                this.imageLoader.displayRemoteImage(url, holder.getImageView(), new RemoteImageLoadCallback(this, holder));
            } else {
                //本地
                this.imageLoader.displayLocalImage(holder.getDraft().getPath(), imageSize.getWidth(), imageSize.getHeight(),
                        holder.getImageView(), new LocalImageLoadCallback(this, holder));
            }
        }
    }
}
