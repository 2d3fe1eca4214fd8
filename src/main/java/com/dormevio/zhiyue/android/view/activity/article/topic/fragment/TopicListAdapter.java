/*
 * Paged list adapter for recommended topics. Its only logic of its own is building the row view
 * holder, which ties each row's widgets to a holder object of the fragment's inner class.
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

class TopicListAdapter extends PagedListAdapter<TopicListBean> {
    final RecommendTopicFragment fragment;

    TopicListAdapter(RecommendTopicFragment recommendTopicFragment, Activity activity, int layoutResId, LoadMoreListView loadMoreListView, View view, BaseCommentAdapter.AdapterDelegate adapterDelegate, PagedListAdapter.AdapterCallback adapterCallback) {
        super(activity, layoutResId, loadMoreListView, view, adapterDelegate, adapterCallback);
        this.fragment = recommendTopicFragment;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createViewHolder(View view) {
        // The holder is an inner class of RecommendTopicFragment, so it must be created through
        // the fragment instance held in this field.
        RecommendTopicFragment.RecommendTopicHolder recommendTopicHolder = this.fragment.new RecommendTopicHolder();
        // These lookups assume that the row layout given to the constructor contains the five ids.
        // A missing id leaves its field null, because a cast of null still succeeds, and the
        // failure shows only later when the field is used.
        recommendTopicHolder.portrait = (RoundImageView) view.findViewById(R.id.riv_ifa_portrait);
        recommendTopicHolder.title = (TextView) view.findViewById(R.id.tv_ifa_title);
        recommendTopicHolder.desc = (TextView) view.findViewById(R.id.tv_ifa_desc);
        recommendTopicHolder.joinCount = (TextView) view.findViewById(R.id.tv_ifa_join);
        recommendTopicHolder.dynamicCount = (TextView) view.findViewById(R.id.tv_ifa_dynamic);
        return recommendTopicHolder;
    }
}
