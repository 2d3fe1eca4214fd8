/*
 * Reacts to a tap on the header's recent-pictures card: it hides the card, then opens the post
 * editor with the stored pictures and the clip id held by the header's holder.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.R;

import java.util.ArrayList;

/**
 * A tap on the header's card of the user's latest pictures: the card closes and the post editor
 * opens on this topic's column with those pictures picked.
 */
class HeaderImageClickListener implements View.OnClickListener {
    final TopicHeaderImageHandler owner;
    final ArrayList<CharSequence> images;

    HeaderImageClickListener(TopicHeaderImageHandler owner, ArrayList<CharSequence> images) {
        this.owner = owner;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        // The card is hidden before the launch, so it is already gone when the user comes back.
        owner.holder.rootView.findViewById(R.id.ll_tmh_show).setVisibility(View.GONE);
        // images is the same list given at construction, passed on without a copy.
        SubjectPostActivity.launchWithOptions(owner.holder.getActivity(), null, null, owner.holder.clipId, true, 111,
                true, images, false, "");
    }
}
