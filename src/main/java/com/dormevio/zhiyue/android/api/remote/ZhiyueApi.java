package com.dormevio.zhiyue.android.api.remote;

import com.dormevio.zhiyue.android.api.remote.ApiUrls.ApiUrlBuilder;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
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

/*
 * Remote API client: request methods for friends, subjects, talent pages, articles,
 * comments, likes, sign-in and raw fetches, together with the HTTP client wiring.
 */
public class ZhiyueApi {

	HttpApiClient httpClient;
	JsonHelper jsonHelper = new JsonHelper();
	ApiResponseParser responseParser = new ApiResponseParser(jsonHelper);

	public ZhiyueApi(String appId, String appKey, String apiBaseUrl,
			String topicBaseUrl, String vodBaseUrl, boolean debug,
			boolean useDns, String defaultUserAgent) {
		httpClient = new HttpApiClient(appId, appKey, apiBaseUrl, topicBaseUrl,
				vodBaseUrl, jsonHelper, debug, useDns, defaultUserAgent);
	}

	public RequestAuthHandler getAuthHandler() {
		return httpClient.getAuthHandler();
	}

	public void resetUserAgent(String userAgent) {
		httpClient.resetUserAgent(userAgent);
	}

	public void setIsVip(boolean isVip) {
		httpClient.setIsVip(isVip);
	}

	public boolean isVipBaned() {
		return httpClient.isVipBaned();
	}

	public void resetConnection() {
		httpClient.clearVipBan();
	}

	public ApiResponseParser getResponseParser() {
		return responseParser;
	}

	public boolean getStream(String anonymousUrl, OutputStream out,
			HttpUtils.ProgressCallback callback) throws HttpException {
		return httpClient.getStream(anonymousUrl, out, callback);
	}

	public boolean downloadStream(String id, OutputStream out)
			throws HttpException {
		if (id == null || id.length() == 0)
			return false;
		String url = ApiUrls.audioRequest(id).getUrl();
		return getStream(url, out, null);
	}

