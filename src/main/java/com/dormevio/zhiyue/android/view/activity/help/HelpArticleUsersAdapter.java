/*
 * Binds each row of the paged list of users on a help article to a holder of its views. The
 * adapter passes the list, frame, delegate and callback on to PagedListAdapter. It keeps the
 * owning HelpArticleUsersActivity so createViewHolder can build that activity's inner
 * AgreeUserHolder.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

class HelpArticleUsersAdapter extends PagedListAdapter {
    final HelpArticleUsersActivity activity;

    HelpArticleUsersAdapter(HelpArticleUsersActivity helpArticleUsersActivity, Activity activity, int layoutId, LoadMoreListView listView, View frameLayout, BaseCommentAdapter.AdapterDelegate adapterDelegate, PagedListAdapter.AdapterCallback adapterCallback) {
        super(activity, layoutId, listView, frameLayout, adapterDelegate, adapterCallback);
        this.activity = helpArticleUsersActivity;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createViewHolder(View view) {
        // AgreeUserHolder is an inner class of the activity, so it needs an enclosing instance,
        // and the stored activity supplies it.
        HelpArticleUsersActivity.AgreeUserHolder holder = this.activity.new AgreeUserHolder();
        holder.avatarView = (ImageView) view.findViewById(R.id.iv_agreeuser_avatar);
        holder.nameView = (TextView) view.findViewById(R.id.tv_agreeuser_name);
        holder.roleView = (TextView) view.findViewById(R.id.tv_agreeuser_level);
        holder.descView = (TextView) view.findViewById(R.id.tv_agreeuser_desc);
        holder.timeView = (TextView) view.findViewById(R.id.tv_agreeuser_time);
        // The talent row is looked up as a plain View with no cast, unlike the other holder
        // fields.
        holder.talentView = view.findViewById(R.id.ll_ali_talent);
        return holder;
    }
}
