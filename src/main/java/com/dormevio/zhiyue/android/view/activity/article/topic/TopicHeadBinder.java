/*
 * Fills the latest-update strip of the topic header. TopicHeaderPresenter.bind passes this binder
 * to the feed item's typeSwitch. The strip is shown and made clickable when the item has a link.
 * It then gets either the item's portrait or a random placeholder with up to four characters of
 * the name, plus the item's title. For a type that cannot be shown, the strip is hidden. The
 * presenter owns all the views; this binder only writes into them.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.commen.MixFeedTypeHandler;

import java.util.Random;

class TopicHeadBinder extends MixFeedTypeHandler {

    final TopicHeaderPresenter header;

    final MixFeedItemBvo feedItem;

    TopicHeadBinder(TopicHeaderPresenter presenter, MixFeedItemBvo innerBvo) {
        header = presenter;
        feedItem = innerBvo;
    }

    @Override
    public void anyHandle(ShowBvo showBvo, LinkBvo linkBvo, FeedInfoBvo infoBvo) {
        // The base handling runs first, then the strip is made visible.
        super.anyHandle(showBvo, linkBvo, infoBvo);
        header.rootView.findViewById(R.id.ll_htb_fix_container).setVisibility(View.VISIBLE);

        if (linkBvo != null) {
            // Without a link the strip gets no new click listener.
            header.rootView.findViewById(R.id.ll_htb_fix_container).setOnClickListener(new TopicHeadClickListener(this));
        }

        if (showBvo != null) {
            // portrait
            String imageId = showBvo.getImageId();
            // 没有头像
            if (TextUtils.isEmpty(imageId) || TextUtils.equals("0", imageId)) {
                // nextInt(3) returns 0, 1 or 2, so exactly one of the three placeholders is used.
                int index = new Random().nextInt(3);
                if (index == 0) {
                    header.descPortraitView.setImageResource(R.drawable.cffce5f);
                } else if (index == 1) {
                    header.descPortraitView.setImageResource(R.drawable.c68b7ff);
                } else if (index == 2) {
                    header.descPortraitView.setImageResource(R.drawable.cff955d);
                }

                if (showBvo != null) {
                    String name = showBvo.getClipName();
                    if (!TextUtils.isEmpty(name)) {
                        // Example: a name of six characters is cut to its first four; a name of
                        // four or fewer is shown whole.
                        if (name.length() > 4) {
                            name = name.substring(0, 4);
                        }
                        // The name view is set only on this placeholder path, so with a real
                        // portrait it keeps any earlier text.
                        header.portraitNameView.setText(name);
                    }
                }
            } else {
                ImageLoader.getInstance().displayUrl(showBvo.getImageId(), header.descPortraitView);
            }

            // The title is set whether the portrait was loaded or replaced.
            header.fixDescView.setText(showBvo.getTitle());
        }
    }

    @Override
    public void invalidTypeHandle() {
        // Hides the whole strip so no stale content remains from an earlier bind.
        header.rootView.findViewById(R.id.ll_htb_fix_container).setVisibility(View.GONE);
    }

}