	public List<PushVO> getPush() throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.pushRequest();
		String result = httpClient.requestWithApiDefault(b, null);
		return (result == null || result.length() <= 0) ? null : responseParser
				.parsePushList(result);
	}

	public String getArticleDetailJSONFromId(String articleId,
			boolean needCommentsNum, int version) throws HttpException,
			ApiException {
		ApiUrlBuilder url = ApiUrls.articleBodyRequest(articleId,
				needCommentsNum, version);
		return httpClient.requestWithApi(url, null, false);
	}

	public String getArticleDetailJSONFromItemId(String itemId,
			boolean needCommentsNum, int version) throws HttpException,
			ApiException {
		ApiUrlBuilder url = ApiUrls.itemBodyPathUrl(itemId, needCommentsNum,
				version);
		return httpClient.requestWithApi(url, null, false);
	}

	public String getArticleGrabJSONFromId(String articleId)
			throws HttpException, ApiException {
		ApiUrlBuilder url = ApiUrls.grabDetailRequest();
		List<NameValuePair> valueParams = ApiParams.valueParams(articleId);
		return httpClient.requestWithApiDefault(url, valueParams);
	}

	public ActionMessage infoComment(String targets, int type, String reason)
			throws HttpException, ApiException {
		ApiUrlBuilder url = ApiUrls.userInformRequest();
		List<NameValuePair> params = ApiParams.typeMessageParams(targets, type,
				reason);
		String result = httpClient.requestWithApiDefault(url, params);
		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result)) : new ActionMessage();
	}

	public List<String> informReasons() throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.userInformReasonsRequest();
		String result = httpClient.requestWithApiDefault(b, null);
		return responseParser.parseStringList(result);
	}

	public CommentBvo submitComment(String targets, String pid, String text,
			String audioId, String audioDuration, String imageIds,
			String grabRes, String extraType) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.audioUploadRequest();
		List<NameValuePair> params = ApiParams.commentParams(targets, pid, text,
				audioId, audioDuration, imageIds, grabRes, extraType);
		String result = httpClient.fetchWithApi(b, params);
		return result != null ? responseParser.parseComment(result)
				: new CommentBvo();
	}

	public QiniuUploadResult uploadToQiniu(String upToken, String key,
			String data) throws HttpException, ApiException {
		ApiUrlBuilder b = new ApiUrlBuilder(ApiUrls.uploadUrl());
		List<NameValuePair> params = ApiParams.fileKeyTokenParams(upToken, key,
				data);
		String result = httpClient.sendWithApi(b, params);
		return result != null ? responseParser.parseQiniuUploadResult(result)
				: new QiniuUploadResult();
	}

	public String fetchCover() throws HttpException {
		ApiUrlBuilder b = ApiUrls.coverRequest();
		return httpClient.requestWithApiDefault(b, null);
	}

	public String fetchCoverHistory() throws HttpException {
		ApiUrlBuilder b = ApiUrls.coverHistoryRequest();
		return httpClient.requestWithApiDefault(b, null);
	}

	public String fetchClipImages(String articleId, String commentCount,
			String clientId, String lastUserIds) throws HttpException {
		ApiUrlBuilder b = ApiUrls.clipImagesRequest();
		List<NameValuePair> params = ApiParams.clipOffsetTagParams(articleId,
				commentCount, clientId, lastUserIds);
		return httpClient.requestWithApiDefault(b, params);
	}

	public String fetchOptionList(String key, String value, boolean flag,
			boolean extraFlag, String first, String second)
			throws HttpException {
		ApiUrlBuilder b = ApiUrls.optionListRequest();
		List<NameValuePair> params = ApiParams.optionListParams(key, value,
				flag, extraFlag, first, second);
		return httpClient.requestWithApiDefault(b, params);
	}

	public String fetchExtendedOptionList(String key, String value,
			boolean flag, boolean extraFlag, String first, String second,
			String third, String fourth) throws HttpException {
		ApiUrlBuilder b = ApiUrls.extendedOptionListRequest();
		List<NameValuePair> params = ApiParams.extendedOptionListParams(key,
				value, flag, extraFlag, first, second, third, fourth);
		return httpClient.requestWithApiDefault(b, params);
	}

	public String fetchFlaggedItem(String id, boolean flag)
			throws HttpException {
		ApiUrlBuilder b = ApiUrls.flaggedItemRequest();
		List<NameValuePair> params = ApiParams.idFlagParams(id, flag);
		return httpClient.requestWithApiDefault(b, params);
	}

	public String fetchDefaultList() throws HttpException {
		ApiUrlBuilder b = ApiUrls.defaultListRequest();
		return httpClient.requestWithApiDefault(b, null);
	}

	public String clipArticles(String value, String tid, String uid,
			String category, String serial) throws HttpException {
		ApiUrlBuilder b = ApiUrls.contribListRequest();
		List<NameValuePair> params = ApiParams.listFilterParams(value, tid,
				uid, category, serial);
		return httpClient.requestWithApiDefault(b, params);
	}

	public String fetchSearchResult(String value, String tid, String uid,
			String category) throws HttpException {
		ApiUrlBuilder b = ApiUrls.contribChangedRequest();
		List<NameValuePair> params = ApiParams.listFilterParams(value, tid,
				uid, category, null);
		return httpClient.requestWithApiDefault(b, params);
	}

	public AppCounts getAppCounts(String id) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.appCountsRequest();
		List<NameValuePair> params = ApiParams.appCountsParams(id);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseAppCounts(result)
				: new AppCounts();
	}

	public UserGradeShareMeta getUserGradeShare() throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.userGradeShareRequest();
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseUserGradeShare(result)
				: new UserGradeShareMeta();
	}

	public String fetchRecommendList(String value, String tid, String uid,
			String category) throws HttpException {
		ApiUrlBuilder b = ApiUrls.contribBymeRequest();
		List<NameValuePair> params = ApiParams.listFilterParams(value, tid,
				uid, category, null);
		return httpClient.requestWithApiDefault(b, params);
	}

	public String fetchTagList(String value, String tid, String uid,
			String category) throws HttpException {
		ApiUrlBuilder b = ApiUrls.contribLikedRequest();
		List<NameValuePair> params = ApiParams.listFilterParams(value, tid,
				uid, category, null);
		return httpClient.requestWithApiDefault(b, params);
	}

	public ActionMessage postContribAction(String target, String type,
			String content, String extra) throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.contribActionRequest();
		List<NameValuePair> params = ApiParams.contribActionParams(target,
				type, content, extra);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result)) : new ActionMessage();
	}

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

	public VoActionResult submitVote(String targets, String clipId)
			throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.shareAppRequest();
		List<NameValuePair> params = ApiParams
				.textTargetsParams(targets, clipId);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseActionResult(result)
				: new VoActionResult();
	}

	public String fetchContribById(String id) throws HttpException {
		ApiUrlBuilder b = ApiUrls.contribByIdRequest();
		List<NameValuePair> params = ApiParams.contribIdParams(id);
		return httpClient.requestWithApiDefault(b, params);
	}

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

	public MetaWithContent<CommentBvos> fetchComments(String id,
			String offset, int count, String type, int order, int mode,
			boolean flag, long time) throws ApiException, HttpException {
		String result = fetchCommentsJson(id, offset, count, type, order, mode,
				flag, time);
		return new MetaWithContent<CommentBvos>(
				result != null ? responseParser.parseCommentBvos(result)
						: new CommentBvos(), result);
	}

	public ActionMessage commentArticle(String targetId, String parentId,
			String text, String audioId, boolean flag, String imageIds,
			String extra, String source, String origin, String type)
			throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.commentArticleRequest();
		List<NameValuePair> params = ApiParams.commentArticleParams(targetId,
				parentId, text, audioId, flag, imageIds, extra, source, origin,
				type);
		String result = httpClient.requestWithApiDefault(b, params);
		ArticleCommentResult commentResult = result != null ? responseParser
				.parseArticleCommentResult(result) : null;
		return commentResult != null ? new ActionMessage(commentResult)
				: new ActionMessage();
	}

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

	public GrabBarrageMeta getGrabBarrageData(String id) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.grabBarrageRequest();
		List<NameValuePair> params = ApiParams.grabBarrageParams(id);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseGrabBarrage(result)
				: new GrabBarrageMeta();
	}

	public LikeResult likeTargets(String targetId, String type,
			String userId, String extra) throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.likeTargetsRequest();
		List<NameValuePair> params = ApiParams.likeTargetsParams(targetId,
				type, userId, extra);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseLikeResult(result)
				: new LikeResult();
	}

	public LikeResult toggleLike(String targetId, String type, boolean flag)
			throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.likeToggleRequest();
		List<NameValuePair> params = ApiParams.likeToggleParams(targetId,
				type, flag);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseLikeResult(result)
				: new LikeResult();
	}

	public AgreeUsersMeta fetchAgreeUsers(String id, String start, String count)
			throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.agreedUsersRequest();
		List<NameValuePair> params = ApiParams.offsetSizeEmptyParams(id, start,
				count);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseAgreeUsers(result)
				: new AgreeUsersMeta();
	}

	public AgreeUsersMeta fetchAgreeUsersByPeriod(String itemId,
			String offset, String size) throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.subjectActionUsersRequest();
		List<NameValuePair> params = ApiParams.subjectParams(itemId, offset,
				size);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseAgreeUsers(result)
				: new AgreeUsersMeta();
	}

	public LikeResult likeArticle(String id) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.likeRequest();
		List<NameValuePair> params = ApiParams.likeParams(id, "1");
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseLikeResult(result)
				: new LikeResult();
	}

	public TopicListMainBean getHotArticles(String id, int page)
			throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.hotArticlesRequest();
		List<NameValuePair> params = ApiParams.hotArticlesParams(id, page);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseTopicListMain(result)
				: new TopicListMainBean();
	}

	public LikeResult setLike(String id, boolean flag) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.likeRequest();
		List<NameValuePair> params = ApiParams.likeFlagParams(id, flag);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseLikeResult(result)
				: new LikeResult();
	}

	public LikeResult likeItem(String id) throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.singleLikeRequest();
		List<NameValuePair> params = ApiParams.singleLikeParams(id);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseLikeResult(result)
				: new LikeResult();
	}

	public ArticleBvo getArticle(String id, boolean flag) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.articleRequest();
		List<NameValuePair> params = ApiParams.articleParams(id, flag);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseArticle(result) : null;
	}

	public VoActionResult secondHandReExposed(String id) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.secondHandReExposedRequest();
		List<NameValuePair> params = ApiParams.secondHandParams(id);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseActionResult(result)
				: null;
	}

	public String fetchCssText() throws HttpException {
		ApiUrlBuilder b = ApiUrls.cssRequest();
		return httpClient.requestWithApiDefault(b, null);
	}

	public VoCss getCss() throws HttpException, ApiException {
		String result = fetchCssText();
		return result != null ? responseParser.parseCss(result) : new VoCss();
	}

	public MetaWithContent<VoCss> fetchCssWithContent() throws HttpException,
			ApiException {
		String result = fetchCssText();
		return new MetaWithContent<VoCss>(
				result != null ? responseParser.parseCss(result) : new VoCss(),
				result);
	}

	public boolean submitBooleanAction(String key) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.unbindRequest();
		List<NameValuePair> params = ApiParams.targetLogoutParams(key);
		return sendBooleanRequest(b, params);
	}

	public VoUserSign userSign() throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.userSignRequest();
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseUserSign(result)
				: new VoUserSign();
	}

	public ActionMessage userSignRemind(String targets) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.userRemindRequest();
		List<NameValuePair> params = ApiParams.signActionParams(targets);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? new ActionMessage(
				responseParser.parseActionResult(result)) : new ActionMessage();
	}

	public List<UserSignLog> getUserSignLogs(String months)
			throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.scoreSignLogsRequest();
		List<NameValuePair> params = ApiParams.daysParams(months);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseUserSignLogList(result)
				: new ArrayList<UserSignLog>(0);
	}

	public VoScore getUserSorce() throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.userScoreRequest();
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseScore(result) : new VoScore();
	}

	public Map<String, String> getUserSignLog(String months)
			throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.scoreSignLogRequest();
		List<NameValuePair> params = ApiParams.monthParams(months);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseStringMap(result)
				: new HashMap<String, String>(0);
	}

	public VoUserSign userSupplementSign(boolean targetsCheck, String targets,
			String upToken) throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.scoreRemedySignRequest();
		List<NameValuePair> params = ApiParams.autoDaysParams(targetsCheck,
				targets, upToken);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseUserSign(result)
				: new VoUserSign();
	}

	public VoUserSign userSignInfo() throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.scoreSignInfoRequest();
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseUserSign(result)
				: new VoUserSign();
	}

	public MetaWithContent<VoUserMe> fetchUserMeWithContent()
			throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.userMeRequest();
		String result = httpClient.requestWithApiDefault(b, null);
		return new MetaWithContent<VoUserMe>(
				result != null ? responseParser.parseUserMe(result)
						: new VoUserMe(), result);
	}

	public VoActionResult fetchActionResult() throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.rcTokenRequest();
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseActionResult(result)
				: new VoActionResult();
	}

	public DataMessage fetchDataMessage() throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.rcRenewRequest();
		String result = httpClient.requestWithApiDefault(b, null);
		return result != null ? responseParser.parseDataMessage(result)
				: new DataMessage();
	}

	public ShareArticleMeta fetchShareArticle(String clipId, String itemId,
			String itemPath, String targets, String itemIds, int version,
			String source, String origin) throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.shareArticleRequest();
		List<NameValuePair> params = ApiParams.articleEntryParams(clipId,
				itemId, itemPath, targets, itemIds, version, source, origin);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseShareArticle(result)
				: new ShareArticleMeta();
	}

	public VoActionResult submitShareAction(String targets, String pathId,
			String itemPath, String itemId, int version) throws HttpException,
			ApiException {
		ApiUrlBuilder b = ApiUrls.shareArticleRequest();
		List<NameValuePair> params = ApiParams.couponTargetParams(targets,
				pathId, itemPath, itemId, version);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseActionResult(result)
				: new VoActionResult();
	}

	public VoActionResult submitTopicAction(String targets, String phone,
			String origin, String source) throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.shareUserRequest();
		List<NameValuePair> params = ApiParams.textUserImageParams(targets,
				phone, origin, source);
		String result = httpClient.requestWithApiDefault(b, params);
		return result != null ? responseParser.parseActionResult(result)
				: new VoActionResult();
	}

	public boolean feedback(String content) throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.feedbackRequest();
		List<NameValuePair> params = ApiParams.contentParams(content);
		return sendBooleanRequest(b, params);
	}

	public boolean viewArticle(String clipId, String itemId, String itemPath,
			String itemIds, int version, int appUsed, int source,
			String device, String origin) throws HttpException, ApiException {
		ApiUrlBuilder b = ApiUrls.articleViewRequest();
		String couponId = clipId + "" + itemId + "" + itemPath + ""
				+ version;
		List<NameValuePair> params = ApiParams.productTemplateParams(couponId,
				itemIds, appUsed, source, device, origin);
		return sendBooleanRequest(b, params);
	}
	public void demo(Object o, String key, e<TopicTopBean> handler) {
		b_2.ak(o)
				.a(a_2.atf().
						pw(ApiUrls.subjectIndexRequest().getUrl())
						.cp("clipId",key)
						.atm(), handler);
	}


	/**
	 * 获取新朋友列表
	 */
	public void getNewFriends(Object o, e<NewFriendsResultMeta> handler) {
		b_2.ak(o)
				.a(a_2.atf().
						pw(ApiUrls.userNewFriendsUrl())
						.atm(), handler);
	}

	/**
	 * 根据手机通讯录查找好友
	 */
	public void getPhoneFriends(Object o, LocalContactMeta localContactMeta, int page, e<NewFriendsMeta> handler){
		String phoneList = "";
		try {
			phoneList = JsonWriter.toJson(localContactMeta);
		} catch (Exception e) {
		}
		b_2.ak(o)
				.a(a_2.atf().
						pw(ApiUrls.userPhoneFriendsUrl())
						.cp("phoneList",phoneList)
						.cp("type", String.valueOf(page))
						.atm(), handler);
	}

	/**
	 * 从新朋友列表移除
	 */
	public void removeNewFriend(Object o,String phone, e<ActionMessage> handler){
		b_2.ak(o)
				.a(a_2.atf().
						pw(ApiUrls.userRemoveNewFriendUrl())
						.cp("mobile",phone)
						.atm(), handler);
	}
	/**
	 * 获取默认话题
	 */
	public void getDefaultSubject(Object o, String clipId, e<SubjectArticleInfo> handler) {
		b_2.ak(o)
				.a(a_2.atf().
						pw(ApiUrls.subjectDefaultUrl())
						.cp("clipId",clipId)
						.atm(), handler);
	}

	/**
	 * 达人主页
	 */
	public void talentHomePage(Object o, String userId, e<MasterHomeResult> handler) {
		b_2.ak(o)
				.a(a_2.atf().
						pw(ApiUrls.talentHomePageUrl())
						.cp("userId",userId)
						.atm(), handler);
	}

	/**
	 * 取消赞(点赞)
	 */
	public void talentAgree(Object o, String userId, String period, String type, e<String> handler) {
		b_2.ak(o)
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
	public void talentRank(Object o,  String type,String period,String offset, String size, String userId, e<MasterRankResult> handler) {
		b_2.ak(o)
				.a(a_2.atf().
						pw(ApiUrls.talentRankUrl())
						.cp("type",type)
						.cp("",period)
						.cp("offset", offset)
						.cp("size", size)
						.cp("userId",userId)
						.atm(), handler);
	}

	/**
	 * 通过服务器解析link
	 */
	public void resolveUrl(Object o, String VUrl, e<ItemLink> handler) {
		b_2.ak(o)
				.a(a_2.atf().
						pw(ApiUrls.linkResolveUrl())
						.cp("url",VUrl)
						.atm(), handler);
	}
}
