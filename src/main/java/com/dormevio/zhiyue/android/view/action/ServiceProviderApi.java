/*
 * Front end for the service provider screens: each public method builds one QueryTask subclass,
 * attaches the caller's callback and executes it, so results reach the caller through the
 * callback, never as return values. The tasks read this object's zhiyueModel and zhiyueApplication
 * fields directly, which works through package-private access. The first-page methods take a
 * refresh flag that makes the task clear the manager's cached list before loading. The matching
 * load-more methods append a page and return the whole cached list along with a count.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;

public class ServiceProviderApi {

	final ZhiyueApplication zhiyueApplication;
	/**
	 * Taken once from the application in the constructor and reused by every task this object
	 * creates.
	 */
	final ZhiyueModel zhiyueModel;

	public ServiceProviderApi(ZhiyueApplication zhiyueApplication) {
		this.zhiyueApplication = zhiyueApplication;
		this.zhiyueModel = this.zhiyueApplication.getZhiyueModel();
	}


	/**
	 * 加载服务分类
	 */
	public void loadCategories(final String parentId,final int parentLevel,final QueryTask.QueryCallback<ServiceCategoryMetas> queryCallback) {
		// parentId is passed as the category type and parentLevel as the page number.
		new LoadCategoriesTask(this, parentId, parentLevel).setCallback(queryCallback).execute();
	}

	/**
	 * 加载服务提供商信息
	 */
	public void loadProvider(final String providerId,final QueryTask.QueryCallback<ProviderRespMeta> queryCallback) {
		new LoadProviderTask(this, providerId).setCallback(queryCallback).execute();
	}

	/**
	 * 加载服务提供商项目
	 */
	public void loadProviderProducts(final boolean refresh, final String providerId,
			final String lastProductId, final int count,final QueryTask.QueryCallback<ProductMetas> queryCallback) {
		// lastProductId reaches the manager as the product id, placed after the app id; providerId
		// stays the provider id.
		new LoadFirstProviderProductsTask(this, refresh, providerId, lastProductId,
				count).setCallback(queryCallback).execute();
	}

	/**
	 * 加载服务提供商项目
	 */
	public void loadMoreProviderProducts(final String providerId,
			final String lastProductId, final int count,final QueryTask.QueryCallback<ProductMetas> queryCallback) {
		new LoadMoreProviderProductsTask(this, providerId, lastProductId, count).setCallback(queryCallback).execute();
	}

	/**
	 * 加载服务提供商列表
	 */
	public void loadProviders(final String serviceCategoryId, final String zhiyueFeedId,
			final boolean refresh, final String sortBy, final int count, final String lat,
			final String lon,final QueryTask.QueryCallback<ProviderMetas> queryCallback) {
		// The argument order differs from the task constructor's, where refresh moves to second
		// place.
		new LoadFirstProvidersTask(this, refresh, serviceCategoryId, zhiyueFeedId, sortBy, count, lat,
				lon).setCallback(queryCallback).execute();
	}

	/**
	 * 加载服务提供商列表
	 */
	public void loadMoreProviders(final String serviceCategoryId,
			final String zhiyueFeedId, final String sortBy, final int count, final String lat,
			final String lon,final QueryTask.QueryCallback<ProviderMetas> queryCallback) {
		new LoadMoreProvidersTask(this, serviceCategoryId, zhiyueFeedId, sortBy, count, lat,
				lon).setCallback(queryCallback).execute();
	}

	/**
	 * 加载服务
	 */
	public void loadProduct(final String productId, final String providerId,final QueryTask.QueryCallback<ProductRespMeta> queryCallback) {
		// The product id is stored in the task's providerId field and the provider id in
		// productId, so getProduct receives productId first and providerId second.
		new LoadProductTask(this, productId, providerId).setCallback(queryCallback).execute();
	}

	/**
	 * 加载第一页服务提供商评论
	 */
	public void loadProductReviews(final boolean refresh, final String serviceId,
			final String providerId, final int count, final String lastReviewId,final QueryTask.QueryCallback<ReviewMetas> queryCallback) {
		new LoadFirstProductReviewsTask(this, refresh, serviceId, providerId, count,
				lastReviewId).setCallback(queryCallback).execute();
	}

	/**
	 * 加载服务提供商评论
	 */
	public void loadMoreProductReviews(final String serviceId,
			final String providerId, final int count, final String lastReviewId,final QueryTask.QueryCallback<ReviewMetas> queryCallback) {
		// Sends count as the page size and lastReviewId as the cursor for the next page.
		new LoadMoreProductReviewsTask(this, serviceId, providerId, count, lastReviewId).setCallback(queryCallback).execute();
	}

	/**
	 * 加载服务提供商评论
	 */
	public void loadReviews(final boolean refresh, final String providerId, final String order,
			final int count, final String lastReviewId,final QueryTask.QueryCallback<ReviewMetas> queryCallback) {
		// The order value travels as the task's productId field and becomes the third argument of
		// loadFirstReviews.
		new LoadFirstReviewsTask(this, refresh, providerId, order, count, lastReviewId).setCallback(queryCallback).execute();
	}

	/**
	 * 加载服务提供商评论
	 */
	public void loadMoreReviews(final String providerId, final String order,
			final int count, final String lastReviewId,final QueryTask.QueryCallback<ReviewMetas> queryCallback) {
		new LoadMoreReviewsTask(this, providerId, order, count, lastReviewId).setCallback(queryCallback).execute();
	}
	
	/**
	 * The token lookup goes through the user manager; this object only supplies the model.
	 */
	public void loadTokenInShop(final QueryTask.QueryCallback<TokenMeta> callback){
		new LoadTokenTask(this).setCallback(callback).execute();
	}
	
	/**
	 * The callback receives the String that addProviderCalls returns for this provider id.
	 */
	public void submitProviderCall(final String serviceProviderId,final QueryTask.QueryCallback<String> callback){
		new SubmitProviderCallTask(this, serviceProviderId).setCallback(callback).execute();
	}
	
	/**
	 * cid, tag and pid map to category id, keyword and provider id, in that order.
	 */
	public void loadRecommendedProducts(String cid, String tag, String pid,
			final QueryTask.QueryCallback<ProductMetas> callback) {
		new LoadRecommendedProductsTask(this, cid, tag, pid).setCallback(callback).execute();
	}


}
