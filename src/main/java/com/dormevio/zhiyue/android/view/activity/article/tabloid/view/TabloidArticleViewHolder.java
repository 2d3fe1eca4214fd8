/*
 * Holds the views of one tabloid list row so that binding code can fill them without searching the
 * layout again. The constructor hands the adapter and row to the base holder, then finds each
 * child by id inside that row. Every field is final and tied to the row it was built from.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * One article of the daily tabloid list: the tabloid's date header (or a year header when a new
 * year starts), the article's cover, title and join count, its two-option vote and its hot
 * comments. Each view is looked up once, when the holder is made.
 */
class TabloidArticleViewHolder extends cn.bingoogolapple.a.a.n {
    final View itemLayout;
    /**
     * Header group holding the tabloid date, title and join count below; the year group is a
     * separate view.
     */
    final View headerLayout;
    final TextView tabloidDateText;
    final TextView tabloidTitleText;
    final TextView tabloidJoinCountText;
    final View dateDivider;
    final View yearLayout;
    final TextView yearText;
    final TextView titleText;
    final ImageView headImage;
    final ImageView avatarImage;
    final TextView joinCountText;
    final View commentButton;
    /**
     * Container of the two vote options; each option has a button text and a count text beside it.
     */
    final View voteLayout;
    final TextView firstOptionButton;
    final TextView firstOptionCountText;
    final TextView secondOptionButton;
    final TextView secondOptionCountText;
    /**
     * A ListView nested in the row; it is found here like the other views and filled elsewhere.
     */
    final ListView hotCommentList;

    TabloidArticleViewHolder(cn.bingoogolapple.a.a.m adapter, View itemView) {
        // The base holder is built before any lookup; a missing id leaves a null field, and a
        // wrong view type throws ClassCastException here, not at bind time.
        super(adapter, itemView);
        itemLayout = itemView.findViewById(R.id.posting_tabloid_item);
        headerLayout = itemView.findViewById(R.id.posting_tabloid_header);
        tabloidDateText = (TextView) itemView.findViewById(R.id.posting_tabloid_date);
        tabloidTitleText = (TextView) itemView.findViewById(R.id.posting_tabloid_title);
        tabloidJoinCountText = (TextView) itemView.findViewById(R.id.posting_tabloid_join_count);
        dateDivider = itemView.findViewById(R.id.posting_tabloid_date_divider);
        yearLayout = itemView.findViewById(R.id.posting_tabloid_year_layout);
        yearText = (TextView) itemView.findViewById(R.id.posting_tabloid_year);
        // The article's own title, kept apart from tabloidTitleText, which belongs to the header.
        titleText = (TextView) itemView.findViewById(R.id.posting_tabloid_article_title);
        headImage = (ImageView) itemView.findViewById(R.id.posting_tabloid_head_image);
        avatarImage = (ImageView) itemView.findViewById(R.id.posting_tabloid_avatar);
        // The article's join count, kept apart from tabloidJoinCountText in the header.
        joinCountText = (TextView) itemView.findViewById(R.id.posting_tabloid_article_join);
        commentButton = itemView.findViewById(R.id.posting_tabloid_comment);
        voteLayout = itemView.findViewById(R.id.posting_tabloid_vote);
        firstOptionButton = (TextView) itemView.findViewById(R.id.posting_tabloid_option1);
        firstOptionCountText = (TextView) itemView.findViewById(R.id.posting_tabloid_option1_count);
        secondOptionButton = (TextView) itemView.findViewById(R.id.posting_tabloid_option2);
        secondOptionCountText = (TextView) itemView.findViewById(R.id.posting_tabloid_option2_count);
        hotCommentList = (ListView) itemView.findViewById(R.id.posting_tabloid_hot_comments);
    }
}
