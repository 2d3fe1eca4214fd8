package com.dormevio.zhiyue.android.api.remote;

import android.text.TextUtils;

import cn.zenbedex.android.shell.FMAgent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.article.ArticleIssue;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AccountMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryRespMeta;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.http.HttpApiClient;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

public class ZhiyueApi {

	/**
	 * One parser instance is created at construction and shared by every request method in this
	 * class.
	 */
	com.dormevio.zhiyue.android.api.model.parse.ApiResponseParser responseParser = new com.dormevio.zhiyue.android.api.model.parse.ApiResponseParser(jsonHelper);

	HttpApiClient httpclient;

	public ArticleIssue getIssue(String itemId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.itemIdParams(itemId);
		String content = httpclient.request(ApiUrls.issueRequest(), params);
		// A null response gives an empty ArticleIssue rather than null, so callers never see null
		// here.
		return content != null ? responseParser.parseArticleIssue(content) : new ArticleIssue();
	}

	public OrderPayParams getPayParams(String orderId, String payType, String totalFee) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.orderPayTypeParams(orderId, payType, totalFee);
		String content = httpclient.request(ApiUrls.orderPayParamsRequest(), params);
		// A null response gives an empty OrderPayParams, whereas payPay returns null in the same
		// case.
		return content != null ? responseParser.parseOrderPayParams(content) : new OrderPayParams();
	}

	public ActionMessage orderPayResult(String orderId, String payWay, String payResult) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.orderPayResultParams(orderId, payWay, payResult);
		String content = httpclient.request(ApiUrls.orderPayResultRequest(), params);
		return content != null ? responseParser.parseActionMessage(content) : new ActionMessage();
	}

	public OrderPayParams getGrabPayParams(String grabId, String payType) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.payMethodParams(grabId, payType);
		String content = httpclient.request(ApiUrls.grabPayParamsRequest(), params);
		return content != null ? responseParser.parseOrderPayParams(content) : new OrderPayParams();
	}

	public GrabActionMessage grabPayResult(String orderId, String payResult) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.payResultParams(orderId, payResult);
		String content = httpclient.request(ApiUrls.grabPayResultRequest(), params);
		return content != null ? responseParser.parseGrabActionMessage(content) : new GrabActionMessage();
	}

	public GrabWinDetailMeta grabWinDetail(String grabId, String userId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.itemParams(grabId, userId);

		String content = httpclient.request(ApiUrls.grabResultRequest(), params);
		// Unlike most methods in this class, this returns null rather than an empty meta when the
		// request gives no content.
		return content != null ? responseParser.parseGrabWinDetail(content) : null;
	}

	/**
	 * 获取中奖楼列表
	 */
	public List<GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String grabId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.valueParams(grabId);

		String content = httpclient.request(ApiUrls.grabRulesRequest(), params);
		// A null response returns a null list, not an empty one.
		return content != null ? responseParser.parseGrabWinnerFloorList(content) : null;
	}

	/**
	 * 该中奖楼的点赞
	 */
	public ActionMessage doLikeToGrabWinner(String grabId, String winnerId, String type, String userId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.typeUserActionParams(grabId, winnerId, type, userId);

		String content = httpclient.request(ApiUrls.grabAgreeRequest(), params);
		// A null response gives an empty ActionMessage instead of null.
		return content != null ? responseParser.parseActionMessage(content) : new ActionMessage();
	}

	public GrabWinBoardMeta loadMoreGrabResultListData(String grabId, String userId, String grabType, String startTime) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {

		List<NameValuePair> params = ApiParams.typeRangeParams(grabId, userId, grabType, startTime);

		String content = httpclient.request(ApiUrls.grabUsersRequest(), params);

		// A null response gives an empty board, so paging callers always receive an object.
		return content != null ? responseParser.parseGrabWinBoard(content) : new GrabWinBoardMeta();
	}

	public ProductClipMetas getProductClips(String productId, String itemId, String startTime, String fromTime, String sortId, String period, String endTime) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {

		List<NameValuePair> params = ApiParams.clipOrderParams(productId, itemId, startTime, fromTime, sortId, period, endTime);
		String content = httpclient.request(ApiUrls.productClipRequest(), params);

		// This shares parseProductClips with getProductClipsByRange, so both paths apply the same
		// null handling and time refresh.
		return parseProductClips(content);
	}

	public TopicListBeans loadTopicListData(String from, String offset) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.pageOffsetParams(from, offset);
		String content = httpclient.request(ApiUrls.subjectListAllRequest(), params);

		// The content is passed to the parser without a null check, unlike most methods here.
		// Whatever the parser does with null decides the result.
		return responseParser.parseTopicListBeans(content);

	}

	public TopicListBeans searchSubjectData(String keyword, String from, String offset) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.keywordOffsetParams(keyword, from, offset);
		String content = httpclient.request(ApiUrls.subjectSearchRequest(), params);

		// There is no null guard here either. A null response reaches parseTopicListBeans
		// directly.
		return responseParser.parseTopicListBeans(content);
	}

	public ProductClipMetas getProductClipsByRange(String productId, String from, String to, String pageSize) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {

		List<NameValuePair> params = ApiParams.clipStatusParams(productId, from, to, pageSize);
		String content = httpclient.request(ApiUrls.productGroupbuyClipRequest(), params);

		// This goes through the same post-processing as getProductClips, although the endpoint and
		// parameter builder differ.
		return parseProductClips(content);
	}

	public GrabResultMeta submitGrab(String grabId, String typeId, String from) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.typeOffsetParams(grabId, typeId, from);
		String content = httpclient.request(ApiUrls.grabListRequest(), params);

		// The response is parsed without a null check, while submitGrabResult substitutes an empty
		// GrabResultMeta for null.
		return responseParser.parseGrabResult(content);

	}

	/**
	 * 获取中奖列表
	 */
	public GrabWinnerMetas getGrabWinners(String grabId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.valueParams(grabId);
		String content = httpclient.request(ApiUrls.grabWinnersRequest(), params);

		// The content goes to the parser even when null, so no empty GrabWinnerMetas is
		// substituted.
		return responseParser.parseGrabWinners(content);
	}

	// Parses the clips and refreshes the client-side start and end times of every product and its related products
	private ProductClipMetas parseProductClips(String content) throws com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// A null response yields a ProductClipMetas built with null, so callers always get a
		// non-null result. The loop below then runs only when the parsed item list is non-null and
		// non-empty.
		ProductClipMetas result = content != null ? responseParser.parseProductClips(content) : new ProductClipMetas(null);

		List<OrderProductMeta> items = result.getItems();

		if (items != null && items.size() > 0) {

			for (OrderProductMeta meta : items) {
				// Client start and end times are refreshed on every top-level product before it is
				// returned, so both product-clip endpoints hand back metas with the same
				// client-side times.
				meta.reFreshClientStartTime();
				meta.reFreshClientEndTime();

				// Related products get the same refresh. Only one level is walked: related
				// products of related products are left as parsed.
				if (meta.getRelatedProducts() != null && meta.getRelatedProducts().size() > 0) {
					for (OrderProductMeta p : meta.getRelatedProducts()) {
						p.reFreshClientStartTime();
						p.reFreshClientEndTime();
					}
				}

			}

		}
		return result;
	}

	public String requestRaw(String user_id, String category_id, String special_id, String event_type, boolean needRecommend) throws HttpException {
		List<NameValuePair> params = ApiParams.typeOffsetStatusParams(user_id, category_id, special_id, event_type, needRecommend);
		// The raw response is returned unparsed, so any null or error body goes straight to the
		// caller.
		return httpclient.request(ApiUrls.appStreetRequest(), params);
	}

	// get product recommend

	public ProductRecommendMeta getProductRecommend(String itemId, String clipUserId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.wordsParams(itemId, clipUserId);
		String content = httpclient.request(ApiUrls.productRecommendListRequest(), params);

		// A null response gives an empty recommendation meta.
		return content != null ? responseParser.parseProductRecommend(content) : new ProductRecommendMeta();
	}

	public LikeCommentMeta likeComment(String cmtId, int status, String commentUserId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.commentActionParams(cmtId, status, commentUserId);
		String content = httpclient.request(ApiUrls.articleLikeCommentRequest(), params);

		return content != null ? responseParser.parseLikeComment(content) : new LikeCommentMeta();
	}

	public OrderDeliveryMeta getOrderDelivery(String orderId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.itemOnlyParams(orderId);
		String content = httpclient.request(ApiUrls.orderGetDeliveryRequest(), params);

		return content != null ? responseParser.parseOrderDelivery(content) : new OrderDeliveryMeta();
	}

	public String getOrderDeliveryRaw(String orderId) throws HttpException {
		List<NameValuePair> params = ApiParams.itemOnlyParams(orderId);
		// This posts the same request as getOrderDelivery but returns the unparsed body, which may
		// be null.
		return httpclient.request(ApiUrls.orderGetDeliveryRequest(), params);
	}

	public ActionMessage setOrderDelivery(String orderId, OrderDeliveryMeta delivery) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {

		List<NameValuePair> params = ApiParams.deliveryParams(orderId, delivery);

		String content = httpclient.request(ApiUrls.orderSetDeliveryRequest(), params);

		// The body is parsed as an action result and then wrapped, unlike the other ActionMessage
		// methods, which parse the message directly.
		return content != null ? new ActionMessage(responseParser.parseActionResult(content)) : new ActionMessage();
	}

	/**
	 * @return 同盾的风控标示（Black Box）
	 */
	private String getRiskToken() {
		// The risk-control token comes from the Zenbedex FMAgent and is taken against the
		// application instance, not an activity context.
		return FMAgent.onEvent(ZhiyueApplication.getInstance());
	}

	public ProductReferMeta getProductRefer(String itemId, String clipUserId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.productStartParams(itemId, clipUserId);
		String content = httpclient.request(ApiUrls.productReferRequest(), params);

		return content != null ? responseParser.parseProductRefer(content) : new ProductReferMeta();
	}

	public AccountHistory getAccountHistory(String userId, String last) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.offsetSizeArrayParams(userId, last);
		String content = httpclient.request(ApiUrls.accountHistoryRequest(), params);

		return content != null ? responseParser.parseAccountHistory(content) : new AccountHistory();
	}

	public void collectPushLog(String user_id, String data, String til) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> pPairs = ApiParams.pushLogParams(user_id, data, til);
		String content = httpclient.request(ApiUrls.tracePushRequest(), pPairs);

		// The server response is logged together with the user id and data, so the log line
		// carries whatever the server echoes back.
		Logger2.d("zhiyueService", "collectPushLog  TYPE_ " + user_id + "--data--" + data + "content " + content);
	}

	public void traceOp(String op, String data) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> pPairs = ApiParams.typeDataParams(op, data);
		// The response is neither read nor checked here, and only the request's own exceptions
		// reach the caller.
		httpclient.request(ApiUrls.traceOpRequest(), pPairs);
		Logger2.d("zhiyueService", "collectGoodsLog   TYPE_ " + op + "--data--" + data);
	}

	public void collectPayLog(String user_id, String data) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> pPairs = ApiParams.typeDataParams(user_id, data);
		// The response is discarded, as in traceOp. The log tag reuses the service name.
		httpclient.request(ApiUrls.tracePayRequest(), pPairs);
		Logger2.d("zhiyueService", "collectPayLog   TYPE_ " + user_id + "--data--" + data);
	}

	public void traceAction(String data) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.dataParams(data);
		// This uses requestUrl with the flag set to true, the same as traceLbs, while every other
		// requestUrl call in this class passes false.
		httpclient.requestUrl(ApiUrls.traceActionRequest(), params, true);
	}

	/**
	 * Latitude and longitude arrive as ints, so any scaling of coordinates is done by the caller.
	 */
	public void traceLbs(String userId, int lat, int lon, String region) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.enabledAuthParams(userId, lat, lon, region);
		httpclient.requestUrl(ApiUrls.traceLbsRequest(), params, true);
	}

	public GrabResultMeta submitGrabResult(String offset, String grabId, String userId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.typeOffsetRangeParams(offset, grabId, userId);

		String content = httpclient.request(ApiUrls.grabMyRequest(), params);
		return content != null ? responseParser.parseGrabResult(content) : new GrabResultMeta();
	}

	public GrabActionMessage grabCancel(String grabId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		List<NameValuePair> params = ApiParams.valueParams(grabId);

		String content = httpclient.request(ApiUrls.grabCancelRequest(), params);
		return content != null ? responseParser.parseGrabActionMessage(content) : new GrabActionMessage();
	}

	public GrabSettingsMeta getGrabSettings() throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.request(ApiUrls.grabSettingsRequest(), null);
		// TextUtils.isEmpty treats both null and a zero-length body as empty, and either one gives
		// a default GrabSettingsMeta instead of a parse.
		return TextUtils.isEmpty(content) ? new GrabSettingsMeta() : responseParser.parseGrabSettings(content);
	}

	public GrabApplyResultMeta applyGrab(String userId, String userName, String shipperName, String grabId, String mobile, String province, String city, String region, String address, String zipCode, String comment, String sign, int buyType, int status)
			throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// buyType and status are turned into strings by concatenation, because shopCreateParams
		// takes only strings.
		List<NameValuePair> pPairs = ApiParams.shopCreateParams(userId, userName, shipperName, grabId, mobile, province, city, region, address, zipCode, comment, sign, "" + buyType, "" + status);
		String content = httpclient.request(ApiUrls.grabApplyRequest(), pPairs);
		// There is no guard before parsing, so a null or empty body is handed to
		// parseGrabApplyResult as is.
		return responseParser.parseGrabApplyResult(content);
	}

	// 积分商城接口
	public ScoreMallRecommend getScoreMallRecommend(String userId, int count, String status) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {

		String urlPath = ApiUrls.recommendProductsUrl(userId, count, status);
		String content = httpclient.requestUrl(urlPath, null, false);
		// A null response returns null. The request goes to a prebuilt URL with no separate
		// parameter list, because userId, count and status are carried in urlPath.
		return content != null ? responseParser.parseScoreMallRecommend(content) : null;
	}

	public List<String> getHotKeywords(String userId, String count) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.request(ApiUrls.searchHotKeywordRequest(), ApiParams.partnerClipParams(userId, count));
		// An empty or null body returns null, not an empty list, so callers must check for null
		// before iterating.
		return TextUtils.isEmpty(content) ? null : responseParser.parseStringItems(content);

	}

	public String adView(String userId, String adId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		return httpclient.request(ApiUrls.articleAdViewRequest(), ApiParams.actionPairParams(userId, adId));
	}

	public String feedView(String userId, String from, String till, String user_id, String feedType) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		return httpclient.request(ApiUrls.articleFeedViewRequest(), ApiParams.feedActionParams(userId, from, till, user_id, feedType));
	}

	public AppDistrict appAppDistrictInfo() throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.request(ApiUrls.appDistrictInfoRequest(), null);
		// A null response gives null, not an empty AppDistrict.
		return content != null ? responseParser.parseAppDistrict(content) : null;
	}

	public PayInfoMeta payPayInfo(String userId, String orderId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.request(ApiUrls.payInfoRequest(), ApiParams.orderTypeParams(userId, orderId));
		// The payment-flow methods below all return null on a null response, so callers must tell
		// "no response" apart from a parsed result.
		return content != null ? responseParser.parsePayInfo(content) : null;

	}

	public OrderPayParams payPay(String userId, String orderId, String couponCode, float availabelCredit, float availabelCash) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.request(ApiUrls.payRequest(), ApiParams.payAmountParams(userId, orderId, couponCode, availabelCredit, availabelCash));
		// The credit and cash amounts are passed on as floats. Any formatting of them into request
		// values happens in payAmountParams.
		return content != null ? responseParser.parseOrderPayParams(content) : null;
	}

	public PayReportRespMeta payReportPayResult(String userId, String orderId, String couponCode, String payTicket) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {

		String content = httpclient.request(ApiUrls.payReportResultRequest(), ApiParams.clientPayParams(userId, orderId, couponCode, payTicket));
		return content != null ? responseParser.parsePayReportResp(content) : null;
	}

	public ServiceCategoryMetas listCategories(String _t, int count, String time) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.requestUrl(ApiUrls.categoriesRequest(), ApiParams.parentLevelParams(_t, count, time), false);
		// The service-provider methods below treat a blank body, as judged by StringUtils.isBlank,
		// the same as null and return null without parsing.
		return StringUtils.isBlank(content) ? null : responseParser.parseServiceCategories(content);

	}

	public ServiceCategoryRespMeta getCategory(String categoryId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// The cast selects the requestUrl overload that takes a parameter list, so a null argument
		// is unambiguous. The category id travels in the URL path.
		String content = httpclient.requestUrl(ApiUrls.categoryRequest(categoryId), (List<NameValuePair>) null, false);
		return !StringUtils.isBlank(content) ? responseParser.parseServiceCategoryResp(content) : null;

	}

	public ProviderRespMeta getProvider(String userId, String appId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// The user and app ids are both built into the URL rather than sent as parameters.
		String content = httpclient.requestUrl(ApiUrls.providerAppRequest(userId, appId), (List<NameValuePair>) null, false);
		return !StringUtils.isBlank(content) ? responseParser.parseProviderResp(content) : null;
	}

	public ServiceCategoryMetas listProviderCategories(String appId, String parentId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// The app id goes into the path, while parentId is sent through appIdOnlyParams.
		String content = httpclient.requestUrl(ApiUrls.providerCategoriesRequest(appId), ApiParams.appIdOnlyParams(parentId), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseServiceCategories(content);

	}

	public ProductMetas getProductsByCategory(String appId, String categoryId, int nextPage, int pageSize, String _sort, int _order) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.requestUrl(ApiUrls.providerProductsRequest(appId), ApiParams.pageSortParams(categoryId, nextPage, pageSize, _sort, _order), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProducts(content);
	}

	public ProviderMetas getProviders(String _t, String _geo, String status, int nextPage, int pageSize, String _sort, int _order, String lat, String lng) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.requestUrl(ApiUrls.providersRequest(), ApiParams.locationPageParams(_t, _geo, status, nextPage, pageSize, _sort, _order, lat, lng), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProviders(content);
	}

	public ProductRespMeta getProduct(String id, String categoryId) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// The product id is in the path, and categoryId is the only query parameter.
		String content = httpclient.requestUrl(ApiUrls.productRequest(id), ApiParams.attributeParams(categoryId), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProductResp(content);
	}

	public ProductMetas searchProducts(String appId, String categoryId, int nextPage, int pageSize, String _sort, int _order, String query) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.requestUrl(ApiUrls.productsRequest(), ApiParams.productTypePageParams(appId, categoryId, nextPage, pageSize, _sort, _order, query), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProducts(content);
	}

	public ReviewMetas getReviews2(String appId, int nextPage, int pageSize, String categoryId, int starRating, String replyRate) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.requestUrl(ApiUrls.productReviewsRequestById(appId), ApiParams.curPageParams(nextPage, pageSize, categoryId, starRating, replyRate), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseReviews(content);
	}

	public ReviewMetas getReviewReplies(String appId, String shopId, int nextPage, int pageSize, String _sort, int _order, String lat) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.requestUrl(ApiUrls.reviewsRequest(), ApiParams.filterProviderParams(appId, shopId, nextPage, pageSize, _sort, _order, lat), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseReviews(content);
	}

	public OrderDetailMeta getOrder(String id) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.requestUrl(ApiUrls.serviceOrderRequest(id), (List<NameValuePair>) null, false);
		return !StringUtils.isBlank(content) ? responseParser.parseOrderDetail(content) : null;
	}

	public ActionMessage submitAction(String id, String category) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// The category string is sent as the request body, with the flag set to true.
		String content = httpclient.requestWithBody(ApiUrls.reviewRequest(id), category, true);
		return StringUtils.isBlank(content) ? null : responseParser.parseActionMessage(content);
	}

	public ProviderRespMeta getProvider(String id) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.requestUrl(ApiUrls.accountProviderRequest(), ApiParams.appIdOnlyParams(id), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProviderResp(content);
	}

	public ActionMessage setProviderStatus(String c) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// This is the same call as setProviderStatusAsync except that it passes true instead of
		// false as the last requestWithBody argument.
		String content = httpclient.requestWithBody(ApiUrls.accountProviderRequest(), c, true);
		return StringUtils.isBlank(content) ? null : responseParser.parseActionMessage(content);
	}

	public ActionMessage setProviderStatusAsync(String c) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// This differs from setProviderStatus only in the false flag; the endpoint and body are
		// the same.
		String content = httpclient.requestWithBody(ApiUrls.accountProviderRequest(), c, false);
		return StringUtils.isBlank(content) ? null : responseParser.parseActionMessage(content);
	}

	public ActionMessage submitProviderAction(String c) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// The body c is sent as given, so its format is fixed by the caller.
		String content = httpclient.requestWithBody(ApiUrls.accountCategoriesRequest(), c, false);
		return StringUtils.isBlank(content) ? null : responseParser.parseActionMessage(content);
	}

	public ActionMessage deleteProviderCategory(String categoryid) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// This issues a DELETE against the category URL with no extra parameters. A blank reply
		// returns null.
		String content = httpclient.delete(ApiUrls.accountCategoryAppRequest(categoryid), null);
		return !StringUtils.isBlank(content) ? responseParser.parseActionMessage(content) : null;
	}

	public AccountMeta getAccount() throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// Account details are read with no parameters, so the account is identified by whatever
		// the HTTP client attaches.
		String content = httpclient.requestUrl(ApiUrls.accountRequest(), (List<NameValuePair>) null, false);
		return !StringUtils.isBlank(content) ? responseParser.parseAccount(content) : null;
	}

	public CreateProductRespMeta createProduct(String c) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// A blank reply returns null rather than an empty CreateProductRespMeta.
		String content = httpclient.requestWithBody(ApiUrls.serviceProductsRequest(), c, false);
		return StringUtils.isBlank(content) ? null : responseParser.parseCreateProductResp(content);
	}

	public ProductMetas getHotProducts(int nextPage, int pageSize) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		// getHotProducts and getNewProducts share pageParams and the parser and differ only in the
		// endpoint used.
		String content = httpclient.requestUrl(ApiUrls.accountProductsRequest(), ApiParams.pageParams(nextPage, pageSize), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProducts(content);
	}

	public ProductMetas getNewProducts(int nextPage, int pageSize) throws HttpException, com.dormevio.zhiyue.android.api.remote.error.ApiException {
		String content = httpclient.requestUrl(ApiUrls.accountFavorsRequest(), ApiParams.pageParams(nextPage, pageSize), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProducts(content);
	}

}
