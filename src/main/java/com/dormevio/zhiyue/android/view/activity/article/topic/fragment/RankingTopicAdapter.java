/*
 * Paged list adapter for the ranking topic list, with paging, the delegate and the callback
 * handled by PagedListAdapter. This subclass builds one holder per row view by looking up its
 * views once. RankingTopicBinder later reads the holder back from the row's tag.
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

class RankingTopicAdapter extends PagedListAdapter<TopicListBean> {

    final RankingTopicFragment fragment;

    RankingTopicAdapter(RankingTopicFragment rankingTopicFragment, Activity activity, int pageSize, LoadMoreListView listView, View angularView, BaseCommentAdapter.AdapterDelegate<TopicListBean> bind, PagedListAdapter.AdapterCallback callback){
        super(activity,pageSize,listView, angularView, bind, callback);
        this.fragment = rankingTopicFragment;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createHolder(View v) {
        // RankingTopicHolder is an inner class of the fragment, so it is created through the
        // fragment instance.
        RankingTopicFragment.RankingTopicHolder holder = this.fragment.new RankingTopicHolder();
        // Ids come from the row layout; a missing id yields null in the holder.
        holder.portrait = (RoundImageView) v.findViewById(R.id.riv_ifa_portrait);
        holder.title = (TextView) v.findViewById(R.id.tv_ifa_title);
        holder.desc = (TextView) v.findViewById(R.id.tv_ifa_desc);
        holder.joinCount = (TextView) v.findViewById(R.id.tv_ifa_join);
        holder.dynamicCount = (TextView) v.findViewById(R.id.tv_ifa_dynamic);
        return holder;
    }

}
