/*
 * Shows products two per grid row. Adapter position p renders product 2p on the left and 2p+1 on
 * the right, in one item_second_goods view. The constructor computes a square image size from the
 * screen width, and setData replaces the product list and redraws. bindView reuses or creates the
 * row's ProductViewHolder, then fills in title, price and first image. It tags each image with its
 * product id and attaches a click listener that opens the service detail screen for that product.
 * A row with only one product hides its right half.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider.product;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends BaseAdapter {

	/**
	 * setData copies entries into this list, so the caller's list object is not kept.
	 */
	private List<ProductMeta> list;
	ProviderMeta provider;
	Activity activity;

	public ProductGridAdapter(Activity activity, ProviderMeta meta) {
		this.activity = activity;
		this.provider = meta;
		if (list == null) {
			list = new ArrayList<ProductMeta>();
		}
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		// Field initializers run before the constructor body, so spacingDp and marginDp are
		// already 12 and 6 here; a 1080 px wide screen gives 540 minus the pixel sizes of 12 dp
		// and 6 dp.
		itemWidth = width / 2 - DisplayUtils.dp2px(activity, spacingDp)
				- DisplayUtils.dp2px(activity, marginDp);
		// The images are square.
		itemHeight = itemWidth;
	}

	public void setData(List<ProductMeta> metas) {
		// A null argument keeps the current list unchanged; an empty list clears it.
		if (metas != null) {
			list.clear();
			list.addAll(metas);
			notifyDataSetChanged();
		}
	}

	private float spacingDp = 12;
	private int width;
	private int itemHeight;
	private int itemWidth;
	private float marginDp = 6;

	// Two products per row, at most five rows.
	@Override
	public int getCount() {
		// Rows are the product count halved and rounded up: 0 gives 0, 7 gives 4, 10 gives 5, and
		// 11 or more gives 5, so products after the tenth are never shown.
		return list.size() > 10 ? 5
				: (list.size() % 2 == 0) ? list.size() / 2 : list.size() / 2
						+ 1;
	}

	@Override
	public Object getItem(int position) {
		// A row holds two products, so there is no single item per position; callers of getItem
		// get null.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent);
	}

	/**
	 * True when the row's right product exists; with 5 products, row 2 needs 6, so it shows
	 * product 4 alone.
	 */
	private boolean hasPairAt(int position) {
		return list.size() >= (position + 1) * 2;
	}

	private View bindView(final int position, View convertView,
			ViewGroup parent) {
		ProductViewHolder holder;
		// A reused view gets its text, image, tag and click listener set again for the new
		// product.
		if (convertView != null && convertView.getTag() != null
				&& convertView.getTag() instanceof ProductViewHolder) {
			holder = (ProductViewHolder) convertView.getTag();
		} else {
			convertView = LinearLayout.inflate(activity,
					R.layout.item_second_goods, null);
			holder = new ProductViewHolder();
			holder.leftImage = (ImageView) convertView.findViewById(R.id.riv_isg_portrait);
			// Image size is set only when the view is inflated; reused views keep it.
			holder.leftImage.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
			holder.title = (TextView) convertView.findViewById(R.id.tv_isg_title);
			holder.leftPrice = (TextView) convertView.findViewById(R.id.tv_isg_money);
			holder.leftLocation = (TextView) convertView.findViewById(R.id.tv_isg_location);
			holder.time = (TextView) convertView.findViewById(R.id.tv_isg_time);
			holder.rightImage = (ImageView) convertView.findViewById(R.id.riv_isg_portrait_right);
			holder.rightImage.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
			holder.rightTitle = (TextView) convertView.findViewById(R.id.tv_isg_title_right);
			holder.rightPrice = (TextView) convertView.findViewById(R.id.tv_isg_money_right);
			holder.rightLocation = (TextView) convertView.findViewById(R.id.tv_isg_location_right);
			holder.rightTime = (TextView) convertView.findViewById(R.id.tv_isg_time_right);
			holder.leftLayout = convertView.findViewById(R.id.ll_isg_left);
			holder.rightLayout = convertView.findViewById(R.id.ll_isg_right);
			holder.leftLocationLayout = convertView
					.findViewById(R.id.ll_isg_left_locataion);
			holder.rightLocationLayout = convertView
					.findViewById(R.id.ll_isg_right_locataion);
			// The location areas are hidden once at creation and bindView never shows them.
			holder.leftLocationLayout.setVisibility(View.GONE);
			holder.rightLocationLayout.setVisibility(View.GONE);
			convertView.setTag(holder);
		}

		if (hasPairAt(position)) {
			ProductMeta mealLeft = list.get(position * 2);
			// Title and price are always set; the placeholder is shown when the image field is
			// empty. Only the first comma-separated image URL is shown.
			holder.title.setText(mealLeft.getTitle());
			String robPrice = StringUtils.formatPrice(mealLeft.getPrice());
			// A formatted price containing "-" is replaced by a fixed text label.
			holder.leftPrice.setText(robPrice.contains("-") ? "面议" : robPrice);
			if (!TextUtils.isEmpty(mealLeft.getImage())) {
				String images[] = mealLeft.getImage().split(",");
				if (images != null && !TextUtils.isEmpty(images[0])) {
					ImageLoader.getInstance().displayImage(images[0], holder.leftImage,
							ImageLoader.defaultOptions());
				} else {
					ImageLoader.getInstance().displayResource(R.drawable.image_loading_square,
							holder.leftImage);
				}
			} else {
				ImageLoader.getInstance().displayResource(R.drawable.image_loading_square,
						holder.leftImage);
			}
			// Left images use key R.id.ad_desc, which LeftClickListener and SingleClickListener
			// read; right images use R.id.action_name, which RightClickListener reads.
			holder.leftImage.setTag(R.id.ad_desc, mealLeft.getProduct_id());
			holder.leftImage.setOnClickListener(new LeftClickListener(this));

			ProductMeta mealRight = list.get(position * 2 + 1);
			// A reused row may have had its right half hidden by a single-product binding, so it
			// is made visible again.
			holder.rightLayout.setVisibility(View.VISIBLE);
			String image = mealRight.getImage();
			holder.rightTitle.setText(mealRight.getTitle());
			String robRightPrice = StringUtils.formatPrice(mealRight.getPrice());
			holder.rightPrice.setText(robRightPrice.contains("-") ? "面议" : robRightPrice);
			if (!TextUtils.isEmpty(image)) {
				String images[] = image.split(",");
				if (images != null && !TextUtils.isEmpty(images[0])) {
					ImageLoader.getInstance().displayImage(images[0], holder.rightImage,
							ImageLoader.defaultOptions());
				} else {
					ImageLoader.getInstance().displayResource(R.drawable.image_loading_square,
							holder.rightImage);
				}
			} else {
				ImageLoader.getInstance().displayResource(R.drawable.image_loading_square,
						holder.rightImage);
			}

			holder.rightImage.setTag(R.id.action_name, mealRight.getProduct_id());
			holder.rightImage.setOnClickListener(new RightClickListener(this));
		} else {
			// Only reached on the last row when the count is odd; position*2 is then the final
			// product.
			ProductMeta adLeft = list.get(position * 2);
			holder.title.setText(adLeft.getTitle());
			String robPrice = StringUtils.formatPrice(adLeft.getPrice());
			holder.leftPrice.setText(robPrice.contains("-") ? "面议" : robPrice);
			if (!TextUtils.isEmpty(adLeft.getImage())) {
				String images[] = adLeft.getImage().split(",");
				if (images != null && !TextUtils.isEmpty(images[0])) {
					ImageLoader.getInstance().displayImage(images[0], holder.leftImage,
							ImageLoader.defaultOptions());
				} else {
					ImageLoader.getInstance().displayResource(R.drawable.image_loading_square,
							holder.leftImage);
				}
			} else {
				ImageLoader.getInstance().displayResource(R.drawable.image_loading_square,
						holder.leftImage);
			}

			holder.leftImage.setTag(R.id.ad_desc, adLeft.getProduct_id());
			holder.leftImage.setOnClickListener(new SingleClickListener(this));
			// INVISIBLE, unlike GONE, keeps the empty half's space in the layout.
			holder.rightLayout.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Stored as the row view's tag so a reused row skips the findViewById lookups.
	 */
	public class ProductViewHolder {
		public ImageView leftImage;
		public TextView title;
		public TextView time;
		public TextView leftPrice;
		public TextView leftLocation;
		public View leftLayout;
		public View leftLocationLayout;
		public View rightLayout;
		public View rightLocationLayout;
		public TextView rightTitle;
		public TextView rightTime;
		public TextView rightPrice;
		public TextView rightLocation;
		public ImageView rightImage;
	}
}
