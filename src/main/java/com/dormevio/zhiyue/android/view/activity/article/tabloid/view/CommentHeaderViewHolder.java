/*
 * Caches the views of one comment header row, looking each one up by id once when the holder is
 * built.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttAudioView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class CommentHeaderViewHolder extends cn.bingoogolapple.a.a.n {
    /**
     * The row's root view, the same one passed to the superclass constructor.
     */
    View itemView;
    LinearLayout headerLayout;
    TextView commentText;
    TextView goToImgText;
    CuttAudioView audioView;
    RoundImageView avatarImage;
    TextView nameText;
    TextView replyCountText;
    TextView agreeCountText;
    LinearLayout contentLayout;

    /**
     * A missing id leaves its field null, and a view of another type throws ClassCastException
     * here. The layout therefore has to define all nine ids, each with the cast type.
     */
    CommentHeaderViewHolder(final cn.bingoogolapple.a.a.m adapter, final View itemView) {
        super(adapter, itemView);
        this.itemView = itemView;
        headerLayout = (LinearLayout) itemView.findViewById(R.id.header_text_item_comment_list);
        commentText = (TextView) itemView.findViewById(R.id.text_comment);
        goToImgText = (TextView) itemView.findViewById(R.id.text_go_to_img);
        audioView = (CuttAudioView) itemView.findViewById(R.id.audio_comment);
        avatarImage = (RoundImageView) itemView.findViewById(R.id.avatar_user_comment);
        nameText = (TextView) itemView.findViewById(R.id.name_user_comment);
        replyCountText = (TextView) itemView.findViewById(R.id.count_user_reply_comment);
        agreeCountText = (TextView) itemView.findViewById(R.id.count_user_agree_comment);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.layout_content_comment);
    }
}
