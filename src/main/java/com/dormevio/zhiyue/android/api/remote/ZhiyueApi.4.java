package com.dormevio.zhiyue.android.api.remote;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.parse.ApiResponseParser;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.http.HttpApiClient;
import com.okhttplib.a.e;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

/**
 * Thin client over the business HTTP endpoints. Each call builds form pairs, posts them through
 * httpClient and parses the JSON body; a null body never reaches the parser and is turned into a
 * per-method fallback instead.
 */
public class ZhiyueApi {

	// 业务接口响应JSON的解析
	ApiResponseParser responseParser = new ApiResponseParser(
			jsonHelper);

	/**
	 * Every request method reads this field without a null check, so it must be assigned before
	 * the first call.
	 */
	HttpApiClient httpClient;

	public OrderItemMetas listOrderItems(String s_uid, String page,
			String size, String type) throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.userListParams(
				s_uid, page, size, type);

		String result = httpClient.request(ApiUrls.orderItemsUrl(), pairs);

		// A null response becomes an empty OrderItemMetas, so callers get an empty list rather
		// than null; parse failures still surface as ApiException.
		return result != null ? responseParser.parseOrderItemMetas(result)
				: new OrderItemMetas();
	}

	public ActionMessage orderLike(String orderid)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.idParams(orderid);

		String result = httpClient
				.request(ApiUrls.orderLikeUrl(), pairs);

		// When there is no response body this falls back to a default ActionMessage, unlike the
		// refund and cancel calls below, which return code -1.
		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result))
				: new ActionMessage();
	}

	public ActionMessage orderUnlike(String orderid)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.idParams(orderid);

		String result = httpClient
				.request(ApiUrls.orderUnlikeUrl(), pairs);

		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result))
				: new ActionMessage();
	}
	public OrderItemMetas listOrderItemsByStatus(String s_uid, String status)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.twoIdParams(s_uid,
				status);

		String result = httpClient
				.request(ApiUrls.orderItemsByStatusUrl(), pairs);

		return result != null ? responseParser.parseOrderItemMetas(result)
				: new OrderItemMetas();
	}

	/**
	 * The ids go out as a list parameter; compare mapStringsByJoinedList, which sends the same
	 * kind of list as one joined string.
	 */
	public Map<String, String> mapStringsByList(List<String> orderids)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.idListParams(orderids);

		String result = httpClient
				.request(ApiUrls.orderStringMapUrl(), pairs);

		// On a null response an empty TreeMap is returned, so callers can iterate without a null
		// check.
		return result != null ? responseParser.parseStringMap(result)
				: new TreeMap<String, String>();
	}

	public OrderItemMeta orderOpenMember(String userId, String orderid)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.openMemberParams(userId, orderid);

		String result = httpClient.request(ApiUrls.orderOpenMemberUrl(),
				pairs);

		return result != null ? responseParser.parseOrderItemMeta(result)
				: new OrderItemMeta();
	}

	public ActionMessage orderJoinMember(String orderId)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.idParams(orderId);

		String result = httpClient
				.request(ApiUrls.orderJoinMemberUrl(), pairs);

		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result))
				: new ActionMessage();
	}

	public ActionMessage orderRemoveMember(String orderId)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.idParams(orderId);

		String result = httpClient
				.request(ApiUrls.orderRemoveMemberUrl(), pairs);

		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result))
				: new ActionMessage();
	}

	public OrderMemberMetas orderMembers(String callerId, String orderId)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.orderMembersParams(
				callerId, orderId);

		String result = httpClient
				.request(ApiUrls.orderMembersUrl(), pairs);

		// The empty fallback is built with a null item list, so callers still need to null-check
		// getItems() on the result.
		return result != null ? responseParser.parseOrderMemberMetas(result)
				: new OrderMemberMetas(null);
	}

	public VoSendSmsResult smsCheck(String prePhone)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.smsCheckParams(prePhone);

		String result = httpClient.request(ApiUrls.smsCheckUrl(),
				pairs);

		// Returns null when there is no response body; callers must handle null here, unlike the
		// list methods.
		return result != null ? responseParser.parseSendSmsResult(result)
				: null;
	}

	public Map<String, String> mapStringsByJoinedList(List<String> orderIds)
			throws HttpException, ApiException {
		// Ids are joined with ";" into one value, e.g. ["a","b","c"] becomes "a;b;c". An id
		// containing ";" would split on the server side.
		List<NameValuePair> pairs = ApiParams.joinedIdsParams(StringUtils.join(orderIds, ";"));

		String result = httpClient
				.request(ApiUrls.joinedListMapUrl(), pairs);

		return result != null ? responseParser.parseStringMap(result)
				: new TreeMap<String, String>();
	}

	/**
	 * Returns the raw body unparsed, possibly null, and declares no ApiException because no
	 * parsing happens here.
	 */
	public String fetchRawByPair(String a, String b) throws HttpException {
		List<NameValuePair> pairs = ApiParams.twoIdParams(a, b);

		String result = this.httpClient.request(ApiUrls.rawByPairUrl(), pairs);
		return result;
	}

	public ActionMessage memberGroupNotice(String userId, String orderId)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.memberGroupNoticeParams(userId, orderId);

		String result = httpClient.request(ApiUrls.memberGroupNoticeUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage();
	}

	public ActionMessage refundApply(String orderid) throws HttpException,
			ApiException {
		List<NameValuePair> pairs = ApiParams.refundParams(orderid);

		String result = this.httpClient.request(ApiUrls.refundApplyUrl(), pairs);

		// A missing body maps to code -1 with an empty message, so callers can tell "no response"
		// apart from a parsed result. The refund, cancel and review calls all share this fallback.
		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}

	public ActionMessage refundConfirm(String orderid) throws HttpException,
			ApiException {
		List<NameValuePair> pairs = ApiParams.refundParams(orderid);

		String result = this.httpClient.request(ApiUrls.refundConfirmUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}

	public ActionMessage refundDeny(String orderid) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.refundParams(orderid);
		
		String result = this.httpClient.request(ApiUrls.refundDenyUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}
	
	public ActionMessage refundComplain(String orderid,String reason) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.refundComplainParams(orderid,reason);
		String result = this.httpClient.request(ApiUrls.refundComplainUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}
	
	public ActionMessage orderCancel(String orderid,String uid,String reason) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.orderCancelParams(orderid,uid, reason);
		String result = this.httpClient.request(ApiUrls.orderCancelUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}
	
	public ActionMessage addReview(String productId, String uid,String body,String imgs,int score) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.addReviewParams(productId,uid,body,imgs,score);
		String result = this.httpClient.request(ApiUrls.addReviewUrl() , pairs);
		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}
	public ActionMessage removeReview(String productId, String reviewId) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.removeReviewParams(productId,reviewId);
		String result = this.httpClient.request(ApiUrls.removeReviewUrl() , pairs);
		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}
	//cancel order reasons
	public List<String> getCancelReasons() throws HttpException,			ApiException {
		// Sent with null pairs, not an empty list; the client has to accept a null parameter list
		// for this endpoint.
		String result = this.httpClient.request(ApiUrls.cancelReasonsUrl() , null);
		return result != null ? responseParser.parseStringList(result) : new ArrayList<String>();
	}
	//getReviews
	public ProductReviewMetas getReviews(String productId, String refId, boolean older) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.getReviewsParams(productId,refId,older);
		String result = this.httpClient.request(ApiUrls.reviewsUrl() , pairs);
		return result != null ? responseParser.parseProductReviewMetas(result) : new ProductReviewMetas(null);
	}
	
	//account
	public AccountInfoMeta accountInfo(String uid) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.idParams(uid);
		String result = this.httpClient.request(ApiUrls.accountInfoUrl() , pairs);
		// A null body yields null, so the account screens must null-check before reading fields.
		return result != null ? responseParser.parseAccountInfo(result) : null;
	}
	
	public AccountInfoMeta accountSet(String uid, String owner, String bankcode, String bankid, String phone, String bankproveid, String cashpw) throws HttpException,ApiException {
		List<NameValuePair> pairs = ApiParams.accountSetParams(uid,owner, bankcode, bankid, phone, bankproveid, cashpw);
		String result = this.httpClient.request(ApiUrls.accountSetUrl() , pairs);
		return result != null ? responseParser.parseAccountInfo(result) : null;
	}

	//remove bank card
	public void accountRemoveBankCard(Object caller, String id, e<VoActionResult> handler) {
		// Uses the callback-based okhttp path instead of the blocking httpClient, so it does not
		// throw. The result or error is delivered only through handler, with caller passed through
		// to the library.
		String u = ApiUrls.accountRemoveBankCardUrl().toUrl();
		com.okhttplib.b_2.ak(caller).a(
				com.okhttplib.a_2.atf().pw(u).cp("itemId", id).atm(), handler);
	}

	//验证码
	public VoSendSmsResult accountSms(String phone) throws HttpException, ApiException
	{
		List<NameValuePair> pairs = ApiParams.accountSmsParams(phone);
		String result = this.httpClient.request(ApiUrls.accountSmsUrl(), pairs);

		return result != null ? (responseParser.parseSendSmsResult(result)) : null;
	}

	//提现
	public AccountInfoMeta withdrawApply(String userId, String bankid, Float amount, String source) throws HttpException, ApiException
	{
		// The amount is passed as a boxed Float. How a null or fractional value is encoded is left
		// to withdrawApplyParams.
		List<NameValuePair> pairs = ApiParams.withdrawApplyParams(userId,bankid,amount,source);

		String result = this.httpClient.request(ApiUrls.withdrawApplyUrl(), pairs);

		return result != null ? responseParser.parseAccountInfo(result) : null;
	}

	//提现记录
	public OrderWithdrawMetas listWithdrawRecords(String uid, int page, String year, String month) throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.withdrawListParams(uid, page, year, month);
		String result = this.httpClient.request(ApiUrls.withdrawRecordsUrl(), pairs);
		// Unlike most list calls, a null body gives null here, not an empty container.
		return result != null ? responseParser.parseOrderWithdrawMetas(result) : null;
	}

	//银行列表
	public List<BankInfoMeta> withdrawBanks() throws HttpException, ApiException {
		String result = this.httpClient.request(ApiUrls.withdrawBanksUrl(), null);
		// A null body gives an empty list, so the bank picker can render with no entries.
		return result != null ? responseParser.parseBankInfoList(result) : new ArrayList<>();
	}

	/**
	 * 在线支付开关
	 * id订单id
	 * support 是否支持
	 */
	public ActionMessage orderSetOnlinePay(String id, boolean support) throws HttpException, ApiException
	{
		// The online and cash switches build identical parameters and differ only in the endpoint.
		List<NameValuePair> pairs = ApiParams.payOptionParams(id,support);
		String result = this.httpClient.request(ApiUrls.orderSetOnlinePayUrl(), pairs);
		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}
	/**
	 * 现金支付开关
	 * id订单id
	 * support 是否支持
	 */
	public ActionMessage orderSetCashPay(String id, boolean support) throws HttpException, ApiException
	{
		List<NameValuePair> pairs = ApiParams.payOptionParams(id,support);
		String result = this.httpClient.request(ApiUrls.orderSetCashPayUrl(), pairs);
		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}

	//关注
	public VoActionResult grabSubscribe(String orderid) throws HttpException, ApiException
	{
		List<NameValuePair> pairs = ApiParams.itemIdParams(orderid);

		String result = httpClient.request(ApiUrls.grabSubscribeUrl(),pairs);
		// There is no null guard, so a null body goes straight to parseActionResult; callers must
		// expect whatever the parser does with null.
		return responseParser.parseActionResult(result);
	}
	//获取优惠价格
	public DiscountMeta orderGetDiscount(String orderid, String userId, int shareOrderId) throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.discountParams(orderid, userId, shareOrderId);
		String result = this.httpClient.request(ApiUrls.orderDiscountUrl(), pairs);
		return result != null ? responseParser.parseDiscountMeta(result) : null;
	}
	//获取分享统计数据
	public ShareStatMeta orderGetShareStat(String streamid) throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.shareStatParams(streamid);
		String result = this.httpClient.request(ApiUrls.orderShareStatUrl(), pairs);
		return result != null ? responseParser.parseShareStatMeta(result) : null;
	}


	public String fetchRawDefault() throws HttpException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		String result = this.httpClient.request(ApiUrls.rawDefaultUrl(), pairs);
		return result;
	}

	public String fetchRawByThree(String a, String b, String c)
			throws HttpException {
		List<NameValuePair> pairs = ApiParams.threeValueParams(a, b, c);
		String result = this.httpClient.request(ApiUrls.rawByThreeUrl(), pairs);
		return result;
	}

	public ActionMessage submitBySingleId(String mobile)
			throws HttpException, ApiException {
		// The phone number is sent under the generic item-id parameter.
		List<NameValuePair> pairs = ApiParams.itemIdParams(mobile);

		String result = this.httpClient.request(ApiUrls.submitBySingleIdUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage();

	}

	public ActionMessage submitByOtherId(String storeId)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.itemIdParams(storeId);

		String result = this.httpClient.request(ApiUrls.submitByOtherIdUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage();

	}

	public String fetchRawByTwoIds(String a, String b)
			throws HttpException {
		List<NameValuePair> pairs = ApiParams.twoIdParams(a, b);
		String result = this.httpClient.request(ApiUrls.rawByTwoIdsUrl(), pairs);
		return result;
	}


	public String fetchRawByList(List<String> sids) throws HttpException {
		List<NameValuePair> pairs = ApiParams.idListParams(sids);
		String result = this.httpClient.request(ApiUrls.rawByListUrl(), pairs);
		return result;
	}

	public PortalRegions listPortalRegions(String n, String level,
			String tagId, String uid_opt, String plt_opt)
					throws HttpException,ApiException {
		List<NameValuePair> pairs = ApiParams.portalRegionsParams(n, level, tagId, uid_opt, plt_opt);

		String result = this.httpClient.request(
				ApiUrls.portalRegionsUrl(), pairs);

		return result != null ? responseParser.parsePortalRegions(result)
				: new PortalRegions();
	}
	public PortalRegions listPortalRegionsByCode(String n, String level,
			String tagId, String uid_opt, String plt_opt, String region)
					throws HttpException,ApiException {
		List<NameValuePair> pairs = ApiParams.portalRegionsByCodeParams(n, level, tagId, uid_opt, plt_opt, region);

		// Uses requestDirect instead of request, unlike the sibling listPortalRegions; any
		// behaviour specific to request is bypassed here.
		String result = this.httpClient.requestDirect(
				ApiUrls.portalRegionsByCodeUrl(), pairs);

		return result != null ? responseParser.parsePortalRegions(result)
				: new PortalRegions();
	}

	public PortalRegion portalSetRegion(String snsRegion)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.setRegionParams(snsRegion);

		String result = this.httpClient.request(ApiUrls.portalSetRegionUrl(), pairs);

		return result != null ? responseParser
				.parsePortalRegion(result) : new PortalRegion();
	}

	
	public PortalStartup portalStartup(String regionId) throws HttpException,
			ApiException {
		List<NameValuePair> pairs = ApiParams.portalStartupParams(regionId);

		String result = this.httpClient.request(ApiUrls.portalStartupUrl(), pairs);

		return result != null ? responseParser
				.parsePortalStartup(result) : new PortalStartup();
	}

	// 卡券：解析后刷新客户端的开始和结束时间

	private CouponItemMeta toCouponItemMeta(String result) throws ApiException {
		// All coupon responses pass through this helper so the client-side start and end times are
		// refreshed after parsing. It is also applied to the empty fallback, so the refresh
		// methods must tolerate an unpopulated meta.
		CouponItemMeta itemMeta = result != null ? responseParser
				.parseCouponItemMeta(result) : new CouponItemMeta();
		itemMeta.reFreshClientStartTime();
		itemMeta.reFreshClientEndTime();
		return itemMeta;
	}

	/**
	 * Refreshes the client times on every item. A null or empty item list is skipped, which covers
	 * the fallback built with null.
	 */
	private CouponItemMetas toCouponItemMetas(String result) throws ApiException {
		CouponItemMetas itemMetas = result != null ? responseParser
				.parseCouponItemMetas(result) : new CouponItemMetas(null);
		if (itemMetas.getItems() != null && itemMetas.getItems().size() > 0) {
			for (CouponItemMeta couponItemMeta : itemMetas.getItems()) {
				couponItemMeta.reFreshClientStartTime();
				couponItemMeta.reFreshClientEndTime();
			}
		}
		return itemMetas;
	}
	/**
	 * Same as toCouponItemMetas, but for clip lists, whose items are also CouponItemMeta.
	 */
	private CouponClipMetas toCouponClipMetas(String result) throws ApiException {
		CouponClipMetas itemMetas = result != null ? responseParser
				.parseCouponClipMetas(result) : new CouponClipMetas(null);
		if (itemMetas.getItems() != null && itemMetas.getItems().size() > 0) {
			for (CouponItemMeta couponItemMeta : itemMetas.getItems()) {
				couponItemMeta.reFreshClientStartTime();
				couponItemMeta.reFreshClientEndTime();
			}
		}
		return itemMetas;
	}

	//得到优惠券
	public CouponItemMeta grabCoupon(String uid,String cardId,String orderId,String cardCode,String outid,String outstar,int fee,String outurl) throws HttpException, ApiException {
		// Callers should read results only through the returned meta, since the client times are
		// set during conversion.
		List<NameValuePair> pairs = ApiParams.grabCouponParams(uid,cardId,orderId,cardCode,outid,outstar,fee,outurl);
		String result = this.httpClient.request(ApiUrls.grabCouponUrl(), pairs);
		return toCouponItemMeta(result) ;
	}

	//分享优惠券
	public CouponItemMeta addCoupon(String uid,String card_taglib,String id,String cardid,String to,String share_url,int share_method) throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.addCouponParams(uid,card_taglib,id,cardid,to,share_url,share_method);

		String result = this.httpClient.request(ApiUrls.addCouponUrl(), pairs);
		return toCouponItemMeta(result);
	}

	public ActionMessage submitByCode(String invite_code) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.inviteCodeParams(invite_code);
		String result = this.httpClient.request(ApiUrls.submitByCodeUrl(), pairs);
		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage();
	}

	//优惠券列表
	public CouponItemMetas listCouponItems(String user_id, int batch) throws HttpException,
			ApiException {
		List<NameValuePair> pairs = ApiParams.couponListParams(user_id, batch);
		String result = this.httpClient.request(ApiUrls.couponItemsUrl(), pairs);
		return toCouponItemMetas(result);
	}
	//users
	public CouponItemMetas getCouponUsers(String callerid, String stateType, String filter) throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.couponUsersParams(callerid, stateType,filter);
		String result = this.httpClient.request(ApiUrls.couponUsersUrl(), pairs);
		return toCouponItemMetas(result);
	}
	//state
	public String fetchRawByIdAndType(int a, String b)
			throws HttpException {
		List<NameValuePair> pairs = ApiParams.couponStateParams(a, b);
		String result = this.httpClient.request(ApiUrls.couponStateUrl(), pairs);
		return result;
	}

	//getdetail
	public CouponItemMeta getCouponForCustomer(String customerid
			, String couponid,String couponcode) throws HttpException, ApiException {
		// A risk token is appended here, as it is for previewOrder and verifyCoupon; getRiskToken
		// must be available before these calls.
		List<NameValuePair> pairs = ApiParams.customerCouponParams(customerid, couponid, couponcode, getRiskToken());
		String result = this.httpClient.request(ApiUrls.customerCouponUrl(), pairs);
		return toCouponItemMeta(result);
	}
	//couponinfo
	public CouponItemMeta fetchCouponByCode(String coupon) throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.couponCodeParams(coupon);
		String result = this.httpClient.request(ApiUrls.couponByCodeUrl(), pairs);
		return toCouponItemMeta(result);
	}

	
	public CouponItemMeta previewCoupon(String couponCode)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.couponCodeParams(couponCode);
		String result = httpClient.request(ApiUrls.previewCouponUrl(),
				pairs);
		return toCouponItemMeta(result);
	}

	//orderinfo
	public OrderOrderMeta previewOrder(String streamid) throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.idWithTokenParams(streamid, getRiskToken());
		String result = this.httpClient.request(ApiUrls.previewOrderUrl(), pairs);
		return result != null ? responseParser.parseOrderOrderMeta(result) : new OrderOrderMeta();
	}

	//fetch shop info
	public SpItem getSpShopInfo(String shopId) throws HttpException,ApiException {
		List<NameValuePair> pairs = ApiParams.shopInfoParams(shopId);
		String result = this.httpClient.request(ApiUrls.spShopInfoUrl(), pairs);
		return result != null ? responseParser.parseSpItem(result) : new SpItem();
	}
	//verify
	public CouponItemMeta verifyCoupon(String couponCode)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.idWithTokenParams(couponCode, getRiskToken());
		String result = httpClient.request(ApiUrls.verifyCouponUrl(), pairs);
		return toCouponItemMeta(result);
	}
	//mycouponlist
	public CouponClipMetas listCouponClips(String uid, String page, String size1, String size2)
			throws HttpException, ApiException {
		// Reuses userListParams, so size1 and size2 fill the size and type slots of that parameter
		// builder.
		List<NameValuePair> pairs = ApiParams.userListParams(uid,page,size1,size2);
		String result = this.httpClient.request(ApiUrls.couponClipsUrl(), pairs);
		return toCouponClipMetas(result);
	}
	//couponinfo2
	public CouponItemMeta getCouponInfo(String couponOrClipId)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.itemIdParams(couponOrClipId);
		String result = httpClient.request(ApiUrls.couponInfoUrl(),
				pairs);
		return toCouponItemMeta(result);
	}
	public CouponItemMeta updateCouponParam(String couponId, String key, String value) throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.updateCouponParams(couponId, key, value);
		String result = this.httpClient.request(ApiUrls.updateCouponParamUrl(), pairs);
		return toCouponItemMeta(result);
	}
	//得到qiniu凭证
	public QiniuMeta getQiniuInfo() throws HttpException,	ApiException {
		// Sends an empty list rather than null, unlike getCancelReasons and withdrawBanks.
		String result = this.httpClient.request(ApiUrls.qiniuInfoUrl() , new ArrayList<>());
		return result != null ? responseParser.parseQiniuMeta(result) : new QiniuMeta();
	}

	public QiniuMeta getQiniuInfo(String flag) throws HttpException,	ApiException {
		List<NameValuePair> pairs = ApiParams.qiniuParams(flag);
		String result = this.httpClient.request(ApiUrls.qiniuInfoUrl(), pairs);
		return result != null ? responseParser.parseQiniuMeta(result) : new QiniuMeta();
	}

	public ActionMessage submitMessage(String callerId, String account, String content) throws HttpException,	ApiException {
		List<NameValuePair> pairs = ApiParams.messageParams(callerId, account, content);
		String result = this.httpClient.request(ApiUrls.submitMessageUrl() , pairs);
		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage();
	}
	
	public String fetchRawAll() throws HttpException {
		String result = this.httpClient.request(ApiUrls.rawAllUrl() , new ArrayList<>());
		return result;
	}
	//getADItems
	public AdItemMetas getAd() throws HttpException, ApiException {
		String result = this.httpClient.request(ApiUrls.adUrl() , new ArrayList<>());
		// A null body gives an empty AdItemMetas, so the ad area can be drawn with nothing in it.
		return result != null ? responseParser.parseAdItemMetas(result) : new AdItemMetas();
	}
}
