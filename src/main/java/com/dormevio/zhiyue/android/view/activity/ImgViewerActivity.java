/*
 * Builds one zoomable image view per intent item up front and lets a ViewPager add and remove them
 * as pages. Only the start page goes through loadImage, which either shows an item that already
 * has a local path or starts ImageFileLoadTask; instantiateItem calls showImage, which draws only
 * items that have a path. Each item's path field is the shared state that decides whether a page
 * can be drawn. currentIndex follows the shown page through the page listener.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.dormevio.zhiyue.android.view.widget.loading.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图: the images of the intent (ImgViewerIntents) one per page. A URL image is first downloaded
 * to a file, then shown zoomable; a tap on an image closes the viewer.
 */
public class ImgViewerActivity extends ZhiyueActivity {

    /**
     * A raw list of ImgViewerIntents.ImageItem, cast at each use.
     */
    List imageUrls;
    int currentIndex;
    TextView progressText;
    ViewPager pager;
    /**
     * One holder per image, all created before the adapter is set, so holders.get(position) is
     * valid for every page.
     */
    final List<ImageHolder> holders = new ArrayList<ImageHolder>();

    /** One page: its zoomable image view. */
    static class ImageHolder {
        final ImgViewerActivity viewer;
        final SubsamplingScaleImageView imageView;

        ImageHolder(ImgViewerActivity viewer, SubsamplingScaleImageView imageView) {
            this.viewer = viewer;
            this.imageView = imageView;
            imageView.setOnClickListener(new SubsampleClickListener(this, imageView));
        }
    }

    /** Follows the shown page. */
    class PagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the index of the page the user settled on.
            currentIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    class ViewerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's object is its image view itself, so they match by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages reuse the holder's view made in initActivity instead of building a new one.
            ImageHolder holder = holders.get(position);
            container.addView(holder.imageView);
            // Draws only if the item already has a path; otherwise showImage returns without
            // drawing.
            showImage(position, (ImgViewerIntents.ImageItem) imageUrls.get(position));
            return holder.imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the holder keeps it for when the page comes back.
            container.removeView((View) object);
        }
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        imageUrls = ImgViewerIntents.getImageItems(getIntent());
        // With nothing to show the viewer closes before any layout is set.
        if (imageUrls == null || imageUrls.isEmpty()) {
            finish();
            return;
        }
        // Clamps the requested offset into the list. Example: offset 7 with 3 images gives min(7,
        // 2) = 2; offset -1 gives max(0, -1) = 0.
        currentIndex = Math.max(0, Math.min(ImgViewerIntents.getImgOffset(getIntent()), imageUrls.size() - 1));
        setContentView(R.layout.articles_img_viewer_activity);
        progressText = (TextView) findViewById(R.id.articles_img_viewer_progress);
        findViewById(R.id.articles_img_viewer_open).setOnClickListener(new ViewerImageClickListener(this));
        // Every view is created up front, one per image, so their number grows with the list.
        for (int i = 0; i < imageUrls.size(); i++) {
            holders.add(new ImageHolder(this, new SubsamplingScaleImageView(this)));
        }
        pager = (ViewPager) findViewById(R.id.articles_img_viewer_pager);
        pager.setAdapter(new ViewerPagerAdapter());
        // Set before the page listener is added, so this first jump is not reported to it.
        pager.setCurrentItem(currentIndex);
        pager.addOnPageChangeListener(new ViewerPageListener(this));
        // Only the start page is loaded here.
        loadImage(currentIndex, (ImgViewerIntents.ImageItem) imageUrls.get(currentIndex));
    }

    /**
     * A file image is shown at once; a URL image is downloaded to a file first, with the loading
     * indicator until it is there.
     */
    void loadImage(int position, ImgViewerIntents.ImageItem item) {
        // A file item without a path uses its img value as the path, so it never goes through the
        // download task.
        if (item.path == null && item.source == ImgViewerIntents.ImageSource.FILE) {
            item.path = item.img;
        }
        if (item.path != null) {
            // Any indicator left by an earlier load is dismissed before the image shows.
            LoadingIndicator.dismissLoading();
            progressText.setVisibility(View.GONE);
            showImage(position, item);
            return;
        }
        // The indicator stays up while the task runs for this page's holder and position.
        LoadingIndicator.showLoading(this);
        // The task reads its parameters as a String[].
        new ImageFileLoadTask(holders.get(position), item, position).execute(new String[] {item.img});
    }

    void showImage(int position, ImgViewerIntents.ImageItem item) {
        // Also guards positions outside the holders, so a bad index just does nothing.
        if (item.path == null || position < 0 || position >= holders.size()) {
            return;
        }
        LoadingIndicator.dismissLoading();
        SubsamplingScaleImageView view = holders.get(position).imageView;
        // The rotation is set before the image, so the image is drawn with it.
        view.setOrientation(item.rotate);
        view.setImage(ImageSource.uri(item.path));
    }

    /** A tap on the picture closes the viewer: seen (the dating guide's last step waits for it). */
    void gotoImgOnClick(View view) {
        setResult(RESULT_OK);
        finish();
    }

    /** Opens the image's own address outside the viewer. */
    void openImageUrl(String url) {
        // A null address does nothing.
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starts only when some app can handle the address, since startActivity with no handler
        // throws.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
