/*
 * Turns JSON strings, mostly server answers, into typed model objects for the rest of the app.
 * Nearly every method hands the text and a target class to the shared JsonHelper and returns what
 * it builds, using parseObjectUsingField for a single object and parseListUsingField for an array.
 * The field-mapping rules therefore live in that helper and not here. A few methods add logic of
 * their own: parseAppStartup checks the result code and blank build data, parseStreet refreshes
 * product times, and several string and draft readers turn a missing array or draft class into an
 * empty list. The parser holds no state besides the helper given to its constructor, and many
 * answer types can be read through two differently named methods that make the same call.
 */
package com.dormevio.zhiyue.android.api.model.parse;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleCommentResult;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResultWithToken;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.model.meta.app.PortalAllItem;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.article.ArticleIssue;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.article.ShareArticleMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTasksWithDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.model.meta.image.QiniuUploadResult;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AccountMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanLikeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ThemeApp;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.sp.SpCats;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.service.draft.DraftClassResolver;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;

public class ApiResponseParser {

    /**
     * The only helper the parser uses; every method that parses anything goes through it. It is
     * final and set once by the constructor, so all calls on one parser share the same instance
     * and the same mapping rules, and classes in this package can reach it directly.
     */
    final JsonHelper jsonHelper;

    /**
     * The helper is stored without a check; a null helper is accepted here and fails at the first
     * parse call that dereferences it.
     */
    public ApiResponseParser(JsonHelper jsonHelper) {
        this.jsonHelper = jsonHelper;
    }

