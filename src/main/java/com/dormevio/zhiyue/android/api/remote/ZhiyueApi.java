/*
 * Wraps the app's server API behind plain Java methods. Most methods build parameter pairs with
 * ApiParams, pick a URL from ApiUrls or ApiEndpoint, send them through the one HttpApiClient made
 * in the constructor, and give the body text to the shared ApiResponseParser. When there is no
 * body, a method returns an empty model, null or false, and which of these it is differs from
 * method to method. Some methods return the raw text for a caller or cache to parse, while others
 * hand a request and a callback to the com.okhttplib chain and return nothing. The two cached
 * providers are built on first use from the DeviceInfo given to setSystemManagers, so that setter
 * has to run before any feed page is loaded.
 */
package com.dormevio.zhiyue.android.api.remote;

import com.dormevio.zhiyue.android.api.remote.ApiUrls.ApiUrlBuilder;
import com.dormevio.zhiyue.android.api.remote.url.ApiEndpoint;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleCommentResult;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.parse.ApiResponseParser;
import com.dormevio.zhiyue.android.model.meta.article.ShareArticleMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;
import com.dormevio.zhiyue.android.model.meta.image.QiniuUploadResult;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.utils.http.HttpApiClient;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.utils.http.RequestAuthHandler;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.okhttplib.a_2;
import com.okhttplib.b_2;
import com.okhttplib.a.e;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import java.io.UnsupportedEncodingException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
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
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import java.util.TreeMap;
import android.text.TextUtils;
import cn.zenbedex.android.shell.FMAgent;
import com.dormevio.zhiyue.android.ZhiyueApplication;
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
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanLikeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ThemeApp;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketStatusMeta;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.RedPacketsMeta;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.provider.AppPortalItemsApi;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.api.provider.ClipProvider;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import java.io.IOException;

/*
 * Remote API client: request methods for friends, subjects, talent pages, articles,
 * comments, likes, sign-in and raw fetches, together with the HTTP client wiring.
 */
public class ZhiyueApi {

	/**
	 * The single client that the synchronous methods below send through. It is assigned only in
	 * the constructor, so the VIP flag, user agent and auth handler set through this object all
	 * apply to the same client. The asynchronous okhttplib methods further down do not use it.
	 */
	HttpApiClient httpClient;
	/**
	 * Field initialisers run in the order they are declared, so this line must stay above
	 * responseParser, whose initialiser reads jsonHelper. The constructor later passes this same
	 * instance to HttpApiClient, so the parser and the client share one JsonHelper.
	 */
	JsonHelper jsonHelper = new JsonHelper();

	// 业务接口响应JSON的解析
	ApiResponseParser responseParser = new ApiResponseParser(
			jsonHelper);

	/**
	 * Builds only the HTTP client here, because the parser already exists from its field
	 * initialiser by the time the constructor body runs. The class keeps none of the base URLs,
	 * the debug and useDns switches or the default user agent; they are stored only inside the
	 * client.
	 */
	public ZhiyueApi(String appId, String appKey, String apiBaseUrl,
			String topicBaseUrl, String vodBaseUrl, boolean debug,
			boolean useDns, String defaultUserAgent) {
		httpClient = new HttpApiClient(appId, appKey, apiBaseUrl, topicBaseUrl,
				vodBaseUrl, jsonHelper, debug, useDns, defaultUserAgent);
	}

	/**
	 * Returns whatever handler the client holds. getTokenInShop reads the device from this same
	 * handler, so anything a caller changes on it also affects that token request.
	 */
	public RequestAuthHandler getAuthHandler() {
		return httpClient.getAuthHandler();
	}

	/**
	 * Forwards the agent to the shared client, which replaces the default agent given to the
	 * constructor. The okhttplib requests further down do not go through httpClient, so this call
	 * does not reach them.
	 */
	public void resetUserAgent(String userAgent) {
		httpClient.resetUserAgent(userAgent);
	}

	/**
	 * Passes the flag straight to the client; this class keeps no copy of it. isVipBaned and
	 * resetConnection read and clear state on the same client.
	 */
	public void setIsVip(boolean isVip) {
		httpClient.setIsVip(isVip);
	}

	public boolean isVipBaned() {
		return httpClient.isVipBaned();
	}

	/**
	 * The only step here is clearVipBan on the shared client. No other client state is touched,
	 * and nothing is rebuilt, despite the name of the method.
	 */
	public void resetConnection() {
		httpClient.clearVipBan();
	}

	/**
	 * Gives callers of the raw-text methods (the fetch* and *Json ones, and the methods for the
	 * cached providers) the same parser and JsonHelper that this class uses itself, so text they
	 * fetch themselves is parsed the same way.
	 */
	public ApiResponseParser getResponseParser() {
		return responseParser;
	}

	/**
	 * The URL is used exactly as given, with no ApiUrlBuilder step, so it must already be
	 * complete. The boolean comes from the client unchanged. callback may be null, as
	 * downloadStream shows.
	 */
	public boolean getStream(String anonymousUrl, OutputStream out,
			HttpUtils.ProgressCallback callback) throws HttpException {
		return httpClient.getStream(anonymousUrl, out, callback);
	}

	/**
	 * A null or empty id returns false at once, before any request is made. Otherwise the URL
	 * comes from ApiUrls.audioRequest(id) and the download runs through getStream with no progress
	 * callback.
	 */
	public boolean downloadStream(String id, OutputStream out)
			throws HttpException {
		if (id == null || id.length() == 0)
			return false;
		String url = ApiUrls.audioRequest(id).getUrl();
		return getStream(url, out, null);
	}

