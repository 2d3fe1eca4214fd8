/*
 * A paged list adapter for review rows that hands all setup to the base adapter. It adds only a
 * holder for the reviewer's portrait, name, level, time, review text, like and reply counts, and
 * five images inside a horizontal scroll view.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * ReviewMeta here is the class's own type parameter rather than a fixed model class, so the
 * element type comes from the caller.
 */
public class ReviewListAdapter<ReviewMeta> extends PagedListAdapter<ReviewMeta> {

	public ReviewListAdapter(Activity activity, int itemResourceId, LoadMoreListView listView, View emptyView, BaseCommentAdapter.AdapterDelegate delegate, PagedListAdapter.AdapterCallback cb) {
		super(activity, itemResourceId, listView, emptyView, delegate, cb);
	}

	public class ReviewViewHolder extends BaseCommentAdapter.ItemViewHolder {

		public RoundImageView portrait;
		public TextView tvName;
		public TextView userLevel;
		public TextView time;
		public TextView evaluation;
		public TextView like;
		public TextView reply;

		/**
		 * The holder has exactly five image slots in this scroll view, so a review with more
		 * images than that has no view here for the rest.
		 */
		public HorizontalScrollView scrollView;
		public RoundImageView image1;
		public RoundImageView image2;
		public RoundImageView image3;
		public RoundImageView image4;
		public RoundImageView image5;

	}

	@Override
	public BaseCommentAdapter.ItemViewHolder createViewHolder(View convertView) {
		// Each lookup is by id in the inflated row; an id the item layout lacks yields null
		// through findViewById.
		ReviewViewHolder holder = new ReviewViewHolder();
		holder.portrait = (RoundImageView) convertView.findViewById(R.id.riv_ise_portrait);
		holder.tvName = (TextView) convertView.findViewById(R.id.tv_ise_name);
		holder.userLevel = (TextView) convertView.findViewById(R.id.tv_ise_user_level);
		holder.time = (TextView) convertView.findViewById(R.id.tv_ise_time);
		holder.evaluation = (TextView) convertView.findViewById(R.id.tv_ise_evaluation);
		holder.like = (TextView) convertView.findViewById(R.id.tv_ise_like);
		holder.reply = (TextView) convertView.findViewById(R.id.tv_ise_reply);
		holder.scrollView = (HorizontalScrollView) convertView.findViewById(R.id.hsv_ise);
		holder.image1 = (RoundImageView) convertView.findViewById(R.id.riv_ise_1);
		holder.image2 = (RoundImageView) convertView.findViewById(R.id.riv_ise_2);
		holder.image3 = (RoundImageView) convertView.findViewById(R.id.riv_ise_3);
		holder.image4 = (RoundImageView) convertView.findViewById(R.id.riv_ise_4);
		holder.image5 = (RoundImageView) convertView.findViewById(R.id.riv_ise_5);
		return holder;
	}
}
