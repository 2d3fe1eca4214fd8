/*
 * List adapter for the subject picker. Its only addition is creating the row holder: a
 * ResultViewHolder bound to the owning activity, with its avatar, title, content, join-count and
 * post-count views looked up by id. SubjectItemBinder reads these five fields back from the view
 * tag, so the ids and field names here must match what the binder uses.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

class SubjectSearchAdapter extends PagedListAdapter {
    final SubjectSearchActivity searchActivity;

    SubjectSearchAdapter(SubjectSearchActivity subjectSearchActivity, Activity theActivity,
            int rowResource, LoadMoreListView listView, View emptyView,
            BaseCommentAdapter.AdapterDelegate delegate, PagedListAdapter.AdapterCallback callback) {
        super(theActivity, rowResource, listView, emptyView, delegate, callback);
        searchActivity = subjectSearchActivity;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createViewHolder(View view) {
        // ResultViewHolder is an inner class of SubjectSearchActivity, so it has to be created
        // through an activity instance.
        SubjectSearchActivity.ResultViewHolder holder = searchActivity.new ResultViewHolder();
        // A missing id in the row layout leaves the field null, which the binder would then
        // dereference.
        holder.avatarView = (RoundImageView) view.findViewById(R.id.riv_ifa_portrait);
        holder.titleView = (TextView) view.findViewById(R.id.tv_ifa_title);
        holder.subtitleView = (TextView) view.findViewById(R.id.tv_ifa_desc);
        holder.descriptionView = (TextView) view.findViewById(R.id.tv_ifa_join);
        holder.countView = (TextView) view.findViewById(R.id.tv_ifa_dynamic);

        return holder;
    }
}
