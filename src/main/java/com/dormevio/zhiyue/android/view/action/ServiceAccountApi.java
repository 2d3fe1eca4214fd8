package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask.QueryCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point for service-account operations. Each public method builds one new task, hands it
 * this instance and its arguments, attaches the caller's QueryCallback with setCallback and then
 * calls execute. Every method returns void, so the caller gets nothing back from the call itself.
 * The tasks read this object's two fields: the application, for the app id, and the model taken
 * from it, for the managers that do the work. No task object is reused between calls.
 */
public class ServiceAccountApi {
	/**
	 * Kept so that tasks can read the app id through getAppId.
	 */
	final ZhiyueApplication zhiyueApplication;
	/**
	 * Taken once from the application in the constructor; every task reaches the user and service
	 * account managers through it.
	 */
	final ZhiyueModel zhiyueModel;

	public ServiceAccountApi(ZhiyueApplication zhiyueApplication) {
		this.zhiyueApplication = zhiyueApplication;
		// The application must be non-null, because getZhiyueModel is called on it immediately.
		this.zhiyueModel = zhiyueApplication.getZhiyueModel();
	}

	public void handleTokenChanged(QueryCallback<Boolean> callback) {
		// Unlike the other methods, this one runs a task that goes to the user manager rather than
		// the service account manager.
		new TokenChangedTask(this).setCallback(callback).execute();
	}

	public void listAddress(QueryCallback<AddressDetailMetas> callback) {
		// Runs ListAddressTask, which calls listAddress with no arguments.
		new ListAddressTask(this).setCallback(callback).execute();
	}

	public void createAddress(AddressDetailMeta addressMeta, QueryCallback<ActionMessage> callback) {
		new CreateAddressTask(this, addressMeta).setCallback(callback).execute();
	}

	public void updateAddress(AddressDetailMeta addressMeta, QueryCallback<ActionMessage> callback) {
		// Updating is done by a ModifyAddressTask built from the full AddressDetailMeta.
		new ModifyAddressTask(this, addressMeta).setCallback(callback).execute();
	}

	public void deleteAddress(String addressId, QueryCallback<ActionMessage> callback) {
		// Only the address id is sent, both here and in setDefaultAddress.
		new DeleteAddressTask(this, addressId).setCallback(callback).execute();
	}

	public void setDefaultAddress(String addressId, QueryCallback<ActionMessage> callback) {
		new SetDefaultAddressTask(this, addressId).setCallback(callback).execute();
	}

	public void listCategories(QueryCallback<ArrayList<IdNameMeta>> callback) {
		// Starts a LoadProvincesTask with no argument; the callback receives a list of IdNameMeta.
		new LoadProvincesTask(this).setCallback(callback).execute();
	}

	public void listSubCategories(String categroryId, QueryCallback<ArrayList<IdNameMeta>> callback) {
		// The id, spelled categroryId, is forwarded to LoadCitiesTask.
		new LoadCitiesTask(this, categroryId).setCallback(callback).execute();
	}

	public void listBrands(String subCategoryId, QueryCallback<ArrayList<IdNameMeta>> callback) {
		// The subCategoryId is forwarded to LoadAreasTask.
		new LoadAreasTask(this, subCategoryId).setCallback(callback).execute();
	}

	public void canFavorProduct(String productId, QueryCallback<CanFavorMeta> callback) {
		// canFavorProduct, favorProduct and undoFavorProduct each take only the product id, and
		// call productsCanFavor, productsDoFavor and productsUndoFavor on the manager,
		// respectively.
		new CanFavorProductTask(this, productId).setCallback(callback).execute();
	}

	public void favorProduct(String productId, QueryCallback<ActionMessage> callback) {
		new FavorProductTask(this, productId).setCallback(callback).execute();
	}

	public void undoFavorProduct(String productId, QueryCallback<ActionMessage> callback) {
		new UndoFavorProductTask(this, productId).setCallback(callback).execute();
	}

	/**
	 * 使产品收藏失效
	 */
	public void invalidFavors(QueryCallback<ActionMessage> callback) {
		new InvalidFavorsTask(this).setCallback(callback).execute();
	}

	/**
	 * 加载收藏的产品
	 */
	public void listFavors(int remote, QueryCallback<ProductMetas> callback) {
		// remote reaches the manager's listFavors unchanged.
		new ListFavorsTask(this, remote).setCallback(callback).execute();
	}

	/**
	 * 获取订单
	 */
	public void getOrder(String orderId, QueryCallback<OrderDetailMeta> callback) {
		new GetOrderTask(this, orderId).setCallback(callback).execute();
	}

	/**
	 * 获取供应商信息
	 */
	public void getProvider(QueryCallback<ProviderRespMeta> callback) {
		new GetProviderTask(this).setCallback(callback).execute();
	}

	public void modifyProvider(Object provider, QueryCallback<ActionMessage> callback) {
		// The provider is typed as Object and forwarded without conversion.
		new ModifyProviderTask(this, provider).setCallback(callback).execute();
	}

