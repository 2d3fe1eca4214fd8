/*
 * Paged list adapter for the attention topic list. The PagedListAdapter superclass handles paging,
 * the delegate and the callback. This subclass only builds the row holder, looking up each row
 * view once by id so that AttentionTopicBinder can read the holder back from the row's tag.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

class AttentionTopicAdapter extends PagedListAdapter<TopicListBean> {

    final AttentionTopicFragment fragment;

    AttentionTopicAdapter(AttentionTopicFragment attentionTopicFragment, Activity activity, int pageSize, LoadMoreListView listView, View angularView, BaseCommentAdapter.AdapterDelegate<TopicListBean> bind, PagedListAdapter.AdapterCallback callback){
        super(activity,pageSize,listView, angularView, bind, callback);
        this.fragment = attentionTopicFragment;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createHolder(View v) {
        // The holder is an inner class of the fragment, so it is created through the fragment
        // instance.
        AttentionTopicFragment.AttentionTopicHolder holder = this.fragment.new AttentionTopicHolder();
        // Each lookup is cast to the widget type expected from the row layout; an id missing from
        // that layout gives null.
        holder.portrait = (RoundImageView) v.findViewById(R.id.riv_ifa_portrait);
        holder.title = (TextView) v.findViewById(R.id.tv_ifa_title);
        holder.desc = (TextView) v.findViewById(R.id.tv_ifa_desc);
        holder.joinCount = (TextView) v.findViewById(R.id.tv_ifa_join);
        holder.dynamicCount = (TextView) v.findViewById(R.id.tv_ifa_dynamic);
        return holder;
    }

}
