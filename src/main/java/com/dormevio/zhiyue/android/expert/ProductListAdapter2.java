/*
 * A paged list adapter for product rows that passes all of its setup to the base adapter. It adds
 * only a holder for the row's portrait, texts, money, action area, and cancel, order and share
 * buttons.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * ProductMeta here is the class's own type parameter, not a fixed model class, so the element type
 * is whatever the caller supplies.
 */
public class ProductListAdapter2<ProductMeta> extends PagedListAdapter<ProductMeta> {

	public ProductListAdapter2(Activity activity, int itemResourceId, LoadMoreListView listView, View loadingView, BaseCommentAdapter.AdapterDelegate delegate, PagedListAdapter.AdapterCallback cb) {
		super(activity, itemResourceId, listView, loadingView, delegate, cb);
	}

	public class ProductViewHolder extends BaseCommentAdapter.ItemViewHolder {
		public RoundImageView portrait;
		public TextView tvName;
		public TextView status;
		public RoundImageView portraitBig;
		public TextView desc;
		public TextView money;
		public View actionLayout;
		public Button cancelButton;
		public Button orderButton;
		public Button shareButton;
	}

	@Override
	public BaseCommentAdapter.ItemViewHolder createViewHolder(View convertView) {
		ProductViewHolder holder = new ProductViewHolder();
		holder.portrait = (RoundImageView) convertView.findViewById(R.id.riv_isi_portrait);
		holder.tvName = (TextView) convertView.findViewById(R.id.tv_isi_name);
		holder.status = (TextView) convertView.findViewById(R.id.tv_isi_status);
		holder.portraitBig = (RoundImageView) convertView.findViewById(R.id.riv_isi_portrait_big);
		holder.desc = (TextView) convertView.findViewById(R.id.tv_isi_desc);
		holder.money = (TextView) convertView.findViewById(R.id.tv_isi_money);
		holder.actionLayout = convertView.findViewById(R.id.ll_isc_action);
		holder.cancelButton = (Button) convertView.findViewById(R.id.bt_isc_cancle);
		holder.orderButton = (Button) convertView.findViewById(R.id.bt_isc_order);
		holder.shareButton = (Button) convertView.findViewById(R.id.bt_isc_share);
		return holder;
	}

}
