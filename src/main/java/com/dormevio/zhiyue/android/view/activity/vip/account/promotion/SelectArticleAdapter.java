/*
 * Paged list adapter for choosing an article in the red packet flow. It only supplies the view
 * holder factory and passes its other constructor arguments to PagedListAdapter. The holder type
 * is an inner class of MyRedPackageSelectArticleActivity, so the adapter keeps that activity to
 * create holders, while the separate Activity argument goes to the superclass.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

class SelectArticleAdapter extends PagedListAdapter<VoArticleDetail> {
	final MyRedPackageSelectArticleActivity activity;

	SelectArticleAdapter(MyRedPackageSelectArticleActivity activity, Activity activity1, int i, LoadMoreListView loadmorelistview, View view, BaseCommentAdapter.AdapterDelegate adapterdelegate, PagedListAdapter.AdapterCallback adaptercallback) {
		super(activity1, i, loadmorelistview, view, adapterdelegate, adaptercallback);
		this.activity = activity;
	}

	@Override
	public BaseCommentAdapter.ItemViewHolder createViewHolder(View view) {
		// The qualified new is required because ArticleViewHolder is a non-static inner class, so
		// each holder is bound to this activity instance.
		MyRedPackageSelectArticleActivity.ArticleViewHolder articleViewHolder = activity.new ArticleViewHolder();
		// Each field is filled from the id written beside it; that pairing, not the field name,
		// decides which widget a field refers to. A missing id yields null through findViewById,
		// and a widget of another type makes the cast throw ClassCastException.
		articleViewHolder.avatarImage = (ImageView) view.findViewById(R.id.iv_ilha_pics);
		articleViewHolder.authorName = (TextView) view.findViewById(R.id.tv_ilha_article_title);
		articleViewHolder.timeText =  (TextView) view.findViewById(R.id.tv_ilha_article_content);
		articleViewHolder.commentCount = (TextView) view.findViewById(R.id.tv_ilha_article_from);
		articleViewHolder.viewCount =  (TextView) view.findViewById(R.id.tv_ilha_pics_count);
		articleViewHolder.likeCount = (TextView) view.findViewById(R.id.tv_ilha_createTime);
		articleViewHolder.imageContainer = (FrameLayout) view.findViewById(R.id.fl_ilha_pic);
		articleViewHolder.bottomBar =  (LinearLayout) view.findViewById(R.id.ll_ilha_parent);
		articleViewHolder.actionBar =  (LinearLayout) view.findViewById(R.id.ll_ilha_ding);
		articleViewHolder.contentText =  (TextView) view.findViewById(R.id.tv_ilha_member_status);
		articleViewHolder.tagText =  (TextView) view.findViewById(R.id.tv_ilha_member_cancel);
		articleViewHolder.categoryText =  (TextView) view.findViewById(R.id.tv_ilha_member_ding);
		articleViewHolder.statusText =  (TextView) view.findViewById(R.id.tv_ilha_score_ding);
		articleViewHolder.itemView =  view.findViewById(R.id.v_ilp_invalid);
		return articleViewHolder;

	}
}
