package com.dormevio.zhiyue.android.api.remote;

import com.dormevio.zhiyue.android.api.remote.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.parse.ApiResponseParser;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.http.HttpApiClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

// Remote calls for member accounts, orders, products, clips and contacts.
public class ZhiyueApi {

	ApiResponseParser responseParser = new ApiResponseParser(jsonHelper);
	HttpApiClient httpClient;

	/**
	 * Every ActionMessage call follows one rule: a null response gives an empty ActionMessage
	 * rather than null, so callers can read it without a null check. A parsed response is wrapped
	 * in a new ActionMessage.
	 */
	public ActionMessage commitUserShow(String type, String message) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.commitUserShowParams(type, message);

		String resp = httpClient.request(ApiEndpoint.commitUserShow(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * A null response returns null here, unlike the ActionMessage calls, so callers must check for
	 * it.
	 */
	public VoSendSmsResult memberSendSms(int command, String code, String mobile, String name) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.memberSendSmsParams(command, code, mobile, name);

		String resp = httpClient.request(ApiEndpoint.memberSendSms(), params);
		return resp != null ? responseParser.parseSendSmsResult(resp) : null;
	}

	/**
	 * The risk token is sent with login, account creation and order calls. The other calls in this
	 * class go without it.
	 */
	public AppStartup mobileLogin(String verifyCode, String mobile) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.mobileLoginParams(verifyCode, mobile, getRiskToken());

		String resp = httpClient.request(ApiEndpoint.mobileLogin(), params);
		// A null response returns null. memberCreate instead returns an empty AppStartup, so login
		// and signup callers must handle the two differently.
		return resp != null ? responseParser.parseAppStartup(resp) : null;
	}

	/**
	 * Refreshes the access keys.
	 */
	public AppStartup refreshAccessToken(String accessToken, String accessExpire) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.refreshTokenParams(accessToken, accessExpire);