	public void createProduct(ProductMeta product, List<ImageDraftImpl> images, List<ImageDraftImpl> descriptionImages, QueryCallback<CreateProductRespMeta> callback) {
		// The task uploads both image lists before creating the product, and it writes the
		// uploaded images and the thumbnail into the caller's ProductMeta.
		new CreateProductTask(this, product, images, descriptionImages).setCallback(callback).execute();
	}

	public void loadFirstProducts(boolean fromRemoteNextTime, QueryCallback<ProductMetas> callback) {
		// fromRemoteNextTime becomes the task's refresh value; when true, the product list is
		// cleared before the first load.
		new LoadFirstProductsTask(this, fromRemoteNextTime).setCallback(callback).execute();
	}

	public void loadMoreProducts(QueryCallback<ProductMetas> callback) {
		// The callback gets the manager's whole product list; the count from the load is stored in
		// the task's result alongside it.
		new LoadMoreProductsTask(this).setCallback(callback).execute();
	}

	public void loadFirstInOrders(boolean fromRemoteNextTime, String category, QueryCallback<OrderDetailMetas> callback) {
		// A true fromRemoteNextTime clears the in-order list before loading; the app id is added
		// by the task, not by the caller.
		new LoadFirstInOrdersTask(this, fromRemoteNextTime, category).setCallback(callback).execute();
	}

	public void loadMoreInOrders(String category, QueryCallback<OrderDetailMetas> callback) {
		// This is the follow-up to loadFirstInOrders for the same category; it stores the count
		// and the full in-order list.
		new LoadMoreInOrdersTask(this, category).setCallback(callback).execute();
	}

	public void getInOrder(String orderID, QueryCallback<OrderDetailMeta> callback) {
		// Goes through getInOrder, unlike getOrder, which uses the manager's getOrder.
		new GetInOrderTask(this, orderID).setCallback(callback).execute();
	}

	public void loadFirstOrderDetails(boolean fromRemoteNextTime, String category, QueryCallback<OrderDetailMetas> callback) {
		// Same pattern as loadFirstInOrders, but it clears and loads the order detail list
		// instead.
		new LoadFirstOrderDetailsTask(this, fromRemoteNextTime, category).setCallback(callback).execute();
	}

	public void loadMoreOrderDetails(String category, QueryCallback<OrderDetailMetas> callback) {
		// Stores the count from loadMoreOrderDetailMetas and the full order detail list.
		new LoadMoreOrderDetailsTask(this, category).setCallback(callback).execute();
	}

	public void createOrder(CreateOrderMeta createOrderMeta, QueryCallback<CreateOrderRespMeta> callback) {
		// The CreateOrderMeta is sent unchanged, and the callback receives a CreateOrderRespMeta.
		new CreateOrderTask(this, createOrderMeta).setCallback(callback).execute();
	}

	public void cancelOrder(String orderId, QueryCallback<ActionMessage> callback) {
		// Only the order id is needed to cancel the order.
		new CancelOrderTask(this, orderId).setCallback(callback).execute();
	}

	public void getProduct(String productId, QueryCallback<ProductRespMeta> callback) {
		// The callback receives a ProductRespMeta for the given id.
		new GetProductTask(this, productId).setCallback(callback).execute();
	}

	public void modifyServiceProduct(String serviceProductId, ProductModifyMeta productModifyMeta,
	        QueryCallback<ActionMessage> callback) {
		// Sends a ProductModifyMeta with no image upload; updateServiceProduct is the path that
		// uploads images.
		new ModifyProductTask(this, serviceProductId, productModifyMeta).setCallback(callback).execute();
	}

	public void deleteServiceProduct(String serviceProductId, QueryCallback<ActionMessage> callback) {
		// Deletes the product by id through the manager's deleteServiceProduct.
		new DeleteProductTask(this, serviceProductId).setCallback(callback).execute();
	}

	public void updateServiceProduct(String serviceProductId, ProductMeta productMeta,
	        List<ImageDraftImpl> productImgs, List<ImageDraftImpl> descriptionImgs,
	        QueryCallback<ActionMessage> callback) {
		// The product id is passed last to UpdateProductTask, although it is this method's first
		// parameter. The task uploads both image lists and changes productMeta in place.
		new UpdateProductTask(this, productMeta, productImgs, descriptionImgs, serviceProductId).setCallback(callback)
		        .execute();
	}

	public void postReview(PostReviewMeta postReviewMeta, List<ImageDraftImpl> reviewImgs,
	        QueryCallback<ActionMessage> callback) {
		// PostReviewTask receives the images before the meta, the reverse of this method's
		// parameter order.
		new PostReviewTask(this, reviewImgs, postReviewMeta).setCallback(callback).execute();
	}

	public void changeOrderStatus(String orderId, String changeOrderStatus, QueryCallback<ActionMessage> callback) {
		// Every status change, whatever value changeOrderStatus holds, goes through an
		// AcceptOrderTask that receives both the order id and the status string.
		new AcceptOrderTask(this, orderId, changeOrderStatus).setCallback(callback).execute();
	}
}
