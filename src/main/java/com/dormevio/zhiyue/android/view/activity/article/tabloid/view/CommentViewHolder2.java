/*
 * Caches the views of one comment row, found once by id in the constructor. They cover user info
 * (avatar, name, level, talent, location and time), the like view, and the content area with text,
 * image link and audio. CommentLikeClickListener later reads likeText from a holder to disable it
 * while a like request runs.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttAudioView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class CommentViewHolder2 extends cn.bingoogolapple.a.a.n {
    View itemView;
    RelativeLayout userInfoLayout;
    RoundImageView avatarImage;
    RelativeLayout userInfoContainer;
    TextView nameText;
    TextView levelText;
    LinearLayout talentLayout;
    LinearLayout locationLayout;
    TextView locationText;
    LinearLayout timeLayout;
    View addressLine;
    TextView publishDateText;
    /**
     * CommentLikeClickListener disables this view and makes it unclickable for the length of a
     * like request.
     */
    TextView likeText;
    LinearLayout contentLayout;
    TextView commentText;
    TextView goToImgText;
    CuttAudioView audioView;

    /**
     * Each of the sixteen lookups expects the inflated layout to define that id with the cast
     * type. A missing id leaves its field null, and a view of another type throws
     * ClassCastException here.
     */
    CommentViewHolder2(final cn.bingoogolapple.a.a.m adapter, final View itemView) {
        super(adapter, itemView);

        this.itemView = itemView;
        userInfoLayout = ((RelativeLayout) itemView.findViewById(R.id.layout_comment_user_info));
        avatarImage = ((RoundImageView) itemView.findViewById(R.id.creatorAvatar));
        userInfoContainer = ((RelativeLayout) itemView.findViewById(R.id.user_info_layout));
        nameText = ((TextView) itemView.findViewById(R.id.creatorName));
        levelText = ((TextView) itemView.findViewById(R.id.owner_user_level));
        talentLayout = ((LinearLayout) itemView.findViewById(R.id.ll_fh_talent));
        locationLayout = ((LinearLayout) itemView.findViewById(R.id.createor_loc));
        locationText = ((TextView) itemView.findViewById(R.id.creatorLoc));
        timeLayout = ((LinearLayout) itemView.findViewById(R.id.lay_time));
        // Unlike the other lookups, this one is not cast, so any view type under line_addr is
        // accepted.
        addressLine = itemView.findViewById(R.id.line_addr);
        publishDateText = ((TextView) itemView.findViewById(R.id.publish_date));
        likeText = ((TextView) itemView.findViewById(R.id.tv_comment_like));
        contentLayout = ((LinearLayout) itemView.findViewById(R.id.layout_comment_content));
        // text_comment, text_go_to_img and audio_comment are the same three ids that
        // CommentHeaderViewHolder looks up.
        commentText = ((TextView) itemView.findViewById(R.id.text_comment));
        goToImgText = ((TextView) itemView.findViewById(R.id.text_go_to_img));
        audioView = ((CuttAudioView) itemView.findViewById(R.id.audio_comment));
    }
}