		String resp = httpClient.request(ApiEndpoint.refreshToken(), params);
		return resp != null ? responseParser.parseAppStartup(resp) : null;
	}

	/**
	 * Both memberVerify overloads hit the same endpoint and differ only in whether a vaptcha token
	 * is sent. A null response gives an empty MemberVerifyMeta.
	 */
	public MemberVerifyMeta memberVerify(String mobile, String vericode) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.memberVerifyParams(mobile, vericode);

		String resp = httpClient.request(ApiEndpoint.memberVerify(), params);
		return resp != null ? responseParser.parseMemberVerify(resp) : new MemberVerifyMeta();
	}

	public MemberVerifyMeta memberVerify(String mobile, String vericode, String vaptchaToken) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.memberVerifyWithTokenParams(mobile, vericode, vaptchaToken);

		String resp = httpClient.request(ApiEndpoint.memberVerify(), params);
		return resp != null ? responseParser.parseMemberVerify(resp) : new MemberVerifyMeta();
	}

	public ActionMessage memberSetPwd(String mobile, String password, String vericode) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.memberSetPwdParams(mobile, password, vericode);

		String resp = httpClient.request(ApiEndpoint.memberSetPwd(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage memberChgPwd(String oldPwd, String newPwd) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.memberChgPwdParams(oldPwd, newPwd);

		String resp = httpClient.request(ApiEndpoint.memberChgPwd(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public AppStartup memberCreate(String mobile, String password, String vericode, String name, String imei)
			throws ApiException, HttpException {
		List<NameValuePair> params = ApiParams.memberCreateParams(mobile, password, vericode, name, imei, getRiskToken());

		String resp = httpClient.request(ApiEndpoint.memberCreate(), params);
		// A null response gives an empty AppStartup rather than null, unlike mobileLogin and
		// thirdPartyLogin.
		return resp != null ? responseParser.parseAppStartup(resp) : new AppStartup();
	}

	public ActionMessageWithToken guestCreate(String mobile, String password, String vericode, String name, String imei)
			throws ApiException, HttpException {
		List<NameValuePair> params = ApiParams.guestCreateParams(mobile, password, vericode, name, imei, getRiskToken());

		String resp = httpClient.request(ApiEndpoint.guestCreate(), params);
		return resp != null ? new ActionMessageWithToken(responseParser.parseActionMessageWithToken(resp)) : new ActionMessageWithToken();
	}

	public AppStartup thirdPartyLogin(String openid, String name, String avatar, String wechat) throws ApiException,
			HttpException {
		List<NameValuePair> params = ApiParams.thirdPartyLoginParams(openid, name, avatar, wechat, getRiskToken());

		String resp = httpClient.request(ApiEndpoint.thirdPartyLogin(), params);
		return resp != null ? responseParser.parseAppStartup(resp) : null;
	}

	public ActionMessage memberCheck(String mobile) throws ApiException, HttpException {
		List<NameValuePair> params = ApiParams.memberCheckParams(mobile);

		String resp = httpClient.request(ApiEndpoint.memberCheck(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage memberCheckPhone(String mobile) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.memberCheckPhoneParams(mobile);

		String resp = httpClient.request(ApiEndpoint.memberCheckPhone(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage memberInfo() throws ApiException, HttpException {
		// A null parameter list is passed for calls that send no parameters. contactGet passes an
		// empty list instead.
		List<NameValuePair> params = null;

		String resp = httpClient.request(ApiEndpoint.memberInfo(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage userAdDel() throws HttpException, ApiException {
		List<NameValuePair> params = null;

		String resp = httpClient.request(ApiEndpoint.userAdDel(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage userAdSave(String brief, String image, String keyword, String url, int duration, String id) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.userAdSaveParams(brief, image, keyword, url, duration, id);

		String resp = httpClient.request(ApiEndpoint.userAdSave(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage userAgree(String path, int expire) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.userAgreeParams(path, expire);

		String resp = httpClient.request(ApiEndpoint.userAgree(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public UserFollowMetaList userFollowList(String userId, String id, String follow, int max) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.userFollowListParams(userId, id, follow, max);

		String resp = httpClient.request(ApiEndpoint.userFollowList(), params);
		return resp != null ? responseParser.parseUserFollowList(resp) : null;
	}

	/**
	 * Follow actions go through requestWithFlag with false, not request, and so does
	 * userFollowBookList.
	 */
	public ActionMessage userFollowAction(String targetId, String seqId) throws ApiException, HttpException {
		List<NameValuePair> params = ApiParams.followActionParams(targetId, seqId);

		String resp = httpClient.requestWithFlag(ApiEndpoint.userFollowAction(), params, false);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage userFollowClipAction(String targetId, String seqId) throws ApiException, HttpException {
		List<NameValuePair> params = ApiParams.followActionParams(targetId, seqId);

		String resp = httpClient.requestWithFlag(ApiEndpoint.userFollowClipAction(), params, false);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * The response is returned unparsed, so this method declares no ApiException and the caller
	 * does the parsing.
	 */
	public String userFollowBookList(String userId, String ids, String id, int max) throws HttpException {
		List<NameValuePair> params = ApiParams.followBookListParams(userId, ids, id, max);

		return httpClient.requestWithFlag(ApiEndpoint.userFollowBookList(), params, false);
	}

	/**
	 * A null response gives an empty HostQueryResult rather than null.
	 */
	public HostQueryResult getHost() throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.hostQueryParams();

		String resp = httpClient.request(ApiEndpoint.hostQuery(), params);
		return resp != null ? responseParser.parseHostQueryResult(resp) : new HostQueryResult();
	}

	/**
	 * Requests the given host to check that it can be reached.
	 */
	public String getHostVerify(String host) throws HttpException, ApiException {
		List<NameValuePair> params = null;

		// The given host is wrapped as a direct URL request instead of a named endpoint. The raw
		// body is returned, and null means nothing came back.
		return httpClient.request(new ApiEndpoint.UrlRequest(host), params);
	}

	public ActionMessage userRemoveComment(String itemId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.removeCommentParams(itemId);

		String resp = httpClient.request(ApiEndpoint.userRemoveComment(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage userRemoveItem(String itemId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.itemIdParams(itemId);

		String resp = httpClient.request(ApiEndpoint.userRemoveItem(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * The raw response string is returned unparsed, and it may be null.
	 */
	public String requestPaymentLine(String count, String paymentLine, String itemId) throws HttpException {
		List<NameValuePair> params = ApiParams.paymentLineParams(count, paymentLine, itemId);

		String resp = httpClient.request(ApiEndpoint.paymentLine(), params);
		return resp;
	}

	/**
	 * ==================================== products ====================================
	 */

	public OrderDefaultsMeta getOrderDefaults() throws HttpException, ApiException {
		List<NameValuePair> params = null;

		String resp = httpClient.request(ApiEndpoint.orderDefaults(), params);
		// A null response gives an OrderDefaultsMeta built from null rather than a null reference.
		// The order item and order list calls below follow the same rule.
		return resp != null ? responseParser.parseOrderDefaults(resp) : new OrderDefaultsMeta(null);
	}

	public OrderItemMetas orderItems(String payload, String role) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderItemsParams(payload, role);

		String resp = httpClient.request(ApiEndpoint.orderItems(), params);
		return resp != null ? responseParser.parseOrderItems(resp) : new OrderItemMetas(null);
	}

	public OrderItemMetas orderItemsByIds(String count, String productIds, String role) throws HttpException, ApiException {
		// The fourth parameter is always sent as an empty string from this method.
		List<NameValuePair> params = ApiParams.orderItemsByIdsParams(count, productIds, role, "");

		String resp = httpClient.request(ApiEndpoint.orderItems(), params);
		return resp != null ? responseParser.parseOrderItems(resp) : new OrderItemMetas(null);
	}

	public OrderItemMeta getOrderItem(String productId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.itemIdParams(productId);

		String resp = httpClient.request(ApiEndpoint.orderItem(), params);
		return resp != null ? responseParser.parseOrderItem(resp) : new OrderItemMeta(null);
	}

	public OrderRemoveMeta orderRemove(String productId, String orderId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderRemoveParams(productId, orderId);

		String resp = httpClient.request(ApiEndpoint.orderRemove(), params);
		return resp != null ? responseParser.parseOrderRemove(resp) : new OrderRemoveMeta();
	}

	/**
	 * This variant fills the tenth slot (payports) with an empty string, and its trailing
	 * arguments reach orderItemSaveParams in the order written here.
	 */
	public OrderItemMeta orderItemSave(String oid, String addprices, String couponid, String memberid, String customerName,
			String consigneeMobile, String consigneeName, String consigneeAddress, String comment, String expressPrice,
			String payPrice, String lock, String role, String message, String payment,
			String appVersion, String method, String tempItem) throws HttpException, ApiException {
		// an empty value goes in the tenth slot of the parameters
		List<NameValuePair> params = ApiParams.orderItemSaveParams(oid, addprices, couponid, memberid, customerName,
				consigneeMobile, consigneeName, consigneeAddress, comment, "", expressPrice, payPrice, lock, role,
				message, payment, appVersion, method, tempItem);
		String resp = httpClient.request(ApiEndpoint.orderItemSave(), params);
		return resp != null ? responseParser.parseOrderItem(resp) : new OrderItemMeta(null);
	}

	public OrderItemMeta orderItemSaveWithOrder(String oid, String addprices, String couponid, String memberid,
			String customerName, String consigneeMobile, String consigneeName, String consigneeAddress, String comment,
			String payports, String expressPrice, String payPrice, String lock, String role, String message,
			String userRoleId, String tempItem, String appVersion, String method) throws HttpException,
			ApiException {
		// Here payports is passed through, and the trailing arguments follow the order written
		// here.
		List<NameValuePair> params = ApiParams.orderItemSaveParams(oid, addprices, couponid, memberid, customerName,
				consigneeMobile, consigneeName, consigneeAddress, comment, payports, expressPrice, payPrice, lock, role,
				message, userRoleId, tempItem, appVersion, method);
		String resp = httpClient.request(ApiEndpoint.orderItemSaveWithOrder(), params);
		return resp != null ? responseParser.parseOrderItem(resp) : new OrderItemMeta(null);
	}

	public OrderOrderMeta orderCreate(String itemid, String addprices, String couponid, String customName, String target,
			String address, String role, String method) throws HttpException, ApiException {
		// The risk token is appended as the last parameter when an order is created.
		List<NameValuePair> params = ApiParams.orderCreateParams(itemid, addprices, couponid, customName, target, address,
				role, method, getRiskToken());
		String resp = httpClient.request(ApiEndpoint.orderCreate(), params);
		return resp != null ? responseParser.parseOrderOrder(resp) : new OrderOrderMeta();
	}

	public OrderOrderMeta orderInternalInfo(String orderId) throws HttpException, ApiException {
		// Fetching internal order info and marking an order paid both send the risk token with the
		// order id. orderConfirm and getOrderOrder do not.
		List<NameValuePair> params = ApiParams.orderIdWithTokenParams(orderId, getRiskToken());
		String resp = httpClient.request(ApiEndpoint.orderInternal(), params);
		return resp != null ? responseParser.parseOrderOrder(resp) : new OrderOrderMeta();
	}

	public ActionMessage orderPaid(String orderId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderIdWithTokenParams(orderId, getRiskToken());

		String resp = httpClient.request(ApiEndpoint.orderPaid(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage orderConfirm(String oid) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderIdParams(oid);

		String resp = httpClient.request(ApiEndpoint.orderConfirm(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public OrderOrderMeta getOrderOrder(String orderId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderIdParams(orderId);

		String resp = httpClient.request(ApiEndpoint.orderOrder(), params);
		return resp != null ? responseParser.parseOrderOrder(resp) : new OrderOrderMeta();
	}

	public OrderOrderMetas orderList(String isSaler, String status, String cursor, String count) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.orderListParams(isSaler, status, cursor, count);

		String resp = httpClient.request(ApiEndpoint.orderList(), params);
		return resp != null ? responseParser.parseOrderOrders(resp) : new OrderOrderMetas(null);
	}

	public OrderOrderMetas orderGroupOrders(String giftid, String postType) throws HttpException, ApiException {

		List<NameValuePair> params = ApiParams.groupOrdersParams(giftid, postType);

		String resp = httpClient.request(ApiEndpoint.orderGroupOrders(), params);
		return resp != null ? responseParser.parseOrderOrders(resp) : new OrderOrderMetas(null);
	}

	public OrderProductMeta productCreate(String imgWidth, String imgHeight, String itemTitle, String itemAbstract,
			String itemContent, String itemImage1, String itemImage2, int price, int stock, String postType,
			int deadline, int currency, int live, String gift, String notice, String mobile, int isDraft,
			String interactID, int payment) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productCreateParams(imgWidth, imgHeight, itemTitle, itemAbstract,
				itemContent, itemImage1, itemImage2, price, stock, postType, deadline, currency, live, gift, notice,
				mobile, isDraft, interactID, payment);

		String resp = httpClient.request(ApiEndpoint.productCreate(), params);
		return parseProduct(resp);
	}

	/**
	 * Every product leaving this class passes through here so that its client-side start and end
	 * times are recomputed after parsing. A null response still yields a fresh OrderProductMeta
	 * whose times are refreshed, so callers never get null from productCreate or productInfo.
	 */
	private OrderProductMeta parseProduct(String resp) throws ApiException {
		OrderProductMeta resultTmp;
		if (resp != null) {
			resultTmp = responseParser.parseOrderProduct(resp);
		} else {
			resultTmp = new OrderProductMeta();
		}
		resultTmp.reFreshClientStartTime();
		resultTmp.reFreshClientEndTime();
		// Related products carry their own time fields, and those are refreshed one level deep
		// only. Products nested inside a related product are left as parsed.
		if (resultTmp.getRelatedProducts() != null && resultTmp.getRelatedProducts().size() > 0) {
			for (OrderProductMeta item : resultTmp.getRelatedProducts()) {
				item.reFreshClientStartTime();
				item.reFreshClientEndTime();
			}
		}
		return resultTmp;
	}

	/**
	 * Unlike parseProduct, a null response yields null here, not an empty list, so productList
	 * callers must check for null. Each item and each of its related products has its client times
	 * refreshed, as in parseProduct.
	 */
	private OrderProductMetas parseProducts(String resp) throws ApiException {
		OrderProductMetas result = null;
		if (resp != null) {
			result = responseParser.parseOrderProducts(resp);
		} else {
			result = null;
		}
		// Guards against a parsed result with no item list, so the loop below never runs on null.
		List<OrderProductMeta> items = result != null ? result.getItems() : null;
		if (items != null && items.size() > 0) {
			for (OrderProductMeta resultTm : items) {
				resultTm.reFreshClientStartTime();
				resultTm.reFreshClientEndTime();
				if (resultTm.getRelatedProducts() != null && resultTm.getRelatedProducts().size() > 0) {
					for (OrderProductMeta item : resultTm.getRelatedProducts()) {
						item.reFreshClientStartTime();
						item.reFreshClientEndTime();
					}
				}
			}
		}
		return result;
	}

	public ActionMessage productRemove(String itemid) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productIdParams(itemid);

		String resp = httpClient.request(ApiEndpoint.productRemove(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage productUnshelve(String itemid) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productUnshelveParams(itemid);

		String resp = httpClient.request(ApiEndpoint.productRemove(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage productSetLive(String itemid, boolean islive) throws HttpException, ApiException {
		// The boolean goes to the server as "1" or "0".
		List<NameValuePair> params = ApiParams.productFlagParams(itemid, islive ? "1" : "0");

		String resp = httpClient.request(ApiEndpoint.productSetFlag(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage productSetTop(String id, boolean top) throws HttpException, ApiException {
		// This builds the same parameter shape and hits the same endpoint as productSetLive. Only
		// the id and flag value are sent.
		List<NameValuePair> params = ApiParams.productFlagParams(id, top ? "1" : "0");

		String resp = httpClient.request(ApiEndpoint.productSetFlag(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage productSetShelved(String id, boolean ispulloff) throws HttpException, ApiException {
		// The flag is "1" when ispulloff is true.
		List<NameValuePair> params = ApiParams.productShelveParams(id, ispulloff ? "1" : "0");

		String resp = httpClient.request(ApiEndpoint.productShelve(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public OrderProductMetas productList(String keyword, String itemid, boolean groups, String order, String postType,
			String role, String cursor, String skippedGroups, String cache) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productListParams(keyword, itemid, groups, order, postType, role, cursor,
				skippedGroups, cache);

		String resp = httpClient.request(ApiEndpoint.productList(), params);
		return parseProducts(resp);
	}

	public ProductListClipsMeta productListClips(String productId, boolean ascOrder) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.productClipsParams(productId, ascOrder);

		String resp = httpClient.request(ApiEndpoint.productListClips(), params);
		// A null response returns null instead of an empty ProductListClipsMeta.
		return resp != null ? responseParser.parseProductListClips(resp) : null;
	}

	public ActionMessage productApplyClip(String productId, String clipId) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.productApplyClipParams(productId, clipId);

		String resp = httpClient.request(ApiEndpoint.productApplyClip(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public List<ClipMeta> loadProductClips() throws HttpException, ApiException {
		List<NameValuePair> params = null;

		String resp = httpClient.request(ApiEndpoint.productClips(), params);
		// A null response gives an empty list with capacity 0, never null.
		return resp != null ? responseParser.parseClipMetas(resp) : new ArrayList<ClipMeta>(0);
	}

	public OrderProductMeta productInfo(String itemid) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productInfoParams(itemid);

		String resp = httpClient.request(ApiEndpoint.productInfo(), params);
		return parseProduct(resp);
	}

	public Map<String, String> getCommitmentInfo(String channelID) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.commitmentInfoParams(channelID);

		String resp = httpClient.request(ApiEndpoint.commitmentInfo(), params);
		// A null response gives an empty mutable map.
		return resp != null ? responseParser.parseStringMap(resp) : new HashMap<String, String>();
	}

	public ShareInfoMeta getShareInfo(String channelID) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.shareInfoParams(channelID);

		String resp = httpClient.request(ApiEndpoint.shareInfo(), params);
		return resp != null ? responseParser.parseShareInfo(resp) : new ShareInfoMeta();
	}

	public ActionMessage productRequestNotice(String productId, int channelId) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.productRequestNoticeParams(productId, channelId);

		String resp = httpClient.request(ApiEndpoint.productRequestNotice(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage productReceiveNotice(String productId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productIdParams(productId);

		String resp = httpClient.request(ApiEndpoint.productReceiveNotice(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public Contact contactGet() throws HttpException, ApiException {

		// An empty list is sent instead of null for a request with no parameters.
		ArrayList<NameValuePair> params = new ArrayList<>();

		String resp = httpClient.request(ApiEndpoint.contactGet(), params);
		// A null response gives an empty Contact rather than null.
		return resp != null ? responseParser.parseContact(resp) : new Contact();
	}

	/**
	 * Returns the raw contact response.
	 */
	public String contactGetRaw() throws HttpException {

		ArrayList<NameValuePair> params = new ArrayList<>();

		// Same request as contactGet, but the body comes back unparsed and may be null.
		return httpClient.request(ApiEndpoint.contactGet(), params);
	}

	public Contact contactUpdate(String name, String phone, String address) throws HttpException, ApiException {

		List<NameValuePair> params = ApiParams.contactUpdateParams(name, phone, address);

		String resp = httpClient.request(ApiEndpoint.contactUpdate(), params);
		// The server's reply after an update is parsed as the stored contact. A null response
		// gives an empty Contact.
		return resp != null ? responseParser.parseContact(resp) : new Contact();
	}

}
