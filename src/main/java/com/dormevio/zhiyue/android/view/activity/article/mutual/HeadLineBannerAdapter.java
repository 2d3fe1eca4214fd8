/*
 * Supplies the image views for MutualPage's headline banner. For each position it builds a
 * rounded, center-cropped image at the banner's fixed width and height, adds it to the given
 * group, wires a click listener and loads the headline's image. MutualPage computes the size,
 * creates a single instance, and later feeds it new headlines through setData.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.widget.ImageBanner;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

class HeadLineBannerAdapter extends ImageBanner<HeadLine> {
  final MutualPage page;
  /**
   * Pixel size of each banner image; MutualPage makes height 0.312 of width, for example 984 by
   * 307.
   */
  final int width;
  final int height;

  HeadLineBannerAdapter(MutualPage page,
                        LinearLayout pointLayout,
                        Context context,
                        List<HeadLine> headLines,
                        LinearLayout.LayoutParams param, int bannerWidth, int bannerHeight) {
    super(pointLayout, context, headLines, param);
    this.page = page;
    width = bannerWidth;
    height = bannerHeight;
  }

  @Override public ImageView createItemView(Context context, ViewGroup group, int position,
                                            List<HeadLine> headLines) {
    RoundImageView imageView = new RoundImageView(context);
    HeadLine headLine = headLines.get(position);
    // A null headline yields a bare image view that is neither added to the group nor given a
    // click handler.
    if (headLine != null) {
      imageView.setOnClickListener(new HeadLineClickListener(this, headLine, position, headLines));
      imageView.setBorderRadius(4);
      imageView.setType(1);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      group.addView(imageView, width, height);
      // No image load is requested when the headline's show has an empty image id, so the view
      // stays blank.
      if (!TextUtils.isEmpty(headLine.getShow().getImageId())) {
        ImageLoader.getInstance().displayImage(imageView, headLine.getShow().getImageId(),
            width, height);
      }
    }
    return imageView;
  }
}
