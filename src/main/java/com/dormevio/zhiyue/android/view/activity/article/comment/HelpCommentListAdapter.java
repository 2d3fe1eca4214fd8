/*
 * Row adapter for CommentBvo items on top of BaseCommentAdapter. Its one override builds a
 * CommentAdapter.CommentViewHolder for each row view and fills it with view references from the
 * row layout's haslci ids. Because that holder is an inner class of CommentAdapter, the adapter
 * instance is reached through the owner passed to the constructor.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextView;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

class HelpCommentListAdapter extends BaseCommentAdapter<CommentBvo> {

    /**
     * Supplies the CommentAdapter instance; its adapter field must be set before the first row is
     * created, or the inner-class creation below fails.
     */
    final CommentAdapter.CommentAdapterOwner ownerFactory;

    HelpCommentListAdapter(CommentAdapter.CommentAdapterOwner ownerFactory, Activity activity, int layoutResourceId, View sectionHeaderView, View loadingView, ListView listView, AdapterDelegate delegate) {
        super(activity, layoutResourceId, sectionHeaderView, loadingView, listView, delegate);
        this.ownerFactory = ownerFactory;
    }

    @Override
    public ItemViewHolder createViewHolder(View v) {
        CommentAdapter.CommentViewHolder h = ownerFactory.adapter.new CommentViewHolder();
        h.view = v;
        // The two layouts are kept as plain Views. The text and image fields are cast, so the
        // layout's ids must be of those widget types or a ClassCastException follows.
        h.thanksLayout = v.findViewById(R.id.ll_haslci_thanks);
        h.commentLayout = v.findViewById(R.id.ll_haslci_comment);
        h.titleView = (TextView) v.findViewById(R.id.tv_haslci_title);
        h.timeView = (TextView) v.findViewById(R.id.tv_haslci_time);
        h.postTextView = (TextView) v.findViewById(R.id.tv_haslci_post_text);
        h.senderNameView = (TextView) v.findViewById(R.id.tv_haslci_sender_name);
        h.receiverNameView = (TextView) v.findViewById(R.id.tv_haslci_receiver_name);
        h.postTextView1 = (EmoticonTextView) v.findViewById(R.id.tv_haslci_post_text_1);
        h.avatarView = (ImageView) v.findViewById(R.id.iv_haslci_avatar);
        h.avatarView1 = (ImageView) v.findViewById(R.id.iv_haslci_avatar_1);
        return h;
    }
}
