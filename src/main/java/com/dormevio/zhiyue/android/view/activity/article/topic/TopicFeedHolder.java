/*
 * Fills a LinearLayout strip with rounded feed images for a TopicHeaderHolder, one image per
 * MixFeedItemBvo. Each image gets the fixed width and height given to the constructor and opens
 * its item through FeedItemClickListener. A resized picture is loaded only when the item has an
 * image id.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.widget.LinearImageAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

class TopicFeedHolder extends LinearImageAdapter<MixFeedItemBvo> {
    final int height;
    final TopicHeaderHolder owner;
    final int width;

    TopicFeedHolder(TopicHeaderHolder owner, LinearLayout linearLayout, Context context, List<MixFeedItemBvo> list, LinearLayout.LayoutParams layoutParams, int width, int height) {
        super(linearLayout, context, list, layoutParams);
        this.owner = owner;
        this.width = width;
        this.height = height;
        // show() is called last, after width and height are set, because createImageView reads
        // them for every image.
        show();
    }

    @Override
    public ImageView createImageView(Context context, ViewGroup viewGroup, int position, List<MixFeedItemBvo> list) {
        RoundImageView roundImageView = new RoundImageView(context);
        MixFeedItemBvo mixFeedItemBvo = list.get(position);
        // A null item yields a bare RoundImageView that is never added to the parent and has no
        // click handler.
        if (mixFeedItemBvo != null) {
            roundImageView.setOnClickListener(new FeedItemClickListener(this, mixFeedItemBvo, position, list));
            roundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            roundImageView.setBorderRadius(4);
            roundImageView.setType(RoundImageView.TYPE_ROUND);
            // Each view is added at the fixed size, for example 200 by 150 when built with those
            // values.
            viewGroup.addView(roundImageView, this.width, this.height);
            // Without a show block, or with an empty image id, the view stays blank but can still
            // be clicked.
            if (!(mixFeedItemBvo.getShow() == null || TextUtils.isEmpty(mixFeedItemBvo.getShow().getImageId()))) {
                ImageLoader.getInstance().displayUrlResized(roundImageView, mixFeedItemBvo.getShow().getImageId(), this.width, this.height);
            }
        }
        return roundImageView;
    }
}