	/**
	 * Unlike most parsers here, a null body or one of length 0 gives null rather than an empty
	 * list, so callers must check for null before they iterate.
	 */
	public List<PushVO> getPush() throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.pushRequest());
		String result = httpClient.requestWithApiDefault(b, null);
		return (result == null || result.length() <= 0) ? null : responseParser
				.parsePushList(result);
	}

	/**
	 * Returns the article JSON unparsed. The call goes through requestWithApi with the flag false,
	 * not through requestWithApiDefault like most methods here. needCommentsNum and version only
	 * shape the URL built by ApiUrls.articleBodyRequest.
	 */
	public String getArticleDetailJSONFromId(String articleId,
			boolean needCommentsNum, int version) throws HttpException,
			ApiException {
		ApiUrlBuilder url = new ApiUrlBuilder(ApiUrls.articleBodyRequest(articleId,
				needCommentsNum, version));
		return httpClient.requestWithApi(url, null, false);
	}

	/**
	 * Same as getArticleDetailJSONFromId, but the URL is keyed by item id through
	 * ApiUrls.itemBodyPathUrl. The client call and its false flag are the same.
	 */
	public String getArticleDetailJSONFromItemId(String itemId,
			boolean needCommentsNum, int version) throws HttpException,
			ApiException {
		ApiUrlBuilder url = new ApiUrlBuilder(ApiUrls.itemBodyPathUrl(itemId, needCommentsNum,
				version));
		return httpClient.requestWithApi(url, null, false);
	}

	/**
	 * Unlike the two body requests above, the article id goes in the parameters built by
	 * ApiParams.valueParams, not in the URL. The text comes back unparsed.
	 */
	public String getArticleGrabJSONFromId(String articleId)
			throws HttpException, ApiException {
		ApiUrlBuilder url = new ApiUrlBuilder(ApiUrls.grabDetailRequest());
		List<NameValuePair> valueParams = ApiParams.valueParams(articleId);
		return httpClient.requestWithApiDefault(url, valueParams);
	}

	/**
	 * Sends the report built from the targets, the type and the reason. A null body gives an empty
	 * ActionMessage; otherwise the parsed action result is wrapped in a new ActionMessage.
	 */
	public ActionMessage infoComment(String targets, int type, String reason)
			throws HttpException, ApiException {
		ApiUrlBuilder url = new ApiUrlBuilder(ApiUrls.userInformRequest());
		List<NameValuePair> params = ApiParams.typeMessageParams(targets, type,
				reason);
		String result = httpClient.requestWithApiDefault(url, params);
		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result)) : new ActionMessage();
	}

	/**
	 * There is no null check here: the body goes to parseStringList exactly as the client returned
	 * it. What happens on null therefore depends on the parser.
	 */
	public List<String> informReasons() throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.userInformReasonsRequest());
		String result = httpClient.requestWithApiDefault(b, null);
		return responseParser.parseStringList(result);
	}

	/**
	 * Passes all eight values, in the same order, to ApiParams.commentParams. The request goes
	 * through sendWithApi, as uploadToQiniu's does, not requestWithApiDefault. A null body gives
	 * an empty CommentBvo. postComment near the end delegates to this method.
	 */
	public CommentBvo submitComment(String targets, String pid, String text,
			String audioId, String audioDuration, String imageIds,
			String grabRes, String extraType) throws HttpException,
			ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.audioUploadRequest());
		List<NameValuePair> params = ApiParams.commentParams(targets, pid, text,
				audioId, audioDuration, imageIds, grabRes, extraType);
		String result = httpClient.sendWithApi(b, params);
		return result != null ? responseParser.parseComment(result)
				: new CommentBvo();
	}

	/**
	 * Note the argument order: data goes to fileKeyTokenParams first, then key, then upToken,
	 * while the method takes upToken first. A null body gives an empty QiniuUploadResult.
	 */
	public QiniuUploadResult uploadToQiniu(String upToken, String key,
			String data) throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.uploadUrl());
		List<NameValuePair> params = ApiParams.fileKeyTokenParams(data, key,
				upToken);
		String result = httpClient.sendWithApi(b, params);
		return result != null ? responseParser.parseQiniuUploadResult(result)
				: new QiniuUploadResult();
	}

	/**
	 * Raw text with no parameters; fetchCoverList near the end calls the same coverRequest in the
	 * same way.
	 */
	public String fetchCover() throws HttpException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.coverRequest());
		return httpClient.requestWithApiDefault(b, null);
	}

	/**
	 * Raw text of the cover history, with no parameters and nothing parsed here.
	 */
	public String fetchCoverHistory() throws HttpException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.coverHistoryRequest());
		return httpClient.requestWithApiDefault(b, null);
	}

	/**
	 * The four strings go unchanged to clipOffsetTagParams, and the body is returned unparsed.
	 */
	public String fetchClipImages(String articleId, String commentCount,
			String clientId, String lastUserIds) throws HttpException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.clipImagesRequest());
		List<NameValuePair> params = ApiParams.clipOffsetTagParams(articleId,
				commentCount, clientId, lastUserIds);
		return httpClient.requestWithApiDefault(b, params);
	}

	/**
	 * ApiUrls.optionListRequest already returns an ApiUrlBuilder, so there is no new ApiUrlBuilder
	 * wrapper here, unlike most methods above. The six values go unchanged to optionListParams.
	 */
	public String fetchOptionList(String key, String value, boolean flag,
			boolean extraFlag, String first, String second)
			throws HttpException {
		ApiUrlBuilder b = ApiUrls.optionListRequest();
		List<NameValuePair> params = ApiParams.optionListParams(key, value,
				flag, extraFlag, first, second);
		return httpClient.requestWithApiDefault(b, params);
	}

	/**
	 * The same shape as fetchOptionList, with two more strings and the extended URL and builder.
	 */
	public String fetchExtendedOptionList(String key, String value,
			boolean flag, boolean extraFlag, String first, String second,
			String third, String fourth) throws HttpException {
		ApiUrlBuilder b = ApiUrls.extendedOptionListRequest();
		List<NameValuePair> params = ApiParams.extendedOptionListParams(key,
				value, flag, extraFlag, first, second, third, fourth);
		return httpClient.requestWithApiDefault(b, params);
	}

	/**
	 * The flaggedItemRequest builder is used directly; the id and the flag are turned into pairs
	 * by idFlagParams.
	 */
	public String fetchFlaggedItem(String id, boolean flag)
			throws HttpException {
		ApiUrlBuilder b = ApiUrls.flaggedItemRequest();
		List<NameValuePair> params = ApiParams.idFlagParams(id, flag);
		return httpClient.requestWithApiDefault(b, params);
	}

	/**
	 * No parameters are sent; the body of the default list is returned as text.
	 */
	public String fetchDefaultList() throws HttpException {
		ApiUrlBuilder b = ApiUrls.defaultListRequest();
		return httpClient.requestWithApiDefault(b, null);
	}

	/**
	 * The only method of this group that passes serial to listFilterParams. fetchSearchResult,
	 * fetchRecommendList and fetchTagList pass null in that fifth slot and differ only in the URL.
	 */
	public String clipArticles(String value, String tid, String uid,
			String category, String serial) throws HttpException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.contribListRequest());
		List<NameValuePair> params = ApiParams.listFilterParams(value, tid,
				uid, category, serial);
		return httpClient.requestWithApiDefault(b, params);
	}

	/**
	 * The same filter pairs as clipArticles with serial null, sent to the contribChanged URL.
	 */
	public String fetchSearchResult(String value, String tid, String uid,
			String category) throws HttpException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.contribChangedRequest());
		List<NameValuePair> params = ApiParams.listFilterParams(value, tid,
				uid, category, null);
		return httpClient.requestWithApiDefault(b, params);
	}

	/**
	 * A null body gives a new, empty AppCounts instead of null.
	 */
	public AppCounts getAppCounts(String id) throws HttpException,
			ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.appCountsRequest());
		List<NameValuePair> params = ApiParams.appCountsParams(id);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseAppCounts(result)
				: new AppCounts();
	}

	/**
	 * Sends no parameters; a null body gives a new, empty UserGradeShareMeta.
	 */
	public UserGradeShareMeta getUserGradeShare() throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.userGradeShareRequest();
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseUserGradeShare(result)
				: new UserGradeShareMeta();
	}

	/**
	 * The same four filters with serial null, sent to the contribByme URL.
	 */
	public String fetchRecommendList(String value, String tid, String uid,
			String category) throws HttpException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.contribBymeRequest());
		List<NameValuePair> params = ApiParams.listFilterParams(value, tid,
				uid, category, null);
		return httpClient.requestWithApiDefault(b, params);
	}

	/**
	 * The same four filters with serial null, sent to the contribLiked URL.
	 */
	public String fetchTagList(String value, String tid, String uid,
			String category) throws HttpException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.contribLikedRequest());
		List<NameValuePair> params = ApiParams.listFilterParams(value, tid,
				uid, category, null);
		return httpClient.requestWithApiDefault(b, params);
	}

	/**
	 * The four strings go to contribActionParams. A null body gives an empty ActionMessage;
	 * otherwise the action result is wrapped in one.
	 */
	public ActionMessage postContribAction(String target, String type,
			String content, String extra) throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.contribActionRequest();
		List<NameValuePair> params = ApiParams.contribActionParams(target,
				type, content, extra);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result)) : new ActionMessage();
	}

	/**
	 * Like postContribAction, with a fifth value, serial, and the extended URL and builder.
	 */
	public ActionMessage postContribExtendedAction(String target,
			String type, String content, String extra, String serial)
			throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.contribExtendedActionRequest();
		List<NameValuePair> params = ApiParams.contribExtendedActionParams(
				target, type, content, extra, serial);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result)) : new ActionMessage();
	}

	/**
	 * Returns the VoActionResult itself rather than wrapping it in an ActionMessage. A null body
	 * gives an empty VoActionResult.
	 */
	public VoActionResult submitVote(String targets, String clipId)
			throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.shareAppRequest());
		List<NameValuePair> params = ApiParams
				.textTargetsParams(targets, clipId);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseActionResult(result)
				: new VoActionResult();
	}

	/**
	 * The id goes through contribIdParams; the body is returned as raw text.
	 */
	public String fetchContribById(String id) throws HttpException {
		ApiUrlBuilder b = ApiUrls.contribByIdRequest();
		List<NameValuePair> params = ApiParams.contribIdParams(id);
		return httpClient.requestWithApiDefault(b, params);
	}

	/**
	 * Returns raw text, which fetchComments wraps. count, type, order, mode, flag and time are
	 * passed to commentListParams unchanged.
	 */
	public String fetchCommentsJson(String id, String offset, int count,
			String type, int order, int mode, boolean flag, long time)
			throws HttpException {
		ApiUrlBuilder b = ApiUrls.commentListRequest();
		// a missing offset is sent as "0"
		List<NameValuePair> params = ApiParams.commentListParams(id,
				offset == null ? "0" : offset, count, type, order, mode, flag,
				time);
		return httpClient.requestWithApiDefault(b, params);
	}

	/**
	 * Carries both the parsed model and the raw text in MetaWithContent, so a caller can keep the
	 * text. With a null body the model is an empty CommentBvos and the text part is null.
	 */
	public MetaWithContent<CommentBvos> fetchComments(String id,
			String offset, int count, String type, int order, int mode,
			boolean flag, long time) throws ApiException, HttpException {
		String result = fetchCommentsJson(id, offset, count, type, order, mode,
				flag, time);
		return new MetaWithContent<CommentBvos>(
				result != null ? responseParser.parseCommentBvos(result)
						: new CommentBvos(), result);
	}

	/**
	 * Packs the ten values into commentArticleParams and delegates to the list overload, so both
	 * overloads send to the same URL and share the same empty-message fallback.
	 */
	public ActionMessage commentArticle(String targetId, String parentId,
			String text, String audioId, boolean flag, String imageIds,
			String extra, String source, String origin, String type)
			throws HttpException, ApiException {
		return commentArticle(ApiParams.commentArticleParams(targetId,
				parentId, text, audioId, flag, imageIds, extra, source, origin,
				type));
	}

	/** Posts a comment with the given parameters; the answer carries the comment and any reward. */
	public ActionMessage commentArticle(List<NameValuePair> params)
			throws HttpException, ApiException {
		// There are two fallbacks here. A null body skips parsing, and a parse that returns null
		// also ends in the empty ActionMessage, so callers never get null from this method.
		String result = httpClient.requestWithApiDefault(ApiUrls.commentArticleRequest(), params);
		ArticleCommentResult commentResult = result != null ? responseParser
				.parseArticleCommentResult(result) : null;
		return commentResult != null ? new ActionMessage(commentResult)
				: new ActionMessage();
	}

	/**
	 * Uses the same double fallback as commentArticle, but the request goes to commentGrabRequest
	 * with the content only.
	 */
	public ActionMessage commentGrab(String content) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.commentGrabRequest();
		List<NameValuePair> params = ApiParams.commentGrabParams(content);
		String result = httpClient.requestWithApiDefault(b, params);
		ArticleCommentResult commentResult = result != null ? responseParser
				.parseArticleCommentResult(result) : null;
		return commentResult != null ? new ActionMessage(commentResult)
				: new ActionMessage();
	}

	/**
	 * The id goes through grabBarrageParams; a null body gives a new, empty GrabBarrageMeta.
	 */
	public GrabBarrageMeta getGrabBarrageData(String id) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.grabBarrageRequest();
		List<NameValuePair> params = ApiParams.grabBarrageParams(id);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseGrabBarrage(result)
				: new GrabBarrageMeta();
	}

	/**
	 * Likes are parsed into LikeResult, and a null body gives an empty one. The userId and extra
	 * values go along with the target and type.
	 */
	public LikeResult likeTargets(String targetId, String type,
			String userId, String extra) throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.likeTargetsRequest();
		List<NameValuePair> params = ApiParams.likeTargetsParams(targetId,
				type, userId, extra);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseLikeResult(result)
				: new LikeResult();
	}

	/**
	 * Like likeTargets, but the boolean flag goes to likeToggleParams and the URL is
	 * likeToggleRequest.
	 */
	public LikeResult toggleLike(String targetId, String type, boolean flag)
			throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.likeToggleRequest();
		List<NameValuePair> params = ApiParams.likeToggleParams(targetId,
				type, flag);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseLikeResult(result)
				: new LikeResult();
	}

	/**
	 * start and count stay text and are passed to offsetSizeEmptyParams as they are. A null body
	 * gives an empty AgreeUsersMeta.
	 */
	public AgreeUsersMeta fetchAgreeUsers(String id, String start, String count)
			throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.agreedUsersRequest());
		List<NameValuePair> params = ApiParams.offsetSizeEmptyParams(id, start,
				count);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseAgreeUsers(result)
				: new AgreeUsersMeta();
	}

	/**
	 * Parsed with the same parser as fetchAgreeUsers, but the pairs come from subjectParams and
	 * the URL from subjectActionUsersRequest.
	 */
	public AgreeUsersMeta fetchAgreeUsersByPeriod(String itemId,
			String offset, String size) throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.subjectActionUsersRequest());
		List<NameValuePair> params = ApiParams.subjectParams(itemId, offset,
				size);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseAgreeUsers(result)
				: new AgreeUsersMeta();
	}

	/**
	 * The second value is always the literal "1", so this method can only send that state.
	 * setLike, further down, chooses the state with a boolean instead.
	 */
	public LikeResult likeArticle(String id) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.likeRequest();
		List<NameValuePair> params = ApiParams.likeParams(id, "1");
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseLikeResult(result)
				: new LikeResult();
	}

	/**
	 * The int page goes to hotArticlesParams; a null body gives a new, empty TopicListMainBean.
	 */
	public TopicListMainBean getHotArticles(String id, int page)
			throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.hotArticlesRequest();
		List<NameValuePair> params = ApiParams.hotArticlesParams(id, page);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseTopicListMain(result)
				: new TopicListMainBean();
	}

	/** The hot articles of a clip (all clips when null) over the last days (below 0: any time), as feed items. */
	public com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas getHotArticleFeed(String clipId, int days,
			int offset, int size) throws HttpException, ApiException {
		// The four values are appended to the URL itself, and the numbers are turned to text
		// first: days -1, offset 0 and size 20 become "-1", "0" and "20". No pair list is sent.
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.hotArticleRequest()).append("clipId", clipId)
				.append("days", String.valueOf(days)).append("offset", String.valueOf(offset))
				.append("size", String.valueOf(size));
		// Unlike the methods around it, a null body gives null here, not an empty ItemTypeMetas.
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseItemTypeMetas(result) : null;
	}

	/**
	 * Uses the same likeRequest URL as likeArticle, but the state comes from the flag through
	 * likeFlagParams.
	 */
	public LikeResult setLike(String id, boolean flag) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.likeRequest();
		List<NameValuePair> params = ApiParams.likeFlagParams(id, flag);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseLikeResult(result)
				: new LikeResult();
	}

	/**
	 * The single-like URL and singleLikeParams are used; a null body gives an empty LikeResult.
	 */
	public LikeResult likeItem(String id) throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.singleLikeRequest();
		List<NameValuePair> params = ApiParams.singleLikeParams(id);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseLikeResult(result)
				: new LikeResult();
	}

	/**
	 * A null body gives null here, not an empty ArticleBvo, so callers must check for null.
	 */
	public ArticleBvo getArticle(String id, boolean flag) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.articleRequest();
		List<NameValuePair> params = ApiParams.articleParams(id, flag);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseArticle(result) : null;
	}

	/**
	 * A null body returns null, unlike submitVote, which builds an empty VoActionResult.
	 */
	public VoActionResult secondHandReExposed(String id) throws HttpException,
			ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.secondHandReExposedRequest());
		List<NameValuePair> params = ApiParams.secondHandParams(id);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseActionResult(result)
				: null;
	}

	/**
	 * Raw stylesheet text. getCss and fetchCssWithContent each call this, so each of them makes
	 * its own request.
	 */
	public String fetchCssText() throws HttpException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.cssRequest());
		return httpClient.requestWithApiDefault(b, null);
	}

	/**
	 * A null body gives a new, empty VoCss.
	 */
	public VoCss getCss() throws HttpException, ApiException {
		String result = fetchCssText();
		return result != null ? responseParser.parseCss(result) : new VoCss();
	}

	/**
	 * Keeps the raw text next to the parsed VoCss, as fetchComments does; the text part is null
	 * when there was no body.
	 */
	public MetaWithContent<VoCss> fetchCssWithContent() throws HttpException,
			ApiException {
		String result = fetchCssText();
		return new MetaWithContent<VoCss>(
				result != null ? responseParser.parseCss(result) : new VoCss(),
				result);
	}

	/**
	 * key goes to targetLogoutParams for the unbind URL. The answer is true only when
	 * sendBooleanRequest reads result code 0; a missing body gives false.
	 */
	public boolean submitBooleanAction(String key) throws HttpException,
			ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.unbindRequest());
		List<NameValuePair> params = ApiParams.targetLogoutParams(key);
		return sendBooleanRequest(b, params);
	}

	/**
	 * No parameters are sent; a null body gives an empty VoUserSign.
	 */
	public VoUserSign userSign() throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.userSignRequest());
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseUserSign(result)
				: new VoUserSign();
	}

	/**
	 * targets goes through signActionParams; the result is wrapped in an ActionMessage, or an
	 * empty one is returned when there is no body.
	 */
	public ActionMessage userSignRemind(String targets) throws HttpException,
			ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.userRemindRequest());
		List<NameValuePair> params = ApiParams.signActionParams(targets);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result)) : new ActionMessage();
	}

	/**
	 * With no body the result is an empty ArrayList, so callers can iterate without a null check.
	 * months is passed as text to daysParams.
	 */
	public List<UserSignLog> getUserSignLogs(String months)
			throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.scoreSignLogsRequest());
		List<NameValuePair> params = ApiParams.daysParams(months);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseUserSignLogList(result)
				: new ArrayList<UserSignLog>(0);
	}

	/**
	 * No parameters are sent; a null body gives a new, empty VoScore.
	 */
	public VoScore getUserScore() throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.userScoreRequest());
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseScore(result) : new VoScore();
	}

	/**
	 * months goes to monthParams here, while getUserSignLogs sends it through daysParams. A null
	 * body gives an empty HashMap.
	 */
	public Map<String, String> getUserSignLog(String months)
			throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.scoreSignLogRequest());
		List<NameValuePair> params = ApiParams.monthParams(months);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseStringMap(result)
				: new HashMap<String, String>(0);
	}

	/**
	 * The boolean and the two strings go to autoDaysParams. The answer is parsed like userSign's,
	 * and a null body gives an empty VoUserSign.
	 */
	public VoUserSign userSupplementSign(boolean targetsCheck, String targets,
			String upToken) throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.scoreRemedySignRequest());
		List<NameValuePair> params = ApiParams.autoDaysParams(targetsCheck,
				targets, upToken);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseUserSign(result)
				: new VoUserSign();
	}

	/**
	 * Reads the sign state without parameters; it shares the parser and the empty fallback with
	 * userSign.
	 */
	public VoUserSign userSignInfo() throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.scoreSignInfoRequest());
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseUserSign(result)
				: new VoUserSign();
	}

	/**
	 * Keeps the raw "me" text next to the parsed VoUserMe; with a null body the model is empty and
	 * the text is null.
	 */
	public MetaWithContent<VoUserMe> fetchUserMeWithContent()
			throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.userMeRequest());
		String result = httpClient.requestWithApiDefault(b, null);
		return new MetaWithContent<VoUserMe>(
				result != null ? responseParser.parseUserMe(result)
						: new VoUserMe(), result);
	}

	/**
	 * No parameters are sent to the rcToken URL; a null body gives an empty VoActionResult.
	 */
	public VoActionResult fetchActionResult() throws HttpException,
			ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.rcTokenRequest());
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseActionResult(result)
				: new VoActionResult();
	}

	/**
	 * No parameters are sent to the rcRenew URL; a null body gives an empty DataMessage.
	 */
	public DataMessage fetchDataMessage() throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.rcRenewRequest());
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseDataMessage(result)
				: new DataMessage();
	}

	/**
	 * The eight values go to articleEntryParams in the same order; a null body gives an empty
	 * ShareArticleMeta.
	 */
	public ShareArticleMeta fetchShareArticle(String clipId, String itemId,
			String itemPath, String targets, String itemIds, int version,
			String source, String origin) throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.shareArticleRequest());
		List<NameValuePair> params = ApiParams.articleEntryParams(clipId,
				itemId, itemPath, targets, itemIds, version, source, origin);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseShareArticle(result)
				: new ShareArticleMeta();
	}

	/**
	 * Uses the same shareArticleRequest URL as fetchShareArticle, but with couponTargetParams, and
	 * the result is read as an action result rather than a ShareArticleMeta.
	 */
	public VoActionResult submitShareAction(String targets, String pathId,
			String itemPath, String itemId, int version) throws HttpException,
			ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.shareArticleRequest());
		List<NameValuePair> params = ApiParams.couponTargetParams(targets,
				pathId, itemPath, itemId, version);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseActionResult(result)
				: new VoActionResult();
	}

	/**
	 * The four strings go to textUserImageParams for the shareUser URL; a null body gives an empty
	 * VoActionResult.
	 */
	public VoActionResult submitTopicAction(String targets, String phone,
			String origin, String source) throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.shareUserRequest());
		List<NameValuePair> params = ApiParams.textUserImageParams(targets,
				phone, origin, source);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseActionResult(result)
				: new VoActionResult();
	}

	/**
	 * True only when the server answers with result code 0; a missing body counts as false.
	 */
	public boolean feedback(String content) throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.feedbackRequest());
		List<NameValuePair> params = ApiParams.contentParams(content);
		return sendBooleanRequest(b, params);
	}

	/**
	 * Reports a view through sendBooleanRequest, so a missing body or any code other than 0 gives
	 * false.
	 */
	public boolean viewArticle(String clipId, String itemId, String itemPath,
			String itemIds, int version, int appUsed, int source,
			String device, String origin) throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.articleViewRequest());
		// The "" pieces add nothing, so the key is the four values run together. For example
		// clipId "12", itemId "34", itemPath "a" and version 2 give "1234a2". A null part is
		// written as the text null by Java's string concatenation.
		String viewKey = clipId + "" + itemId + "" + itemPath + ""
				+ version;
		List<NameValuePair> params = ApiParams.productTemplateParams(viewKey,
				itemIds, appUsed, source, device, origin);
		return sendBooleanRequest(b, params);
	}
	/**
	 * The asynchronous form of subjectIndex further down, which posts subjectIndexParams and
	 * parses the answer itself. Here the URL text comes from subjectIndexRequest().getUrl(),
	 * clipId is paired with the literal "clipId", and nothing comes back to the caller.
	 */
	public void subjectIndexAsync(Object tag, String clipId, e<TopicTopBean> handler) {
		b_2.ak(tag)
				.a(a_2.atf().
						pw(ApiUrls.subjectIndexRequest().getUrl())
						.cp("clipId",clipId)
						.atm(), handler);
	}


	/**
	 * 获取新朋友列表
	 */
	public void getNewFriends(Object tag, e<NewFriendsResultMeta> handler) {
		// No values are paired here, only the URL from userNewFriendsUrl. The method returns
		// before any answer arrives.
		b_2.ak(tag)
				.a(a_2.atf().
						pw(ApiUrls.userNewFriendsUrl())
						.atm(), handler);
	}

	/**
	 * 根据手机通讯录查找好友
	 */
	public void getPhoneFriends(Object tag, LocalContactMeta localContactMeta, int page, e<NewFriendsMeta> handler){
		// The default "" is what gets paired with "phoneList" whenever JsonWriter.toJson does not
		// give a value.
		String phoneList = "";
		try {
			phoneList = JsonWriter.toJson(localContactMeta);
		} catch (Exception e) {
		}
		// page is turned to text before pairing, so page 2 goes as "2", under the name "type".
		b_2.ak(tag)
				.a(a_2.atf().
						pw(ApiUrls.userPhoneFriendsUrl())
						.cp("phoneList",phoneList)
						.cp("type", String.valueOf(page))
						.atm(), handler);
	}

	/**
	 * 从新朋友列表移除
	 */
	public void removeNewFriend(Object tag,String phone, e<ActionMessage> handler){
		// The phone number is paired with the name "mobile", not "phone".
		b_2.ak(tag)
				.a(a_2.atf().
						pw(ApiUrls.userRemoveNewFriendUrl())
						.cp("mobile",phone)
						.atm(), handler);
	}
	/**
	 * 获取默认话题
	 */
	public void getDefaultSubject(Object tag, String clipId, e<SubjectArticleInfo> handler) {
		// Only clipId is paired, under the name "clipId"; no answer is returned to the caller.
		b_2.ak(tag)
				.a(a_2.atf().
						pw(ApiUrls.subjectDefaultUrl())
						.cp("clipId",clipId)
						.atm(), handler);
	}

	/**
	 * 达人主页
	 */
	public void talentHomePage(Object tag, String userId, e<MasterHomeResult> handler) {
		// Only userId is paired; the URL comes from talentHomePageUrl.
		b_2.ak(tag)
				.a(a_2.atf().
						pw(ApiUrls.talentHomePageUrl())
						.cp("userId",userId)
						.atm(), handler);
	}

	/**
	 * 取消赞(点赞)
	 */
	public void talentAgree(Object tag, String userId, String period, String type, e<String> handler) {
		// period is paired with the literal spelled "peroid", and talentRank uses the same
		// spelling. A rename on this side alone would change what the server receives.
		b_2.ak(tag)
				.a(a_2.atf().
						pw(ApiUrls.talentAgreeUrl())
						.cp("userId",userId)
						.cp("peroid",period)
						.cp("type",type)
						.atm(), handler);
	}

	/**
	 * 达人排行榜
	 */
	public void talentRank(Object tag,  String type,String period,String offset, String size, String userId, e<MasterRankResult> handler) {
		// The five values are paired in the order type, peroid, offset, size and userId, all as
		// the caller's text; nothing is converted.
		b_2.ak(tag)
				.a(a_2.atf().
						pw(ApiUrls.talentRankUrl())
						.cp("type",type)
						.cp("peroid",period)
						.cp("offset", offset)
						.cp("size", size)
						.cp("userId",userId)
						.atm(), handler);
	}

	/**
	 * 通过服务器解析link
	 */
	public void resolveUrl(Object tag, String url, e<ItemLink> handler) {
		// The link to resolve is paired with "url", and the URL of the request comes from
		// linkResolveUrl.
		b_2.ak(tag)
				.a(a_2.atf().
						pw(ApiUrls.linkResolveUrl())
						.cp("url",url)
						.atm(), handler);
	}

	/**
	 * Returns requestSuccess, so only result code 0 gives true. The six values go to typeSubParams
	 * in the same order.
	 */
	public boolean viewClip(String userId, int pageId, int itemCount, int hpos, int showOrder, String venderDevice) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.typeSubParams(userId, pageId, itemCount, hpos, showOrder, venderDevice);
		return requestSuccess(ApiUrls.clipViewRequest(), params);
	}

	/**
	 * The three ids are joined with "_" into one value: shop "5", product "7" and sku "9" give
	 * "5_7_9". A null id is written as null in that text.
	 */
	public boolean viewProduct(String shopId, String productId, String skuId, String venderDevice) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productParams(shopId + "_" + productId + "_" + skuId, venderDevice);
		return requestSuccess(ApiUrls.productViewRequest(), params);
	}
	
	/**
	 * The client value is always the literal "android"; the body is returned as raw version text.
	 */
	public String getAppVersion() throws HttpException {
		List<NameValuePair> params = ApiParams.clientParams("android");
		return httpClient.requestWithApiDefault(ApiUrls.versionRequest(), params);
	}
	
	 /**
	  * A null body gives a new, empty AppStartup, so callers get an object either way.
	  */
	 public AppStartup getAppStartup(String installPostId, String appKey, String devid) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.checkAreaParams(installPostId,appKey,devid);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.appStartupRequest(),params);
	 	if (result != null) {
	         return responseParser.parseAppStartup(result);
	     }
	     return new AppStartup();
	 }
	 
	/**
	 * The five values go to articleReportParams; the portal items come back as raw text.
	 */
	public String getPortalItems(String entry, boolean convert, boolean drop, String offset, String size) throws HttpException {
		 List<NameValuePair> params = ApiParams.articleReportParams(entry, convert, drop, offset, size);
		 return httpClient.requestWithApiDefault(ApiUrls.appPortalItemsRequest(), params);
	}	

	/**
	 * Raw pay settings, with no parameters; getPlatformInfo near the end makes the same call.
	 */
	public String getAppPay() throws HttpException{
		return httpClient.requestWithApiDefault(ApiUrls.appPayRequest(), null);
	}
	
	/**
	 * Parsed as an AppStartup, like getAppStartup, with the same empty fallback on a null body.
	 */
	public AppStartup loginCheck(String vender, String instanceId, String device) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.loginParams(vender,instanceId,device);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.loginCheckRequest(),params);
	 	if (result != null) {
	        return responseParser.parseAppStartup(result);
	    }
	    return new AppStartup();
	}

	 /**
	  * installPostId goes through optionalParams; the answer is parsed as an AppStartup, and an
	  * empty one is returned without a body.
	  */
	 public AppStartup logout(String  installPostId) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.optionalParams(installPostId);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.loginLogoutRequest(), params);
	 	if (result != null) {
	         return responseParser.parseAppStartup(result);
	     }
	     return new AppStartup();
	 }

	 /**
	  * The chat calls from here to mpApply share one pattern: pairs for one value, then the action
	  * result wrapped in an ActionMessage, or an empty ActionMessage when there is no body.
	  */
	 public ActionMessage mpClear(String task) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.taskParams(task);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.mpClearRequest(), params);
	 	if (result != null) {
	         return new ActionMessage(responseParser.parseActionResult(result));
	     }
	     return new ActionMessage();
	 }

	 /**
	  * The group id goes through valueParams, the builder that getArticleGrabJSONFromId also uses.
	  */
	 public ActionMessage mpRemove(String group) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.valueParams(group);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.mpRemoveRequest(), params);
	 	if (result != null) {
	         return new ActionMessage(responseParser.parseActionResult(result));
	     }
	     return new ActionMessage();
	 }

	 /**
	  * adminGroup goes through userOnlyParams for the chat-admin URL.
	  */
	 public ActionMessage mpChatAdmin(String adminGroup) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.userOnlyParams(adminGroup);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.mpChatAdminRequest(), params);
	 	if (result != null) {
	         return new ActionMessage(responseParser.parseActionResult(result));
	     }
	     return new ActionMessage();
	 }
	 
	 /**
	  * group and users go through taskTypeParams for the delete URL.
	  */
	 public ActionMessage mpDelete(String group, String users) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.taskTypeParams(group,users);
		String result = httpClient.requestWithApiDefault(ApiUrls.mpDeleteRequest(), params);
		if (result != null) {
		    return new ActionMessage(responseParser.parseActionResult(result));
		}
		return new ActionMessage();
	}
	 
	 /**
	  * The apply request and mpGroup build the same groupParams, but they go to different URLs.
	  */
	 public ActionMessage mpApply(String group) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.groupParams(group);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.mpApplyRequest(), params);
	 	if (result != null) {
	         return new ActionMessage(responseParser.parseActionResult(result));
	     }
	     return new ActionMessage();
	 }
	 
	 /**
	  * Parsed into a GroupMeta, and a null body gives an empty one rather than null.
	  */
	 public GroupMeta mpGroup(String group) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.groupParams(group);
		String result = httpClient.requestWithApiDefault(ApiUrls.mpGroupRequest(), params);
		if (result != null) {
		    return responseParser.parseGroupMeta(result);
		}
		return new GroupMeta();
	 }

	 /**
	  * count stays an int until beforeAfterSizeParams; the messages come back unparsed.
	  */
	 public String getMpMessages(String refTask, String before, int count, String after) throws HttpException{
	 	List<NameValuePair> params = ApiParams.beforeAfterSizeParams(refTask,before,count, after);
	 	return httpClient.requestWithApiDefault(ApiUrls.mpListRequest(), params);
	 }

	 /**
	  * refTask and pushUrl go to taskIdParams; the result is wrapped, with the empty fallback.
	  */
	 public ActionMessage mpSetPushUrl(String refTask, String pushUrl) throws HttpException, ApiException {
    	List<NameValuePair> params = ApiParams.taskIdParams(refTask,pushUrl);
    	String result = httpClient.requestWithApiDefault(ApiUrls.mpSetPushRequest(), params);
    	if (result != null) {
	        return new ActionMessage(responseParser.parseActionResult(result));
	    }
	    return new ActionMessage();
    }

    /**
     * Raw text comes back; the three strings go to textTaskParams in the same order.
     */
    public String mpSendText(String taskId, String text, String aNew) throws HttpException{
    	List<NameValuePair> params = ApiParams.textTaskParams(taskId,text,aNew);
    	return httpClient.requestWithApiDefault(ApiUrls.mpTextRequest(), params);
    }

    /**
     * The refTask, after and image id go to imageAfterTaskParams. sendImageMessage near the end
     * reaches this method with its arguments in a different order.
     */
    public MpMessageBvo mpSendImage(String refTask, String after, String uploadingImageId) throws HttpException, ApiException{
	 	List<NameValuePair> params = ApiParams.imageAfterTaskParams(refTask, after, uploadingImageId);

	 	// This call goes to requestUrlDefault with the URL text from getUrl(), not to
	 	// requestWithApiDefault with a request object.
	 	String result = httpClient.requestUrlDefault(ApiUrls.mpImgIdRequest().getUrl(), params);

	 	if (result != null) {
	         return responseParser.parseMpMessage(result);
	     }
	     // Without a body the result is null, not an empty MpMessageBvo.
	     return null;
	 }

	 /**
	  * Uses fetchWithApi, the only call to it in this class. duration stays an int until
	  * fileLenParams.
	  */
	 public String mpSendAudio(String taskId, int duration, String fileLen, String format) throws HttpException{
	 	List<NameValuePair> params = ApiParams.fileLenParams(taskId, duration, fileLen, format);
	 	return httpClient.fetchWithApi(ApiUrls.mpAudioRequest(), params);
	 }

	 /**
	  * The sticker goes to stickerTaskParams first, ahead of taskId and text. sendSticker near the
	  * end delegates here.
	  */
	 public String mpSendSticker(String taskId, String text, Sticker sticker) throws HttpException{
	 	List<NameValuePair> params = ApiParams.stickerTaskParams(sticker, taskId, text);
	 	return httpClient.requestWithApiDefault(ApiUrls.mpStickerRequest(), params);
	 }
	 
	 /**
	  * The six values go to contributionParams; the result is wrapped, with an empty ActionMessage
	  * as the fallback.
	  */
	 public ActionMessage confirmContrib(String user, String pwds, String hope, String name, String idcard, String tel) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.contributionParams(user,pwds,hope,name,idcard,tel);
	 	 String result =httpClient.requestWithApiDefault(ApiUrls.contribConfirmRequest(),params);
	 	 if(result != null){
	 		 return new ActionMessage(responseParser.parseActionResult(result)); 
	 	 }
	 	 return new ActionMessage(); 
	 }
	 
	 /**
	  * authorId goes through contribIdListParams for the destroy URL.
	  */
	 public ActionMessage destroyContrib(String authorId) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.contribIdListParams(authorId);
	 	 String result =httpClient.requestWithApiDefault(ApiUrls.contribDestroyRequest(), params);
	 	 if(result != null){
	 		 return new ActionMessage(responseParser.parseActionResult(result)); 
	 	 }
	 	 return new ActionMessage(); 
	}
	 /**
	  * offset and count go to offsetSizeOptParams; the apps come back as raw text.
	  */
	 public String getPortalApps(String offset, String count) throws HttpException {
		 List<NameValuePair> params = ApiParams.offsetSizeOptParams(offset, count);
		 return httpClient.requestWithApiDefault(ApiUrls.portalAppsRequest(), params);
	 }
	 /**
	  * Like mpSendImage, this goes through requestUrlDefault, here with ApiUrls.appInfoUrl().
	  */
	 public String getAppInfo(String appId) throws HttpException {
		 List<NameValuePair> params = ApiParams.appIdParams(appId);
		 return httpClient.requestUrlDefault(ApiUrls.appInfoUrl(),params);
	 }
	 /**
	  * resnewParams takes no arguments, so the pairs here do not depend on the caller.
	  */
	 public String getAppResources() throws HttpException {
		 List<NameValuePair> params = ApiParams.resnewParams();
		 return httpClient.requestWithApiDefault(ApiUrls.appResRequest(),params);
	 }
	 /**
	  * keyword and type go to keywordParams; the body is returned as raw text. fetchAuthCode near
	  * the end reaches the same URL with inline pairs.
	  */
	 public String searchApps(String keyword, String type) throws HttpException, UnsupportedEncodingException {
		 List<NameValuePair> params = ApiParams.keywordParams(keyword,type);
		 return httpClient.requestWithApiDefault(ApiUrls.appSearchRequest(),params);
	 }

	 /**
	  * No parameters are sent; the shared-app text comes back unparsed.
	  */
	 public String getShareApp() throws HttpException {
		return httpClient.requestWithApiDefault(ApiUrls.shareShareAppRequest(), null);
	}

	 /**
	  * getCommentsToMe and getMessagesToMe build the same offset/size pairs and differ only in the
	  * URL.
	  */
	 public String getCommentsToMe(String offset, String size) throws HttpException{
		List<NameValuePair> params = ApiParams.offsetSizeEntryListParams(offset, size);
		return httpClient.requestWithApiDefault(ApiUrls.userCommentsToMeRequest(), params);
	}
	
	/**
	 * The same pairs as getCommentsToMe, sent to the messages-to-me URL.
	 */
	public String getMessagesToMe(String offset, String size) throws HttpException{
		List<NameValuePair> params = ApiParams.offsetSizeEntryListParams(offset, size);
		return httpClient.requestWithApiDefault(ApiUrls.userMessagesToMeRequest(), params);
	}

	/**
	 * The three userUpdate overloads share userUpdateRequest and differ in their builder and
	 * result type. None checks for a null body before parsing.
	 */
	public ResultMessage userUpdate(String userName, String description) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.nameAvatarParams(userName, description);
		String result = httpClient.requestWithApiDefault(ApiUrls.userUpdateRequest(), params);
		return responseParser.parseResultMessage(result);
	}
	
	/**
	 * The four profile values go to profileParams; the answer is parsed as an UpdateUserResult.
	 */
	public UpdateUserResult userUpdate(String nichen,String region, String sex, String structure) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.profileParams(nichen, region, sex, structure);
		String result = httpClient.requestWithApiDefault(ApiUrls.userUpdateRequest(),params);
		return responseParser.parseUpdateUserResult(result);
	}
	
	/**
	 * Like the four-value form, with birth added, through profileRegionParams.
	 */
	public UpdateUserResult userUpdate(String nichen,String region, String sex, String structure, String birth) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.profileRegionParams(nichen, region, sex, structure, birth);
		String result = httpClient.requestWithApiDefault(ApiUrls.userUpdateRequest(), params);
		return responseParser.parseUpdateUserResult(result);
	}
	
	/**
	 * The four strings go to offsetSizeNewSinceParams; the activity comes back as raw text.
	 */
	public String getContribActivity(String offset, String size, String type, String id) throws HttpException{
		List<NameValuePair> params = ApiParams.offsetSizeNewSinceParams(offset, size, type, id);
		return httpClient.requestWithApiDefault(ApiUrls.contribActivityRequest(), params);
	}
	
	/**
	 * The ActionMessage comes straight from parseActionMessage, with no wrapping, and a null body
	 * gives null rather than an empty message.
	 */
	public ActionMessage markContribRead(String articleId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.valueParams(articleId);
		String result = httpClient.requestWithApiDefault(ApiUrls.contribMarkReadRequest(), params);
		if (result != null) {
		    return responseParser.parseActionMessage(result);
		}
		return null;
	}
	
	/**
	 * Same as markContribRead: the parsed message directly, or null without a body.
	 */
	public ActionMessage contribBlock(String uid) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.uidParams(uid);
		String result = httpClient.requestWithApiDefault(ApiUrls.contribBlockRequest(), params);
		if (result != null) {
		    return responseParser.parseActionMessage(result);
		}
		return null;
	}
	
	/**
	 * Undoes contribBlock with the same uidParams; a missing body gives null.
	 */
	public ActionMessage contribRemoveBlock(String uid) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.uidParams(uid);
		String result = httpClient.requestWithApiDefault(ApiUrls.contribRemoveBlockRequest(), params);
		if (result != null) {
		    return responseParser.parseActionMessage(result);
		}
		return null;
	}

	/**
	 * authorId and nextNode go to offsetSizeEntryParams; the block list comes back as raw text.
	 */
	public String getContribBlockList(String authorId, String nextNode) throws HttpException{
		List<NameValuePair> params = ApiParams.offsetSizeEntryParams(authorId, nextNode);
		return httpClient.requestWithApiDefault(ApiUrls.contribListBlockRequest(), params);
	}
	
	/**
	 * A null body gives null here, not an empty ActionMessage.
	 */
	public ActionMessage updateUserDesc(String description) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.descParams(description);
		String result = httpClient.requestWithApiDefault(ApiUrls.userUpdateDescRequest(), params);
		if (result != null) {
		    return responseParser.parseActionMessage(result);
		}
		return null;
	}
	
	/**
	 * Parsed as a ResultMessage, and a null body gives null.
	 */
	public ResultMessage updateUserAddr(String addrStr) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.addrParams(addrStr);
		String result = httpClient.requestWithApiDefault(ApiUrls.userSetAddrRequest(), params);
		if (result != null) {
		    return responseParser.parseResultMessage(result);
		}
		return null;
	}
	
	/**
	 * key goes to userIdParams; the profile comes back as raw text.
	 */
	public String getUserInfo(String key) throws HttpException{
		List<NameValuePair> params = ApiParams.userIdParams(key);
		return httpClient.requestWithApiDefault(ApiUrls.userInfoRequest(), params);
	}

	/**
	 * getUserLikes, getUserCommentArticles and getUserPosts build the same userEntryPageParams and
	 * differ only in the URL.
	 */
	public String getUserLikes(String page, String size, String type, String nextNode) throws HttpException{
		List<NameValuePair> params = ApiParams.userEntryPageParams(page, size, type, nextNode);
		return httpClient.requestWithApiDefault(ApiUrls.userLikesRequest(), params);
	}
	
	/**
	 * The same paging pairs, sent to the URL for articles the user commented on.
	 */
	public String getUserCommentArticles(String page, String size, String type, String nextNode) throws HttpException{
		List<NameValuePair> params = ApiParams.userEntryPageParams(page, size, type, nextNode);
		return httpClient.requestWithApiDefault(ApiUrls.userCommentArticlesRequest(), params);
	}

	/**
	 * The same paging pairs, sent to the user-posts URL.
	 */
	public String getUserPosts(String page, String size, String type, String nextNode) throws HttpException{
		List<NameValuePair> params = ApiParams.userEntryPageParams(page, size, type, nextNode);
		return httpClient.requestWithApiDefault(ApiUrls.userPostsRequest(), params);
	}
	
	/**
	 * The four strings go to userTypeOffsetParams; the activity comes back as raw text.
	 */
	public String getUserActivity(String userId, String entryId, String tagsStr, String nextNode) throws HttpException{
		List<NameValuePair> params = ApiParams.userTypeOffsetParams(userId, entryId, tagsStr, nextNode);
		return httpClient.requestWithApiDefault(ApiUrls.userActivityRequest(), params);
	}
	
	/**
	 * Reuses userEntryPageParams with nextNode in the third slot and "" in the fourth, so the pair
	 * builder's type slot carries the cursor here.
	 */
	public String getContribByUser(String userId, String size, String nextNode) throws HttpException{
		List<NameValuePair> params = ApiParams.userEntryPageParams(userId, size, nextNode, "");
		return httpClient.requestWithApiDefault(ApiUrls.contribByUserRequest(), params);
	}
	
	/**
	 * A null body gives a new, empty VoSearchResult.
	 */
	public VoSearchResult searchArticles(String keyword, String tagsStr, String type) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.keywordClipParams(keyword, tagsStr, type);
		String result = httpClient.requestWithApiDefault(ApiUrls.searchArticleRequest(), params);
		if (result != null) {
		    return responseParser.parseSearchResult(result);
		}
		return new VoSearchResult();
	}
	
	/**
	 * The three values go to typeIgnoreParams; getDiscoverGroups below parses this text.
	 */
	public String getDiscoverGroupsJson(String nichen, String sex, String type) throws HttpException{
		List<NameValuePair> params = ApiParams.typeIgnoreParams(nichen,sex, type);
		return httpClient.requestWithApiDefault(ApiUrls.discoverGroupsRequest(), params);
	}
	
	/**
	 * size and nextNode stay text; a null body gives an empty DiscoverUsers.
	 */
	public DiscoverUsers getMpMembers(String group, String size, String nextNode) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.groupPageParams(group, size, nextNode);
		String result = httpClient.requestWithApiDefault(ApiUrls.mpMembersRequest(), params);
		return result != null
				? responseParser.parseDiscoverUsers(result)
				: new DiscoverUsers();
	}
	
	/**
	 * Raw text that getNearbyUsers below parses.
	 */
	public String getNearbyUsersJson(String from, String num, String distance) throws HttpException{
		List<NameValuePair> params = ApiParams.typedListParams(from, num, distance);
		return httpClient.requestWithApiDefault(ApiUrls.discoverNearbyUserRequest(), params);
	}
	
	/**
	 * A null body gives null rather than an empty DiscoverDiscover.
	 */
	public DiscoverDiscover getDiscoverDiscover(String count) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.sizeParams(count);
		String result =httpClient.requestWithApiDefault(ApiUrls.discoverDiscoverRequest(), params);
		if(result != null){
			return responseParser.parseDiscoverDiscover(result);
		}
		return null;
	}
	
	/**
	 * No parameters are sent; a null body gives null.
	 */
	public DiscoverMyGroups getDiscoverMyGroups() throws HttpException, ApiException{
		String result = httpClient.requestWithApiDefault(ApiUrls.discoverMyGroupsRequest(), null);
		if(result != null){
			return responseParser.parseDiscoverMyGroups(result);
		}
		return null;
	}
	
	/**
	 * Raw text of all portal apps; getBootstrapData near the end makes the same call.
	 */
	public String getPortalAll() throws HttpException {
		return httpClient.requestWithApiDefault(ApiUrls.portalAllRequest(), null);
	}
	
	 /**
	  * The token values go to tokenTypeParams; the result is wrapped, with an empty ActionMessage
	  * on a null body.
	  */
	 public ActionMessage commitToken(String vendorToken, String tokenInfo) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.tokenTypeParams(vendorToken, tokenInfo);
		 String result =  httpClient.requestWithApiDefault(ApiUrls.tokenRequest(), params);
		 if ( result != null ){
			 return  new ActionMessage(responseParser.parseActionResult(result));
		 }
		 return new ActionMessage();
	 }
	 
	 /**
	  * The content goes through dataParams, the same builder traceAction uses.
	  */
	 public ActionMessage commitTokenData(String content) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.dataParams(content);
		 String result =  httpClient.requestWithApiDefault(ApiUrls.tokenDataRequest(), params);
		 if ( result != null ){
			 return  new ActionMessage(responseParser.parseActionResult(result));
		 }
		 return new ActionMessage();
	 }
	
	 /**
	  * Fetches through getDiscoverUsersJson and parses, so the request is exactly that method's; a
	  * null body gives an empty DiscoverUsers.
	  */
	 public DiscoverUsers getDiscoverUsers(String id, String appKey, String cityCode, String type) throws HttpException, ApiException {
		String result = getDiscoverUsersJson(id, appKey, cityCode, type);
		return result != null
		? responseParser.parseDiscoverUsers(result)
				: new DiscoverUsers();
	 }
	
	 /**
	  * The four values go to userTypeListParams; the body is returned as raw text.
	  */
	 public String getDiscoverUsersJson(String nichen, String sex, String type, String birth) throws HttpException{
		List<NameValuePair> params = ApiParams.userTypeListParams(nichen, sex, type, birth);
		return httpClient.requestWithApiDefault(ApiUrls.discoverUsersRequest(), params);
	 }

	 /**
	  * Parses getNearbyUsersJson's text; an empty DiscoverUsers is returned without a body.
	  */
	 public DiscoverUsers getNearbyUsers(String tokenType, String gpsSrc, String from) throws HttpException, ApiException {
		String result = getNearbyUsersJson(tokenType, gpsSrc, from);
		return result != null
		? responseParser.parseDiscoverUsers(result)
				: new DiscoverUsers();
	 }

	 /**
	  * Parses getDiscoverGroupsJson's text into GroupMetas, or returns an empty one when there is
	  * no body.
	  */
	 public GroupMetas getDiscoverGroups(String regionCode, String cityCode, String discoverCategoryId) throws HttpException, ApiException {
		String result = getDiscoverGroupsJson(regionCode,cityCode,discoverCategoryId);
		return result != null
		? responseParser.parseGroupMetas(result)
				: new GroupMetas();
	 }
	 
	 /**
	  * The two values go to passthroughParams for the save-settings URL.
	  */
	 public ActionMessage commitSetting(String vendorToken, String tokenInfo) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.passthroughParams(vendorToken, tokenInfo);
		 String result =  httpClient.requestWithApiDefault(ApiUrls.userSaveSettingRequest(), params);
		 if ( result != null ){
			 return  new ActionMessage(responseParser.parseActionResult(result));
		 }
		 return new ActionMessage();
	 }

	 /**
	  * The four commitUserClick overloads and userClickCommit all send to userClickRequest. They
	  * differ only in which pair builder runs, and the overload is picked by the number of String
	  * arguments: six here.
	  */
	 public ActionMessage commitUserClick(String deviceType, String appVersion, String id, String sourceType, String type, String key) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.feedParams(deviceType, appVersion, id, sourceType, type, key);
		 String response = httpClient.requestWithApiDefault(ApiUrls.userClickRequest(), params);
		 if (response != null) {
		     return new ActionMessage(responseParser.parseActionResult(response));
		 }
		 return new ActionMessage();
	 }
	 
	 /**
	  * The three-value overload, which builds its pairs with typeEntryParams.
	  */
	 public ActionMessage commitUserClick(String vendorToken, String tokenInfo, String entry) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.typeEntryParams(vendorToken, tokenInfo, entry);
		String result = httpClient.requestWithApiDefault(ApiUrls.userClickRequest(), params);
		if( result != null){
			return new ActionMessage(responseParser.parseActionResult(result));
		}
		return new ActionMessage();
	}
	 
	 /**
	  * The five-value overload, which builds its pairs with clipFeedParams.
	  */
	 public ActionMessage commitUserClick(String buildVersion, String sizeKey, String version, String key, String series) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.clipFeedParams(buildVersion, sizeKey, version, key, series);
		String result = httpClient.requestWithApiDefault(ApiUrls.userClickRequest(), params);
		if( result != null){
			return new ActionMessage(responseParser.parseActionResult(result));
		}
		return new ActionMessage();
	}
	 
	 /**
	  * The four-value overload, which builds its pairs with categoryParams.
	  */
	 public ActionMessage commitUserClick(String source, String id, String category, String extra) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.categoryParams(source,id,category,extra);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.userClickRequest(), params);
	 	if( result != null){
	 		return new ActionMessage(responseParser.parseActionResult(result));
	 	}
	 	return new ActionMessage();
	}	 
	 
	 /**
	  * For callers that build their own pairs; the URL and the result handling are the same as in
	  * the overloads above.
	  */
	 public ActionMessage userClickCommit(List<NameValuePair> params) throws HttpException, ApiException {
		String result =  httpClient.requestWithApiDefault(ApiUrls.userClickRequest(), params);
		if( result != null){
			return  new ActionMessage(responseParser.parseActionResult(result));
		}
		return new ActionMessage();
	}

	 /**
	  * The four values go to processParams for the trace-SMS URL; the result is wrapped.
	  */
	 public ActionMessage traceSMS(String action, String nurl, String aNew, String text) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.processParams(action, nurl, aNew, text);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.traceSmsRequest(), params);
	 	if (result != null) {
	         return new ActionMessage(responseParser.parseActionResult(result));
	     }
	     return new ActionMessage();
	 }
	 
	 /**
	  * oauthLogin and oauthBind send to the same userBindRequest and differ only in their pair
	  * builder. A null body gives null.
	  */
	 public BindUser oauthLogin(String deviceVender, String dst, String requester,
				String instanceId, String grant, String attrsJson)
			throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.oauthLoginParams(deviceVender, dst, requester, instanceId, grant, attrsJson);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.userBindRequest(), params);
	 	if (result != null) {
	         return responseParser.parseBindUser(result);
	     }
	     return null;
	 }
	 
	 /**
	  * The binding form; a missing body also gives null here.
	  */
	 public BindUser oauthBind(String deviceVender, String dst, String requester,
				String instanceId, String grant, String attrsJson)
			throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.oauthBindParams(deviceVender, dst, requester, instanceId, grant, attrsJson);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.userBindRequest(), params);
	 	if (result != null) {
	         return responseParser.parseBindUser(result);
	     }
	     return null;
	 }
	 
	 /**
	  * Calls an outside URL through requestUrlDefault rather than the app's API request path. A
	  * null body gives null.
	  */
	 public WxAccessToken getWxAccessToken(String appId, String secret, String code,
			String grantType) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.weixinTokenParams(appId, secret, code, grantType);
		 String result = httpClient.requestUrlDefault(ApiUrls.weixinTokenUrl(), params);
		 
		if (result != null) {
			return responseParser.parseWxAccessToken(result);
		}
		
		return null;
	}
	 
	 /**
	  * The user-info call to the same outside service; a null body gives null.
	  */
	 public WxUserInfo getWxUserInfo(String accessToken, String openId) throws HttpException, ApiException{
		 List<NameValuePair> params = ApiParams.weixinUserParams(accessToken, openId);
			 String result = httpClient.requestUrlDefault(ApiUrls.weixinUserInfoUrl(), params);
			if (result != null) {
				return responseParser.parseWxUserInfo(result);
			}
				
		return null;
	 }
	 
	 // A result code of 0 means the request succeeded
	 private boolean requestSuccess(ApiUrls.UrlRequest request, List<NameValuePair> params) throws HttpException, ApiException {
	     // A null body returns false, so no answer is treated like any code other than 0.
	     String result = httpClient.requestWithApiDefault(request, params);
	     if (result != null) {
	         int resultCode = responseParser.parseResultCode(result);
	         return resultCode == 0;
	     }
	     return false;
	 }
	 
	 /**
	  * The builder takes its values in another order than this signature: device moves from after
	  * appKey to after key, and editing_level becomes text, so 3 goes as "3". A change to
	  * postArticleParams has to follow that order.
	  */
	 public ActionMessage postArticle(final String title, final String position, final String content, final String catalog, String index, final String articleId,
                                      final String appKey, final String device, final int editing_level, final String device_user, final String attrs, final String tag, final String key,
                                      final String classify, final String contentType, final int handup, final String shopID, final String editInfo) throws HttpException, ApiException{
		 List<NameValuePair> params = ApiParams.postArticleParams(title, position, content, catalog, index, articleId,
				 appKey, "" + editing_level, device_user, attrs, tag, key, device, classify, contentType, handup, shopID, editInfo);
	    	String result = httpClient.requestWithApiDefault(ApiUrls.clipPostRequest(), params);
			if(result != null){
				return responseParser.parseTougaoActionMessage(result);
			}
			return new ActionMessage();
	 }	 
	 
	 /**
	  * goodTypeId becomes text with "" + int, so 4 goes as "4". videoExists stays an int. The
	  * answer is parsed as a SecondHandPostActionMessage.
	  */
	 public SecondHandPostActionMessage postSecondHand(final String title, final String position, final String content, final String catalog, final String cover,
             final String unit, final String charge, final int goodTypeId, final String expirationTime, final String price, final String cityId, final String theme,
             final String publishType, final String tel, final String areaId,final String categoryId,final int videoExists, final String videoUrl,
             final String videoImgUrl, final String videoFileKey)throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.publishItemParams(title, position, content, catalog, cover,
			unit, charge, "" + goodTypeId, expirationTime, price, cityId, theme,
			publishType, tel, areaId, categoryId, videoExists, videoUrl,
			videoImgUrl, videoFileKey);
		String result = httpClient.requestWithApiDefault(ApiUrls.clipPostRequest(), params);
		if (result != null) {
		    return responseParser.parseSecondHandPostAction(result);
		}
		return new SecondHandPostActionMessage();
	 }
	 
	 /**
	  * The article id goes through itemIdListParams; a null body gives an empty ArticleEditText.
	  */
	 public ArticleEditText getEditTextArticle(String articleId) 
	 	throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.itemIdListParams(articleId);
		String result = httpClient.requestWithApiDefault(ApiUrls.clipEditTextRequest(), params);
		if (result != null) {
		    return responseParser.parseArticleEditText(result);
		}
		return new ArticleEditText();
	}
	 
	/**
	 * The nine values go to productDetailParams, and the answer is parsed the same way as
	 * postArticle's.
	 */
	public ActionMessage updateArticle(final String title, final String position, final String content, final String catalog, String index,
            final String articleId, final String appKey, final int editing_level,
            final String device_user)
			throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.productDetailParams(title, position, content, catalog,
				index, articleId, appKey, editing_level, device_user);
		String result = httpClient.requestWithApiDefault(ApiUrls.clipUpdateRequest(), params);
		if(result != null){
			return responseParser.parseTougaoActionMessage(result);
		}
		// With no body this returns a TougaoActionMessage, while postArticle returns a plain
		// ActionMessage in the same case.
		return new TougaoActionMessage();
	}
	
	 /**
	  * With no body the result is an empty ArrayList, so callers can iterate without a null check.
	  */
	 public List<MyCommentBvo> getUserComments(String authorId, String nextNode, String userId, String articleId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.pageUserParams(authorId, nextNode, userId, articleId);
		String result = httpClient.requestWithApiDefault(ApiUrls.userCommentsRequest(), params);
		if (result != null) {
		    return responseParser.parseMyCommentList(result);
		}
		return new ArrayList<MyCommentBvo>(0);
	}

	// Remote calls for member accounts, orders, products, clips and contacts.

	public ActionMessage commitUserShow(String type, String message) throws HttpException, ApiException {
		// From here on, calls go through httpClient.request with ApiEndpoint URLs. Their action
		// answers are parsed with parseActionMessage and then copied into a new ActionMessage.
		List<NameValuePair> params = ApiParams.commitUserShowParams(type, message);

		String resp = httpClient.request(ApiEndpoint.commitUserShow(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * A null body gives null, not an empty result.
	 */
	public VoSendSmsResult memberSendSms(int command, String code, String mobile, String name) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.memberSendSmsParams(command, code, mobile, name);

		String resp = httpClient.request(ApiEndpoint.memberSendSms(), params);
		return resp != null ? responseParser.parseSendSmsResult(resp) : null;
	}

	/**
	 * The risk token from getRiskToken is added to the code and the number.
	 */
	public AppStartup mobileLogin(String verifyCode, String mobile) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.mobileLoginParams(verifyCode, mobile, getRiskToken());

		String resp = httpClient.request(ApiEndpoint.mobileLogin(), params);
		return resp != null ? responseParser.parseAppStartup(resp) : null;
	}

	/**
	 * Refreshes the access keys.
	 */
	public AppStartup refreshAccessToken(String accessToken, String accessExpire) throws HttpException, ApiException {
		// The token and its expiry go to refreshTokenParams; the answer is parsed as an
		// AppStartup, and a null body gives null.
		List<NameValuePair> params = ApiParams.refreshTokenParams(accessToken, accessExpire);

		String resp = httpClient.request(ApiEndpoint.refreshToken(), params);
		return resp != null ? responseParser.parseAppStartup(resp) : null;
	}

	/**
	 * A null body gives a new, empty MemberVerifyMeta.
	 */
	public MemberVerifyMeta memberVerify(String mobile, String vericode) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.memberVerifyParams(mobile, vericode);

		String resp = httpClient.request(ApiEndpoint.memberVerify(), params);
		return resp != null ? responseParser.parseMemberVerify(resp) : new MemberVerifyMeta();
	}

	/**
	 * The same URL as the two-value memberVerify, with a verification token added through
	 * memberVerifyWithTokenParams.
	 */
	public MemberVerifyMeta memberVerify(String mobile, String vericode, String vaptchaToken) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.memberVerifyWithTokenParams(mobile, vericode, vaptchaToken);

		String resp = httpClient.request(ApiEndpoint.memberVerify(), params);
		return resp != null ? responseParser.parseMemberVerify(resp) : new MemberVerifyMeta();
	}

	/**
	 * The number, the password and the code go to memberSetPwdParams; the answer is copied into a
	 * new ActionMessage.
	 */
	public ActionMessage memberSetPwd(String mobile, String password, String vericode) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.memberSetPwdParams(mobile, password, vericode);

		String resp = httpClient.request(ApiEndpoint.memberSetPwd(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * Only the old and the new password are sent, through memberChgPwdParams.
	 */
	public ActionMessage memberChgPwd(String oldPwd, String newPwd) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.memberChgPwdParams(oldPwd, newPwd);

		String resp = httpClient.request(ApiEndpoint.memberChgPwd(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * The booleans go as "true" or "false" through String.valueOf, next to the number and the
	 * code. A null body gives null.
	 */
	public AppStartup memberChangePhone(String mobile, String vericode, boolean replace, boolean ignoreConflict)
			throws HttpException, ApiException {
		String resp = httpClient.request(ApiEndpoint.memberChangePhoneUrl(), ApiParams.pairs("mobile", mobile, "vericode",
				vericode, "replace", String.valueOf(replace), "ignoreConflict", String.valueOf(ignoreConflict)));
		return resp != null ? responseParser.parseAppStartup(resp) : null;
	}

	/**
	 * The seven values go as inline pairs, with the booleans as "true" or "false". A null body
	 * gives an empty ActionMessageWithToken.
	 */
	public ActionMessageWithToken memberBind(String mobile, String account, String password, String vericode, String targetId,
			boolean replace, boolean ignoreConflict) throws HttpException, ApiException {
		String resp = httpClient.request(ApiEndpoint.memberBindUrl(), ApiParams.pairs("mobile", mobile, "account", account,
				"password", password, "vericode", vericode, "targetId", targetId, "replace", String.valueOf(replace),
				"ignoreConflict", String.valueOf(ignoreConflict)));
		return resp != null ? new ActionMessageWithToken(responseParser.parseActionMessageWithToken(resp)) : new ActionMessageWithToken();
	}

	/**
	 * The risk token goes in the last pair; autoCreate and ignoreConflict become "true" or
	 * "false".
	 */
	public AppStartup memberConfirm(String mobile, String subref, String vericode, String password, boolean autoCreate,
			boolean ignoreConflict) throws HttpException, ApiException {
		String resp = httpClient.request(ApiEndpoint.memberConfirmUrl(), ApiParams.pairs("mobile", mobile, "subref", subref,
				"vericode", vericode, "password", password, "autoCreate", String.valueOf(autoCreate), "ignoreConflict",
				String.valueOf(ignoreConflict), "riskToken", getRiskToken()));
		return resp != null ? responseParser.parseAppStartup(resp) : null;
	}

	/**
	 * The risk token is added to the account data; a null body gives an empty AppStartup, not null
	 * as in mobileLogin.
	 */
	public AppStartup memberCreate(String mobile, String password, String vericode, String name, String imei)
			throws ApiException, HttpException {
		List<NameValuePair> params = ApiParams.memberCreateParams(mobile, password, vericode, name, imei, getRiskToken());

		String resp = httpClient.request(ApiEndpoint.memberCreate(), params);
		return resp != null ? responseParser.parseAppStartup(resp) : new AppStartup();
	}

	/**
	 * Built like memberCreate, but the answer is parsed as an ActionMessageWithToken.
	 */
	public ActionMessageWithToken guestCreate(String mobile, String password, String vericode, String name, String imei)
			throws ApiException, HttpException {
		List<NameValuePair> params = ApiParams.guestCreateParams(mobile, password, vericode, name, imei, getRiskToken());

		String resp = httpClient.request(ApiEndpoint.guestCreate(), params);
		return resp != null ? new ActionMessageWithToken(responseParser.parseActionMessageWithToken(resp)) : new ActionMessageWithToken();
	}

	/**
	 * The risk token is added; a null body gives null.
	 */
	public AppStartup thirdPartyLogin(String openid, String name, String avatar, String wechat) throws ApiException,
			HttpException {
		List<NameValuePair> params = ApiParams.thirdPartyLoginParams(openid, name, avatar, wechat, getRiskToken());

		String resp = httpClient.request(ApiEndpoint.thirdPartyLogin(), params);
		return resp != null ? responseParser.parseAppStartup(resp) : null;
	}

	/**
	 * memberCheck and memberCheckPhone each send the number alone and differ in their builder and
	 * URL.
	 */
	public ActionMessage memberCheck(String mobile) throws ApiException, HttpException {
		List<NameValuePair> params = ApiParams.memberCheckParams(mobile);

		String resp = httpClient.request(ApiEndpoint.memberCheck(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * The phone check, with the same empty ActionMessage fallback.
	 */
	public ActionMessage memberCheckPhone(String mobile) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.memberCheckPhoneParams(mobile);

		String resp = httpClient.request(ApiEndpoint.memberCheckPhone(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * params is null on purpose here, so the request carries no pairs of its own.
	 */
	public ActionMessage memberInfo() throws ApiException, HttpException {
		List<NameValuePair> params = null;

		String resp = httpClient.request(ApiEndpoint.memberInfo(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * No pairs are sent; the answer is copied into a new ActionMessage.
	 */
	public ActionMessage userAdDel() throws HttpException, ApiException {
		List<NameValuePair> params = null;

		String resp = httpClient.request(ApiEndpoint.userAdDel(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * duration stays an int until userAdSaveParams.
	 */
	public ActionMessage userAdSave(String brief, String image, String keyword, String url, int duration, String id) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.userAdSaveParams(brief, image, keyword, url, duration, id);

		String resp = httpClient.request(ApiEndpoint.userAdSave(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * expire is passed as an int to userAgreeParams.
	 */
	public ActionMessage userAgree(String path, int expire) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.userAgreeParams(path, expire);

		String resp = httpClient.request(ApiEndpoint.userAgree(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * A null body gives null rather than an empty list.
	 */
	public UserFollowMetaList userFollowList(String userId, String id, String follow, int max) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.userFollowListParams(userId, id, follow, max);

		String resp = httpClient.request(ApiEndpoint.userFollowList(), params);
		return resp != null ? responseParser.parseUserFollowList(resp) : null;
	}

	/**
	 * The follow calls go through requestWithFlag with false, not through request like their
	 * neighbours.
	 */
	public ActionMessage userFollowAction(String targetId, String seqId) throws ApiException, HttpException {
		List<NameValuePair> params = ApiParams.followActionParams(targetId, seqId);

		String resp = httpClient.requestWithFlag(ApiEndpoint.userFollowAction(), params, false);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * Inline pairs carry only targetId; the false flag matches the follow action above.
	 */
	public ActionMessage userUnfollowAction(String targetId) throws ApiException, HttpException {
		String resp = httpClient.requestWithFlag(ApiEndpoint.userUnfollowUrl(), ApiParams.pairs("targetId", targetId), false);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * Built like userFollowAction, but sent to the clip-follow URL.
	 */
	public ActionMessage userFollowClipAction(String targetId, String seqId) throws ApiException, HttpException {
		List<NameValuePair> params = ApiParams.followActionParams(targetId, seqId);

		String resp = httpClient.requestWithFlag(ApiEndpoint.userFollowClipAction(), params, false);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * Raw text, sent with the same requestWithFlag false.
	 */
	public String userFollowBookList(String userId, String ids, String id, int max) throws HttpException {
		List<NameValuePair> params = ApiParams.followBookListParams(userId, ids, id, max);

		return httpClient.requestWithFlag(ApiEndpoint.userFollowBookList(), params, false);
	}

	/**
	 * hostQueryParams takes no arguments; a null body gives an empty HostQueryResult.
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
		// The given host is wrapped in a new UrlRequest and used as the URL, with no pairs.
		List<NameValuePair> params = null;

		return httpClient.request(new ApiEndpoint.UrlRequest(host), params);
	}

	/**
	 * The item id goes to removeCommentParams; the answer is copied into a new ActionMessage.
	 */
	public ActionMessage userRemoveComment(String itemId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.removeCommentParams(itemId);

		String resp = httpClient.request(ApiEndpoint.userRemoveComment(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * Uses itemIdParams, the builder that getOrderItem and grabSubscribe also use.
	 */
	public ActionMessage userRemoveItem(String itemId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.itemIdParams(itemId);

		String resp = httpClient.request(ApiEndpoint.userRemoveItem(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * Raw text; the three values go to paymentLineParams in the same order.
	 */
	public String requestPaymentLine(String count, String paymentLine, String itemId) throws HttpException {
		List<NameValuePair> params = ApiParams.paymentLineParams(count, paymentLine, itemId);

		return httpClient.request(ApiEndpoint.paymentLine(), params);
	}

	/**
	 * ==================================== products ====================================
	 */

	public OrderDefaultsMeta getOrderDefaults() throws HttpException, ApiException {
		// No pairs are sent; a null body gives an OrderDefaultsMeta built with null.
		List<NameValuePair> params = null;

		String resp = httpClient.request(ApiEndpoint.orderDefaults(), params);
		return resp != null ? responseParser.parseOrderDefaults(resp) : new OrderDefaultsMeta(null);
	}

	/**
	 * A null body gives an OrderItemMetas built with null.
	 */
	public OrderItemMetas orderItems(String payload, String role) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderItemsParams(payload, role);

		String resp = httpClient.request(ApiEndpoint.orderItems(), params);
		return resp != null ? responseParser.parseOrderItems(resp) : new OrderItemMetas(null);
	}

	/**
	 * The fourth value for orderItemsByIdsParams is always "". The URL is the same one orderItems
	 * uses.
	 */
	public OrderItemMetas orderItemsByIds(String count, String productIds, String role) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderItemsByIdsParams(count, productIds, role, "");

		String resp = httpClient.request(ApiEndpoint.orderItems(), params);
		return resp != null ? responseParser.parseOrderItems(resp) : new OrderItemMetas(null);
	}

	/**
	 * The product id goes through itemIdParams; the fallback is an OrderItemMeta built with null.
	 */
	public OrderItemMeta getOrderItem(String productId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.itemIdParams(productId);

		String resp = httpClient.request(ApiEndpoint.orderItem(), params);
		return resp != null ? responseParser.parseOrderItem(resp) : new OrderItemMeta(null);
	}

	/**
	 * A null body gives a new, empty OrderRemoveMeta.
	 */
	public OrderRemoveMeta orderRemove(String productId, String orderId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderRemoveParams(productId, orderId);

		String resp = httpClient.request(ApiEndpoint.orderRemove(), params);
		return resp != null ? responseParser.parseOrderRemove(resp) : new OrderRemoveMeta();
	}

	public OrderItemMeta orderItemSave(String oid, String addprices, String couponid, String memberid, String customerName,
			String consigneeMobile, String consigneeName, String consigneeAddress, String comment, String expressPrice,
			String payPrice, String lock, String role, String message, String payment,
			String appVersion, String method, String tempItem) throws HttpException, ApiException {
		// an empty value goes in the tenth slot of the parameters
		List<NameValuePair> params = ApiParams.orderItemSaveParams(oid, addprices, couponid, memberid, customerName,
				consigneeMobile, consigneeName, consigneeAddress, comment, "", expressPrice, payPrice, lock, role,
				message, payment, appVersion, method, tempItem);
		// Parsed as an OrderItemMeta; the fallback is one built with null.
		String resp = httpClient.request(ApiEndpoint.orderItemSave(), params);
		return resp != null ? responseParser.parseOrderItem(resp) : new OrderItemMeta(null);
	}

	/**
	 * This shares orderItemSaveParams with orderItemSave, but puts payports in the tenth slot. Its
	 * last four are userRoleId, tempItem, appVersion and method, where orderItemSave passes
	 * payment, appVersion, method and tempItem.
	 */
	public OrderItemMeta orderItemSaveWithOrder(String oid, String addprices, String couponid, String memberid,
			String customerName, String consigneeMobile, String consigneeName, String consigneeAddress, String comment,
			String payports, String expressPrice, String payPrice, String lock, String role, String message,
			String userRoleId, String tempItem, String appVersion, String method) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.orderItemSaveParams(oid, addprices, couponid, memberid, customerName,
				consigneeMobile, consigneeName, consigneeAddress, comment, payports, expressPrice, payPrice, lock, role,
				message, userRoleId, tempItem, appVersion, method);
		String resp = httpClient.request(ApiEndpoint.orderItemSaveWithOrder(), params);
		return resp != null ? responseParser.parseOrderItem(resp) : new OrderItemMeta(null);
	}

	/**
	 * The risk token goes last in orderCreateParams; a null body gives an empty OrderOrderMeta.
	 */
	public OrderOrderMeta orderCreate(String itemid, String addprices, String couponid, String customName, String target,
			String address, String role, String method) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderCreateParams(itemid, addprices, couponid, customName, target, address,
				role, method, getRiskToken());
		String resp = httpClient.request(ApiEndpoint.orderCreate(), params);
		return resp != null ? responseParser.parseOrderOrder(resp) : new OrderOrderMeta();
	}

	/**
	 * The order id and a fresh risk token go together through orderIdWithTokenParams.
	 */
	public OrderOrderMeta orderInternalInfo(String orderId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderIdWithTokenParams(orderId, getRiskToken());
		String resp = httpClient.request(ApiEndpoint.orderInternal(), params);
		return resp != null ? responseParser.parseOrderOrder(resp) : new OrderOrderMeta();
	}

	/**
	 * The same order-id-and-token pairs, sent to the paid URL; the answer is copied into an
	 * ActionMessage.
	 */
	public ActionMessage orderPaid(String orderId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderIdWithTokenParams(orderId, getRiskToken());

		String resp = httpClient.request(ApiEndpoint.orderPaid(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * Only the order id is sent, with no risk token.
	 */
	public ActionMessage orderConfirm(String oid) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderIdParams(oid);

		String resp = httpClient.request(ApiEndpoint.orderConfirm(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * Without a body the result is a new, empty OrderOrderMeta.
	 */
	public OrderOrderMeta getOrderOrder(String orderId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderIdParams(orderId);

		String resp = httpClient.request(ApiEndpoint.orderOrder(), params);
		return resp != null ? responseParser.parseOrderOrder(resp) : new OrderOrderMeta();
	}

	/**
	 * The four strings go to orderListParams; the fallback is OrderOrderMetas built with null.
	 */
	public OrderOrderMetas orderList(String isSaler, String status, String cursor, String count) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.orderListParams(isSaler, status, cursor, count);

		String resp = httpClient.request(ApiEndpoint.orderList(), params);
		return resp != null ? responseParser.parseOrderOrders(resp) : new OrderOrderMetas(null);
	}

	/**
	 * The fallback is OrderOrderMetas built with null, as in orderList.
	 */
	public OrderOrderMetas orderGroupOrders(String giftid, String postType) throws HttpException, ApiException {

		List<NameValuePair> params = ApiParams.groupOrdersParams(giftid, postType);

		String resp = httpClient.request(ApiEndpoint.orderGroupOrders(), params);
		return resp != null ? responseParser.parseOrderOrders(resp) : new OrderOrderMetas(null);
	}

	/**
	 * The int fields stay ints until productCreateParams. The answer goes through parseProduct,
	 * which refreshes the client times.
	 */
	public OrderProductMeta productCreate(String imgWidth, String imgHeight, String itemTitle, String itemAbstract,
			String itemContent, String itemImage1, String itemImage2, int price, int stock, String postType,
			int deadline, int currency, int live, String gift, String notice, String mobile, int isDraft,
			String interactID, int payment) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productCreateParams(imgWidth, imgHeight, itemTitle, itemAbstract,
				itemContent, itemImage1, itemImage2, price, stock, postType, deadline, currency, live, gift, notice,
				mobile, isDraft, interactID, payment);

		// The parsing and time refresh are left to parseProduct rather than done inline.
		String resp = httpClient.request(ApiEndpoint.productCreate(), params);
		return parseProduct(resp);
	}

	/**
	 * Used by productCreate and productInfo. A product always comes back, since a null body gives
	 * an empty one, and it has its client start and end times refreshed.
	 */
	private OrderProductMeta parseProduct(String resp) throws ApiException {
		OrderProductMeta product;
		if (resp != null) {
			product = responseParser.parseOrderProduct(resp);
		} else {
			product = new OrderProductMeta();
		}
		// The refresh runs after parsing, on both the product and each related product, so the
		// client times of every product returned have been refreshed.
		product.reFreshClientStartTime();
		product.reFreshClientEndTime();
		if (product.getRelatedProducts() != null && product.getRelatedProducts().size() > 0) {
			for (OrderProductMeta item : product.getRelatedProducts()) {
				item.reFreshClientStartTime();
				item.reFreshClientEndTime();
			}
		}
		return product;
	}

	/**
	 * Unlike parseProduct, a null body gives null here rather than an empty list object.
	 */
	private OrderProductMetas parseProducts(String resp) throws ApiException {
		OrderProductMetas result = null;
		if (resp != null) {
			result = responseParser.parseOrderProducts(resp);
		} else {
			result = null;
		}
		// The refresh loop runs only when there are items, and it also covers each item's related
		// products, so a null result or an empty list is returned untouched.
		List<OrderProductMeta> items = result != null ? result.getItems() : null;
		if (items != null && items.size() > 0) {
			for (OrderProductMeta product : items) {
				product.reFreshClientStartTime();
				product.reFreshClientEndTime();
				if (product.getRelatedProducts() != null && product.getRelatedProducts().size() > 0) {
					for (OrderProductMeta item : product.getRelatedProducts()) {
						item.reFreshClientStartTime();
						item.reFreshClientEndTime();
					}
				}
			}
		}
		return result;
	}

	/**
	 * The id goes through productIdParams to the remove URL.
	 */
	public ActionMessage productRemove(String itemid) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productIdParams(itemid);

		String resp = httpClient.request(ApiEndpoint.productRemove(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * This sends to the same productRemove URL as productRemove, and only the pair builder
	 * differs.
	 */
	public ActionMessage productUnshelve(String itemid) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productUnshelveParams(itemid);

		String resp = httpClient.request(ApiEndpoint.productRemove(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * true goes as "1" and false as "0", through productFlagParams.
	 */
	public ActionMessage productSetLive(String itemid, boolean islive) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productFlagParams(itemid, islive ? "1" : "0");

		String resp = httpClient.request(ApiEndpoint.productSetFlag(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	public ActionMessage productSetTop(String id, boolean top) throws HttpException, ApiException {
		// The same endpoint as productSetLive, but the pin request: productId and the "pin" flag.
		List<NameValuePair> params = ApiParams.productPinParams(id, top ? "1" : "0");

		// The fallback is an empty ActionMessage, as in productSetLive.
		String resp = httpClient.request(ApiEndpoint.productSetFlag(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * ispulloff true goes as "1" and false as "0".
	 */
	public ActionMessage productSetShelved(String id, boolean ispulloff) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productShelveParams(id, ispulloff ? "1" : "0");

		String resp = httpClient.request(ApiEndpoint.productShelve(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * The nine filters go to productListParams; parseProducts then refreshes the times.
	 */
	public OrderProductMetas productList(String keyword, String itemid, boolean groups, String order, String postType,
			String role, String cursor, String skippedGroups, String cache) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productListParams(keyword, itemid, groups, order, postType, role, cursor,
				skippedGroups, cache);

		String resp = httpClient.request(ApiEndpoint.productList(), params);
		return parseProducts(resp);
	}

	/**
	 * A null body gives null.
	 */
	public ProductListClipsMeta productListClips(String productId, boolean ascOrder) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.productClipsParams(productId, ascOrder);

		String resp = httpClient.request(ApiEndpoint.productListClips(), params);
		return resp != null ? responseParser.parseProductListClips(resp) : null;
	}

	/**
	 * The product and clip ids go to productApplyClipParams.
	 */
	public ActionMessage productApplyClip(String productId, String clipId) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.productApplyClipParams(productId, clipId);

		String resp = httpClient.request(ApiEndpoint.productApplyClip(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * No pairs are sent; with no body the result is an empty ArrayList.
	 */
	public List<ClipMeta> loadProductClips() throws HttpException, ApiException {
		List<NameValuePair> params = null;

		String resp = httpClient.request(ApiEndpoint.productClips(), params);
		return resp != null ? responseParser.parseClipMetas(resp) : new ArrayList<ClipMeta>(0);
	}

	/**
	 * The same parsing and time refresh as productCreate, through parseProduct.
	 */
	public OrderProductMeta productInfo(String itemid) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productInfoParams(itemid);

		String resp = httpClient.request(ApiEndpoint.productInfo(), params);
		return parseProduct(resp);
	}

	/**
	 * With no body the result is an empty HashMap.
	 */
	public Map<String, String> getCommitmentInfo(String channelID) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.commitmentInfoParams(channelID);

		String resp = httpClient.request(ApiEndpoint.commitmentInfo(), params);
		return resp != null ? responseParser.parseStringMap(resp) : new HashMap<String, String>();
	}

	/**
	 * A null body gives a new, empty ShareInfoMeta.
	 */
	public ShareInfoMeta getShareInfo(String channelID) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.shareInfoParams(channelID);

		String resp = httpClient.request(ApiEndpoint.shareInfo(), params);
		return resp != null ? responseParser.parseShareInfo(resp) : new ShareInfoMeta();
	}

	/**
	 * channelId stays an int until productRequestNoticeParams.
	 */
	public ActionMessage productRequestNotice(String productId, int channelId) throws HttpException,
			ApiException {
		List<NameValuePair> params = ApiParams.productRequestNoticeParams(productId, channelId);

		String resp = httpClient.request(ApiEndpoint.productRequestNotice(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * Uses productIdParams, the same builder as productRemove.
	 */
	public ActionMessage productReceiveNotice(String productId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productIdParams(productId);

		String resp = httpClient.request(ApiEndpoint.productReceiveNotice(), params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * Sends an empty, non-null pair list; a null body gives an empty Contact.
	 */
	public Contact contactGet() throws HttpException, ApiException {

		ArrayList<NameValuePair> params = new ArrayList<>();

		String resp = httpClient.request(ApiEndpoint.contactGet(), params);
		return resp != null ? responseParser.parseContact(resp) : new Contact();
	}

	/**
	 * Returns the raw contact response.
	 */
	public String contactGetRaw() throws HttpException {

		// The same request as contactGet, with the text returned unparsed.
		ArrayList<NameValuePair> params = new ArrayList<>();

		return httpClient.request(ApiEndpoint.contactGet(), params);
	}

	/**
	 * The answer is parsed as the updated Contact, or an empty one when there is no body.
	 */
	public Contact contactUpdate(String name, String phone, String address) throws HttpException, ApiException {

		List<NameValuePair> params = ApiParams.contactUpdateParams(name, phone, address);

		String resp = httpClient.request(ApiEndpoint.contactUpdate(), params);
		return resp != null ? responseParser.parseContact(resp) : new Contact();
	}


	/**
	 * From here, request is paired with ApiUrls URLs rather than ApiEndpoint ones.
	 */
	public OrderItemMetas listOrderItems(String s_uid, String page,
			String size, String type) throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.userListParams(
				s_uid, page, size, type);

		// The four strings go unchanged through userListParams.
		String result = httpClient.request(ApiUrls.orderItemsUrl(), pairs);

		return result != null ? responseParser.parseOrderItemMetas(result)
				: new OrderItemMetas();
	}

	/**
	 * The order id goes through idParams; the parsed action result is wrapped.
	 */
	public ActionMessage orderLike(String orderid)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.idParams(orderid);

		String result = httpClient
				.request(ApiUrls.orderLikeUrl(), pairs);

		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result))
				: new ActionMessage();
	}

	/**
	 * The same pairs as orderLike, sent to the unlike URL.
	 */
	public ActionMessage orderUnlike(String orderid)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.idParams(orderid);

		String result = httpClient
				.request(ApiUrls.orderUnlikeUrl(), pairs);

		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result))
				: new ActionMessage();
	}
	/**
	 * twoIdParams takes s_uid and status in that order.
	 */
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
	 * With no body the result is an empty TreeMap, not the HashMap some methods above return.
	 */
	public Map<String, String> mapStringsByList(List<String> orderids)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.idListParams(orderids);

		String result = httpClient
				.request(ApiUrls.orderStringMapUrl(), pairs);

		return result != null ? responseParser.parseStringMap(result)
				: new TreeMap<String, String>();
	}

	/**
	 * Without a body the result is a new, empty OrderItemMeta.
	 */
	public OrderItemMeta orderOpenMember(String userId, String orderid)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.openMemberParams(userId, orderid);

		String result = httpClient.request(ApiUrls.orderOpenMemberUrl(),
				pairs);

		return result != null ? responseParser.parseOrderItemMeta(result)
				: new OrderItemMeta();
	}

	/**
	 * The order id goes through idParams to the join URL.
	 */
	public ActionMessage orderJoinMember(String orderId)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.idParams(orderId);

		String result = httpClient
				.request(ApiUrls.orderJoinMemberUrl(), pairs);

		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result))
				: new ActionMessage();
	}

	/**
	 * The same pairs as orderJoinMember, sent to the remove-member URL.
	 */
	public ActionMessage orderRemoveMember(String orderId)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.idParams(orderId);

		String result = httpClient
				.request(ApiUrls.orderRemoveMemberUrl(), pairs);

		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result))
				: new ActionMessage();
	}

	/**
	 * The fallback is OrderMemberMetas built with null.
	 */
	public OrderMemberMetas orderMembers(String callerId, String orderId)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.orderMembersParams(
				callerId, orderId);

		String result = httpClient
				.request(ApiUrls.orderMembersUrl(), pairs);

		return result != null ? responseParser.parseOrderMemberMetas(result)
				: new OrderMemberMetas(null);
	}

	/**
	 * A null body gives null.
	 */
	public VoSendSmsResult smsCheck(String prePhone)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.smsCheckParams(prePhone);

		String result = httpClient.request(ApiUrls.smsCheckUrl(),
				pairs);

		return result != null ? responseParser.parseSendSmsResult(result)
				: null;
	}

	/**
	 * The ids go as one value, joined by StringUtils.join with ";", and with no body the result is
	 * an empty TreeMap.
	 */
	public Map<String, String> mapStringsByJoinedList(List<String> orderIds)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.joinedIdsParams(StringUtils.join(orderIds, ";"));

		String result = httpClient
				.request(ApiUrls.joinedListMapUrl(), pairs);

		return result != null ? responseParser.parseStringMap(result)
				: new TreeMap<String, String>();
	}

	/**
	 * Raw text from the same twoIdParams builder that listOrderItemsByStatus uses.
	 */
	public String fetchRawByPair(String userId, String status) throws HttpException {
		List<NameValuePair> pairs = ApiParams.twoIdParams(userId, status);

		return this.httpClient.request(ApiUrls.rawByPairUrl(), pairs);
	}

	/**
	 * The user and order ids go to memberGroupNoticeParams; the answer is wrapped.
	 */
	public ActionMessage memberGroupNotice(String userId, String orderId)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.memberGroupNoticeParams(userId, orderId);

		String result = httpClient.request(ApiUrls.memberGroupNoticeUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage();
	}

	/**
	 * The refund calls fall back to ActionMessage(-1, "") rather than the no-argument constructor
	 * used above.
	 */
	public ActionMessage refundApply(String orderid) throws HttpException,
			ApiException {
		List<NameValuePair> pairs = ApiParams.refundParams(orderid);

		String result = this.httpClient.request(ApiUrls.refundApplyUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}

	/**
	 * The same refund pairs and the same -1 fallback, sent to the confirm URL.
	 */
	public ActionMessage refundConfirm(String orderid) throws HttpException,
			ApiException {
		List<NameValuePair> pairs = ApiParams.refundParams(orderid);

		String result = this.httpClient.request(ApiUrls.refundConfirmUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}

	/**
	 * The deny form, with the -1 fallback.
	 */
	public ActionMessage refundDeny(String orderid) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.refundParams(orderid);
		
		String result = this.httpClient.request(ApiUrls.refundDenyUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}
	
	/**
	 * The reason goes with the order id through refundComplainParams.
	 */
	public ActionMessage refundComplain(String orderid,String reason) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.refundComplainParams(orderid,reason);
		String result = this.httpClient.request(ApiUrls.refundComplainUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}
	
	/**
	 * The three values go to orderCancelParams; without a body the result is an ActionMessage with
	 * -1.
	 */
	public ActionMessage orderCancel(String orderid,String uid,String reason) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.orderCancelParams(orderid,uid, reason);
		String result = this.httpClient.request(ApiUrls.orderCancelUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}
	
	/**
	 * score stays an int until addReviewParams; the fallback is -1 with "".
	 */
	public ActionMessage addReview(String productId, String uid,String body,String imgs,int score) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.addReviewParams(productId,uid,body,imgs,score);
		String result = this.httpClient.request(ApiUrls.addReviewUrl() , pairs);
		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}
	/**
	 * The review is named by both the product and the review id.
	 */
	public ActionMessage removeReview(String productId, String reviewId) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.removeReviewParams(productId,reviewId);
		String result = this.httpClient.request(ApiUrls.removeReviewUrl() , pairs);
		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}
	//cancel order reasons
	public List<String> getCancelReasons() throws HttpException,			ApiException {
		// No pairs are sent; with no body the result is an empty ArrayList.
		String result = this.httpClient.request(ApiUrls.cancelReasonsUrl() , null);
		return result != null ? responseParser.parseStringList(result) : new ArrayList<String>();
	}
	//getReviews
	public ProductReviewMetas getReviews(String productId, String refId, boolean older) throws HttpException,			ApiException {
		// older is a boolean handed to getReviewsParams; the fallback is ProductReviewMetas built
		// with null.
		List<NameValuePair> pairs = ApiParams.getReviewsParams(productId,refId,older);
		String result = this.httpClient.request(ApiUrls.reviewsUrl() , pairs);
		return result != null ? responseParser.parseProductReviewMetas(result) : new ProductReviewMetas(null);
	}
	
	//account
	public AccountInfoMeta accountInfo(String uid) throws HttpException,			ApiException {
		// A null body gives null.
		List<NameValuePair> pairs = ApiParams.idParams(uid);
		String result = this.httpClient.request(ApiUrls.accountInfoUrl() , pairs);
		return result != null ? responseParser.parseAccountInfo(result) : null;
	}
	
	public AccountInfoMeta accountSet(String uid, String owner, String bankcode, String bankid, String phone, String bankproveid, String cashpw) throws HttpException,ApiException {
		// The seven values go to accountSetParams in the same order; a null body gives null.
		List<NameValuePair> pairs = ApiParams.accountSetParams(uid,owner, bankcode, bankid, phone, bankproveid, cashpw);
		String result = this.httpClient.request(ApiUrls.accountSetUrl() , pairs);
		return result != null ? responseParser.parseAccountInfo(result) : null;
	}

	//remove bank card
	public void accountRemoveBankCard(Object caller, String id, e<VoActionResult> handler) {
		// The URL comes from ApiUrls, and id is paired with the name "itemId". Nothing is returned
		// to the caller.
		String u = ApiUrls.accountRemoveBankCardUrl();
		com.okhttplib.b_2.ak(caller).a(
				com.okhttplib.a_2.atf().pw(u).cp("itemId", id).atm(), handler);
	}

	//验证码
	public VoSendSmsResult accountSms(String phone) throws HttpException, ApiException
	{
		// A null body gives null.
		List<NameValuePair> pairs = ApiParams.accountSmsParams(phone);
		String result = this.httpClient.request(ApiUrls.accountSmsUrl(), pairs);

		return result != null ? (responseParser.parseSendSmsResult(result)) : null;
	}

	//提现
	public AccountInfoMeta withdrawApply(String userId, String bankid, Float amount, String source) throws HttpException, ApiException
	{
		// amount is a boxed Float, so a null value reaches withdrawApplyParams as it is.
		List<NameValuePair> pairs = ApiParams.withdrawApplyParams(userId,bankid,amount,source);

		String result = this.httpClient.request(ApiUrls.withdrawApplyUrl(), pairs);

		return result != null ? responseParser.parseAccountInfo(result) : null;
	}

	//提现记录
	public OrderWithdrawMetas listWithdrawRecords(String uid, int page, String year, String month) throws HttpException, ApiException {
		// page stays an int; a null body gives null, not an empty OrderWithdrawMetas.
		List<NameValuePair> pairs = ApiParams.withdrawListParams(uid, page, year, month);
		String result = this.httpClient.request(ApiUrls.withdrawRecordsUrl(), pairs);
		return result != null ? responseParser.parseOrderWithdrawMetas(result) : null;
	}

	//银行列表
	public List<BankInfoMeta> withdrawBanks() throws HttpException, ApiException {
		// No pairs are sent; with no body the result is an empty ArrayList.
		String result = this.httpClient.request(ApiUrls.withdrawBanksUrl(), null);
		return result != null ? responseParser.parseBankInfoList(result) : new ArrayList<>();
	}

	/**
	 * 在线支付开关
	 * id订单id
	 * support 是否支持
	 */
	public ActionMessage orderSetOnlinePay(String id, boolean support) throws HttpException, ApiException
	{
		// orderSetOnlinePay and orderSetCashPay build the same payOptionParams and differ only in
		// the URL; both fall back to -1 with "".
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
		// The cash form, with the same pairs and the same fallback.
		List<NameValuePair> pairs = ApiParams.payOptionParams(id,support);
		String result = this.httpClient.request(ApiUrls.orderSetCashPayUrl(), pairs);
		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage(-1, "");
	}

	//关注
	public VoActionResult grabSubscribe(String orderid) throws HttpException, ApiException
	{
		// There is no null check; the body goes straight to parseActionResult.
		List<NameValuePair> pairs = ApiParams.itemIdParams(orderid);

		String result = httpClient.request(ApiUrls.grabSubscribeUrl(),pairs);
		return responseParser.parseActionResult(result);
	}
	//获取优惠价格
	public DiscountMeta orderGetDiscount(String orderid, String userId, int shareOrderId) throws HttpException, ApiException {
		// shareOrderId stays an int; a null body gives null.
		List<NameValuePair> pairs = ApiParams.discountParams(orderid, userId, shareOrderId);
		String result = this.httpClient.request(ApiUrls.orderDiscountUrl(), pairs);
		return result != null ? responseParser.parseDiscountMeta(result) : null;
	}
	//获取分享统计数据
	public ShareStatMeta orderGetShareStat(String streamid) throws HttpException, ApiException {
		// A null body gives null.
		List<NameValuePair> pairs = ApiParams.shareStatParams(streamid);
		String result = this.httpClient.request(ApiUrls.orderShareStatUrl(), pairs);
		return result != null ? responseParser.parseShareStatMeta(result) : null;
	}


	/**
	 * An empty, non-null pair list is sent; the body is returned unparsed.
	 */
	public String fetchRawDefault() throws HttpException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		return this.httpClient.request(ApiUrls.rawDefaultUrl(), pairs);
	}

	/**
	 * The three values go to threeValueParams in the same order.
	 */
	public String fetchRawByThree(String a, String b, String c)
			throws HttpException {
		List<NameValuePair> pairs = ApiParams.threeValueParams(a, b, c);
		return this.httpClient.request(ApiUrls.rawByThreeUrl(), pairs);
	}

	/**
	 * The value goes through itemIdParams even though the parameter is called mobile.
	 */
	public ActionMessage submitBySingleId(String mobile)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.itemIdParams(mobile);

		String result = this.httpClient.request(ApiUrls.submitBySingleIdUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage();

	}

	/**
	 * The same shape as submitBySingleId, with another URL.
	 */
	public ActionMessage submitByOtherId(String storeId)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.itemIdParams(storeId);

		String result = this.httpClient.request(ApiUrls.submitByOtherIdUrl(), pairs);

		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage();

	}

	/**
	 * The same two-id builder as fetchRawByPair, sent to another URL.
	 */
	public String fetchRawByTwoIds(String uid, String status)
			throws HttpException {
		List<NameValuePair> pairs = ApiParams.twoIdParams(uid, status);
		return this.httpClient.request(ApiUrls.rawByTwoIdsUrl(), pairs);
	}


	/**
	 * The list goes through idListParams, as in mapStringsByList.
	 */
	public String fetchRawByList(List<String> sids) throws HttpException {
		List<NameValuePair> pairs = ApiParams.idListParams(sids);
		return this.httpClient.request(ApiUrls.rawByListUrl(), pairs);
	}

	/**
	 * A null body gives a new, empty PortalRegions.
	 */
	public PortalRegions listPortalRegions(String n, String level,
			String tagId, String uid_opt, String plt_opt)
					throws HttpException,ApiException {
		List<NameValuePair> pairs = ApiParams.portalRegionsParams(n, level, tagId, uid_opt, plt_opt);

		String result = this.httpClient.request(
				ApiUrls.portalRegionsUrl(), pairs);

		return result != null ? responseParser.parsePortalRegions(result)
				: new PortalRegions();
	}
	/**
	 * Sent through requestDirect, not request, with the region code added to the pairs.
	 */
	public PortalRegions listPortalRegionsByCode(String n, String level,
			String tagId, String uid_opt, String plt_opt, String region)
					throws HttpException,ApiException {
		List<NameValuePair> pairs = ApiParams.portalRegionsByCodeParams(n, level, tagId, uid_opt, plt_opt, region);

		String result = this.httpClient.requestDirect(
				ApiUrls.portalRegionsByCodeUrl(), pairs);

		return result != null ? responseParser.parsePortalRegions(result)
				: new PortalRegions();
	}

	/**
	 * A null body gives a new, empty PortalRegion.
	 */
	public PortalRegion portalSetRegion(String snsRegion)
			throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.setRegionParams(snsRegion);

		String result = this.httpClient.request(ApiUrls.portalSetRegionUrl(), pairs);

		return result != null ? responseParser
				.parsePortalRegion(result) : new PortalRegion();
	}

	
	/**
	 * A null body gives a new, empty PortalStartup.
	 */
	public PortalStartup portalStartup(String regionId) throws HttpException,
			ApiException {
		List<NameValuePair> pairs = ApiParams.portalStartupParams(regionId);

		String result = this.httpClient.request(ApiUrls.portalStartupUrl(), pairs);

		return result != null ? responseParser
				.parsePortalStartup(result) : new PortalStartup();
	}

	// 卡券：解析后刷新客户端的开始和结束时间

	private CouponItemMeta toCouponItemMeta(String result) throws ApiException {
		// An empty CouponItemMeta still gets its times refreshed, so callers always get an object
		// with refreshed times.
		CouponItemMeta itemMeta = result != null ? responseParser
				.parseCouponItemMeta(result) : new CouponItemMeta();
		itemMeta.reFreshClientStartTime();
		itemMeta.reFreshClientEndTime();
		return itemMeta;
	}

	/**
	 * When there is no body, the list object is built with null. The loop runs only over a
	 * non-empty item list.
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
	 * The same refresh as toCouponItemMetas, for the clip lists' items.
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
		// fee stays an int; the answer goes through toCouponItemMeta.
		List<NameValuePair> pairs = ApiParams.grabCouponParams(uid,cardId,orderId,cardCode,outid,outstar,fee,outurl);
		String result = this.httpClient.request(ApiUrls.grabCouponUrl(), pairs);
		return toCouponItemMeta(result) ;
	}

	//分享优惠券
	public CouponItemMeta addCoupon(String uid,String card_taglib,String id,String cardid,String to,String share_url,int share_method) throws HttpException, ApiException {
		// share_method stays an int; the answer's times are refreshed in toCouponItemMeta.
		List<NameValuePair> pairs = ApiParams.addCouponParams(uid,card_taglib,id,cardid,to,share_url,share_method);

		String result = this.httpClient.request(ApiUrls.addCouponUrl(), pairs);
		return toCouponItemMeta(result);
	}

	/**
	 * The code goes through inviteCodeParams; the answer is wrapped, with the empty fallback.
	 */
	public ActionMessage submitByCode(String invite_code) throws HttpException,			ApiException {
		List<NameValuePair> pairs = ApiParams.inviteCodeParams(invite_code);
		String result = this.httpClient.request(ApiUrls.submitByCodeUrl(), pairs);
		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage();
	}

	//优惠券列表
	public CouponItemMetas listCouponItems(String user_id, int batch) throws HttpException,
			ApiException {
		// batch stays an int; the answer goes through toCouponItemMetas.
		List<NameValuePair> pairs = ApiParams.couponListParams(user_id, batch);
		String result = this.httpClient.request(ApiUrls.couponItemsUrl(), pairs);
		return toCouponItemMetas(result);
	}
	//users
	public CouponItemMetas getCouponUsers(String callerid, String stateType, String filter) throws HttpException, ApiException {
		// The three strings go to couponUsersParams; the times are refreshed.
		List<NameValuePair> pairs = ApiParams.couponUsersParams(callerid, stateType,filter);
		String result = this.httpClient.request(ApiUrls.couponUsersUrl(), pairs);
		return toCouponItemMetas(result);
	}
	//state
	public String fetchRawByIdAndType(int a, String b)
			throws HttpException {
		// The int goes first to couponStateParams; the body is returned unparsed.
		List<NameValuePair> pairs = ApiParams.couponStateParams(a, b);
		return this.httpClient.request(ApiUrls.couponStateUrl(), pairs);
	}

	//getdetail
	public CouponItemMeta getCouponForCustomer(String customerid
			, String couponid,String couponcode) throws HttpException, ApiException {
		// A fresh risk token goes in the last slot of customerCouponParams.
		List<NameValuePair> pairs = ApiParams.customerCouponParams(customerid, couponid, couponcode, getRiskToken());
		String result = this.httpClient.request(ApiUrls.customerCouponUrl(), pairs);
		return toCouponItemMeta(result);
	}
	//couponinfo
	public CouponItemMeta fetchCouponByCode(String coupon) throws HttpException, ApiException {
		// fetchCouponByCode and previewCoupon build the same couponCodeParams and differ only in
		// the URL.
		List<NameValuePair> pairs = ApiParams.couponCodeParams(coupon);
		String result = this.httpClient.request(ApiUrls.couponByCodeUrl(), pairs);
		return toCouponItemMeta(result);
	}

	
	public CouponItemMeta previewCoupon(String couponCode)
			throws HttpException, ApiException {
		// The preview form of the code lookup; the answer goes through toCouponItemMeta as well.
		List<NameValuePair> pairs = ApiParams.couponCodeParams(couponCode);
		String result = httpClient.request(ApiUrls.previewCouponUrl(),
				pairs);
		return toCouponItemMeta(result);
	}

	//orderinfo
	public OrderOrderMeta previewOrder(String streamid) throws HttpException, ApiException {
		// The id and a fresh risk token go through idWithTokenParams.
		List<NameValuePair> pairs = ApiParams.idWithTokenParams(streamid, getRiskToken());
		String result = this.httpClient.request(ApiUrls.previewOrderUrl(), pairs);
		return result != null ? responseParser.parseOrderOrderMeta(result) : new OrderOrderMeta();
	}

	//fetch shop info
	public SpItem getSpShopInfo(String shopId) throws HttpException,ApiException {
		// A null body gives a new, empty SpItem.
		List<NameValuePair> pairs = ApiParams.shopInfoParams(shopId);
		String result = this.httpClient.request(ApiUrls.spShopInfoUrl(), pairs);
		return result != null ? responseParser.parseSpItem(result) : new SpItem();
	}
	//verify
	public CouponItemMeta verifyCoupon(String couponCode)
			throws HttpException, ApiException {
		// The same id-and-token builder as previewOrder, sent to the verify URL.
		List<NameValuePair> pairs = ApiParams.idWithTokenParams(couponCode, getRiskToken());
		String result = httpClient.request(ApiUrls.verifyCouponUrl(), pairs);
		return toCouponItemMeta(result);
	}
	//mycouponlist
	public CouponClipMetas listCouponClips(String uid, String page, String size, String type)
			throws HttpException, ApiException {
		// The same userListParams as listOrderItems; the clips' times are refreshed.
		List<NameValuePair> pairs = ApiParams.userListParams(uid,page,size,type);
		String result = this.httpClient.request(ApiUrls.couponClipsUrl(), pairs);
		return toCouponClipMetas(result);
	}
	//couponinfo2
	public CouponItemMeta getCouponInfo(String couponOrClipId)
			throws HttpException, ApiException {
		// The id goes through itemIdParams; the answer goes through toCouponItemMeta.
		List<NameValuePair> pairs = ApiParams.itemIdParams(couponOrClipId);
		String result = httpClient.request(ApiUrls.couponInfoUrl(),
				pairs);
		return toCouponItemMeta(result);
	}
	/**
	 * One key and value of the coupon go to updateCouponParams.
	 */
	public CouponItemMeta updateCouponParam(String couponId, String key, String value) throws HttpException, ApiException {
		List<NameValuePair> pairs = ApiParams.updateCouponParams(couponId, key, value);
		String result = this.httpClient.request(ApiUrls.updateCouponParamUrl(), pairs);
		return toCouponItemMeta(result);
	}
	//得到qiniu凭证
	public QiniuMeta getQiniuInfo() throws HttpException,	ApiException {
		// The no-argument form sends an empty, non-null pair list; a null body gives an empty
		// QiniuMeta.
		String result = this.httpClient.request(ApiUrls.qiniuInfoUrl() , new ArrayList<>());
		return result != null ? responseParser.parseQiniuMeta(result) : new QiniuMeta();
	}

	/**
	 * The same URL as getQiniuInfo(), with the flag's pairs from qiniuParams.
	 */
	public QiniuMeta getQiniuInfo(String flag) throws HttpException,	ApiException {
		List<NameValuePair> pairs = ApiParams.qiniuParams(flag);
		String result = this.httpClient.request(ApiUrls.qiniuInfoUrl(), pairs);
		return result != null ? responseParser.parseQiniuMeta(result) : new QiniuMeta();
	}

	/**
	 * The three values go to messageParams; the answer is wrapped.
	 */
	public ActionMessage submitMessage(String callerId, String account, String content) throws HttpException,	ApiException {
		List<NameValuePair> pairs = ApiParams.messageParams(callerId, account, content);
		String result = this.httpClient.request(ApiUrls.submitMessageUrl() , pairs);
		return result != null ? new ActionMessage(responseParser.parseActionResult(result)) : new ActionMessage();
	}
	
	/**
	 * An empty, non-null pair list is sent; the body is returned unparsed.
	 */
	public String fetchRawAll() throws HttpException {
		return this.httpClient.request(ApiUrls.rawAllUrl() , new ArrayList<>());
	}
	//getADItems
	public AdItemMetas getAd() throws HttpException, ApiException {
		// A null body gives a new, empty AdItemMetas.
		String result = this.httpClient.request(ApiUrls.adUrl() , new ArrayList<>());
		return result != null ? responseParser.parseAdItemMetas(result) : new AdItemMetas();
	}

	/**
	 * A null body gives a new, empty ArticleIssue.
	 */
	public ArticleIssue getIssue(String itemId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.itemIdParams(itemId);
		String content = httpClient.request(ApiUrls.issueRequest(), params);
		return content != null ? responseParser.parseArticleIssue(content) : new ArticleIssue();
	}

	/**
	 * The three strings go to orderPayTypeParams; a null body gives an empty OrderPayParams.
	 */
	public OrderPayParams getPayParams(String orderId, String payType, String totalFee) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderPayTypeParams(orderId, payType, totalFee);
		String content = httpClient.request(ApiUrls.orderPayParamsRequest(), params);
		return content != null ? responseParser.parseOrderPayParams(content) : new OrderPayParams();
	}

	/**
	 * Parsed with parseActionMessage and returned as is; an empty ActionMessage is returned
	 * without a body.
	 */
	public ActionMessage orderPayResult(String orderId, String payWay, String payResult) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.orderPayResultParams(orderId, payWay, payResult);
		String content = httpClient.request(ApiUrls.orderPayResultRequest(), params);
		return content != null ? responseParser.parseActionMessage(content) : new ActionMessage();
	}

	/**
	 * Parsed as OrderPayParams, like getPayParams, with the same empty fallback.
	 */
	public OrderPayParams getGrabPayParams(String grabId, String payType) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.payMethodParams(grabId, payType);
		String content = httpClient.request(ApiUrls.grabPayParamsRequest(), params);
		return content != null ? responseParser.parseOrderPayParams(content) : new OrderPayParams();
	}

	/**
	 * A null body gives a new, empty GrabActionMessage.
	 */
	public GrabActionMessage grabPayResult(String orderId, String payResult) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.payResultParams(orderId, payResult);
		String content = httpClient.request(ApiUrls.grabPayResultRequest(), params);
		return content != null ? responseParser.parseGrabActionMessage(content) : new GrabActionMessage();
	}

	/**
	 * A null body gives null.
	 */
	public GrabWinDetailMeta grabWinDetail(String grabId, String userId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.itemParams(grabId, userId);

		String content = httpClient.request(ApiUrls.grabResultRequest(), params);
		return content != null ? responseParser.parseGrabWinDetail(content) : null;
	}

	/**
	 * 获取中奖楼列表
	 */
	public List<GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String grabId) throws HttpException, ApiException {
		// A null body gives null rather than an empty list.
		List<NameValuePair> params = ApiParams.valueParams(grabId);

		String content = httpClient.request(ApiUrls.grabRulesRequest(), params);
		return content != null ? responseParser.parseGrabWinnerFloorList(content) : null;
	}

	/**
	 * 该中奖楼的点赞
	 */
	public ActionMessage doLikeToGrabWinner(String grabId, String winnerId, String type, String userId) throws HttpException, ApiException {
		// Returns the parsed message directly, or an empty one when there is no body.
		List<NameValuePair> params = ApiParams.typeUserActionParams(grabId, winnerId, type, userId);

		String content = httpClient.request(ApiUrls.grabAgreeRequest(), params);
		return content != null ? responseParser.parseActionMessage(content) : new ActionMessage();
	}

	/**
	 * A null body gives a new, empty GrabWinBoardMeta.
	 */
	public GrabWinBoardMeta loadMoreGrabResultListData(String grabId, String userId, String grabType, String startTime) throws HttpException, ApiException {

		List<NameValuePair> params = ApiParams.typeRangeParams(grabId, userId, grabType, startTime);

		String content = httpClient.request(ApiUrls.grabUsersRequest(), params);

		return content != null ? responseParser.parseGrabWinBoard(content) : new GrabWinBoardMeta();
	}

	/**
	 * The seven strings go to clipOrderParams; parseProductClips refreshes the times.
	 */
	public ProductClipMetas getProductClips(String productId, String itemId, String startTime, String fromTime, String sortId, String period, String endTime) throws HttpException, ApiException {

		List<NameValuePair> params = ApiParams.clipOrderParams(productId, itemId, startTime, fromTime, sortId, period, endTime);
		String content = httpClient.request(ApiUrls.productClipRequest(), params);

		return parseProductClips(content);
	}

	/**
	 * There is no null check; the body goes straight to parseTopicListBeans.
	 */
	public TopicListBeans loadTopicListData(String from, String offset) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.pageOffsetParams(from, offset);
		String content = httpClient.request(ApiUrls.subjectListAllRequest(), params);

		return responseParser.parseTopicListBeans(content);

	}

	/**
	 * Parsed like loadTopicListData, without a null check.
	 */
	public TopicListBeans searchSubjectData(String keyword, String from, String offset) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.keywordOffsetParams(keyword, from, offset);
		String content = httpClient.request(ApiUrls.subjectSearchRequest(), params);

		return responseParser.parseTopicListBeans(content);
	}

	/**
	 * The groupbuy URL, with the same parsing and time refresh as getProductClips.
	 */
	public ProductClipMetas getProductClipsByRange(String productId, String from, String to, String pageSize) throws HttpException, ApiException {

		List<NameValuePair> params = ApiParams.clipStatusParams(productId, from, to, pageSize);
		String content = httpClient.request(ApiUrls.productGroupbuyClipRequest(), params);

		return parseProductClips(content);
	}

	/**
	 * The body goes to parseGrabResult without a null check, unlike submitGrabResult further down.
	 */
	public GrabResultMeta submitGrab(String grabId, String typeId, String from) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.typeOffsetParams(grabId, typeId, from);
		String content = httpClient.request(ApiUrls.grabListRequest(), params);

		return responseParser.parseGrabResult(content);

	}

	/**
	 * 获取中奖列表
	 */
	public GrabWinnerMetas getGrabWinners(String grabId) throws HttpException, ApiException {
		// There is no null check; the body goes straight to parseGrabWinners.
		List<NameValuePair> params = ApiParams.valueParams(grabId);
		String content = httpClient.request(ApiUrls.grabWinnersRequest(), params);

		return responseParser.parseGrabWinners(content);
	}

	// Parses the clips and refreshes the client-side start and end times of every product and its related products
	private ProductClipMetas parseProductClips(String content) throws ApiException {
		// A null body gives ProductClipMetas built with null, so the getItems call that follows
		// always has an object.
		ProductClipMetas result = content != null ? responseParser.parseProductClips(content) : new ProductClipMetas(null);

		List<OrderProductMeta> items = result.getItems();

		if (items != null && items.size() > 0) {

			for (OrderProductMeta meta : items) {
				meta.reFreshClientStartTime();
				meta.reFreshClientEndTime();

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

	/**
	 * needRecommend is a boolean handed to typeOffsetStatusParams; the body is returned unparsed.
	 */
	public String requestRaw(String user_id, String category_id, String special_id, String event_type, boolean needRecommend) throws HttpException {
		List<NameValuePair> params = ApiParams.typeOffsetStatusParams(user_id, category_id, special_id, event_type, needRecommend);
		return httpClient.request(ApiUrls.appStreetRequest(), params);
	}

	// get product recommend

	public ProductRecommendMeta getProductRecommend(String itemId, String clipUserId) throws HttpException, ApiException {
		// A null body gives a new, empty ProductRecommendMeta.
		List<NameValuePair> params = ApiParams.wordsParams(itemId, clipUserId);
		String content = httpClient.request(ApiUrls.productRecommendListRequest(), params);

		return content != null ? responseParser.parseProductRecommend(content) : new ProductRecommendMeta();
	}

	/**
	 * status stays an int; a null body gives an empty LikeCommentMeta.
	 */
	public LikeCommentMeta likeComment(String cmtId, int status, String commentUserId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.commentActionParams(cmtId, status, commentUserId);
		String content = httpClient.request(ApiUrls.articleLikeCommentRequest(), params);

		return content != null ? responseParser.parseLikeComment(content) : new LikeCommentMeta();
	}

	/**
	 * A null body gives a new, empty OrderDeliveryMeta.
	 */
	public OrderDeliveryMeta getOrderDelivery(String orderId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.itemOnlyParams(orderId);
		String content = httpClient.request(ApiUrls.orderGetDeliveryRequest(), params);

		return content != null ? responseParser.parseOrderDelivery(content) : new OrderDeliveryMeta();
	}

	/**
	 * The same request as getOrderDelivery, with the text returned unparsed.
	 */
	public String getOrderDeliveryRaw(String orderId) throws HttpException {
		List<NameValuePair> params = ApiParams.itemOnlyParams(orderId);
		return httpClient.request(ApiUrls.orderGetDeliveryRequest(), params);
	}

	/**
	 * The whole delivery object goes to deliveryParams along with the order id.
	 */
	public ActionMessage setOrderDelivery(String orderId, OrderDeliveryMeta delivery) throws HttpException, ApiException {

		List<NameValuePair> params = ApiParams.deliveryParams(orderId, delivery);

		String content = httpClient.request(ApiUrls.orderSetDeliveryRequest(), params);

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

	/**
	 * A null body gives a new, empty ProductReferMeta.
	 */
	public ProductReferMeta getProductRefer(String itemId, String clipUserId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.productStartParams(itemId, clipUserId);
		String content = httpClient.request(ApiUrls.productReferRequest(), params);

		return content != null ? responseParser.parseProductRefer(content) : new ProductReferMeta();
	}

	/**
	 * A null body gives a new, empty AccountHistory.
	 */
	public AccountHistory getAccountHistory(String userId, String last) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.offsetSizeArrayParams(userId, last);
		String content = httpClient.request(ApiUrls.accountHistoryRequest(), params);

		return content != null ? responseParser.parseAccountHistory(content) : new AccountHistory();
	}

	/**
	 * The body is only logged, never parsed or returned.
	 */
	public void collectPushLog(String user_id, String data, String til) throws HttpException, ApiException {
		List<NameValuePair> pPairs = ApiParams.pushLogParams(user_id, data, til);
		String content = httpClient.request(ApiUrls.tracePushRequest(), pPairs);

		Logger2.d("zhiyueService", "collectPushLog  TYPE_ " + user_id + "--data--" + data + "content " + content);
	}

	/**
	 * The response is ignored; only the op and the data are logged.
	 */
	public void traceOp(String op, String data) throws HttpException, ApiException {
		List<NameValuePair> pPairs = ApiParams.typeDataParams(op, data);
		httpClient.request(ApiUrls.traceOpRequest(), pPairs);
		Logger2.d("zhiyueService", "collectGoodsLog   TYPE_ " + op + "--data--" + data);
	}

	/**
	 * The response is ignored, and the log tag matches collectPushLog's.
	 */
	public void collectPayLog(String user_id, String data) throws HttpException, ApiException {
		List<NameValuePair> pPairs = ApiParams.typeDataParams(user_id, data);
		httpClient.request(ApiUrls.tracePayRequest(), pPairs);
		Logger2.d("zhiyueService", "collectPayLog   TYPE_ " + user_id + "--data--" + data);
	}

	/**
	 * Goes through requestUrl with the URL text and the flag true, and the result is dropped.
	 */
	public void traceAction(String data) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.dataParams(data);
		httpClient.requestUrl(ApiUrls.traceActionRequest().getUrl(), params, true);
	}

	/**
	 * lat and lon are ints here, and the result is dropped.
	 */
	public void traceLbs(String userId, int lat, int lon, String region) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.enabledAuthParams(userId, lat, lon, region);
		httpClient.requestUrl(ApiUrls.traceLbsRequest().getUrl(), params, true);
	}

	/**
	 * A null body gives a new, empty GrabResultMeta.
	 */
	public GrabResultMeta submitGrabResult(String offset, String grabId, String userId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.typeOffsetRangeParams(offset, grabId, userId);

		String content = httpClient.request(ApiUrls.grabMyRequest(), params);
		return content != null ? responseParser.parseGrabResult(content) : new GrabResultMeta();
	}

	/**
	 * The grab id goes through valueParams; a null body gives an empty GrabActionMessage.
	 */
	public GrabActionMessage grabCancel(String grabId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.valueParams(grabId);

		String content = httpClient.request(ApiUrls.grabCancelRequest(), params);
		return content != null ? responseParser.parseGrabActionMessage(content) : new GrabActionMessage();
	}

	/**
	 * TextUtils.isEmpty is true for null and for "", so an empty body also gives the default
	 * GrabSettingsMeta.
	 */
	public GrabSettingsMeta getGrabSettings() throws HttpException, ApiException {
		String content = httpClient.request(ApiUrls.grabSettingsRequest(), null);
		return TextUtils.isEmpty(content) ? new GrabSettingsMeta() : responseParser.parseGrabSettings(content);
	}

	public GrabApplyResultMeta applyGrab(String userId, String userName, String shipperName, String grabId, String mobile, String province, String city, String region, String address, String zipCode, String comment, String sign, int buyType, int status)
			throws HttpException, ApiException {
		// buyType and status become text with "" + int, so 1 goes as "1". The body goes to the
		// parser without a null check.
		List<NameValuePair> pPairs = ApiParams.shopCreateParams(userId, userName, shipperName, grabId, mobile, province, city, region, address, zipCode, comment, sign, "" + buyType, "" + status);
		String content = httpClient.request(ApiUrls.grabApplyRequest(), pPairs);
		return responseParser.parseGrabApplyResult(content);
	}

	/** A grab application of ApplyGrabTask's fields, each under the name the 13-value shopCreateParams gives its place. */
	public GrabApplyResultMeta applyGrab(String owner, String type, String title, String prefix, String contact, String phone, String memo, String imageIds, String desc, String startTime, String endTime, int amount, int extra)
			throws HttpException, ApiException {
		// The two ints become text the same way, and the body is parsed without a null check.
		String content = httpClient.request(ApiUrls.grabApplyRequest(), ApiParams.shopCreateParams(owner, type, title, prefix, contact, phone, memo, imageIds, desc, startTime, endTime, "" + amount, "" + extra));
		return responseParser.parseGrabApplyResult(content);
	}

	// 积分商城接口
	public ScoreMallRecommend getScoreMallRecommend(String userId, int count, String status) throws HttpException, ApiException {

		// The whole query is in the URL from recommendProductsUrl, sent with null pairs and the
		// flag false.
		String urlPath = ApiUrls.recommendProductsUrl(userId, count, status);
		String content = httpClient.requestUrl(urlPath, null, false);
		return content != null ? responseParser.parseScoreMallRecommend(content) : null;
	}

	/**
	 * An empty or null body gives null rather than an empty list.
	 */
	public List<String> getHotKeywords(String userId, String count) throws HttpException, ApiException {
		String content = httpClient.request(ApiUrls.searchHotKeywordRequest(), ApiParams.partnerClipParams(userId, count));
		return TextUtils.isEmpty(content) ? null : responseParser.parseStringItems(content);

	}

	/**
	 * The body is returned unparsed.
	 */
	public String adView(String userId, String adId) throws HttpException, ApiException {
		return httpClient.request(ApiUrls.articleAdViewRequest(), ApiParams.actionPairParams(userId, adId));
	}

	/**
	 * The five values go to feedActionParams; the text comes back as it is.
	 */
	public String feedView(String userId, String from, String till, String user_id, String feedType) throws HttpException, ApiException {
		return httpClient.request(ApiUrls.articleFeedViewRequest(), ApiParams.feedActionParams(userId, from, till, user_id, feedType));
	}

	/**
	 * No pairs are sent; a null body gives null.
	 */
	public AppDistrict appAppDistrictInfo() throws HttpException, ApiException {
		String content = httpClient.request(ApiUrls.appDistrictInfoRequest(), null);
		return content != null ? responseParser.parseAppDistrict(content) : null;
	}

	/**
	 * A null body gives null.
	 */
	public PayInfoMeta payPayInfo(String userId, String orderId) throws HttpException, ApiException {
		String content = httpClient.request(ApiUrls.payInfoRequest(), ApiParams.orderTypeParams(userId, orderId));
		return content != null ? responseParser.parsePayInfo(content) : null;

	}

	public OrderPayParams payPay(String userId, String orderId, String couponCode, float availabelCredit, float availabelCash) throws HttpException, ApiException {
		// The two floats go to payAmountParams next to the order and the coupon.
		String content = httpClient.request(ApiUrls.payRequest(), ApiParams.payAmountParams(userId, orderId, couponCode, availabelCredit, availabelCash));
		return content != null ? responseParser.parseOrderPayParams(content) : null;
	}

	public PayReportRespMeta payReportPayResult(String userId, String orderId, String couponCode, String payTicket) throws HttpException, ApiException {

		// A null body gives null.
		String content = httpClient.request(ApiUrls.payReportResultRequest(), ApiParams.clientPayParams(userId, orderId, couponCode, payTicket));
		return content != null ? responseParser.parsePayReportResp(content) : null;
	}

	public ServiceCategoryMetas listCategories(String _t, int count, String time) throws HttpException, ApiException {
		// From here, most service calls use StringUtils.isBlank on the body, and a blank one gives
		// null.
		String content = httpClient.requestUrl(ApiUrls.categoriesRequest().getUrl(), ApiParams.parentLevelParams(_t, count, time), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseServiceCategories(content);

	}

	public ServiceCategoryRespMeta getCategory(String categoryId) throws HttpException, ApiException {
		// The category id is part of the URL from categoryRequest, so the pair list is a cast
		// null.
		String content = httpClient.requestUrl(ApiUrls.categoryRequest(categoryId).getUrl(), (List<NameValuePair>) null, false);
		return !StringUtils.isBlank(content) ? responseParser.parseServiceCategoryResp(content) : null;

	}

	public ProviderRespMeta getProvider(String userId, String appId) throws HttpException, ApiException {
		// Both ids are part of the URL, so no pairs are sent.
		String content = httpClient.requestUrl(ApiUrls.providerAppRequest(userId, appId).getUrl(), (List<NameValuePair>) null, false);
		return !StringUtils.isBlank(content) ? responseParser.parseProviderResp(content) : null;
	}

	public ServiceCategoryMetas listProviderCategories(String appId, String parentId) throws HttpException, ApiException {
		// parentId goes through appIdOnlyParams, while appId is built into the URL.
		String content = httpClient.requestUrl(ApiUrls.providerCategoriesRequest(appId).getUrl(), ApiParams.appIdOnlyParams(parentId), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseServiceCategories(content);

	}

	public ProductMetas getProductsByCategory(String appId, String categoryId, int nextPage, int pageSize, String _sort, int _order) throws HttpException, ApiException {
		// The paging and sort values go to pageSortParams.
		String content = httpClient.requestUrl(ApiUrls.providerProductsRequest(appId).getUrl(), ApiParams.pageSortParams(categoryId, nextPage, pageSize, _sort, _order), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProducts(content);
	}

	public ProviderMetas getProviders(String _t, String _geo, String status, int nextPage, int pageSize, String _sort, int _order, String lat, String lng) throws HttpException, ApiException {
		// The nine values go to locationPageParams in the same order.
		String content = httpClient.requestUrl(ApiUrls.providersRequest().getUrl(), ApiParams.locationPageParams(_t, _geo, status, nextPage, pageSize, _sort, _order, lat, lng), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProviders(content);
	}

	public ProductRespMeta getProduct(String id, String categoryId) throws HttpException, ApiException {
		// The id is in the URL, and categoryId goes as pairs through attributeParams.
		String content = httpClient.requestUrl(ApiUrls.productRequest(id).getUrl(), ApiParams.attributeParams(categoryId), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProductResp(content);
	}

	public ProductMetas searchProducts(String appId, String categoryId, int nextPage, int pageSize, String _sort, int _order, String query) throws HttpException, ApiException {
		// The seven values go to productTypePageParams.
		String content = httpClient.requestUrl(ApiUrls.productsRequest().getUrl(), ApiParams.productTypePageParams(appId, categoryId, nextPage, pageSize, _sort, _order, query), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProducts(content);
	}

	public ReviewMetas getReviews2(String appId, int nextPage, int pageSize, String categoryId, int starRating, String replyRate) throws HttpException, ApiException {
		// appId is in the URL; the paging and rating filters go as pairs.
		String content = httpClient.requestUrl(ApiUrls.productReviewsRequestById(appId).getUrl(), ApiParams.curPageParams(nextPage, pageSize, categoryId, starRating, replyRate), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseReviews(content);
	}

	public ReviewMetas getReviewReplies(String appId, String shopId, int nextPage, int pageSize, String _sort, int _order, String lat) throws HttpException, ApiException {
		// The seven values go to filterProviderParams.
		String content = httpClient.requestUrl(ApiUrls.reviewsRequest().getUrl(), ApiParams.filterProviderParams(appId, shopId, nextPage, pageSize, _sort, _order, lat), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseReviews(content);
	}

	public OrderDetailMeta getOrder(String id) throws HttpException, ApiException {
		// The id is in the URL; no pairs are sent.
		String content = httpClient.requestUrl(ApiUrls.serviceOrderRequest(id).getUrl(), (List<NameValuePair>) null, false);
		return !StringUtils.isBlank(content) ? responseParser.parseOrderDetail(content) : null;
	}

	public ActionMessage submitAction(String id, String category) throws HttpException, ApiException {
		// category goes as the body of the request, not as a pair, with the flag true.
		String content = httpClient.requestWithBody(ApiUrls.reviewRequest(id), category, true);
		return StringUtils.isBlank(content) ? null : responseParser.parseActionMessage(content);
	}

	public ProviderRespMeta getProvider(String id) throws HttpException, ApiException {
		// The same accountProvider URL as setProviderStatus, read with requestUrl and pairs.
		String content = httpClient.requestUrl(ApiUrls.accountProviderRequest().getUrl(), ApiParams.appIdOnlyParams(id), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProviderResp(content);
	}

	public ActionMessage setProviderStatus(String body) throws HttpException, ApiException {
		// setProviderStatus and setProviderStatusAsync send the same body to the same URL and
		// differ only in the flag, true here and false below.
		String content = httpClient.requestWithBody(ApiUrls.accountProviderRequest(), body, true);
		return StringUtils.isBlank(content) ? null : responseParser.parseActionMessage(content);
	}

	public ActionMessage setProviderStatusAsync(String body) throws HttpException, ApiException {
		// The same request as setProviderStatus, with the flag false.
		String content = httpClient.requestWithBody(ApiUrls.accountProviderRequest(), body, false);
		return StringUtils.isBlank(content) ? null : responseParser.parseActionMessage(content);
	}

	public ActionMessage submitProviderAction(String body) throws HttpException, ApiException {
		// The body is sent as given, so its format is fixed by the caller.
		String content = httpClient.requestWithBody(ApiUrls.accountCategoriesRequest(), body, false);
		// A blank body gives null.
		return StringUtils.isBlank(content) ? null : responseParser.parseActionMessage(content);
	}

	public ActionMessage deleteProviderCategory(String categoryid) throws HttpException, ApiException {
		// Sent with delete, passing the request object and null.
		String content = httpClient.delete(ApiUrls.accountCategoryAppRequest(categoryid), null);
		return !StringUtils.isBlank(content) ? responseParser.parseActionMessage(content) : null;
	}

	public AccountMeta getAccount() throws HttpException, ApiException {
		// No pairs are sent; a blank body gives null.
		String content = httpClient.requestUrl(ApiUrls.accountRequest().getUrl(), (List<NameValuePair>) null, false);
		return !StringUtils.isBlank(content) ? responseParser.parseAccount(content) : null;
	}

	public CreateProductRespMeta createProduct(String body) throws HttpException, ApiException {
		// The body is sent as given, with the flag false.
		String content = httpClient.requestWithBody(ApiUrls.serviceProductsRequest(), body, false);
		return StringUtils.isBlank(content) ? null : responseParser.parseCreateProductResp(content);
	}

	public ProductMetas getHotProducts(int nextPage, int pageSize) throws HttpException, ApiException {
		// getHotProducts and getNewProducts build the same pageParams and differ only in the URL.
		String content = httpClient.requestUrl(ApiUrls.accountProductsRequest().getUrl(), ApiParams.pageParams(nextPage, pageSize), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProducts(content);
	}

	public ProductMetas getNewProducts(int nextPage, int pageSize) throws HttpException, ApiException {
		// The favors URL, with the same paging pairs as getHotProducts.
		String content = httpClient.requestUrl(ApiUrls.accountFavorsRequest().getUrl(), ApiParams.pageParams(nextPage, pageSize), false);
		return StringUtils.isBlank(content) ? null : responseParser.parseProducts(content);
	}

    /********************************
     * Order Management
     ********************************/
    /**
     * Get the order list model through the status of the order
     */
    public OrderDetailMetas listOrders(String accessToken, String status, int offset, int size) throws HttpException, ApiException {
        // From here, calls go through execute or executeBody with the URL text.
        String url = ApiUrls.providerInOrdersRequest().getUrl();
        List<NameValuePair> params = ApiParams.filterAppParams(accessToken, status, offset, size);
        // The flag false is passed, as in most reads in this part.
        String response = httpClient.execute(url, params, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseOrderDetails(response);
    }

    /**
     * Get a single order details
     */
    public OrderDetailMeta getInOrder(String orderUid) throws HttpException, ApiException {
        // The order uid is in the URL, so the pairs are a cast null.
        String url = ApiUrls.providerOrderRequest(orderUid).getUrl();
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseOrderDetail(response);
    }

    /**
     * Submit order status changes
     */
    public ActionMessage submitInOrder(String orderUid, String changeJson) throws HttpException, ApiException {
        String url = ApiUrls.providerOrderRequest(orderUid).getUrl();
        // changeJson is the body, sent with the flag true.
        String response = httpClient.executeBody(url, changeJson, true);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Get the order list through the state of the order
     */
    public OrderDetailMetas listServiceOrders(String accessToken, int offset, int size, String status) throws ApiException, HttpException {
        String url = ApiUrls.serviceOrdersRequest().getUrl();
        // filterStatusParams takes the token, the paging and the status, in that order.
        List<NameValuePair> params = ApiParams.filterStatusParams(accessToken, offset, size, status);
        String response = httpClient.execute(url, params, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseOrderDetails(response);
    }

    /**
     * Create order
     *
     * @param body order data
     */
    public CreateOrderRespMeta createServiceOrder(String body) throws HttpException, ApiException {
        String url = ApiUrls.serviceOrdersRequest().getUrl();
        // The same URL as listServiceOrders, but here the body goes through executeBody.
        String response = httpClient.executeBody(url, body, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseCreateOrderResp(response);
    }

    /**
     * Cancel an order
     */
    public ActionMessage cancelServiceOrder(String orderUid) throws HttpException, ApiException {
        String url = ApiUrls.serviceOrderCancelRequest(orderUid).getUrl();
        // No pairs are sent, and the flag is true.
        String response = httpClient.execute(url, (List<NameValuePair>) null, true);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Query a single product
     */
    public ProductRespMeta getProduct(String productUid) throws HttpException, ApiException {
        String url = ApiUrls.productItemRequest(productUid).getUrl();
        // The product uid is in the URL; a blank body gives null.
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseProductResp(response);
    }

    /**
     * Update single product
     *
     * @param body Product details
     */
    public ActionMessage updateServiceProduct(String productUid, String body) throws HttpException, ApiException {
        String url = ApiUrls.serviceProductRequest(productUid).getUrl();
        // updateServiceProduct and modifyServiceProduct make the same executeBody call with the
        // flag true.
        String response = httpClient.executeBody(url, body, true);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Delete single product
     */
    public ActionMessage deleteServiceProduct(String productUid) throws HttpException, ApiException {
        String url = ApiUrls.serviceProductRequest(productUid).getUrl();
        // delete gets the URL text here, not the request object used by deleteProviderCategory.
        String response = httpClient.delete(url, null);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Modify product
     */
    public ActionMessage modifyServiceProduct(String productUid, String body) throws HttpException, ApiException {
        String url = ApiUrls.serviceProductRequest(productUid).getUrl();
        // The same call as updateServiceProduct.
        String response = httpClient.executeBody(url, body, true);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }
    
    /***************************************
     * Product Likes and Reviews
     ***************************************/
    /**
     * Check whether the product can be liked
     *
     * @param productId Product Id
     */
    public CanLikeMeta productsCanLike(String productId) throws HttpException, ApiException {
        String url = ApiUrls.productCanLikeRequest(productId).getUrl();
        // The product id is in the URL; a blank body gives null.
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseCanLike(response);
    }

    /**
     * Product Likes
     */
    public ActionMessage productsDoLike(String productId) throws HttpException, ApiException {
        String url = ApiUrls.productDoLikeRequest(productId).getUrl();
        // A like request without pairs, with the flag false.
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Add comment
     */
    public ActionMessage addReview2(String body) throws HttpException, ApiException {
        String url = ApiUrls.accountReviewsRequest().getUrl();
        // addReview2 and listReviews share one URL, with a body here and paging pairs there.
        String response = httpClient.executeBody(url, body, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Get comment list
     */
    public ReviewMetas listReviews(int offset, int size) throws HttpException, ApiException {
        String url = ApiUrls.accountReviewsRequest().getUrl();
        List<NameValuePair> params = ApiParams.pageParams(offset, size);
        // offset and size stay ints until pageParams.
        String response = httpClient.execute(url, params, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseReviews(response);
    }

    /**
     * Delete comment
     */
    public ActionMessage deleteReview(String reviewUid) throws HttpException, ApiException {
        String url = ApiUrls.accountReviewRequest(reviewUid).getUrl();
        // The review uid is in the URL; the request goes through delete.
        String response = httpClient.delete(url, null);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Provider accepts a received order
     */
    public ActionMessage acceptInOrder(String orderUid, String inOrderItemUid) throws HttpException, ApiException {
        String url = ApiUrls.acceptOrderRequest(orderUid, inOrderItemUid).getUrl();
        // Sent with post and null pairs; both uids are in the URL.
        String response = httpClient.post(url, null);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /*****************************************
     * Account Address Management
     *****************************************/
    /**
     * Set default shipping address
     */
    public ActionMessage setDefaultAddress(String addressUid) throws HttpException, ApiException {
        String url = ApiUrls.addressDefaultRequest(addressUid).getUrl();
        // A request with no pairs and the flag true.
        String response = httpClient.execute(url, (List<NameValuePair>) null, true);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * List address
     */
    public AddressDetailMetas listAddress() throws HttpException, ApiException {
        String url = ApiUrls.accountAddressesRequest().getUrl();
        // No pairs are sent; a blank body gives null.
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseAddressDetails(response);
    }

    /**
     * Add address
     */
    public ActionMessage addAddress(String body) throws HttpException, ApiException {
        String url = ApiUrls.accountAddressesRequest().getUrl();
        // The same URL as listAddress, with a body through executeBody.
        String response = httpClient.executeBody(url, body, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Update address
     */
    public ActionMessage updateAddress(String addressUid, String body) throws HttpException, ApiException {
        String url = ApiUrls.addressRequest(addressUid).getUrl();
        // The address uid is in the URL, and the body is sent with the flag true.
        String response = httpClient.executeBody(url, body, true);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Delete address
     */
    public ActionMessage deleteAddress(String addressUid) throws HttpException, ApiException {
        String url = ApiUrls.addressRequest(addressUid).getUrl();
        // The request goes through delete on the address URL.
        String response = httpClient.delete(url, null);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /***************************************
     * Authentication
     **************************************/
    /**
     * Get a token in Shop mode
     *
     * @return Token
     */
    public TokenMeta getTokenInShop() throws ApiException, HttpException {
        String url = ApiUrls.sslTokenRequest().getUrl();
        // The device comes from the same auth handler that getAuthHandler returns.
        String response = httpClient.execute(url, ApiParams.deviceIdParams(httpClient.getAuthHandler().getDevice()), false);
        return StringUtils.isBlank(response) ? null : responseParser.parseToken(response);
    }

    /***************************************
     * Address Selection
     ***************************************/
    /**
     * Get address selection list
     *
     * @return Address Area Metas
     */
    public AddressAreaMetas listAddressAreas(String countryId) throws HttpException, ApiException {
        String url = ApiUrls.addressAreasRequest().getUrl();
        List<NameValuePair> params = ApiParams.countryIdParams(countryId);
        // The country id goes through countryIdParams.
        String response = httpClient.execute(url, params, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseAddressAreas(response);
    }

    /***************************************
     * Product Favorites
     ***************************************/
    /**
     * Check if the specified commodity can collect
     *
     * @return Yes or no model
     */
    public CanFavorMeta productsCanFavor(String productUid) throws HttpException, ApiException {
        String url = ApiUrls.productCanFavorRequest(productUid).getUrl();
        // The product uid is in the URL; a blank body gives null.
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseCanFavor(response);
    }

    /**
     * Add to Favorites
     */
    public ActionMessage productsDoFavor(String productUid) throws HttpException, ApiException {
        String url = ApiUrls.productDoFavorRequest(productUid).getUrl();
        // productsDoFavor and productsUndoFavor differ only in the URL.
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Cancel the collection
     */
    public ActionMessage productsUndoFavor(String productUid) throws HttpException, ApiException {
        String url = ApiUrls.productUndoFavorRequest(productUid).getUrl();
        // The undo form, with the same request shape.
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Delete invalid collections
     */
    public ActionMessage accountFavorsInvalid() throws HttpException, ApiException {
        String url = ApiUrls.invalidFavorsRequest().getUrl();
        // The request goes through delete, with no pairs.
        String response = httpClient.delete(url, null);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }
    
    //------------------------------second hand-------------------------------
    public SecondHandPortalData getSecondHandPortal(String cityId) throws HttpException, ApiException {
        String url = ApiUrls.secondHandPortalDataRequest().getUrl();
        List<NameValuePair> params = ApiParams.clipIdOnlyParams(cityId);
        String response = httpClient.post(url, params);
        // Only a null body gives null here; a blank one still goes to the parser, unlike
        // getAllSecondHandTypes.
        return response == null ? null : responseParser.parseSecondHandPortal(response);
    }

    public List<SecondHandTypeMeta> getAllSecondHandTypes(String cityId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.clipIdParams(cityId);
        String url = ApiUrls.allSecondHandTypesRequest().getUrl();
        // The same cityId goes through clipIdParams here, where getSecondHandPortal uses
        // clipIdOnlyParams.
        String response = httpClient.post(url, params);
        return StringUtils.isBlank(response) ? null : responseParser.parseSecondHandTypeList(response);
    }

    public SecondHandsListItems getSecondHands(String type, String keyword,
                                               String area, int offset,
                                               String cityId, int categoryId,
                                               int bizId, int bizOrdered,
                                               int sortUpSimple, int sortTimeSimple,
                                               int sortPriceSimple) throws HttpException, ApiException {
        String url = ApiUrls.secondHandsRequest().getUrl();
        // The eleven values go to clipTradeParams in the same order.
        List<NameValuePair> params = ApiParams.clipTradeParams(type, keyword,
                area, offset, cityId, categoryId,
                bizId, bizOrdered, sortUpSimple,
                sortTimeSimple, sortPriceSimple);
        String response = httpClient.execute(url, params, false);
        if (StringUtils.isBlank(response)) {
            return null;
        } else {
            SecondHandsListItems data = responseParser.parseSecondHandsListItems(response);
            if (null != data) {
                // The parsed list keeps the exact pairs that produced it.
                data.setParams(params);
            }
            return data;
        }
    }

    public SecondHandsListItems searchSecondHands(String type, String keyword,
                                                  String area, String kind, int offset,
                                                  String cityId, int categoryId,
                                                  int bizId, int bizOrdered,
                                                  int sortUpSimple, int sortTimeSimple,
                                                  int sortPriceSimple) throws HttpException, ApiException {
        String url = ApiUrls.searchSecondHandsRequest().getUrl();
        // keywordTradeParams takes kind as well; the rest mirrors getSecondHands.
        List<NameValuePair> params = ApiParams.keywordTradeParams(type, keyword,
                area, kind, offset, cityId, categoryId,
                bizId, bizOrdered, sortUpSimple,
                sortTimeSimple, sortPriceSimple);
        String response = httpClient.execute(url, params, false);
        if (StringUtils.isBlank(response)) {
            return null;
        } else {
            SecondHandsListItems data = responseParser.parseSecondHandsListItems(response);
            if (null != data) {
                // As in getSecondHands, the pairs are stored on the result.
                data.setParams(params);
            }
            return data;
        }
    }

    //------------------------------theme-------------------------------
    public ThemeApp getTheme(String appId) throws HttpException, ApiException {
        String url = ApiUrls.themeRequest().getUrl();
        List<NameValuePair> params = ApiParams.themeParams(appId);
        // The app id goes through themeParams; a blank body gives null.
        String response = httpClient.execute(url, params, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseThemeApp(response);
    }

    /**
     * Returns the raw response text
     */
    public String getThemeData(String path, String appId) throws HttpException, ApiException {
        // getRaw receives the request object rather than URL text.
        return httpClient.getRaw(ApiUrls.themeDataRequest(path), ApiParams.themeParams(appId));
    }

    //------------------------------call home-------------------------------
    public SpCallHomeHeader getCallHomeHeader(String spId) throws HttpException, ApiException {
        String url = ApiUrls.callHomeHeaderRequest(spId);
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        // There is no blank check here; the body goes straight to the parser.
        return responseParser.parseCallHomeHeader(response);
    }

    public SpCallHomeSpecial getCallHomeSpecial(String spId) throws HttpException, ApiException {
        String url = ApiUrls.callHomeSpecialRequest(spId);
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        // Parsed without a blank check, like getCallHomeHeader.
        return responseParser.parseCallHomeSpecial(response);
    }

    public SpCallHomeTopic getCallHomeTopic(String spId, int offset, int size) throws HttpException, ApiException {
        String url = ApiUrls.callHomeTopicRequest(spId, offset, size);
        // offset and size are part of the URL string, so the pairs are a cast null.
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return responseParser.parseCallHomeTopic(response);
    }

    public ProductMetas listRecommendedProducts(String offset, String count, String spId) throws HttpException, ApiException {
        String url = ApiUrls.recommendedProductsRequest(spId);
        List<NameValuePair> params = ApiParams.recommendedProductsParams(offset, count);
        // The sp id is in the URL; offset and count go as pairs.
        String response = httpClient.execute(url, params, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseProducts(response);
    }

    //------------------------------wallet-------------------------------
    public WalletMeta myWallet() throws HttpException, ApiException {
        String url = ApiUrls.myWalletRequest();
        // The request goes through get, with null pairs.
        String response = httpClient.get(url, null);
        return StringUtils.isBlank(response) ? null : responseParser.parseWallet(response);
    }

    //------------------------------talk posts-------------------------------
    public TalkPostData getTalkPostData(String clipId, String itemId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.talkPostParams(clipId, itemId);
        String url = ApiUrls.talkPostRequest(clipId, itemId);
        // The ids are both in the URL and in the pairs.
        String response = httpClient.post(url, params);
        return StringUtils.isBlank(response) ? null : responseParser.parseTalkPostData(response);
    }

    public void addTalkPost(String clipId, String itemId, String content, String extra) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.addTalkPostParams(clipId, itemId, content, extra);
        // The response is not read.
        httpClient.execute(ApiUrls.addTalkPostRequest(), params, true);
    }

    //------------------------------articles-------------------------------
    public ArticleMetas listArticles(String clipId, String offset, String type, int size) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.articlesParams(clipId, offset, type, size);
        String response = httpClient.execute(ApiUrls.articlesRequest(), params, true);
        // There is no blank check before parsing.
        return responseParser.parseArticleMetas(response);
    }

    /**
     * The article of an item as traded (force asks again even when it was traded before).
     */
    public ArticleBvo tradeArticle(String itemId, boolean force) throws HttpException, ApiException {
        // force true goes as "1" and false as "0".
        String response = httpClient.request(ApiUrls.articleTradeRequest(), ApiParams.pairs("itemId", itemId, "force",
                force ? "1" : "0"));
        return response == null ? null : responseParser.parseArticleBvo(response);
    }

    public ArticleBvo recommendArticle() throws HttpException, ApiException {
        // No pairs are sent; the parser gets the body without a check.
        String response = httpClient.execute(ApiUrls.recommendArticleRequest(), (List<NameValuePair>) null, false);
        return responseParser.parseArticleBvo(response);
    }

    //------------------------------subjects-------------------------------
    public TopicTopBean subjectIndex(String clipId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectIndexParams(clipId);
        // The synchronous counterpart of subjectIndexAsync; the answer is parsed without a check.
        String response = httpClient.post(ApiUrls.subjectIndexRequest(), params);
        return responseParser.parseTopicTop(response);
    }

    public TopicListMainBean subjectItems(String clipId, String subjectId, String offset, int count, String inform,
                                          String sort, String extra) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectItemsParams(clipId, subjectId, offset, count, inform, sort, extra);
        // The seven values go to subjectItemsParams in the same order.
        String response = httpClient.post(ApiUrls.subjectItemsRequest(), params);
        return responseParser.parseTopicList(response);
    }

    public TopicAttentionMain subjectFollows(String offset, int count, int type) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectFollowsParams(offset, count, type);
        // subjectFollows and subjectList parse into the same TopicAttentionMain.
        String response = httpClient.post(ApiUrls.subjectFollowsRequest(), params);
        return responseParser.parseTopicAttention(response);
    }

    public TopicAttentionMain subjectList(String offset, int count, int type, String clipId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectListParams(offset, count, type, clipId);
        // clipId is added to the same three paging values.
        String response = httpClient.post(ApiUrls.subjectListRequest(), params);
        return responseParser.parseTopicAttention(response);
    }

    public TopicListHeadMainBean subjectDetail(String subjectId, String offset, int count) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectDetailParams(subjectId, offset, count);
        // The answer is parsed without a null check.
        String response = httpClient.post(ApiUrls.subjectDetailRequest(), params);
        return responseParser.parseTopicListHead(response);
    }

    public VoActionResult subjectFollow(String subjectId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectIdParams(subjectId);
        // subjectFollow and subjectUnFollow build the same pairs and differ only in the URL.
        String response = httpClient.post(ApiUrls.subjectFollowRequest(), params);
        return responseParser.parseActionResult(response);
    }

    public VoActionResult subjectUnFollow(String subjectId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectIdParams(subjectId);
        // The unfollow form, with the same subjectIdParams.
        String response = httpClient.post(ApiUrls.subjectUnFollowRequest(), params);
        return responseParser.parseActionResult(response);
    }

    //------------------------------friends-------------------------------
    public MixFeedBvo friendNewPosts(String offset, String count, String type, String clipId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.friendNewPostsParams(offset, count, type, clipId);
        // The answer is parsed into a MixFeedBvo without a null check.
        String response = httpClient.post(ApiUrls.friendNewPostsRequest(), params);
        return responseParser.parseMixFeed(response);
    }

    public WhoViewMeMeta getWhoViewMe(String userId, String offset, int count) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.whoViewMeParams(userId, offset, count);
        // count stays an int until whoViewMeParams.
        String response = httpClient.post(ApiUrls.whoViewMeRequest(), params);
        return responseParser.parseWhoViewMe(response);
    }

    public UserBasicMeta getUserBasic(String userId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.userIdParams(userId);
        // The request goes through get rather than post.
        String response = httpClient.get(ApiUrls.userBasicRequest(), params);
        return responseParser.parseUserBasic(response);
    }

    public List<ClipTagFilterMeta> getClipTags(String clipId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.clipIdParams(clipId);
        String response = httpClient.post(ApiUrls.clipTagsRequest(), params);
        // A null body gives null.
        return response == null ? null : responseParser.parseClipTagFilters(response);
    }

    public void appAppStatusChange(String status) throws HttpException, ApiException {
        String url = ApiUrls.appStatusChangeRequest().getUrl();
        List<NameValuePair> params = ApiParams.typeParams(status);
        // The result is not read.
        httpClient.post(url, params);
    }

    //--------------------tabloid-------------
    public TabloidBean getTabloid(String tabId) throws HttpException, ApiException {
        String url = ApiUrls.tabloidDetailUrl();
        List<NameValuePair> params = ApiParams.tabloidIdParams(tabId);
        // A null body gives null.
        String response = httpClient.get(url, params);
        return response == null ? null : responseParser.parseTabloid(response);
    }

    public String getTabloidArticleDetail(String itemId) throws HttpException, ApiException {
        String url = ApiUrls.tabloidItemUrl();
        List<NameValuePair> params = ApiParams.tabloidItemIdParams(itemId);
        // The body is returned unparsed.
        String response = httpClient.get(url, params);
        return response == null ? null : response;
    }

    public ActionMessage submitTabloidAction(String optionId) throws HttpException, ApiException {
        String url = ApiUrls.tabloidVoteUrl();
        List<NameValuePair> params = ApiParams.optionIdParams(optionId);
        // Sent through get, even though this method submits an action.
        String response = httpClient.get(url, params);
        return response == null ? null : responseParser.parseActionMessage(response);
    }

    public TabloidHistoryBvo getTabloidHistory(String offset, String count) throws HttpException, ApiException {
        String url = ApiUrls.tabloidListUrl();
        List<NameValuePair> params = ApiParams.offsetSizeListParams(offset, count);
        // A null body gives null.
        String response = httpClient.get(url, params);
        return response == null ? null : responseParser.parseTabloidHistory(response);
    }

    //-----------------------comment ----------------------
    public CommentBvos listComments(String entryId, String offset, String size) throws HttpException, ApiException {
        String url = ApiUrls.articleTalksUrl();
        List<NameValuePair> params = ApiParams.commentOffsetParams(entryId, offset, size);
        // The request goes through get; a null body gives null.
        String response = httpClient.get(url, params);
        return response == null ? null : responseParser.parseComments(response);
    }

    /**
     * Asynchronous clip action on an item
     */
    public void sendClipAction(Object tag,
                               String itemId, String clipId, String status,
                               e<VoDingActionResult> callback) {
        // The request is handed off and this method returns at once; the result reaches
        // callback later, so callers must not expect any state change when this call returns.
        // The tag passed first groups the request with others created under the same tag.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf()
                        .pw(ApiUrls.tryDingRequest().getUrl())
                        .cp("itemId", itemId)
                        .cp("clipId", clipId)
                        .cp("type", status)
                        .atm(), callback);
    }

    /**
     * Asynchronous clip action on an item, with an explicit action and type
     */
    public void sendClipActionWithType(Object tag,
                                       String entry, String clipid, String status, String data,
                                       e<VoDingActionResult> callback) {
        // Like sendClipAction, but status is paired with "action" and data with "type", and the
        // URL is dingRequest rather than tryDingRequest.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf()
                        .pw(ApiUrls.dingRequest().getUrl())
                        .cp("itemId", entry)
                        .cp("clipId", clipid)
                        .cp("action", status)
                        .cp("type", data)
                        .atm(), callback);
    }


    public void userkillNewFeed(Object tag,
                                String entryId,
                                e<VoActionResult> callback) {
        // The entry id is paired with the name "kid".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf()
                        .pw(ApiUrls.killNewFeedRequest().getUrl())
                        .cp("kid", entryId)
                        .atm(), callback);
    }

    public void redPacketList(Object tag,
                              int sourceType, int hello, String cmtid,
                              e<VoRedPackage> callback) {
        // The ints become text with + "", so 2 goes as "2". hello is paired with "status" and
        // cmtid with "offset".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf()
                        .pw(ApiUrls.redPacketListRequest().getUrl())
                        .cp("sourceType", sourceType + "")
                        .cp("status", hello + "")
                        .cp("offset", cmtid)
                        .atm(), callback);
    }

    public void redPacketAdd(Object tag,
                             int type, int money, int cost, int count, String cmtid, String contentid,
                             e<VoRedPackageAddResult> callback) {
        // The ints become text with + "", and are paired as sourceType, totalAmount, dailyUpAmount
        // and userUpAmount; cmtid goes as "message" and contentid as "entryId".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf()
                        .pw(ApiUrls.redPacketAddRequest().getUrl())
                        .cp("sourceType", type + "")
                        .cp("totalAmount", money + "")
                        .cp("dailyUpAmount", cost + "")
                        .cp("userUpAmount", count + "")
                        .cp("message", cmtid)
                        .cp("entryId", contentid)
                        .atm(), callback);
    }

    /**
     * 查询是否有红包，或者查询文章是否已经发过红包
     */
    public void isHaveRedPacket(Object tag, int type, String entryId, e<RedPacketActionMessage> listener) {
        // The URL text comes from ApiEndpoint through build(), not getUrl(). type is turned to
        // text with String.valueOf.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.isHaveRedPacketUrl().build())
                                .cp("type", String.valueOf(type))
                                .cp("entryId", entryId).atm(),
                        listener);
    }

    /**
     * 领取红包
     */
    public void toGetRedPacket(Object tag, long redPacketId, e<RedPacketGetMessage> listener) {
        // The long id goes as text, so 42 goes as "42".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.getRedPacketUrl().build())
                                .cp("redPacketId", String.valueOf(redPacketId)).atm(),
                        listener);
    }

    /**
     * 获取红包列表发送状态
     */
    public void getMPRedPacket(Object tag, String redPacketIds, e<RedPacketStatusMeta> listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.redPacketStatusUrl().build())
                                .cp("redPacketIds", String.valueOf(redPacketIds)).atm(),
                        listener);
    }

    /**
     * 查询红包领取情况
     */
    public void toCheckRedPacketReceive(Object tag, long redPacketId, long offset, e<RedPacketReceiveMeta> listener) {
        // Both longs are turned to text with String.valueOf.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.redPacketReceiveUrl().build())
                                .cp("redPacketId", String.valueOf(redPacketId))
                                .cp("offset", String.valueOf(offset))
                                .atm(),
                        listener);
    }


    /**
     * 充值
     */
    public void topUpAdd(Object tag, long amount, e<PayInfoResult> listener) {
        // amount becomes text with "" + long.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf().pw(ApiEndpoint.topUpAddUrl()).cp("amount", "" + amount).atm(), listener);
    }

    /**
     * 我发的已发送红包列表
     */
    public void toCheckRedPacketMine(Object tag, e<MyRedPacketMeta> listener) {
        // No values are paired, only the URL.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.myRedPacketUrl().build())
                                .atm(),
                        listener);
    }

    /**
     * 账户提现配额
     */
    public void withdrawQuota(Object tag, e<AccountWithdrawQuotaMeta> listener) {
        // The URL is used directly, with no build() call.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.withdrawQuotaUrl()).atm(),
                        listener);
    }

    /**
     * 我的推广列表
     */
    public void myAdvert(Object tag, e<MyRedPacketMeta> listener) {
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf().pw(ApiEndpoint.myAdvertUrl()).atm(), listener);
    }

    /**
     * 推广入口
     */
    public void advertEntry(Object tag, e<MyRedPacketMeta> listener) {
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf().pw(ApiEndpoint.advertEntryUrl()).atm(), listener);
    }

    /**
     * 每日收支
     */
    public void reportDays(Object tag, String offset, String size, e<BalanceDailyMeta> listener) {
        // offset and size are paired as the caller's text.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf().pw(ApiEndpoint.reportDaysUrl()).cp("offset", offset).cp("size", size).atm(), listener);
    }
    /**
     * 卡币明细
     */
    public void tradeDetail(Object tag, String offset, String size, String tradeType, e<DealDetailMeta> listener) {
        // tradeType is paired with offset and size.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf().pw(ApiEndpoint.tradeDetailUrl()).cp("offset", offset).cp("size",
                size).cp("tradeType", tradeType).atm(), listener);
    }

    /**
     * 红包明细
     */
    public void redPacketDetail(Object tag, String offset, String size, String isIncome, e<RedPacketsMeta> listener) {
        // isIncome is paired as the caller's text.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf()
                .pw(ApiEndpoint.redPacketDetailUrl())
                .cp("offset", offset)
                .cp("size", size)
                .cp("isIncome", isIncome)
                .atm(), listener);
    }

    /**
     * 求助消息列表
     */
    public void helpUsers(Object tag, String offset, String size, String sortId,String clipId, e listener) {

        // The listener's type is the raw e, with no type argument.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf()
                        .pw(ApiEndpoint.helpUsersUrl())
                        .cp("offset", offset)
                        .cp("size", size)
                        .cp("sortId", sortId)
                        .cp("clipId", clipId)
                        .atm(),
                listener);
    }

    /**
     * 求助者排行
     */
    public void helpUserRank(Object tag, String offset, String size, String type,String userId, e listener) {

        // The four strings are paired unchanged.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf()
                        .pw(ApiEndpoint.helpUserRankUrl())
                        .cp("offset", offset)
                        .cp("size", size)
                        .cp("type", type)
                        .cp("userId", userId)
                        .atm(),
                listener);
    }

    /**
     * 发起对厅
     */
    public void openTalk(String tag, String talkId, String source) {
        // The String tag is used as data for userTalkParams here, not as a request tag.
        List<NameValuePair> params = ApiParams.userTalkParams(tag, talkId, source);
        // This runs without a callback: the body is dropped, and an HttpException is printed
        // rather than thrown, so the caller gets no sign of how the call went.
        try {
            httpClient.requestUrlDefault(ApiEndpoint.openTalkUrl(), params);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * 待接受的求助和对厅
     */
    public void newAccept(Object tag, e listener) {
        // No values are paired.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.newAcceptUrl())
                        .atm(), listener);
    }

    /**
     * 已接受的求助和对厅
     */
    public void acceptedRecord(Object tag,String offset, int size,  e listener) {
        // size is turned to text with String.valueOf.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.acceptedRecordUrl())
                                .cp("offset", offset)
                                .cp("size", String.valueOf(size))
                                .atm(),
                        listener);
    }

    /**
     * 获取一级地址
     */
    public void getFirstLevelArea(Object tag,e listener) {
        // No values are paired.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.firstLevelAreaUrl())
                        .atm(), listener);
    }

    /**
     * 用户任务详情
     */
    public void userTask(Object tag,String next, e listener) {
        // The cursor is paired with "next".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.userTaskUrl())
                                .cp("next", next)
                                .atm(),
                        listener);
    }

    /**
     * 绑定城市
     */
    public void bindArea(Object tag,String itemId,String areaId,e listener) {
        // itemId and areaId are paired unchanged.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.bindAreaUrl())
                                .cp("itemId", itemId)
                                .cp("areaId", areaId)
                                .atm(),
                        listener);
    }

    /**
     * 修改城市
     */
    public void updateArea(Object tag,String itemId,String bigcityAreaId,e listener) {
        // The new city goes under the name "bigcityAreaId".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.updateAreaUrl())
                                .cp("itemId", itemId)
                                .cp("bigcityAreaId", bigcityAreaId)
                                .atm(),
                        listener);
    }

    /**
     * 获取天气
     */
    public void weather(Object tag,String areaId,e listener) {
        // The area id is paired with the name "adcode".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.weatherUrl())
                                .cp("adcode", areaId)
                                .atm(),
                        listener);
    }
    /**
     * 新人任务
     */
    public void taskList(Object tag,e listener) {
        // No values are paired.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.taskListUrl())
                                .atm(),
                        listener);
    }

    /**
     * 获取大城市
     */
    public void getBigcityArea(Object tag,String lbs, e listener) {
        // The location text is paired with "lbs".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.bigcityAreaUrl())
                                .cp("lbs", lbs)
                                .atm(),
                        listener);
    }

    /**
     * 解答后跟进
     */
    public void helpUserFollow(Object tag,String itemId, int type, e listener) {
        // type is turned to text with String.valueOf.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.helpUserFollowUrl())
                        .cp("itemId", itemId)
                        .cp("type", String.valueOf(type))
                        .atm(), listener);
    }

    /**
     * Signs the user up as a helper (a "warm user"): the tags, the note about what the user can
     * help with, the images and the address, of the given kind.
     */
    public void helpUserCreate(Object tag, String type, String tagIds, String imageIds, String address, e listener,
            String memo) {
        // memo is the last parameter, after the listener, but it is paired second.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.helpUserCreateUrl())
                        .cp("tagIds", tagIds).cp("memo", memo).cp("imageIds", imageIds)
                        .cp("address", address).cp("type", type)
                        .atm(), listener);
    }

    /**
     * Changes a helper's tags, note, images and address.
     */
    public void helpUserUpdate(Object tag, String type, String tagIds, String imageIds, String address, e listener,
            String memo) {
        // Same pairs as helpUserCreate, sent to the update URL.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.helpUserUpdateUrl())
                        .cp("tagIds", tagIds).cp("memo", memo).cp("imageIds", imageIds)
                        .cp("address", address).cp("type", type)
                        .atm(), listener);
    }

    /**
     * 求助信息概览
     */
    public void getHelpInfo(Object tag, e listener) {

        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf().pw(ApiEndpoint.helpInfoUrl()).atm(), listener);
    }

    /**
     * 新手小任务
     */
    public void newTask(Object tag, String action,  e listener) {

        // The pair for action is added before the URL in this chain.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().cp("action", action).pw(ApiEndpoint.newTaskUrl()).atm(), listener);
    }

    /**
     * 引导
     */
    public void eventFinish(Object tag, String uniqueId, e listener) {
        // uniqueId is added before the URL, as in newTask.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().cp("uniqueId", uniqueId).pw(ApiEndpoint.eventFinishUrl()).atm(), listener);
    }

    /**
     * 判断是否能免费拨打电话
     */
    public void dialPhone(Object tag, String clipId, String itemId,e listener) {
        // Both ids are added before the URL.
        com.okhttplib.b_2.ak(tag).a
                (com.okhttplib.a_2.atf().cp("clipId", clipId).cp("itemId", itemId).pw(ApiEndpoint.dialPhoneUrl()).atm(), listener);
    }


    /**
     * 通知服务器弹出电话广告
     */
    public void cpcUserShow(Object tag, String clipId, String itemId,e listener){
        // The same ids as dialPhone, sent to another URL.
        com.okhttplib.b_2.ak(tag).a
                (com.okhttplib.a_2.atf().cp("clipId", clipId).cp("itemId", itemId).pw(ApiEndpoint.cpcUserShowUrl()).atm(), listener);
    }

    /**
     * 关键搜索联想词
     */
    public void searchTipsKey(Object tag,  String search,String categoryId, e<String> listener) {

        // categoryId is paired with the name "clipId".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.searchTipsKeyUrl())
                        .cp("keyword", search)
                        .cp("clipId", categoryId)
                        .atm(), listener);
    }

    /**
     * 身边应用
     */
    public void appSelectApp(Object tag,  String lbs, String offset,int size, e<SelectAppMeta> listener) {

        // The chain starts with ds(true) rather than atf(), and size becomes text with "" + int.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.selectAppUrl()).cp("lbs", lbs)
                        .cp("offset", offset)
                        .cp("size", ""+size)
                        .atm(), listener);

    }

    /**
     * 门户应用接入
     */
    public void portalSetApp(Object tag,  String partnersId, e<VoActionResult> listener) {

        // partnersId is paired with the singular "partnerId".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.portalSetAppUrl()).cp("partnerId",partnersId).atm(), listener);

    }


    /**
     * Returns the same client the synchronous methods use, so calls made through it share the VIP
     * flag, user agent and auth handler.
     */
    public HttpApiClient getContentFetcher() {
        return this.httpClient;
    }

    /**
     * 手动求助
     */
    public void submitTagWord(Object tag, String itemIds,String areaId,String tags,e<VoActionResult> listener,String helpLatlng) {

        // itemIds goes as "sortId", areaId as "tagId", tags as "word" and helpLatlng as "memo".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.submitTagWordUrl().build())
                        .cp("sortId", itemIds)
                        .cp("tagId", areaId)
                        .cp("word", tags).cp("memo",helpLatlng).atm(), listener);
    }

    /**
     * 对指定文章主动求助，只发送非空参数
     */
    public void submitNonBlankTagWord(Object tag, String itemIds,String areaId,String tags,e<VoActionResult> listener,String helpLatlng) {

        // The builder is kept in a variable so each pair can be added only when its value passes
        // the check. When all four are blank, only the URL is sent.
        com.okhttplib.a_2.a_3 requestBuilder = com.okhttplib.a_2.ds(true).pw(ApiEndpoint.submitNonBlankTagWordUrl().build());
        if (StringUtils.isNotBlank(itemIds))
            requestBuilder.cp("sortId", itemIds);
        if (StringUtils.isNotBlank(areaId))
            requestBuilder.cp("tagId", areaId);
        if (StringUtils.isNotBlank(tags))
            requestBuilder.cp("word", tags);
        if (StringUtils.isNotBlank(helpLatlng))
            requestBuilder.cp("memo",helpLatlng);

        com.okhttplib.b_2.ak(tag)
                .a(requestBuilder.atm(), listener);
    }

    /**
     * 求助接受回答
     * @param commentId  评论id
     * @param commentUserId  评论用户id
     * @param itemId  文帖id
     * @param isAll  文帖是否包含求助回答
     */
    public void helpUserAcceptComment(Object tag, String commentId, String commentUserId, String itemId, boolean isAll,e<ActionCommentAccept> listener) {

        // isAll false sends "" rather than "0".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.helpUserAcceptCommentUrl().build())
                        .cp("commentId", commentId)
                        .cp("commentUserId", commentUserId)
                        .cp("itemId", itemId)
                        .cp("all", isAll ? "1" : "").atm(), listener);
    }

    /**
     * 地址标签
     */
    public void helpUserTags(Object tag, e<ClipTagFilterMeta> listener) {
        // No values are paired.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.helpUserTagsUrl().build())
                        .atm(), listener);
    }

    /**
     * 解答跟进——求助列表
     */
    public void helpUserWaitMeReply(Object tag, String offset, int size, e<WaitMeReplyBvo> listener) {
        // size becomes text with "" + int.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.helpUserWaitMeReplyUrl().build())
                        .cp("offset", offset)
                        .cp("size", "" + size)
                        .atm(), listener);
    }

    /**
     * 我的解答
     */
    public void helpUserMyReply(Object tag, String offset, int size, e<WaitMeReplyBvo> listener) {
        // The same pairs as helpUserWaitMeReply, sent to another URL.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.helpUserMyReplyUrl().build())
                        .cp("offset", offset)
                        .cp("size", "" + size)
                        .atm(), listener);
    }

    /**
     * 解答跟进——详情管理
     */
    public void helpUserReplyComments(Object tag, String commentId, boolean beUsed, String articleId,e<CommentBvo> listener) {
        // beUsed false sends "", as in helpUserAcceptComment.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.helpUserReplyCommentsUrl().build())
                        .cp("commentId", commentId)
                        .cp("beUsed", beUsed ? "1" : "")
                        .cp("articleId", articleId).atm(), listener);
    }


    /**
     * 获取文章求助用户列表
     */
    public void articleSharedUsers(Object tag, String articleId, String offset, int size, e<AgreeUsersMeta> listener) {
        // The article id is paired with the name "id".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.articleSharedUsersUrl().build())
                        .cp("id", articleId)
                        .cp("offset", offset)
                        .cp("size", "" + size)
                        .atm(), listener);
    }

    /**
     * 打开下一个支圈
     */
    public void gotoNext(Object tag, String nextAreaId, String nextItemId, e listener) {
        // The next area and item ids are paired as "areaId" and "itemId".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.gotoNextUrl().build())
                        .cp("areaId", nextAreaId)
                        .cp("itemId", nextItemId).atm(), listener);
    }

    /**
     * 线上活动-相亲-发布相亲
     */
    public void datingPost(Object tag, String clipId, String tagId, String name, String imageId, String birthday, String desc,
                           String datingUserId, String gender, e listener) {
        // The eight values are paired unchanged.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingPostUrl())
                .cp("clipId", clipId)
                .cp("tagId", tagId)
                .cp("name", name)
                .cp("imageId", imageId)
                .cp("birthday", birthday)
                .cp("desc", desc)
                .cp("datingUserId", datingUserId)
                .cp("gender", gender).atm(), listener);
    }

    /**
     * 获取线上活动地址标签
     */
    public void datingListTag(Object tag, e listener) {
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingListTagUrl()).atm(), listener);
    }

    /**
     * 获取相亲feed流
     */
    public void datingFeed(Object tag, String offset, e listener) {

        // offset is paired as the caller's text.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingFeedUrl()).cp("offset", offset).atm(), listener);
    }

    /**
     * 获取我的个人信息
     */
    public void datingMe(Object tag, e listener) {
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingMeUrl()).atm(), listener);
    }

    /**
     * 获取通知配置信息
     */
    public void getNoticeConfig(Object tag, e listener) {
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.noticeConfigUrl()).atm(), listener);
    }

    /**
     * 更新通知配置信息
     */
    public void updateNoticeConfig(Object tag, String hasNewMsg, String likeMe, String veryLikeMe, String showAddress, e listener) {
        // The four switches are paired as hasNewNotice, likeMeNotice, veryLikeMeNotice and
        // showArea.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.updateNoticeConfigUrl()).cp("hasNewNotice", hasNewMsg)
                .cp("likeMeNotice", likeMe).cp("veryLikeMeNotice", veryLikeMe).cp("showArea", showAddress).atm(), listener);
    }

    /**
     * 获取喜欢列表
     */
    public void likeList(Object tag, String type, String offset, String size, e listener) {
        // The pairs are added in the order offset, size, type.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.likeListUrl()).cp("offset", offset).cp("size", size).cp("type", type).atm(), listener);
    }

    /**
     * 获取喜欢总数
     */
    public void likeCounts(Object tag,e listener){
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.likeCountsUrl()).atm(), listener);
    }

    /**
     * 设置喜欢
     */
    public void setIsLike(Object tag, String isLike, String targetUserId, e listener) {
        // The target is paired with "isLikeUserId".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.setIsLikeUrl()).cp("isLike", isLike).cp("isLikeUserId", targetUserId).atm(), listener);
    }

    /**
     * 撤回设置喜欢
     */
    public void revoke(Object tag, String targetUserId, e listener) {
        // The same target name as setIsLike, with no isLike value.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.revokeUrl()).cp("isLikeUserId", targetUserId).atm(), listener);
    }

    /**
     * 设置导航
     */
    public void guide(Object tag, e listener) {
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.guideUrl()).atm(), listener);
    }

    /**
     * 获取相亲用户信息
     */
    public void datingUser(Object tag, String userId, e listener) {
        // The user id is paired with "userId".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingUserUrl()).cp("userId", userId).atm(), listener);
    }

    /**
     * 关闭相亲
     */
    public void datingClose(Object tag, e listener) {
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingCloseUrl()).atm(), listener);
    }

    public void datingAboutUser(Object tag, String aboutUserId, e listener) {
        // The user id is paired with "aboutUserId".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingAboutUserUrl()).cp("aboutUserId", aboutUserId).atm(), listener);
    }

    /**
     * 启动持续打开
     */
    public void active(Object tag,String source, e listener) {
        // source is paired unchanged.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.activeUrl()).cp("source",source).atm(), listener);
    }

    /**
     * 获取天气配置文章id
     */
    public void articleClip(Object tag, e listener) {
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.articleClipUrl()).atm(), listener);
    }
    public void skillDesc(Object tag, String skill, e listener) {
        // skill is paired with the name "skillDesc".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.skillDescUrl()).cp("skillDesc", skill).atm(), listener);
    }

    /**
     * 用户点击行为上报
     * @param actionType 点击行为
     */
    public void userClickAction(Object tag, String actionType, e listener) {
        // The action type is paired with "actionType".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.userClickActionUrl()).cp("actionType", actionType).atm(), listener);
    }

    public void isInMainArea(Object tag, String lbs, e listener) {
        // The location text is paired with "lbs".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.isInMainAreaUrl()).cp("lbs", lbs).atm(),
                listener);
    }

    /**
     * 删除文件
     * @param files 文帖编号
     */
    public void deleteFiles(Object tag,String files,e listener){
        // files is paired unchanged.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.deleteFilesUrl()).cp("files" , files)
        .atm(), listener);
    }
    /**
     * 用户名校验
     * @param name 用户名字
     */
    public void availableName(Object tag,String name,e listener){
        // The name to check is paired with "name".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.availableNameUrl()).cp("name" , name)
                .atm(), listener);
    }
    /**
     * 获取简历列表
     */
    public void jobResume(Object tag,e listener){
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.jobResumeUrl())
                .atm(), listener);
    }
    /**
     * 获取招聘发布分类列表
     */
    public void jobCategory(Object tag,e listener){
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.jobCategoryUrl())
                .atm(), listener);
    }

    /**
     * 推荐招聘标签列表
     */
    public void recommendCategory(Object tag,String itemId,e listener){
        // The item id is paired with "itemId".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.recommendCategoryUrl())
        .cp("itemId" , itemId).atm(), listener);
    }
    /**
     * 保存/编辑招聘简历
     * @param name 姓名
     * @param year  工作年限
     * @param mobile 手机号
     * @param onduty 是否随时接受求职
     * @param jobs  求职岗位
     */
    public void saveResume(Object tag,String name,String year , String mobile , String onduty ,String jobs,e listener){
        // year goes as "experience", mobile as "phone", onduty as "status" and jobs as
        // "categoryIds".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.saveResumeUrl())
                .cp("name" , name)
                .cp("experience" , year)
                .cp("phone" , mobile)
                .cp("status" , onduty)
                .cp("categoryIds" , jobs).atm(), listener);
    }

    /**
     * 添加标签（招聘编辑）
     * @param itemId  招聘的id号
     * @param categoryIds  标签列表
     * @param userType   用户类型
     */
    public void jobItemCategory(Object tag,String itemId  , String categoryIds, String userType,e listener){
        // The three values are paired unchanged.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.jobItemCategoryUrl())
        .cp("itemId" , itemId)
                .cp("categoryIds" , categoryIds)
                .cp("userType" , userType).atm(), listener);
    }

    /**
     * 获取详细信息列表
     * @param category 分类标签id
     * @param offset 记录游标
     * @param inform   性质
     */
    public void categoryItems(Object tag,String category ,  String clipId,String offset,String inform,String tags,String type,e listener){
        // Besides the caller's six values, three fixed pairs always go: note "1", image "0" and
        // sort "new".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.categoryItemsUrl())
        .cp("category" , String.valueOf(category))
                .cp("clipId" , clipId)
                .cp("offset" , offset)
                .cp("inform" , inform)
                .cp("tags" , tags)
         .cp("note", "1")
         .cp("image", "0")
         .cp("sort", "new")
         .cp("type",type).atm(), listener);
    }
    /**
     * 关注/取消关注标签
     * @param tagId 标签id
     * @param remove 是否取消关注
     * @param type 标签类型
     */
    public void follow(Object tag,String tagId , int remove,String type,e listener){
        // remove becomes text, so 1 goes as "1".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.followUrl())
                 .cp("tagId" , String.valueOf(tagId))
                .cp("remove" , String.valueOf(remove))
                .cp("type" , type)
                 .atm(), listener);
    }

    /**
     * 获取关注的地区或分类列表
     * @param areaId 获取某个地区下对应的关注地区或分类列表
     */
    public void followingTag(Object tag,String areaId,String type ,e listener){
        // The area id is paired with the name "tagId".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.followingTagUrl())
                .cp("tagId" , String.valueOf(areaId))
                .cp("type" , type)
                .atm(), listener);
    }
    public void appBoot(Object tag, e listener){
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.appBootUrl()).atm(), listener);

    }

    /**
     * 点击群发通知调用
     * @param msgId 消息编码
     * @param next 下一页的位置，首页为空
     */
    public void groupMsg(Object tag, String msgId, String next,e listener){
        // msgId and next are paired unchanged.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.groupMsgUrl()).cp("msgId",msgId).cp("next",next).atm(), listener);
    }

    /**
     * 获取关键词标签
     * @param articleId 文章/帖子编码
     */
    public void keywordTag  (Object tag,String articleId, int type, e listener){
        // type becomes text, and the article id is paired as "itemId".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.keywordTagUrl())
                .cp("itemId", articleId)
                .cp("type", String.valueOf(type))
                .atm(), listener);

    }

    /**
     * 地区留言列表
     * @param areaId 地区标签id
     * @param clipId 游标id，用于分页加载
     */
    public void  areaArticles(Object tag,String areaId,String clipId,e listener){
        // clipId is paired with "offset".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.areaArticlesUrl())
                .cp("areaId", areaId)
                .cp("offset", clipId)
                .atm(), listener);
    }

    /**
     * @的用户列表
     */
    public void atUsers(Object tag,e listener){
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.atUsersUrl())
                .atm(), listener);
    }

    /**
     * 查询@用户列表
     * @param name 搜索名称
     * @param clipId 游标id，用于分页加载
     */
    public void searchAtUsers(Object tag,String name,String clipId,e listener){
        // name goes as "keyword" and clipId as "offset".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.searchAtUsersUrl())
                .cp("keyword", name)
                .cp("offset", clipId)
                .atm(), listener);
    }

    /**
     * 推荐专家列表
     * @param skillFieldId 擅长领域标签
     * @param start 列表游标
     */
    public void experts(Object tag, long start, String skillFieldId, e listener){
        // The long start becomes text, so 30 goes as "30", paired as "offset".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.expertsUrl())
                .cp("skillFieldId", skillFieldId)
                .cp("offset", String.valueOf(start))
                .atm(), listener);
    }

    /**
     * 专家点赞
     * @param eid 被点赞专家编码
     */
    public void expertLike(Object tag,String eid,e listener){
        // The expert id is paired with "eid".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.expertLikeUrl())
                .cp("eid", eid)
                .atm(), listener);
    }

    /**
     * 搜索推荐关键字
     */
    public void recommendKey(Object tag,e listener){
        // No values are paired.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.recommendKeyUrl())
                .atm(), listener);
    }

    /**
     * 搜索专家
     * @param key 标签名
     * @param skillFields 排序条件
     * @param start 搜索游标
     */
    public void searchExpert(Object tag, String key, String skillFields,String start,e listener){
        // skillFields goes as "sort" and start as "offset".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.searchExpertUrl())
                .cp("key", key)
                .cp("sort", skillFields)
                .cp("offset", start)
                .atm(), listener);
    }

	/**
	 * Sends the request and tells whether the server answered with result code 0.
	 */
	private boolean sendBooleanRequest(ApiUrlBuilder request, List<NameValuePair> params) throws HttpException, ApiException {
		// A thin delegate to requestSuccess, so it has the same rule: code 0 gives true, and a
		// null body gives false.
		return requestSuccess(request, params);
	}

	// Raw fetches for the cached providers (api.provider): the answer's text, which the provider
	// stores and parses.

	/**
	 * The app's columns ("clips") and their settings.
	 */
	public String fetchSettings() throws HttpException {
		// No pairs are sent; the body is returned unparsed.
		return httpClient.requestWithApiDefault(ApiUrls.appNaviRequest(), null);
	}

	/**
	 * A user's profile ("me" record); the signed-in user's for their own id.
	 */
	public String getMsgList(String userId) throws HttpException {
		// The user id goes through userIdParams, as in getUserInfo, but to the "me" URL.
		return httpClient.requestWithApiDefault(ApiUrls.userMeRequest(), ApiParams.userIdParams(userId));
	}

	/**
	 * A page of a column's items; pageToken is where the page starts ("next" of the last one).
	 */
	public String fetchArticleList(String clipId, String scopeId, boolean includeSubtopics,
			boolean spTopic, String pageToken, String lastId) throws HttpException {
		// The subtype and its extra go as null, which is what sets this apart from
		// fetchFilteredArticleList.
		return httpClient.requestWithApiDefault(ApiUrls.clipItemsRequest(), ApiParams.columnPageParams(clipId,
				scopeId, includeSubtopics, spTopic, pageToken, null, lastId, null));
	}

	/**
	 * A page of a grid column's items.
	 */
	public String fetchGridClip(String clipId, String scopeId, String pageToken, String lastId)
			throws HttpException {
		// Delegates to fetchArticleList with both boolean switches false.
		return fetchArticleList(clipId, scopeId, false, false, pageToken, lastId);
	}

	/**
	 * A page of a column's feed (articles with their authors) filtered by a sub-type.
	 */
	public String fetchFilteredArticleList(String clipId, String scopeId, boolean includeSubtopics,
			boolean spTopic, String pageToken, String subtype, String lastId, String subtypeExtra)
			throws HttpException {
		// The feed managers hand their page cursor in scopeId, the network type in pageToken, the
		// last page's inform token in subtype and the list space in lastId.
		return httpClient.requestWithApiDefault(ApiUrls.clipItemsNewRequest(), ApiParams.columnPageParams(clipId,
				scopeId, includeSubtopics, spTopic, pageToken, subtype, lastId, subtypeExtra));
	}

	// The cached data of the column feeds, kept under the device's cache folder: the model's
	// managers read pages through these, and a page the server can't give comes from the store.

	private DeviceInfo systemManagers;
	/**
	 * Built by clips() on first use, then reused for every later call.
	 */
	private ClipProvider clipProvider;
	/**
	 * Built by portalItems() on first use, then reused.
	 */
	private AppPortalItemsApi portalItemsApi;

	/**
	 * The device whose cache folder keeps the stored pages; set once at start.
	 */
	public void setSystemManagers(DeviceInfo systemManagers) {
		// Must run before the first clips() or portalItems() call. A provider already built keeps
		// the DeviceInfo it got, so a later call here does not change it.
		this.systemManagers = systemManagers;
	}

	/**
	 * synchronized, so two threads cannot build two providers. The provider gets this ZhiyueApi
	 * and the current systemManagers, which is null if the setter has not run.
	 */
	private synchronized ClipProvider clips() {
		if (clipProvider == null)
			clipProvider = new ClipProvider(systemManagers, this);
		return clipProvider;
	}

	/**
	 * The same lazy, synchronized creation as clips(), for the portal feed.
	 */
	private synchronized AppPortalItemsApi portalItems() {
		if (portalItemsApi == null)
			portalItemsApi = new AppPortalItemsApi(systemManagers, this);
		return portalItemsApi;
	}

	/**
	 * One page of a column's feed, from the server or the store as mode says.
	 */
	public MixFeedBvo getClipMixFeed(String userId, ClipItemPage.ClipType clipType, String clipId, String next,
			boolean full, CachedProvider.LoadMode mode, CachedProvider.LoadOptions loadOptions, String network,
			String inform, String space, String filter)
			throws ApiException, HttpException, NetworkException, IOException {
		// Every value is passed unchanged to ClipProvider.getMixFeedPage, so where the page comes
		// from is decided there.
		return clips().getMixFeedPage(userId, clipType, clipId, next, full, mode, loadOptions, network, inform,
				space, filter);
	}

	/**
	 * One page of the portal's feed, from the server or the store as mode says.
	 */
	public MixFeedBvo getAppPortalMixFeed(CachedProvider.LoadMode mode, String scopeId, boolean withImages,
			boolean withVideos, String subtype, String pageToken)
			throws ApiException, HttpException, NetworkException, IOException {
		// The values are passed unchanged to AppPortalItemsApi.getAppPortalItems.
		return portalItems().getAppPortalItems(mode, scopeId, withImages, withVideos, subtype, pageToken);
	}

	/**
	 * Forgets a stored page of a column, so the next load asks the server.
	 */
	public void removeStoredClip(String prefix, String clipId, String listId, String sortBy) throws IOException {
		// The four values name the stored page inside ClipProvider.
		clips().removeStoredClip(prefix, clipId, listId, sortBy);
	}

	/**
	 * Sends an uploaded picture (its image host key) as a chat message of the task.
	 */
	public MpMessageBvo sendImageMessage(String imageKey, String next, String taskId)
			throws HttpException, ApiException {
		// The arguments reach mpSendImage in another order, taskId, next and then imageKey, so
		// this method also returns null when there is no body.
		return mpSendImage(taskId, next, imageKey);
	}

	// Raw fetches of the other cached providers.

	/**
	 * Apps whose name matches the query, one page.
	 */
	public String fetchAuthCode(String query, String next) throws HttpException {
		// Raw text; query goes as "keyword" and the cursor as "next".
		return httpClient.requestWithApiDefault(ApiUrls.appSearchRequest(), ApiParams.pairs("keyword", query, "next", next));
	}

	/**
	 * A page of the contributions (with comments) of a user.
	 */
	public String fetchCommentsPage(String userId, String pageToken, String startTime, String endTime, String sortOrder) throws HttpException {
		// Inline pairs carry the user, the cursor, the time range and the sort, all as text.
		return httpClient.requestWithApiDefault(ApiUrls.contribListRequest(), ApiParams.pairs("userId", userId, "next", pageToken, "start", startTime, "end", endTime, "sort", sortOrder));
	}

	/**
	 * A page of the notices about a user's contributions.
	 */
	public String getNotifyMessages(String userId, String pageToken, String startTime, String endTime) throws HttpException {
		// Like fetchCommentsPage without the sort, sent to the activity URL.
		return httpClient.requestWithApiDefault(ApiUrls.contribActivityRequest(), ApiParams.pairs("userId", userId, "next", pageToken, "start", startTime, "end", endTime));
	}

	/**
	 * A page of the contributions a user posted.
	 */
	public String querySubjects(String uid, String userId, String pageToken) throws HttpException {
		// uid, userId and the cursor go as inline pairs.
		return httpClient.requestWithApiDefault(ApiUrls.contribBymeRequest(), ApiParams.pairs("uid", uid, "userId", userId, "next", pageToken));
	}

	/**
	 * A page of the users a user blocked.
	 */
	public String getBlockedUserList(String userId, String pageToken) throws HttpException {
		// Raw text; the cursor goes as "next".
		return httpClient.requestWithApiDefault(ApiUrls.contribListBlockRequest(), ApiParams.pairs("userId", userId, "next", pageToken));
	}

	/**
	 * A page of the signed-in user's comments.
	 */
	public String getUserCounts(String next, String size) throws HttpException {
		// Raw text from the user-comments URL.
		return httpClient.requestWithApiDefault(ApiUrls.userCommentsRequest(), ApiParams.pairs("next", next, "size", size));
	}

	/**
	 * Chat messages that match a text.
	 */
	public String getMpStatus(String text, String next, String msgType) throws HttpException {
		// mpListRequest is shared by this method, fetchMpHistory and fetchMpMessageList; they
		// differ only in the pairs they send.
		return httpClient.requestWithApiDefault(ApiUrls.mpListRequest(), ApiParams.pairs("text", text, "next", next, "type", msgType));
	}

	/**
	 * A page of a chat's history.
	 */
	public String fetchMpHistory(String source, int pageIndex, String next, String msgType) throws HttpException {
		// pageIndex becomes text, so 1 goes as "1".
		return httpClient.requestWithApiDefault(ApiUrls.mpListRequest(), ApiParams.pairs("source", source, "page", String.valueOf(pageIndex), "next", next, "type", msgType));
	}

	/**
	 * A page of a chat's messages.
	 */
	public String fetchMpMessageList(String mp, String cursor, int count, String msgType) throws HttpException {
		// count becomes text with String.valueOf.
		return httpClient.requestWithApiDefault(ApiUrls.mpListRequest(), ApiParams.pairs("mp", mp, "next", cursor, "count", String.valueOf(count), "type", msgType));
	}

	/**
	 * A page of whom a user follows or is followed by.
	 */
	public String queryRawData(String uid, String targetUid, String relation, int page) throws HttpException {
		// page becomes text, so 3 goes as "3".
		return httpClient.requestWithApiDefault(ApiUrls.userFollowsRequest(), ApiParams.pairs("uid", uid, "targetUid", targetUid, "relation", relation, "page", String.valueOf(page)));
	}

	/**
	 * The feed of the signed-in user's follows.
	 */
	public String fetchUserStatus(String feedType, boolean refresh) throws HttpException {
		// refresh true goes as "1" and false as "0".
		return httpClient.requestWithApiDefault(ApiUrls.userFeedsRequest(), ApiParams.pairs("type", feedType, "refresh", refresh ? "1" : "0"));
	}

	/**
	 * A page of the portal's feed.
	 */
	public String getSubscribeState(String scopeId, boolean withImages, boolean withVideos, String subtype, String pageToken) throws HttpException {
		// The two switches go as "1" or "0", next to the scope, type and cursor.
		return httpClient.requestWithApiDefault(ApiUrls.appPortalItemsRequest(), ApiParams.pairs("scopeId", scopeId, "images", withImages ? "1" : "0", "videos", withVideos ? "1" : "0", "type", subtype, "next", pageToken));
	}

	/**
	 * The apps of a portal.
	 */
	public String loadContribDetail(String portalId, String lang) throws HttpException {
		// Raw text; the two values go as inline pairs.
		return httpClient.requestWithApiDefault(ApiUrls.portalAppsRequest(), ApiParams.pairs("portalId", portalId, "lang", lang));
	}

	/**
	 * All apps of the portal.
	 */
	public String getBootstrapData() throws HttpException {
		// The same request as getPortalAll.
		return httpClient.requestWithApiDefault(ApiUrls.portalAllRequest(), null);
	}

	/**
	 * The app's pay options.
	 */
	public String getPlatformInfo() throws HttpException {
		// The same request as getAppPay.
		return httpClient.requestWithApiDefault(ApiUrls.appPayRequest(), null);
	}

	/**
	 * The app's build settings.
	 */
	public String getContribList(String paramKey) throws HttpException {
		// The key goes as an inline pair to appStartupRequest.
		return httpClient.requestWithApiDefault(ApiUrls.appStartupRequest(), ApiParams.pairs("key", paramKey));
	}

	/**
	 * The signed-in user's contact details.
	 */
	public String fetchContactRaw() throws HttpException {
		// No pairs are sent.
		return httpClient.requestWithApiDefault(ApiUrls.userContactRequest(), null);
	}

	/**
	 * The covers of the app.
	 */
	public String fetchCoverList() throws HttpException {
		// The same request as fetchCover.
		return httpClient.requestWithApiDefault(ApiUrls.coverRequest(), null);
	}

	/**
	 * The signed-in user's messages.
	 */
	public String fetchMessages(String type, String category, String sortOrder) throws HttpException {
		// The three strings go as inline pairs.
		return httpClient.requestWithApiDefault(ApiUrls.userMessagesRequest(), ApiParams.pairs("type", type, "category", category, "sort", sortOrder));
	}

	/**
	 * A user's liked articles, filtered when a filter is given.
	 */
	public String queryTopics(String userId, String scopeId, String categoryId, String filter) throws HttpException {
		// queryTopics and queryUsers send the same pairs to userLikesRequest, except that
		// queryUsers adds "fresh" with "1".
		return httpClient.requestWithApiDefault(ApiUrls.userLikesRequest(), ApiParams.pairs("userId", userId, "scopeId", scopeId, "category", categoryId, "filter", filter));
	}

	/**
	 * The users of a user's agrees: filter "0" who agreed with the user's posts, "1" whose posts the
	 * user agreed with.
	 */
	public String queryUsers(String userId, String scopeId, String categoryId, String filter) throws HttpException {
		// The fixed "fresh" pair is what sets this request apart from queryTopics.
		return httpClient.requestWithApiDefault(ApiUrls.userLikesRequest(), ApiParams.pairs("userId", userId, "scopeId", scopeId, "category", categoryId, "filter", filter, "fresh", "1"));
	}

	/**
	 * A user's posts, filtered.
	 */
	public String fetchUserPosts(String userId, String scopeId, String categoryId, String filter) throws HttpException {
		// The same four pairs as queryTopics, sent to the user-posts URL.
		return httpClient.requestWithApiDefault(ApiUrls.userPostsRequest(), ApiParams.pairs("userId", userId, "scopeId", scopeId, "category", categoryId, "filter", filter));
	}

	public ActionMessage sendInvite(String uid, String tuid) throws HttpException, ApiException {
		// sendInvite and cancelInvite go through actionMessage, so a missing body gives an empty
		// ActionMessage.
		return actionMessage(ApiUrls.userFollowRequest(), ApiParams.pairs("uid", uid, "targetId", tuid));
	}

	public ActionMessage cancelInvite(String uid, String tuid) throws HttpException, ApiException {
		// The same pairs as sendInvite, sent to the unfollow URL.
		return actionMessage(ApiUrls.userUnfollowRequest(), ApiParams.pairs("uid", uid, "targetId", tuid));
	}

	/**
	 * A comment with a recording: the recording goes as the upload's "data" file, with the item,
	 * the comment it answers (targetId) and the text.
	 */
	public CommentBvo postComment(String audioPath, String itemId, String content, String targetId, String userId,
			String duration, String imageId, String extra) throws HttpException, ApiException {
		// Delegates to submitComment, so the request and the empty-CommentBvo fallback are that
		// method's.
		return submitComment(audioPath, null, duration, itemId, targetId, content, null, extra);
	}

	/**
	 * Sends a sticker into a chat; the answer's text.
	 */
	public String sendSticker(String next, String msgType, Sticker sticker) throws HttpException {
		// Delegates to mpSendSticker with next in the task slot and msgType in the text slot.
		return mpSendSticker(next, msgType, sticker);
	}

	/**
	 * A page of the messages to the signed-in user; page counts from 1.
	 */
	public String getUserFlags(String next, String page) throws HttpException {
		// Raw text; next and page go as inline pairs.
		return httpClient.requestWithApiDefault(ApiUrls.userMessagesToMeRequest(), ApiParams.pairs("next", next, "page", page));
	}

	/**
	 * Creates a product of the signed-in provider from its JSON.
	 */
	public CreateProductRespMeta createServiceProduct(String body) throws HttpException, ApiException {
		// Sent to accountProductsRequest through executeBody, while createProduct uses
		// serviceProductsRequest through requestWithBody.
		String content = httpClient.executeBody(ApiUrls.accountProductsRequest().getUrl(), body, false);
		return StringUtils.isBlank(content) ? null : responseParser.parseCreateProductResp(content);
	}

	/**
	 * Records that the user called a provider; the answer's text.
	 */
	public String addProviderCall(String providerId) throws HttpException {
		// Sent with post and null pairs; the provider id is built into the URL.
		return httpClient.post(ApiUrls.providerCallsRequest(providerId).getUrl(), null);
	}

	/**
	 * Likes (or, like false, unlikes) a service item of a category.
	 */
	public ActionMessage spLike(String catId, String itemId, boolean like) throws HttpException, ApiException {
		// like picks the URL, spLikeRequest or spUnlikeRequest, while the pairs stay the same.
		return actionMessage(like ? ApiUrls.spLikeRequest() : ApiUrls.spUnlikeRequest(),
				ApiParams.pairs("catId", catId, "id", itemId));
	}

	/**
	 * The buyer says the order arrived: it is finished.
	 */
	public ActionMessage orderFinish(String orderId) throws HttpException, ApiException {
		// The order id goes as one inline pair through actionMessage.
		return actionMessage(ApiUrls.orderFinishRequest(), ApiParams.pairs("orderId", orderId));
	}

	/**
	 * A page of grab articles: the signed-in user's own grabs (mine true) or a grab column's.
	 */
	public GrabArticleMetas listGrabArticles(boolean mine, String type, String next, String size)
			throws HttpException, ApiException {
		// mine picks the URL, grabMyRequest or grabListRequest; the pairs are the same either way,
		// and a blank body gives null.
		String content = httpClient.requestWithApiDefault(mine ? ApiUrls.grabMyRequest() : ApiUrls.grabListRequest(),
				ApiParams.pairs("type", type, "next", next, "size", size));
		return StringUtils.isBlank(content) ? null : responseParser.parseGrabArticleMetas(content);
	}

	// The shop's own coupons: creating, editing and removing one.

	public CouponItemMeta couponAdd(String title, String images, String remark, String imageUrl, String extra,
			int total, String startTime) throws HttpException, ApiException {
		// total becomes text with String.valueOf; a null body gives an empty CouponItemMeta. The
		// times are not refreshed here, unlike in toCouponItemMeta.
		String result = httpClient.requestWithApiDefault(ApiUrls.couponAddRequest(), ApiParams.pairs("title", title,
				"images", images, "remark", remark, "imageUrl", imageUrl, "extra", extra, "total",
				String.valueOf(total), "startTime", startTime));
		return result != null ? responseParser.parseCouponItemMeta(result) : new CouponItemMeta();
	}

	public CouponItemMeta couponEdit(String couponId, String title, String images, String remark, String imageUrl,
			String extra, int total) throws HttpException, ApiException {
		// Like couponAdd, with the coupon id first and without a start time.
		String result = httpClient.requestWithApiDefault(ApiUrls.couponEditRequest(), ApiParams.pairs("couponId",
				couponId, "title", title, "images", images, "remark", remark, "imageUrl", imageUrl, "extra", extra,
				"total", String.valueOf(total)));
		return result != null ? responseParser.parseCouponItemMeta(result) : new CouponItemMeta();
	}

	public ActionMessage couponRemove(String couponId) throws HttpException, ApiException {
		// The coupon id goes as one pair through actionMessage.
		return actionMessage(ApiUrls.couponRemoveRequest(), ApiParams.pairs("couponId", couponId));
	}

	/**
	 * Tells the server something was shared (an article, a user, the app); the pairs say what,
	 * where to and how.
	 */
	public ActionMessage reportShare(ApiUrls.UrlRequest request, List<NameValuePair> params)
			throws HttpException, ApiException {
		// The caller supplies both the URL and the pairs, and only the answer handling comes from
		// here.
		return actionMessage(request, params);
	}

	/** Sends the request; the server's answer as an action message (an empty one without an answer). */
	private ActionMessage actionMessage(ApiUrls.UrlRequest request, List<NameValuePair> params) throws HttpException, ApiException {
		// Goes through requestWithApiDefault, and the parseActionMessage result is copied into a
		// new ActionMessage.
		String resp = httpClient.requestWithApiDefault(request, params);
		return resp != null ? new ActionMessage(responseParser.parseActionMessage(resp)) : new ActionMessage();
	}

	/**
	 * Reports how a payment of an order ended (its type and result) to the server.
	 */
	public PayReportRespMeta payReportResult(String orderId, String payToken, String payType, String payResult)
			throws HttpException, ApiException {
		// Inline pairs carry the order, the token, the type and the result; a null body gives
		// null, as in payReportPayResult.
		String resp = httpClient.requestWithApiDefault(ApiUrls.payReportResultRequest(), ApiParams.pairs("orderId",
				orderId, "payToken", payToken, "payType", payType, "result", payResult));
		return resp != null ? responseParser.parsePayReportResp(resp) : null;
	}
}
