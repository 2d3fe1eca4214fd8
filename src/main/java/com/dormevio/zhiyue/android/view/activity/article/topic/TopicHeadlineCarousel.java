/*
 * Supplies the banner's image views. For each headline item, createItemView makes a rounded,
 * centre-cropped view and adds it to the banner's group at the size given at construction. It then
 * loads the item's show image and sets a click that opens the item's detail with its position and
 * the headline kind. The holder gives the activity for that launch.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;
import com.dormevio.zhiyue.android.view.widget.ImageBanner;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

/**
 * The topic page's headline banner: one rounded picture per headline post, each sized to the
 * banner; a tap opens the post.
 */
class TopicHeadlineCarousel extends ImageBanner<MixFeedItemBvo> {
    final TopicHeaderHolder holder;
    /**
     * Each picture's width and height; zero or less falls back to MATCH_PARENT when the view is
     * added.
     */
    final int width;
    final int height;

    TopicHeadlineCarousel(TopicHeaderHolder holder, LinearLayout container, Context context, List<MixFeedItemBvo> items,
                          LinearLayout.LayoutParams params, int width, int height) {
        super(container, context, items, params);
        this.holder = holder;
        this.width = width;
        this.height = height;
    }

    @Override
    public ImageView createItemView(Context context, ViewGroup group, int position, List<MixFeedItemBvo> items) {
        RoundImageView imageView = new RoundImageView(context);
        MixFeedItemBvo item = items.get(position);
        // A null item yields a bare view that has no click and is not added to the group.
        if (item != null) {
            imageView.setOnClickListener(new HeadlineClick(this, item, position));
            imageView.setBorderRadius(4);
            imageView.setType(1);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Example: width 300 and height 0 add the view 300 wide and as tall as the group.
            group.addView(imageView, width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
            // The image loads only when the item has a show with a non-empty image id; otherwise
            // the view stays blank.
            if (item.getShow() != null && !TextUtils.isEmpty(item.getShow().getImageId())) {
                ImageLoader.getInstance().displayImage(imageView, item.getShow().getImageId(), width, height);
            }
        }
        return imageView;
    }

    /**
     * Static, so it holds only what it is given: the carousel for the holder's activity, the item
     * and its index.
     */
    static class HeadlineClick implements View.OnClickListener {
        final TopicHeadlineCarousel carousel;
        final MixFeedItemBvo item;
        final int position;

        HeadlineClick(TopicHeadlineCarousel carousel, MixFeedItemBvo item, int position) {
            this.carousel = carousel;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // position is the item's index in the list, passed on with the headline kind.
            FeedDetailLauncher.start(carousel.holder.getActivity(), item, ArticleStatsTracker.ContentTypeKind.HEADLINE,
                    position);
        }
    }
}