    /**
     * Object parsers like this one pass the raw text and the target class to parseObjectUsingField
     * and return the result as it comes. No check or default is added, and an ApiException from
     * the helper reaches the caller unchanged. parseChattingTasks makes the identical call for
     * this type.
     */
    public ChattingTasksWithDiscover parseChattingTasksWithDiscover(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ChattingTasksWithDiscover.class);
    }

    /**
     * List parsers call parseListUsingField instead, and the class argument fixes the element type
     * of the returned list, here AppInfo.
     */
    public List<AppInfo> parseAppInfoList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, AppInfo.class);
    }

    public BuildParam parseBuildParam(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, BuildParam.class);
    }

    public AppResourceBvo parseAppResource(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, AppResourceBvo.class);
    }

    public SocialShare parseSocialShare(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SocialShare.class);
    }

    public PortalApps parsePortalApps(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, PortalApps.class);
    }

    public BookmarkApps parseBookmarkApps(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, BookmarkApps.class);
    }

    /**
     * parsePortalAllData makes the same list call for PortalAllItem, so either name gives the same
     * list for the same text.
     */
    public List<PortalAllItem> parsePortalAllItemList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, PortalAllItem.class);
    }

    public ClipItemPage parseClipItemPage(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ClipItemPage.class);
    }

    /**
     * parseVoArticles reads VoArticles with the identical call.
     */
    public VoArticles parseArticles(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, VoArticles.class);
    }

    public VoUserFeeds parseUserFeeds(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, VoUserFeeds.class);
    }

    /**
     * parseClipMetas reads the same ClipMeta list with the same call.
     */
    public List<ClipMeta> parseClipList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, ClipMeta.class);
    }

    public ContribMessageListBvo parseContribMessageList(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ContribMessageListBvo.class);
    }

    public BlockedUserList parseBlockedUserList(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, BlockedUserList.class);
    }

    public ContribWithUserBvo parseContribWithUser(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ContribWithUserBvo.class);
    }

    public MpMessageListBvo parseMpMessageList(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, MpMessageListBvo.class);
    }

    public MpMessageBvo parseMpMessage(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, MpMessageBvo.class);
    }

    public CoverBvo parseCover(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CoverBvo.class);
    }

    public List<CoverBvo> parseCoverList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, CoverBvo.class);
    }

    public VoArticleDetail parseArticleDetail(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, VoArticleDetail.class);
    }

    /**
     * parseArticleBvo makes this same ArticleBvo call.
     */
    public ArticleBvo parseArticle(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ArticleBvo.class);
    }

    public ArticleEditText parseArticleEditText(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ArticleEditText.class);
    }

    public CommentBvo parseComment(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CommentBvo.class);
    }

    public ArticleCommentResult parseArticleCommentResult(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ArticleCommentResult.class);
    }

    public AppVersion parseAppVersion(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, AppVersion.class);
    }

    /**
     * Unlike most parsers here, this one inspects what it mapped. A non-zero result code becomes
     * an ApiException carrying the answer's own message. A startup whose build parameters have id
     * 0 is swapped for a freshly constructed AppStartup. A null from the helper passes both checks
     * and is returned as null.
     */
    public AppStartup parseAppStartup(String json) throws ApiException {
        AppStartup appStartup = jsonHelper.parseObjectUsingField(json, AppStartup.class);
        // The result check runs before the blank-data check. An answer with result 5 therefore
        // throws even if its build parameters are empty, and only answers with result 0 can reach
        // the replacement step.
        if (appStartup != null && appStartup.getResult() != 0)
            throw new ApiException(appStartup.getMessage());

        // 获取到的数据是空白的，数据不合法
        if (appStartup != null && appStartup.getBuildParam() != null && appStartup.getBuildParam().getId() == 0)
            appStartup = new AppStartup();

        // Worked cases: with result 0, build param id 42 is returned as parsed, and id 0 returns a
        // new AppStartup. With result 0 and no build param object at all, the parsed value is
        // returned, because getId is only consulted when getBuildParam is non-null.
        return appStartup;
    }

    /**
     * parseAppPayItems makes the same list call for AppPayItem.
     */
    public List<AppPayItem> parseAppPayItemList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, AppPayItem.class);
    }

    public VoCss parseCss(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, VoCss.class);
    }

    public VoUserMe parseUserMe(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, VoUserMe.class);
    }

    public VoUserSign parseUserSign(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, VoUserSign.class);
    }

    /**
     * Reads only the "result" member of a top-level object, through parseJsonObject rather than a
     * mapped class. No other member of the answer is looked at.
     */
    public int parseResultCode(String json) throws ApiException {
        // -1 stays the answer when the helper yields no object. A caller cannot tell that case
        // from an answer whose result really is -1.
        int result = -1;

        JSONObject object = jsonHelper.parseJsonObject(json);
        if (object != null) {
            try {
                // org.json's getString gives the text of a numeric member, so {"result":0} and
                // {"result":"0"} both yield 0. A missing member throws JSONException, which
                // becomes an ApiException whose message is the whole raw json. A value that is not
                // an integer, such as "ok", makes Integer.parseInt throw NumberFormatException,
                // which this catch does not handle and which reaches the caller unchecked.
                result = Integer.parseInt(object.getString("result"));
            } catch (JSONException e) {
                throw new ApiException(json);
            }
        }

        return result;
    }

    public ActionMessage parseActionMessage(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ActionMessage.class);
    }

    public SecondHandsListItems parseSecondHandsListItems(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SecondHandsListItems.class);
    }

    public BindUser parseBindUser(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, BindUser.class);
    }

    public WxAccessToken parseWxAccessToken(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, WxAccessToken.class);
    }

    public WxUserInfo parseWxUserInfo(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, WxUserInfo.class);
    }

    public VoActionResult parseActionResult(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, VoActionResult.class);
    }

    public ShareArticleMeta parseShareArticle(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ShareArticleMeta.class);
    }

    public TougaoActionMessage parseTougaoActionMessage(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TougaoActionMessage.class);
    }

    public VoScore parseScore(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, VoScore.class);
    }

    public List<UserSignLog> parseUserSignLogList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, UserSignLog.class);
    }

    /**
     * parseActionMessageWithToken reads the same VoActionResultWithToken type with the same call.
     */
    public VoActionResultWithToken parseActionResultWithToken(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, VoActionResultWithToken.class);
    }

    public VoSendSmsResult parseSendSmsResult(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, VoSendSmsResult.class);
    }

    public MemberVerifyMeta parseMemberVerify(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, MemberVerifyMeta.class);
    }

    public VoSearchResult parseSearchResult(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, VoSearchResult.class);
    }

    public LikeResult parseLikeResult(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, LikeResult.class);
    }

    /**
     * parseCommentBvos makes the identical CommentBvos call.
     */
    public CommentBvos parseComments(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CommentBvos.class);
    }

    public GrabBarrageMeta parseGrabBarrage(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, GrabBarrageMeta.class);
    }

    public GrabWinBoardMeta parseGrabWinBoard(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, GrabWinBoardMeta.class);
    }

    public List<GrabWinnerFloorMeta> parseGrabWinnerFloorList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, GrabWinnerFloorMeta.class);
    }

    /**
     * Reads a top-level JSON array itself instead of going through parseListUsingField. Each
     * element is taken with JSONArray.getString, so ["a","b"] gives [a, b] and a numeric element
     * such as 7 gives "7". When parseJsonArray yields null, the result is an empty list, never
     * null.
     */
    public List<String> parseJsonStringArray(String json) throws ApiException {
        List<String> result;

        JSONArray array = jsonHelper.parseJsonArray(json);
        if (array != null) {
            // Presized to the array length, since exactly one string is added per element.
            result = new ArrayList<String>(array.length());
            try {
                for (int i = 0; i < array.length(); i++) {
                    result.add(array.getString(i));
                }
            } catch (JSONException e) {
                // A failure at any index discards the elements already read. The caller gets an
                // ApiException whose message is the raw json, never a partial list.
                throw new ApiException(json);
            }
        } else {
            // The empty result is a new mutable ArrayList, so callers may add to it like any
            // parsed result.
            result = new ArrayList<String>(0);
        }

        return result;
    }

    public List<PushVO> parsePushList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, PushVO.class);
    }

    /**
     * The element class comes from draftType through DraftClassResolver, so the same json can
     * produce different concrete draft classes depending on the type passed.
     */
    public List<Draft> parseDraftList(String json, DraftType draftType) throws ApiException {
        // The raw Class skips the generic check, so the list is declared List<Draft> while its
        // elements are of whatever class the resolver named. The resolver must name a Draft
        // subtype for elements to be usable as Draft.
        Class clazz = DraftClassResolver.getDraftClass(draftType);
        // With no class for this type, the json is never parsed and an empty mutable list is
        // returned. Even malformed input then gives an empty result and no exception.
        if (clazz == null)
            return new ArrayList<Draft>();
        else
            return jsonHelper.parseListUsingField(json, clazz);
    }

    public List<ImageInfo> parseImageInfoList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, ImageInfo.class);
    }

    /**
     * Reads one draft of a fixed class. parseDraftList instead picks the class from a DraftType,
     * and the next three methods do the same as this one for their own draft classes.
     */
    public ArticleDraft parseArticleDraft(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ArticleDraft.class);
    }

    public TougaoDraft parseTougaoDraft(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TougaoDraft.class);
    }

    public SecondHandTougaoDraft parseSecondHandTougaoDraft(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SecondHandTougaoDraft.class);
    }


    public ArticlePostDraft parseArticlePostDraft(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ArticlePostDraft.class);
    }

    public List<ImageDraftImpl> parseImageDraftList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, ImageDraftImpl.class);
    }

    public CommentMessageListBvo parseCommentMessageList(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CommentMessageListBvo.class);
    }

    public List<MyCommentBvo> parseMyCommentList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, MyCommentBvo.class);
    }

    public Message2MeListBvo parseMessage2MeList(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, Message2MeListBvo.class);
    }

    /**
     * Input that StringUtils.isNotBlank rejects is answered with null without calling the helper.
     * Callers must therefore handle a null ResultMessage as well as whatever the helper returns.
     */
    public ResultMessage parseResultMessage(String json) throws ApiException {
        return StringUtils.isNotBlank(json) ? jsonHelper.parseObjectUsingField(json, ResultMessage.class) : null;
    }

    public UpdateUserResult parseUpdateUserResult(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, UpdateUserResult.class);
    }

    public AppCounts parseAppCounts(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, AppCounts.class);
    }

    public UserGradeShareMeta parseUserGradeShare(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, UserGradeShareMeta.class);
    }

    public DiscoverUsers parseDiscoverUsers(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, DiscoverUsers.class);
    }

    public GroupMetas parseGroupMetas(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, GroupMetas.class);
    }

    public GroupMeta parseGroupMeta(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, GroupMeta.class);
    }

    public UserFollowMetaList parseUserFollowList(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, UserFollowMetaList.class);
    }

    public Messages parseMessages(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, Messages.class);
    }

    public OrderDefaultsMeta parseOrderDefaults(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderDefaultsMeta.class);
    }

    /**
     * parseOrderItems makes this same OrderItemMetas call.
     */
    public OrderItemMetas parseOrderItemMetas(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderItemMetas.class);
    }

    /**
     * parseOrderItemMeta reads OrderItemMeta with the identical call.
     */
    public OrderItemMeta parseOrderItem(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderItemMeta.class);
    }

    /**
     * parseOrderOrderMeta gives the same result for the same text.
     */
    public OrderOrderMeta parseOrderOrder(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderOrderMeta.class);
    }

    public SpItem parseSpItem(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SpItem.class);
    }

    public OrderOrderMetas parseOrderOrders(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderOrderMetas.class);
    }

    public OrderProductMeta parseOrderProduct(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderProductMeta.class);
    }

    public ShareInfoMeta parseShareInfo(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ShareInfoMeta.class);
    }

    public Contact parseContact(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, Contact.class);
    }

    /**
     * parseOrderMemberMetas makes the same OrderMemberMetas call.
     */
    public OrderMemberMetas parseOrderMembers(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderMemberMetas.class);
    }

    /**
     * Reads a JSON object as a map whose keys and values are both typed String, through parseMap.
     * parseSpLikedStatus reuses this method, so any change here changes that one too.
     */
    public Map<String, String> parseStringMap(String json) throws ApiException {
        return jsonHelper.parseMap(json, String.class, String.class);
    }

    public SpCats parseSpCats(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SpCats.class);
    }

    public SpItemList parseSpItemList(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SpItemList.class);
    }

    public PortalRegion parsePortalRegion(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, PortalRegion.class);
    }

    public PortalRegions parsePortalRegions(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, PortalRegions.class);
    }

    public PortalStartup parsePortalStartup(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, PortalStartup.class);
    }

    /**
     * parseCouponItemMeta makes this same call.
     */
    public CouponItemMeta parseCouponItem(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CouponItemMeta.class);
    }

    /**
     * parseCouponItemMetas reads the same type with the same call.
     */
    public CouponItemMetas parseCouponItems(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CouponItemMetas.class);
    }

    /**
     * parseCouponClipMetas makes the identical CouponClipMetas call.
     */
    public CouponClipMetas parseCouponClips(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CouponClipMetas.class);
    }

    /**
     * parseQiniuMeta reads QiniuMeta with the same call.
     */
    public QiniuMeta parseQiniu(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, QiniuMeta.class);
    }

    public QiniuUploadResult parseQiniuUploadResult(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, QiniuUploadResult.class);
    }

    public OrderPayParams parseOrderPayParams(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderPayParams.class);
    }

    /**
     * Returns the concrete HashSet built by the helper. Equal entries collapse to one, so an array
     * such as ["a","a","b"] cannot yield more than two members, and the order of the text is not
     * kept.
     */
    public HashSet<String> parseStringSet(String json) throws ApiException {
        return jsonHelper.parseHashSet(json, String.class);
    }

    /**
     * parseHostQueryResult makes this same call.
     */
    public HostQueryResult parseHostQuery(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, HostQueryResult.class);
    }

    /**
     * parseScoreRules reads the same ScoreRuleItem list.
     */
    public List<ScoreRuleItem> parseScoreRuleList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, ScoreRuleItem.class);
    }

    /**
     * parseAdItemMetas makes the identical AdItemMetas call.
     */
    public AdItemMetas parseAdItems(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, AdItemMetas.class);
    }

    public ArticleIssue parseArticleIssue(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ArticleIssue.class);
    }

    public AccountInfoMeta parseAccountInfo(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, AccountInfoMeta.class);
    }

    /**
     * parseOrderWithdrawMetas makes the same call for this type.
     */
    public OrderWithdrawMetas parseOrderWithdraws(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderWithdrawMetas.class);
    }

    public List<BankInfoMeta> parseBankInfoList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, BankInfoMeta.class);
    }

    /**
     * parseProductReviewMetas makes the same ProductReviewMetas call.
     */
    public ProductReviewMetas parseProductReviews(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ProductReviewMetas.class);
    }

    public ProductClipMetas parseProductClips(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ProductClipMetas.class);
    }

    public GrabResultMeta parseGrabResult(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, GrabResultMeta.class);
    }

    public GrabWinnerMetas parseGrabWinners(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, GrabWinnerMetas.class);
    }

    public OrderProductMetas parseOrderProducts(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderProductMetas.class);
    }

    public ProductListClipsMeta parseProductListClips(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ProductListClipsMeta.class);
    }

    /**
     * After mapping, each product of the street has reFreshClientStartTime and then
     * reFreshClientEndTime called on it. parseStreetMeta maps the same class without this pass, so
     * only products read through this method get those refresh calls.
     */
    public StreetMeta parseStreet(String json) throws ApiException {
        StreetMeta streetMeta = jsonHelper.parseObjectUsingField(json, StreetMeta.class);
        // The null check lets an answer without a product list through untouched. An empty list
        // skips the loop via the size check.
        if (streetMeta.getProducts() != null && streetMeta.getProducts().size() > 0) {
            for (OrderProductMeta p : streetMeta.getProducts()) {
                p.reFreshClientStartTime();
                p.reFreshClientEndTime();
            }
        }
        return streetMeta;
    }

    public ProductRecommendMeta parseProductRecommend(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ProductRecommendMeta.class);
    }

    public LikeCommentMeta parseLikeComment(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, LikeCommentMeta.class);
    }

    /**
     * parseOrderDeliveryMeta makes this same call.
     */
    public OrderDeliveryMeta parseOrderDelivery(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderDeliveryMeta.class);
    }

    public OrderRemoveMeta parseOrderRemove(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderRemoveMeta.class);
    }

    /**
     * parseDiscountMeta reads DiscountMeta the same way.
     */
    public DiscountMeta parseDiscount(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, DiscountMeta.class);
    }

    /**
     * parseShareStatMeta makes the identical ShareStatMeta call.
     */
    public ShareStatMeta parseShareStat(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ShareStatMeta.class);
    }

    public ProductReferMeta parseProductRefer(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ProductReferMeta.class);
    }

    public AccountHistory parseAccountHistory(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, AccountHistory.class);
    }

    public GrabSettingsMeta parseGrabSettings(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, GrabSettingsMeta.class);
    }

    public GrabApplyResultMeta parseGrabApplyResult(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, GrabApplyResultMeta.class);
    }

    public GrabActionMessage parseGrabActionMessage(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, GrabActionMessage.class);
    }

    public TabloidArticleBean parseTabloidArticle(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TabloidArticleBean.class);
    }

    public GrabWinDetailMeta parseGrabWinDetail(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, GrabWinDetailMeta.class);
    }

    /**
     * parseStringItems makes this exact call. Unlike parseJsonStringArray, both leave the handling
     * of a missing array to the helper instead of turning it into an empty list here.
     */
    public List<String> parseStringList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, String.class);
    }

    public DataMessage parseDataMessage(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, DataMessage.class);
    }

    public ScoreMallRecommend parseScoreMallRecommend(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ScoreMallRecommend.class);
    }

    public AgreeUsersMeta parseAgreeUsers(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, AgreeUsersMeta.class);
    }

    /**
     * Same String list call as parseStringList, so the two are interchangeable for the same text.
     */
    public List<String> parseStringItems(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, String.class);
    }

    public ServiceCategoryMetas parseServiceCategories(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ServiceCategoryMetas.class);
    }

    public ServiceCategoryRespMeta parseServiceCategoryResp(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ServiceCategoryRespMeta.class);
    }

    public ProductMetas parseProducts(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ProductMetas.class);
    }

    public ProviderMetas parseProviders(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ProviderMetas.class);
    }

    public ProductRespMeta parseProductResp(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ProductRespMeta.class);
    }

    public ReviewMetas parseReviews(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ReviewMetas.class);
    }

    public AddressDetailMetas parseAddressDetails(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, AddressDetailMetas.class);
    }

    public TokenMeta parseToken(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TokenMeta.class);
    }

    public AddressAreaMetas parseAddressAreas(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, AddressAreaMetas.class);
    }

    public CanFavorMeta parseCanFavor(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CanFavorMeta.class);
    }

    public OrderDetailMetas parseOrderDetails(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderDetailMetas.class);
    }

    public OrderDetailMeta parseOrderDetail(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderDetailMeta.class);
    }

    public ProviderRespMeta parseProviderResp(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ProviderRespMeta.class);
    }

    public AccountMeta parseAccount(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, AccountMeta.class);
    }

    public CanLikeMeta parseCanLike(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CanLikeMeta.class);
    }

    public CreateOrderRespMeta parseCreateOrderResp(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CreateOrderRespMeta.class);
    }

    public CreateProductRespMeta parseCreateProductResp(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CreateProductRespMeta.class);
    }

    public AppDistrict parseAppDistrict(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, AppDistrict.class);
    }

    public PayInfoMeta parsePayInfo(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, PayInfoMeta.class);
    }

    public PayReportRespMeta parsePayReportResp(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, PayReportRespMeta.class);
    }

    public List<SecondHandTypeMeta> parseSecondHandTypeList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, SecondHandTypeMeta.class);
    }

    public SecondHandPortalData parseSecondHandPortal(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SecondHandPortalData.class);
    }

    public SecondHandPostActionMessage parseSecondHandPostAction(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SecondHandPostActionMessage.class);
    }

    public ThemeApp parseThemeApp(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ThemeApp.class);
    }

    /**
     * parseCallHomeHeader makes the same SpCallHomeHeader call.
     */
    public SpCallHomeHeader parseSpCallHomeHeader(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SpCallHomeHeader.class);
    }

    /**
     * parseCallHomeSpecial makes this identical call.
     */
    public SpCallHomeSpecial parseSpCallHomeSpecial(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SpCallHomeSpecial.class);
    }

    /**
     * parseCallHomeTopic reads SpCallHomeTopic with the same call.
     */
    public SpCallHomeTopic parseSpCallHomeTopic(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SpCallHomeTopic.class);
    }

    public WalletMeta parseWallet(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, WalletMeta.class);
    }

    /**
     * parseTalkPostData makes the same TalkPostData call.
     */
    public TalkPostData parseTalkPost(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TalkPostData.class);
    }

    public ArticleMetas parseArticleMetas(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ArticleMetas.class);
    }

    public DiscoverDiscover parseDiscoverDiscover(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, DiscoverDiscover.class);
    }

    public DiscoverMyGroups parseDiscoverMyGroups(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, DiscoverMyGroups.class);
    }

    public TopicTopBean parseTopicTop(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TopicTopBean.class);
    }

    /**
     * parseTopicList reads TopicListMainBean with the same call.
     */
    public TopicListMainBean parseTopicListMain(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TopicListMainBean.class);
    }

    public TopicListBeans parseTopicListBeans(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TopicListBeans.class);
    }

    /**
     * parseTopicListHead makes this identical call.
     */
    public TopicListHeadMainBean parseTopicListHeadMain(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TopicListHeadMainBean.class);
    }

    /**
     * parseMixFeedBvo gives the same result for the same text.
     */
    public MixFeedBvo parseMixFeed(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, MixFeedBvo.class);
    }

    /**
     * parseItemTypeMetas makes this same ItemTypeMetas call.
     */
    public ItemTypeMetas parseItemTypes(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ItemTypeMetas.class);
    }

    public TopicAttentionMain parseTopicAttention(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TopicAttentionMain.class);
    }

    public WhoViewMeMeta parseWhoViewMe(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, WhoViewMeMeta.class);
    }

    public UserBasicMeta parseUserBasic(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, UserBasicMeta.class);
    }

    /**
     * parseClipTagFilters reads the same ClipTagFilterMeta list.
     */
    public List<ClipTagFilterMeta> parseClipTagFilterList(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, ClipTagFilterMeta.class);
    }

    public TabloidBean parseTabloid(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TabloidBean.class);
    }

    public TabloidHistoryBvo parseTabloidHistory(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TabloidHistoryBvo.class);
    }

    // Parsers of the answers that ZhiyueApi and the providers read and that had none here.

    public VoActionResultWithToken parseActionMessageWithToken(String json) throws ApiException {
        // Reads a VoActionResultWithToken with exactly the call parseActionResultWithToken makes,
        // so both names give an identical result for the same text.
        return jsonHelper.parseObjectUsingField(json, VoActionResultWithToken.class);
    }

    /**
     * Same AdItemMetas call as parseAdItems.
     */
    public AdItemMetas parseAdItemMetas(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, AdItemMetas.class);
    }

    /**
     * Same AppPayItem list call as parseAppPayItemList.
     */
    public List<AppPayItem> parseAppPayItems(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, AppPayItem.class);
    }

    /**
     * Same ArticleBvo call as parseArticle.
     */
    public ArticleBvo parseArticleBvo(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ArticleBvo.class);
    }

    /**
     * Same SpCallHomeHeader call as parseSpCallHomeHeader.
     */
    public SpCallHomeHeader parseCallHomeHeader(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SpCallHomeHeader.class);
    }

    /**
     * Same SpCallHomeSpecial call as parseSpCallHomeSpecial.
     */
    public SpCallHomeSpecial parseCallHomeSpecial(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SpCallHomeSpecial.class);
    }

    /**
     * Same SpCallHomeTopic call as parseSpCallHomeTopic.
     */
    public SpCallHomeTopic parseCallHomeTopic(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, SpCallHomeTopic.class);
    }

    /**
     * Same ChattingTasksWithDiscover call as parseChattingTasksWithDiscover.
     */
    public ChattingTasksWithDiscover parseChattingTasks(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ChattingTasksWithDiscover.class);
    }

    /**
     * Same ClipMeta list call as parseClipList.
     */
    public List<ClipMeta> parseClipMetas(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, ClipMeta.class);
    }

    /**
     * Same ClipTagFilterMeta list call as parseClipTagFilterList.
     */
    public List<ClipTagFilterMeta> parseClipTagFilters(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, ClipTagFilterMeta.class);
    }

    /**
     * Same CouponClipMetas call as parseCouponClips.
     */
    public CouponClipMetas parseCouponClipMetas(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CouponClipMetas.class);
    }

    /**
     * Same CouponItemMeta call as parseCouponItem.
     */
    public CouponItemMeta parseCouponItemMeta(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CouponItemMeta.class);
    }

    /**
     * Same CouponItemMetas call as parseCouponItems.
     */
    public CouponItemMetas parseCouponItemMetas(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, CouponItemMetas.class);
    }

    /**
     * Same DiscountMeta call as parseDiscount.
     */
    public DiscountMeta parseDiscountMeta(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, DiscountMeta.class);
    }

    /**
     * Same HostQueryResult call as parseHostQuery.
     */
    public HostQueryResult parseHostQueryResult(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, HostQueryResult.class);
    }

    /**
     * Same MixFeedBvo call as parseMixFeed.
     */
    public MixFeedBvo parseMixFeedBvo(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, MixFeedBvo.class);
    }

    /**
     * Same OrderDeliveryMeta call as parseOrderDelivery.
     */
    public OrderDeliveryMeta parseOrderDeliveryMeta(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderDeliveryMeta.class);
    }

    /**
     * Same OrderItemMeta call as parseOrderItem.
     */
    public OrderItemMeta parseOrderItemMeta(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderItemMeta.class);
    }

    /**
     * Same OrderItemMetas call as parseOrderItemMetas.
     */
    public OrderItemMetas parseOrderItems(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderItemMetas.class);
    }

    /**
     * Same OrderMemberMetas call as parseOrderMembers.
     */
    public OrderMemberMetas parseOrderMemberMetas(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderMemberMetas.class);
    }

    /**
     * Same OrderOrderMeta call as parseOrderOrder.
     */
    public OrderOrderMeta parseOrderOrderMeta(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderOrderMeta.class);
    }

    /**
     * Same OrderWithdrawMetas call as parseOrderWithdraws.
     */
    public OrderWithdrawMetas parseOrderWithdrawMetas(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, OrderWithdrawMetas.class);
    }

    /**
     * Same PortalAllItem list call as parsePortalAllItemList.
     */
    public List<PortalAllItem> parsePortalAllData(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, PortalAllItem.class);
    }

    /**
     * Same ProductReviewMetas call as parseProductReviews.
     */
    public ProductReviewMetas parseProductReviewMetas(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ProductReviewMetas.class);
    }

    /**
     * Same QiniuMeta call as parseQiniu.
     */
    public QiniuMeta parseQiniuMeta(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, QiniuMeta.class);
    }

    /**
     * Same ScoreRuleItem list call as parseScoreRuleList.
     */
    public List<ScoreRuleItem> parseScoreRules(String json) throws ApiException {
        return jsonHelper.parseListUsingField(json, ScoreRuleItem.class);
    }

    /**
     * Same ShareStatMeta call as parseShareStat.
     */
    public ShareStatMeta parseShareStatMeta(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ShareStatMeta.class);
    }

    /**
     * Maps StreetMeta like parseStreet but skips its per-product pass, so products read here never
     * get reFreshClientStartTime or reFreshClientEndTime called. A caller that relies on those
     * refreshed values must use parseStreet.
     */
    public StreetMeta parseStreetMeta(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, StreetMeta.class);
    }

    /**
     * Same TalkPostData call as parseTalkPost.
     */
    public TalkPostData parseTalkPostData(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TalkPostData.class);
    }

    /**
     * Same TopicListMainBean call as parseTopicListMain.
     */
    public TopicListMainBean parseTopicList(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TopicListMainBean.class);
    }

    /**
     * Same TopicListHeadMainBean call as parseTopicListHeadMain.
     */
    public TopicListHeadMainBean parseTopicListHead(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, TopicListHeadMainBean.class);
    }

    /**
     * Same UserFollowMetaList call as parseUserFollowList.
     */
    public UserFollowMetaList parseUserFollowMetaList(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, UserFollowMetaList.class);
    }

    /**
     * Same VoArticles call as parseArticles.
     */
    public VoArticles parseVoArticles(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, VoArticles.class);
    }

    /**
     * A page of comments.
     */
    public CommentBvos parseCommentBvos(String json) throws ApiException {
        // Makes the identical call of parseComments, so the two give the same CommentBvos for the
        // same text.
        return jsonHelper.parseObjectUsingField(json, CommentBvos.class);
    }

    /**
     * The liked state of listed items, by item id.
     */
    public Map<String, String> parseSpLikedStatus(String json) throws ApiException {
        // Hands off to parseStringMap rather than calling parseMap itself, so both keys and values
        // stay typed String. An answer such as {"12":"1"} is expected to come back as the entry
        // "12" to "1", and turning that value into a state is left to the caller.
        return parseStringMap(json);
    }

    /**
     * Same ItemTypeMetas call as parseItemTypes.
     */
    public ItemTypeMetas parseItemTypeMetas(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, ItemTypeMetas.class);
    }

    /**
     * The only reader of GrabArticleMetas here; a plain object call with no checks of its own.
     */
    public GrabArticleMetas parseGrabArticleMetas(String json) throws ApiException {
        return jsonHelper.parseObjectUsingField(json, GrabArticleMetas.class);
    }
}
