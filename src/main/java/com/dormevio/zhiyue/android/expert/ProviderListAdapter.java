/*
 * A paged list adapter for provider rows that derives a square tile size from the screen width
 * once, at construction, and applies it to the three image frames of every holder it creates.
 * Apart from that sizing, it only resolves child views by id into a holder: avatar, name and
 * service texts, distance, description, three priced images, order count, rating, telephone and a
 * call area.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class ProviderListAdapter<ProviderMeta> extends PagedListAdapter<ProviderMeta> {

	public ProviderListAdapter(Activity activity, int itemResourceId, LoadMoreListView listView, View emptyView, BaseCommentAdapter.AdapterDelegate delegate, PagedListAdapter.AdapterCallback cb) {
		super(activity, itemResourceId, listView, emptyView, delegate, cb);
		// density is the display's dp-to-pixel scale, used to turn the fixed dp margins into
		// pixels.
		this.density = activity.getResources().getDisplayMetrics().density;
		// Field initializers run before this body, so left, gap and right already hold 71, 20 and
		// 15 dp. The 106 dp total is scaled, subtracted from the screen width and split three
		// ways; for example, a 1080 px screen at density 3 gives (1080 - 318) / 3 = 254 px,
		// truncated by the int cast.
		this.itemWidth = (int) (((float) activity.getResources().getDisplayMetrics().widthPixels - ((float) (this.left + this.gap + this.right)) * this.density) / 3.0f);
	}

	/**
	 * Horizontal dp spacing reserved around the three tiles; changing any of these changes
	 * itemWidth for every row.
	 */
	private int left = 71;
	private int gap = 20;
	private int right = 15;

	float density;
	/**
	 * Side length in pixels of each image tile, computed once per adapter in the constructor.
	 */
	private int itemWidth = 0;
	
	public int getItemWidth() {
	    return itemWidth;
	}

	/**
	 * Holds the row's views so binding code can fill them without looking them up again.
	 */
	public class ProviderViewHolder extends BaseCommentAdapter.ItemViewHolder {
		public RoundImageView avatar;
		public TextView subTitle;
		public ImageView vipIcon;
		public TextView age;
		public TextView attention;
		public TextView number;

		public TextView name;
		public TextView serviceObject;
		public TextView service1;
		public TextView service2;
		public TextView service3;
		public TextView distance;

		public TextView desc;

		public RoundImageView image1;
		public RoundImageView image2;
		public RoundImageView image3;
		public TextView money1;
		public TextView money2;
		public TextView money3;
		public FrameLayout frame1;
		public FrameLayout frame2;
		public FrameLayout frame3;
		public LinearLayout imageContainer;

		public TextView orderNumber;
		public RatingBar ratingBar;
		public TextView telephone;
		public TextView guanText;
		
		public View callLayout;
	}

	@Override
	public BaseCommentAdapter.ItemViewHolder createViewHolder(View convertView) {
		
		ProviderViewHolder holder = new ProviderViewHolder();
		// findViewById returns null for an id missing from the inflated item layout, and the cast
		// passes that null into the holder.
		holder.avatar = (RoundImageView) convertView.findViewById(R.id.riv_isa);
		holder.subTitle = (TextView) convertView.findViewById(R.id.tv_isa_sub);
		holder.vipIcon = (ImageView) convertView.findViewById(R.id.iv_isa_v);
		holder.age = (TextView) convertView.findViewById(R.id.tv_isa_age);
		holder.attention = (TextView) convertView.findViewById(R.id.tv_isa_attention);
		holder.number = (TextView) convertView.findViewById(R.id.tv_isa_number);
		holder.name = (TextView) convertView.findViewById(R.id.tv_isa_name);
		holder.serviceObject = (TextView) convertView.findViewById(R.id.tv_isa_service_obj);
		holder.service1 = (TextView) convertView.findViewById(R.id.tv_isa_service1);
		holder.service2 = (TextView) convertView.findViewById(R.id.tv_isa_service2);
		holder.service3 = (TextView) convertView.findViewById(R.id.tv_isa_service3);
		holder.distance = (TextView) convertView.findViewById(R.id.tv_isa_distance);
		holder.desc = (TextView) convertView.findViewById(R.id.tv_isa_desc);
		
		holder.image1 = (RoundImageView) convertView.findViewById(R.id.iv_isa_image1);
		holder.image2 = (RoundImageView) convertView.findViewById(R.id.iv_isa_image2);
		holder.image3 = (RoundImageView) convertView.findViewById(R.id.iv_isa_image3);
		holder.money1 = (TextView) convertView.findViewById(R.id.tv_isa_money1);
		holder.money2 = (TextView) convertView.findViewById(R.id.tv_isa_money2);
		holder.money3 = (TextView) convertView.findViewById(R.id.tv_isa_money3);
		holder.frame1 = (FrameLayout) convertView.findViewById(R.id.fl_isa_image1);
		holder.frame2 = (FrameLayout) convertView.findViewById(R.id.fl_isa_image2);
		holder.frame3 = (FrameLayout) convertView.findViewById(R.id.fl_isa_image3);
		holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_isa_image_container);
		
		// Each frame gets its own square params with weight 1, so the three tiles share the row
		// evenly and changing one params object later leaves the others alone.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(this.itemWidth, this.itemWidth, 1.0f);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(this.itemWidth, this.itemWidth, 1.0f);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(this.itemWidth, this.itemWidth, 1.0f);
		holder.frame1.setLayoutParams(params1);
		holder.frame2.setLayoutParams(params2);
		holder.frame3.setLayoutParams(params3);

		holder.orderNumber = (TextView) convertView.findViewById(R.id.tv_isa_order_number);
		holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_isa_number);
		holder.telephone = (TextView) convertView.findViewById(R.id.tv_isa_telephone);
		holder.guanText = (TextView) convertView.findViewById(R.id.tv_isa_guan);
		holder.callLayout = convertView.findViewById(R.id.ll_isa_call);
		
		return holder;
	}

}
