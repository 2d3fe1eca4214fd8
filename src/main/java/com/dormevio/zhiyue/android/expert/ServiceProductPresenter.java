/*
 * Drives a product list screen: it builds the paged list adapter, binds each product row, and
 * starts product requests through two API objects. The results come back to callbacks that hold
 * this presenter and use its listAdapter, progressDialog and activity. Row binding picks the
 * status text and which edit, suspend, delete and resume buttons show from the product's status
 * and suspended flag. It also shows owner or non-owner actions from flag and isOwner.
 * confirmDelete, share and toggleSuspend each act on one product.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ImageStruct;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.action.ServiceAccountApi;
import com.dormevio.zhiyue.android.view.action.ServiceProviderApi;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceListActivity;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.LoadStateListener;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ServiceProductPresenter {
	/**
	 * Read by the callbacks for toasts and the empty view, and here for string resources.
	 */
	ServiceListActivity activity;
	ProviderMeta providerMeta;
	boolean isOwner;

	private ZhiyueApplication zhiyueApplication;

	/**
	 * Null until setupList runs; reload checks for that, and the result callbacks use it to show
	 * or refresh data.
	 */
	PagedListAdapter listAdapter;
	/**
	 * May be null; callbacks check it before showing or hiding progress.
	 */
	LoadStateListener progressDialog;
	private LoadMoreListView listView;
	final LayoutInflater inflater;

	final ServiceAccountApi productApi;
	private ServiceProviderApi providerApi;

	/**
	 * When false, rows hide the status text (keeping its space) and always show the non-owner
	 * actions, whatever isOwner says.
	 */
	private boolean flag;
	private int[] bgDrawables = { R.drawable.iv_service_bg_blue, R.drawable.iv_service_bg_green,
			R.drawable.iv_service_bg_yellow };
	/**
	 * Maps a product id to the drawable id picked for its category tag, stored as a decimal
	 * string. Entries live as long as the presenter, so a tag keeps its color across list
	 * refreshes.
	 */
	private Map<String, String> productBgColors = new TreeMap<String, String>();

	public ServiceProductPresenter(ServiceListActivity activity, LoadMoreListView listView,
			ProviderMeta providerMeta, boolean isOwner, LoadStateListener progressDialog) {
		this.activity = activity;
		this.listView = listView;
		this.providerMeta = providerMeta;
		this.isOwner = isOwner;
		this.progressDialog = progressDialog;
		// The activity's Application must be a ZhiyueApplication, or this cast throws.
		this.zhiyueApplication = (ZhiyueApplication) activity.getApplication();
		this.inflater = LayoutInflater.from(activity);

		this.productApi = new ServiceAccountApi(zhiyueApplication);
		this.providerApi = new ServiceProviderApi(zhiyueApplication);
	}

	public void setFlag(boolean f) {
		this.flag = f;
	}

	public void reload() {
		if (this.listAdapter != null) {
			this.listAdapter.loadData(true);
		}
	}

	/**
	 * Loads the first page of products; ProductListCallback2 then fills listAdapter or shows the
	 * empty state.
	 */
	final void loadProducts(boolean forceRefresh) {
		productApi.loadFirstProducts(forceRefresh, new ProductListCallback2(this));
	}

	public void setupList() {
		// The binder passed here forwards each row to bindItem, and no loading view is given.
		this.listAdapter = new ProductListAdapter(this, activity, R.layout.service_list_item, this.listView, null,
				new ProductItemClickListener(this), new ServiceListListener(this));
		// Starts with no further pages, then forces a fresh first load.
		this.listAdapter.setHasMore(false);
		this.listAdapter.loadData(true);
	}

	final void loadAllProducts() {
		productApi.loadMoreProducts(new ProductListEmptyStateCallback(this));
	}

	class ProductItemHolder extends BaseCommentAdapter.ItemViewHolder {

		TextView categoryTag;
		TextView title;
		TextView descText;
		ImageView image;
		TextView statusText;
		TextView priceText;

		ViewGroup ownerActions;
		View nonOwnerActions;
		TextView suspendButton;
		TextView editButton;
		TextView resumeButton;
		ViewGroup itemLayout;

		TextView deleteButton;

	}

	void bindItem(View view, ProductMeta meta) {
		// The holder is read from the view's tag, so a ProductItemHolder must already be stored
		// there when this runs.
		ProductItemHolder holder = (ProductItemHolder) view.getTag();

		List<ProductCategoryMeta> categories = meta.getProduct_categories();
		if (categories != null && categories.size() > 0) {
			String categoryTagName = categories.get(0).getName();
			holder.categoryTag.setVisibility(View.VISIBLE);
			holder.categoryTag.setText(categoryTagName);
			// a product keeps the randomly picked tag background on every rebind
			String bgIndex = this.productBgColors.get(meta.getProduct_id());
			if (StringUtils.isBlank(bgIndex)) {
				// Math.random() is in [0, 1), so the index is 0, 1 or 2; for example, 0.72 * 3 =
				// 2.16 gives 2, the yellow background.
				int rand = (int) (Math.random() * 3);
				int res = this.bgDrawables[rand];
				holder.categoryTag.setBackgroundResource(res);
				this.productBgColors.put(meta.getProduct_id(), String.valueOf(res));
			} else {
				int resId = Integer.parseInt(bgIndex);
				holder.categoryTag.setBackgroundResource(resId);
			}
		} else {
			holder.categoryTag.setVisibility(View.GONE);
		}

		holder.title.setText(meta.getTitle());

		int status = meta.getStatus();
		// Status 1 is split by the suspended flag. Statuses outside 1 to 4 change nothing, so a
		// reused row keeps the status text and button visibility of its previous product.
		switch (status) {
		case 1:
			if (!meta.isSuspendedEx1()) {
				holder.statusText.setText("已发布");
				holder.editButton.setVisibility(View.VISIBLE);
				holder.suspendButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.resumeButton.setVisibility(View.VISIBLE);
				// The same button toggles both ways; its label reads pause service while running
				// and continue service while suspended.
				holder.suspendButton.setText("暂停服务");
			} else {
				holder.statusText.setText("暂停中");
				holder.editButton.setVisibility(View.VISIBLE);
				holder.suspendButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.resumeButton.setVisibility(View.GONE);
				holder.suspendButton.setText("继续服务");
			}
			break;
		case 2:
			holder.statusText.setText("待审核");
			holder.editButton.setVisibility(View.VISIBLE);
			holder.suspendButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.resumeButton.setVisibility(View.GONE);
			break;
		case 3:
			holder.statusText.setText("未通过");
			holder.editButton.setVisibility(View.VISIBLE);
			holder.suspendButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.resumeButton.setVisibility(View.GONE);
			break;
		case 4:
			holder.statusText.setText("已下架");
			holder.editButton.setVisibility(View.VISIBLE);
			holder.suspendButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.resumeButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		holder.descText.setText(meta.getDescription());
		ImageLoader.getInstance().displayUrlSized90Default(meta.getImage(), holder.image);

		String fee = StringUtils.formatPrice(meta.getPrice());
		// A formatted price that contains a minus sign is shown as the negotiable-price text
		// instead of the pay_num template.
		if (fee.contains("-")) {
			holder.priceText.setText("面议");
		} else {
			holder.priceText.setText(String.format(activity.getString(R.string.pay_num), fee));
		}

		if (this.flag) {
			// With flag set, isOwner chooses between the owner and non-owner action rows; the
			// status text shows either way.
			if (this.isOwner) {
				holder.ownerActions.setVisibility(View.VISIBLE);
				holder.nonOwnerActions.setVisibility(View.GONE);
				holder.statusText.setVisibility(View.VISIBLE);
			} else {
				holder.ownerActions.setVisibility(View.GONE);
				holder.nonOwnerActions.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.VISIBLE);
			}
		} else {
			holder.statusText.setVisibility(View.INVISIBLE);
			holder.ownerActions.setVisibility(View.GONE);
			holder.nonOwnerActions.setVisibility(View.VISIBLE);
		}

		// New listeners are made on each bind so they hold this row's current product; a reused
		// view would otherwise act on its old product.
		holder.itemLayout.setClickable(true);
		holder.itemLayout.setOnClickListener(new ServiceDetailClickListener(this, meta));

		holder.editButton.setOnClickListener(new ServiceEditClickListener(this, meta));
		holder.deleteButton.setOnClickListener(new ServiceDeleteClickListener(this, meta));
		holder.suspendButton.setOnClickListener(new ServiceActionClickListener(this, meta));
		holder.resumeButton.setOnClickListener(new ServiceDeleteRequestListener(this, meta));
	}

	final void confirmDelete(ProductMeta meta) {
		ClickDialog.showConfirmDialog(activity, inflater, "确定要删除该服务吗?", null, "删除", true,
				new ServiceDeleteConfirmListener(this, meta));
	}

	final void share(ProductMeta meta) {
		List images = null;
		// The share image is the first product image, or else the first description image; with
		// neither, images stays null.
		if (meta.getProduct_images() != null && meta.getProduct_images().size() > 0) {
			images = ShareContent.buildImageList(((ImageStruct) meta.getProduct_images().get(0)).getImage());
		} else if (meta.getDescription_images() != null && meta.getDescription_images().size() > 0) {
			images = ShareContent.buildImageList(((ImageStruct) meta.getDescription_images().get(0)).getImage());
		}
		ShareInfo content = new ShareInfo("", meta.getTitle(), meta.getProduct_id(), "",
				String.format(activity.getString(R.string.share_desc), ZhiyueApplication.getInstance().getAppInfo().getAppName()), 0,
				meta.getShare_url(), images, null, ZhiyueApplication.getInstance().getAppInfo().getAppName());

		ShareChannelProvider channelProvider = new ShareChannelProvider(activity);
		ClickDialog.showShareDialog(ZhiyueApplication.getInstance(), activity, activity.getLayoutInflater(),
				channelProvider.getDefaultShareItems(), content, 0);
	}

	void toggleSuspend(ProductMeta meta, View suspendButton) {
		// Disabled here to block a second request; ProductSuspendCallback re-enables it when the
		// result arrives.
		suspendButton.setClickable(false);
		ProductModifyMeta requestMeta = new ProductModifyMeta(meta);
		// The request asks for the opposite of the current state: "0" resumes a suspended product
		// and "1" suspends a running one.
		if (meta.isSuspendedEx1()) {
			requestMeta.setSuspended("0");
		} else {
			requestMeta.setSuspended("1");
		}
		productApi.modifyServiceProduct(meta.getProduct_id(), requestMeta, new ProductSuspendCallback(this,
				suspendButton, meta));
	}

	final void submitProviderInfo(boolean forceRefresh, String providerId) {
		// Requests the given provider's products through providerApi; the results go to
		// ProductListCallback.
		providerApi.loadProviderProducts(forceRefresh, providerId, "", 1, new ProductListCallback(this));
	}

	final void removeProvider(String providerId) {
		// Requests more of the given provider's products through providerApi; the results go to
		// ProductListRefreshCallback.
		providerApi.loadMoreProviderProducts(providerId, "", 0, new ProductListRefreshCallback(this));
	}

}
