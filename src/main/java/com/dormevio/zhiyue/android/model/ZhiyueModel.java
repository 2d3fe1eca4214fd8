package com.dormevio.zhiyue.android.model;

import android.content.Context;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.api.remote.ApiParams;
import com.dormevio.zhiyue.android.api.provider.ClipProvider;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.provider.BuildParamProvider;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.api.provider.ExtDataProvider;
import com.dormevio.zhiyue.android.api.provider.DeliveryProvider;
import com.dormevio.zhiyue.android.api.provider.UserLikesApi;
import com.dormevio.zhiyue.android.api.provider.UserPostsApi;
import com.okhttplib.a.e;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.model.manager.ArticleManager;
import com.dormevio.zhiyue.android.model.manager.CardMetaBuilder;
import com.dormevio.zhiyue.android.model.manager.ClipItemManagerHandle;
import com.dormevio.zhiyue.android.model.manager.ContribManagers;
import com.dormevio.zhiyue.android.model.manager.ClipItemNewManager;
import com.dormevio.zhiyue.android.model.manager.UserClipItemManager;
import com.dormevio.zhiyue.android.model.manager.OrderManagers;
import com.dormevio.zhiyue.android.model.manager.ServiceAccountManager;
import com.dormevio.zhiyue.android.model.manager.ServiceProviderManager;
import com.dormevio.zhiyue.android.model.manager.MyGrabManager;
import com.dormevio.zhiyue.android.model.manager.UserActivitysManager;
import com.dormevio.zhiyue.android.model.manager.SpManagers;
import com.dormevio.zhiyue.android.model.manager.AgreeUsersManager;
import com.dormevio.zhiyue.android.utils.share.ArticleCache;
import com.dormevio.zhiyue.android.model.manager.MyExtensionDataManager;
import com.dormevio.zhiyue.android.model.manager.OtherCenterDontaiManager;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;
import com.dormevio.zhiyue.android.model.manager.MpMembersManager;
import com.dormevio.zhiyue.android.model.manager.TraceActionManager;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.model.manager.PortalRegionListManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.utils.http.RequestAuthHandler;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.RedPacketsMeta;

import java.io.IOException;
import java.util.Map;
import java.util.HashMap;
import java.io.OutputStream;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.db.RedPackage;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;

/**
 * The gateway from the screens to the server: the signed-in user and the managers that keep what
 * the screens read back, and the server calls of {@link ZhiyueApi} that screens make directly.
 */
public class ZhiyueModel {

    private final Context context;
    private final ZhiyueApi api;
    private final DeviceInfo systemManagers;
    private final UserPreferences userSettings;
    private final String appId;
    private final UserManager userManager;
    private final AppSettings appSettings;
    private final AppCountsManager appCountsManager;
    private final SplashInitDataManager splashInitDataManager = new SplashInitDataManager();
    private final ClipProvider clipProvider;
    private DeliveryProvider deliveryProvider;
    private ExtDataProvider extDataProvider;
    private ClipMetaList appClips;
    private final Map<String, ClipItemManagerHandle> clipItemManagers = new HashMap<String, ClipItemManagerHandle>();
    private final Map<String, ClipItemManagerHandle> userItemManagers = new HashMap<String, ClipItemManagerHandle>();
    private ArticleManager articleManager;
    private CardMetaBuilder cardMetaBuilder;
    private final HashMap<String, RedPackage> redPackages = new HashMap<String, RedPackage>();
    private SocialShare shareApp;
    private AMapLocation location;
    private String geoAreaId;
    private OrderManagers orderManagers;
    private ServiceAccountManager serviceAccountManager;
    private ServiceProviderManager serviceProviderManager;
    private MyGrabManager myGrabManager;
    private UserActivitysManager userActivitysManager;
    private SpManagers spManagers;
    private AgreeUsersManager agreeUsersManager;
    private ArticleCache shareSNSManager;
    private MyExtensionDataManager myExtensionDataManager;
    private OtherCenterDontaiManager otherCenterDontaiManager;
    private UserFollowManager userFollowManager;
    private MpMembersManager mpMembersManager;
    private TraceActionManager traceActionManager;
    private QiniuUploadManager qiniuUploadManager;
    private PortalRegionListManager portalRegionListManager;

    public ZhiyueModel(Context context, ZhiyueApi api, DeviceInfo systemManagers,
            UserPreferences userSettings, String appId) {
        this.context = context;
        this.api = api;
        this.systemManagers = systemManagers;
        this.userSettings = userSettings;
        this.appId = appId;
        this.userManager = new UserManager(api, systemManagers, userSettings);
        this.appSettings = new AppSettings(userSettings);
        this.appCountsManager = new AppCountsManager(api, systemManagers, userSettings);
        this.clipProvider = new ClipProvider(systemManagers, api);
    }

    public AppCountsManager getAppCountsManager() {
        return appCountsManager;
    }

    // The managers that keep what the screens of one area read back, made on first use.

    public synchronized OrderManagers getOrderManagers() {
        if (orderManagers == null) {
            orderManagers = new OrderManagers(this);
        }
        return orderManagers;
    }

    public synchronized ServiceAccountManager getServiceAccountManager() {
        if (serviceAccountManager == null) {
            serviceAccountManager = new ServiceAccountManager(this);
        }
        return serviceAccountManager;
    }

    public synchronized ServiceProviderManager getServiceProviderManager() {
        if (serviceProviderManager == null) {
            serviceProviderManager = new ServiceProviderManager(this);
        }
        return serviceProviderManager;
    }

    public synchronized MyGrabManager getMyGrabManager() {
        if (myGrabManager == null) {
            myGrabManager = new MyGrabManager(this);
        }
        return myGrabManager;
    }

    public synchronized UserActivitysManager getUserActivitysManager() {
        if (userActivitysManager == null) {
            userActivitysManager = new UserActivitysManager(this);
        }
        return userActivitysManager;
    }

    public synchronized SpManagers getSpManagers() {
        if (spManagers == null) {
            spManagers = new SpManagers(this);
        }
        return spManagers;
    }

    public synchronized AgreeUsersManager getAgreeUsersManager() {
        if (agreeUsersManager == null) {
            agreeUsersManager = new AgreeUsersManager(this);
        }
        return agreeUsersManager;
    }

    /**
     * What the share screens keep between a share and its result (the WeChat entry).
     */
    public synchronized ArticleCache getShareSNSManager() {
        if (shareSNSManager == null) {
            shareSNSManager = new ArticleCache();
        }
        return shareSNSManager;
    }

    public synchronized MyExtensionDataManager getMyExtensionDataManager() {
        if (myExtensionDataManager == null) {
            myExtensionDataManager = new MyExtensionDataManager(this);
        }
        return myExtensionDataManager;
    }

    public synchronized OtherCenterDontaiManager getOtherCenterDontaiManager() {
        if (otherCenterDontaiManager == null) {
            otherCenterDontaiManager = new OtherCenterDontaiManager(this);
        }
        return otherCenterDontaiManager;
    }

    public synchronized UserFollowManager getUserFollowManager() {
        if (userFollowManager == null) {
            userFollowManager = new UserFollowManager(this);
        }
        return userFollowManager;
    }

    public synchronized MpMembersManager getMpMembersManager() {
        if (mpMembersManager == null) {
            mpMembersManager = new MpMembersManager(this);
        }
        return mpMembersManager;
    }

    public synchronized TraceActionManager getTraceActionManager() {
        if (traceActionManager == null) {
            traceActionManager = new TraceActionManager(this);
        }
        return traceActionManager;
    }

    public synchronized QiniuUploadManager getQiniuUploadManager() {
        if (qiniuUploadManager == null) {
            qiniuUploadManager = new QiniuUploadManager(this);
        }
        return qiniuUploadManager;
    }

    public synchronized PortalRegionListManager getPortalRegionListManager() {
        if (portalRegionListManager == null) {
            portalRegionListManager = new PortalRegionListManager(this);
        }
        return portalRegionListManager;
    }

    /** The contributions kept in the columns' loaded pages (the community board's cards). */
    public synchronized ContribManagers getContribManagers() {
        return new ContribManagers(new java.util.ArrayList<ClipItemManagerHandle>(clipItemManagers.values()));
    }

    /**
     * The loader of one column's items (its pages, kept while the app runs).
     */
    public synchronized ClipItemManagerHandle getClipItemManager(String clipId) {
        ClipItemManagerHandle manager = clipItemManagers.get(clipId);
        if (manager == null) {
            if (articleManager == null) {
                articleManager = new ArticleManager(this);
                cardMetaBuilder = new CardMetaBuilder(this);
            }
            manager = new ClipItemNewManager(api, articleManager, userManager, appCountsManager,
                    cardMetaBuilder, clipId, true);
            clipItemManagers.put(clipId, manager);
        }
        return manager;
    }

    /**
     * The loader of a user page's items (a column of the user's posts, or with likes of the user's
     * likes), kept while the app runs.
     */
    public synchronized ClipItemManagerHandle getUserItemManager(String clipId, boolean likes) {
        String key = (likes ? "likes-" : "posts-") + clipId;
        ClipItemManagerHandle manager = userItemManagers.get(key);
        if (manager == null) {
            if (articleManager == null) {
                articleManager = new ArticleManager(this);
                cardMetaBuilder = new CardMetaBuilder(this);
            }
            manager = new UserClipItemManager(api, articleManager, userManager, appCountsManager,
                    cardMetaBuilder, clipId, likes ? null : new UserPostsApi(systemManagers, api),
                    likes ? new UserLikesApi(systemManagers, api) : null);
            userItemManagers.put(key, manager);
        }
        return manager;
    }

    /**
     * Whether the app runs as a city portal (the startup said so; kept in the user's settings).
     */
    public boolean isCity() {
        return userSettings.getIsCity() == 1;
    }

    /**
     * The area the user's location falls in, once the city lookup answered.
     */
    public synchronized String getGeoAreaId() {
        return geoAreaId;
    }

    public synchronized void setGeoAreaId(String geoAreaId) {
        this.geoAreaId = geoAreaId;
    }

    /**
     * The last location fix; null while there is none.
     */
    public synchronized AMapLocation getLocation() {
        return location;
    }

    public synchronized void setLocation(AMapLocation location) {
        this.location = location;
    }

    /**
     * The red packets opened while the app runs, by packet id.
     */
    public HashMap<String, RedPackage> getRedPackages() {
        return redPackages;
    }

    /**
     * How the app itself is shared, as the server last described it.
     */
    public synchronized SocialShare getShareApp() {
        return shareApp;
    }

    public synchronized void setShareApp(SocialShare shareApp) {
        this.shareApp = shareApp;
    }

    /**
     * The store of the columns' pages.
     */
    public ClipProvider getClipManager() {
        return clipProvider;
    }

    public List<ClipTagFilterMeta> getClipTags(String clipId) throws HttpException, ApiException {
        return api.getClipTags(clipId);
    }

    /**
     * An order's delivery details, from the server or the store as mode says.
     */
    public OrderDeliveryMeta getOrderDelivery(CachedProvider.LoadMode mode, String orderId)
            throws HttpException, ApiException, NetworkException, IOException {
        synchronized (this) {
            if (deliveryProvider == null) {
                deliveryProvider = new DeliveryProvider(systemManagers, api);
            }
        }
        return deliveryProvider.getOrderDelivery(mode, orderId);
    }

    /**
     * Comments on an article (or, with commentId, replies to a comment).
     */
    public ActionMessage commentArticle(String articleId, String itemId, String commentId, String text,
            boolean share, String imageIds, String type, String areaId, String entry)
            throws HttpException, ApiException {
        return api.commentArticle(articleId, commentId, text, null, share, imageIds, itemId, areaId, entry, type);
    }

    // Shares reported to the server (which counts them and may reward the user).

    public ActionMessage shareArticle(String articleId, String articleTarget, String target, String text,
            String platform, String source, int type) throws HttpException, ApiException {
        return api.reportShare(ApiUrls.shareArticleRequest(), ApiParams.pairs("articleId", articleId, "articleTarget",
                articleTarget, "target", target, "text", text, "platform", platform, "source", source, "type",
                String.valueOf(type)));
    }

    public ActionMessage shareArticle(String articleId, String articleTarget, String target, String text,
            String platform, int type, String extra) throws HttpException, ApiException {
        return shareArticle(articleId, articleTarget, target, text, platform, type, extra, null);
    }

    public ActionMessage shareArticle(String articleId, String articleTarget, String target, String text,
            String platform, int type, String extra, String source) throws HttpException, ApiException {
        return api.reportShare(ApiUrls.shareArticleRequest(), ApiParams.pairs("articleId", articleId, "articleTarget",
                articleTarget, "target", target, "text", text, "platform", platform, "type", String.valueOf(type),
                "extra", extra, "source", source));
    }

    public ActionMessage shareUser(String text, String userId, String userName, String platform)
            throws HttpException, ApiException {
        return api.reportShare(ApiUrls.shareUserRequest(), ApiParams.pairs("text", text, "userId", userId, "userName",
                userName, "platform", platform));
    }

    public ActionMessage shareCoupon(String couponId, String target, String text, String platform, int type)
            throws HttpException, ApiException {
        return api.reportShare(ApiUrls.shareArticleRequest(), ApiParams.pairs("couponId", couponId, "target", target,
                "text", text, "platform", platform, "type", String.valueOf(type)));
    }

    public ActionMessage shareApp(String text, String target) throws HttpException, ApiException {
        return api.reportShare(ApiUrls.shareAppRequest(), ApiParams.pairs("text", text, "target", target));
    }

    /**
     * The app's pay options, from the store or the server as mode says.
     */
    public List<AppPayItem> getAppPay(CachedProvider.LoadMode mode)
            throws ApiException, HttpException, NetworkException, IOException {
        synchronized (this) {
            if (extDataProvider == null) {
                extDataProvider = new ExtDataProvider(systemManagers, api);
            }
        }
        return extDataProvider.getAppPay(mode);
    }

    /**
     * What paying an order takes (amounts, channels), for the order and its pay token.
     */
    public PayInfoMeta payPayInfo(String orderId, String payToken) throws HttpException, ApiException {
        return api.payPayInfo(orderId, payToken);
    }

    public com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta payReportPayResult(String orderId, String payToken, String payType, String payResult)
            throws HttpException, ApiException {
        return api.payReportResult(orderId, payToken, payType, payResult);
    }

    /**
     * The app's build settings: the session's startup gave them, else the stored ones (null when
     * there are none yet).
     */
    public BuildParam getBuildParam() {
        AppStartup startup = userManager.getStartup();
        if (startup != null && startup.getBuildParam() != null) {
            return startup.getBuildParam();
        }
        try {
            return new BuildParamProvider(systemManagers, userSettings, api).getBuildParam(CachedProvider.LoadMode.LOCAL,
                    appId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The app's resources (splash image and the like) stored under key, from the store or the
     * server as mode says.
     */
    public com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo loadAppResource(CachedProvider.LoadMode mode,
            String key) throws ApiException, HttpException, NetworkException, IOException {
        return new BuildParamProvider(systemManagers, userSettings, api).getAppResource(mode, key);
    }

    public SplashInitDataManager getSplashInitDataManager() {
        return splashInitDataManager;
    }

    public ClipProvider getClipProvider() {
        return clipProvider;
    }

    /**
     * The app's columns as last loaded; null before the first load.
     */
    public ClipMetaList getAppClips() {
        return appClips;
    }

    /**
     * Loads the app's columns (from the server or the store, as mode says) and keeps them.
     */
    public ClipMetaList loadAppClips(CachedProvider.LoadMode mode)
            throws ApiException, HttpException, NetworkException, IOException {
        boolean local = mode == CachedProvider.LoadMode.LOCAL || mode == CachedProvider.LoadMode.LOCAL_FIRST;
        ClipMetaList clips = clipProvider.getAppClipList(mode, false, local);
        if (clips != null) {
            appClips = clips;
        }
        return clips;
    }

    public Context getContext() {
        return context;
    }

    public ZhiyueApi getApi() {
        return api;
    }

    public String getAppId() {
        return appId;
    }

    public DeviceInfo getSystemManagers() {
        return systemManagers;
    }

    public UserPreferences getUserSettings() {
        return userSettings;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public User getUser() {
        return userManager.getUser();
    }

    public String getUserId() {
        return userManager.getUserId();
    }

    /**
     * The signed-in user's role: 1 for an administrator of the app, 0 for anybody else.
     */
    public int getUserRole() {
        User user = getUser();
        return user != null && user.isAdmin() ? 1 : 0;
    }

    public boolean isUserAnonymous() {
        return userManager.isUserAnonymous();
    }

    public boolean isMe(String userId) {
        return userManager.isMe(userId);
    }

    public User queryUser(CachedProvider.LoadMode mode, boolean forceRefresh, boolean allowCache)
            throws ApiException, HttpException, NetworkException, IOException {
        return userManager.queryUser(mode, forceRefresh, allowCache);
    }

    public User queryUser(String userId, CachedProvider.LoadMode mode)
            throws ApiException, HttpException, NetworkException, IOException {
        return userManager.queryUser(userId, mode);
    }

    /**
     * Signs in with a phone number and its SMS code; the session is kept by the user manager.
     * autoCreate and ignoreConflict are the server's to decide: it creates the member on a
     * first sign-in.
     */
    public AppStartup memberCodeLogin(String phone, String code, boolean autoCreate, boolean ignoreConflict)
            throws HttpException, ApiException {
        AppStartup startup = api.mobileLogin(code, phone);
        userManager.signIn(startup);
        return startup;
    }

    /**
     * Signs in with an account name and password; the session is kept by the user manager.
     */
    public AppStartup login(String userName, String password, String clientId, String channel, String version)
            throws HttpException, ApiException {
        AppStartup startup = api.loginCheck(userName, password, clientId);
        userManager.signIn(startup);
        return startup;
    }

    /**
     * Creates a member with phone, password and SMS code and signs in as them.
     */
    public AppStartup memberCreate(String mobile, String password, String vericode, String name,
            String imei, boolean autoLogin, boolean ignoreConflict) throws HttpException, ApiException {
        AppStartup startup = api.memberCreate(mobile, password, vericode, name, imei);
        if (autoLogin) {
            userManager.signIn(startup);
        }
        return startup;
    }

    /**
     * The widest an article's image is shown: the screen's width.
     */
    public int getMaxArticleImageWidth() {
        return systemManagers.getDisplayMetrics().widthPixels;
    }

    public int getMaxWidthPixels() {
        return systemManagers.getDisplayMetrics().widthPixels;
    }

    // The server calls that screens make through the model.

    public void acceptedRecord(Object tag, String offset, int size, e listener) {
        api.acceptedRecord(tag, offset, size, listener);
    }

    public void advertEntry(Object tag, ModelResultListener listener) {
        api.advertEntry(tag, ModelResultListener.<MyRedPacketMeta>callback(Map.class, List.class, listener));
    }

    public GrabApplyResultMeta applyGrab(String userId, String userName, String shipperName, String grabId, String mobile, String province, String city, String region, String address, String zipCode, String comment, String sign, int buyType, int status) throws HttpException, ApiException {
        return api.applyGrab(userId, userName, shipperName, grabId, mobile, province, city, region, address, zipCode, comment, sign, buyType, status);
    }

    /** ApplyGrabTask's application (no signature): its own fields, not the prize address of the call above. */
    public GrabApplyResultMeta applyGrab(String userId, String type, String title, String prefix, String contact, String phone, String address, String imageIds, String remark, String startTime, String endTime, int pageIndex, int pageSize) throws HttpException, ApiException {
        return api.applyGrab(userId, type, title, prefix, contact, phone, address, imageIds, remark, startTime, endTime, pageIndex, pageSize);
    }

    public void areaArticles(Object tag, String areaId, String clipId, e listener) {
        api.areaArticles(tag, areaId, clipId, listener);
    }

    public void articleClip(Object tag, e listener) {
        api.articleClip(tag, listener);
    }

    public void articleSharedUsers(Object tag, String articleId, String offset, int size, e<AgreeUsersMeta> listener) {
        api.articleSharedUsers(tag, articleId, offset, size, listener);
    }

    public void categoryItems(Object tag, String category, String clipId, String offset, String inform, String tags, String type, e listener) {
        api.categoryItems(tag, category, clipId, offset, inform, tags, type, listener);
    }

    public void collectPayLog(String user_id, String data) throws HttpException, ApiException {
        api.collectPayLog(user_id, data);
    }

    public void collectPushLog(String user_id, String data, String til) throws HttpException, ApiException {
        api.collectPushLog(user_id, data, til);
    }

    public ActionMessage commentArticle(String articleId, String itemId, String commentId, String text, boolean share, String imageIds, String type, String areaId, String entry, String atUserIds) throws HttpException, ApiException {
        return api.commentArticle(ApiParams.commentImageParams(articleId, itemId, commentId, text, share, imageIds, type, areaId, entry, atUserIds));
    }

    public ActionMessage commentGrab(String content) throws HttpException, ApiException {
        return api.commentGrab(content);
    }

    public ActionMessage commitSetting(String vendorToken, String tokenInfo) throws HttpException, ApiException {
        return api.commitSetting(vendorToken, tokenInfo);
    }

    public ActionMessage commitToken(String vendorToken, String tokenInfo) throws HttpException, ApiException {
        return api.commitToken(vendorToken, tokenInfo);
    }

    public ActionMessage commitUserClick(String deviceType, String appVersion, String id, String sourceType, String type, String key) throws HttpException, ApiException {
        return api.commitUserClick(deviceType, appVersion, id, sourceType, type, key);
    }

    public ActionMessage commitUserClick(String vendorToken, String tokenInfo, String string) throws HttpException, ApiException {
        return api.commitUserClick(vendorToken, tokenInfo, string);
    }

    public ActionMessage commitUserClick(String buildVersion, String sizeKey, String version, String key, String series) throws HttpException, ApiException {
        return api.commitUserClick(buildVersion, sizeKey, version, key, series);
    }

    public ActionMessage commitUserClick(String source, String id, String category, String extra) throws HttpException, ApiException {
        return api.commitUserClick(source, id, category, extra);
    }

    /** A click on an article or image, sent with the click endpoint's feed fields. */
    public ActionMessage commitUserClick1(String type, String num, String articleId, String imageId) throws HttpException, ApiException {
        return api.commitUserClick(type, num, articleId, imageId, null, null);
    }

    public ActionMessage commitUserClick1(String type, String num, String articleId, String imageId, String entry) throws HttpException, ApiException {
        return api.commitUserClick(type, num, articleId, imageId, null, entry);
    }

    public ActionMessage commitUserClick2(String type, String num, String articleId, String imageId) throws HttpException, ApiException {
        return api.commitUserClick(type, num, articleId, imageId, null, null);
    }

    public ActionMessage commitUserShow(String type, String message) throws HttpException, ApiException {
        return api.commitUserShow(type, message);
    }

    public void datingFeed(Object tag, String offset, e listener) {
        api.datingFeed(tag, offset, listener);
    }

    public void datingListTag(Object tag, e listener) {
        api.datingListTag(tag, listener);
    }

    public void datingMe(Object tag, e listener) {
        api.datingMe(tag, listener);
    }

    public void datingPost(Object tag, String clipId, String tagId, String name, String imageId, String birthday, String desc, String datingUserId, String gender, e listener) {
        api.datingPost(tag, clipId, tagId, name, imageId, birthday, desc, datingUserId, gender, listener);
    }

    public void datingUser(Object tag, String userId, e listener) {
        api.datingUser(tag, userId, listener);
    }

    public void experts(Object tag, long start, String skillFieldId, e listener) {
        api.experts(tag, start, skillFieldId, listener);
    }

    public String feedView(String userId, String from, String till, String user_id, String feedType) throws HttpException, ApiException {
        return api.feedView(userId, from, till, user_id, feedType);
    }

    public void follow(Object tag, String tagId, int remove, String type, e listener) {
        api.follow(tag, tagId, remove, type, listener);
    }

    public void followingTag(Object tag, String areaId, String type, e listener) {
        api.followingTag(tag, areaId, type, listener);
    }

    public AccountHistory getAccountHistory(String userId, String last) throws HttpException, ApiException {
        return api.getAccountHistory(userId, last);
    }

    public RequestAuthHandler getAuthHandler() {
        return api.getAuthHandler();
    }

    public void getBigcityArea(Object tag, String lbs, e listener) {
        api.getBigcityArea(tag, lbs, listener);
    }

    public CouponItemMeta getCouponInfo(String couponOrClipId) throws HttpException, ApiException {
        return api.getCouponInfo(couponOrClipId);
    }

    public void getDefaultSubject(Object o, String clipId, e<SubjectArticleInfo> handler) {
        api.getDefaultSubject(o, clipId, handler);
    }

    public ArticleEditText getEditTextArticle(String articleId) throws HttpException, ApiException {
        return api.getEditTextArticle(articleId);
    }

    public void getFirstLevelArea(Object tag, e listener) {
        api.getFirstLevelArea(tag, listener);
    }

    public void getHelpInfo(Object tag, e listener) {
        api.getHelpInfo(tag, listener);
    }

    public String getHostVerify(String host) throws HttpException, ApiException {
        return api.getHostVerify(host);
    }

    public List<String> getHotKeywords(String userId, String count) throws HttpException, ApiException {
        return api.getHotKeywords(userId, count);
    }

    public void getNewFriends(Object o, e<NewFriendsResultMeta> handler) {
        api.getNewFriends(o, handler);
    }

    public OrderDeliveryMeta getOrderDelivery(String orderId) throws HttpException, ApiException {
        return api.getOrderDelivery(orderId);
    }

    public ActionMessage setOrderDelivery(String orderId, OrderDeliveryMeta delivery) throws HttpException, ApiException {
        return api.setOrderDelivery(orderId, delivery);
    }

    /** The products recommended with this one (by its shop's user). */
    public com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta commitProductRecommend(String productId,
            String shopUserId) throws HttpException, ApiException {
        return api.getProductRecommend(productId, shopUserId);
    }

    public OrderItemMeta getOrderItem(String productId) throws HttpException, ApiException {
        return api.getOrderItem(productId);
    }

    public OrderOrderMeta getOrderOrder(String orderId) throws HttpException, ApiException {
        return api.getOrderOrder(orderId);
    }

    public ProductReferMeta getProductRefer(String itemId, String clipUserId) throws HttpException, ApiException {
        return api.getProductRefer(itemId, clipUserId);
    }

    public boolean getStream(String anonymousUrl, OutputStream out, HttpUtils.ProgressCallback callback) throws HttpException {
        return api.getStream(anonymousUrl, out, callback);
    }

    public String getTabloidArticleDetail(String itemId) throws HttpException, ApiException {
        return api.getTabloidArticleDetail(itemId);
    }

    public UserBasicMeta getUserBasic(String userId) throws HttpException, ApiException {
        return api.getUserBasic(userId);
    }

    public void groupMsg(Object tag, String msgId, String next, e listener) {
        api.groupMsg(tag, msgId, next, listener);
    }

    public void guide(Object tag, e listener) {
        api.guide(tag, listener);
    }

    public void helpUserAcceptComment(Object tag, String commentId, String commentUserId, String itemId, boolean isAll, e<ActionCommentAccept> listener) {
        api.helpUserAcceptComment(tag, commentId, commentUserId, itemId, isAll, listener);
    }

    public void helpUserMyReply(Object tag, String offset, int size, e<WaitMeReplyBvo> listener) {
        api.helpUserMyReply(tag, offset, size, listener);
    }

    public void helpUserRank(Object tag, String offset, String size, String type, String userId, e listener) {
        api.helpUserRank(tag, offset, size, type, userId, listener);
    }

    public void helpUserReplyComments(Object tag, String commentId, boolean beUsed, String articleId, e<CommentBvo> listener) {
        api.helpUserReplyComments(tag, commentId, beUsed, articleId, listener);
    }

    public void helpUserWaitMeReply(Object tag, String offset, int size, e<WaitMeReplyBvo> listener) {
        api.helpUserWaitMeReply(tag, offset, size, listener);
    }

    /** Asks whether the item may be pinned (ding) in its column; notify: tell the followers. */
    public void bizTryDing(Object tag, String itemId, String clipId, boolean notify, e listener) {
        api.sendClipAction(tag, itemId, clipId, notify ? "1" : "0", listener);
    }

    /** Pins (ding true) or unpins the item in its column; notify: tell the followers. */
    public void bizDing(Object tag, String itemId, String clipId, boolean ding, boolean notify, e listener) {
        api.sendClipActionWithType(tag, itemId, clipId, ding ? "1" : "0", notify ? "1" : "0", listener);
    }

    /** Likes (or passes) another user on the dating cards. */
    public void setIsLike(Object tag, String isLike, String targetUserId, e listener) {
        api.setIsLike(tag, isLike, targetUserId, listener);
    }

    public void helpUserTags(Object tag, e<ClipTagFilterMeta> listener) {
        api.helpUserTags(tag, listener);
    }

    public void helpUserCreate(Object tag, String type, String tagIds, String imageIds, String address, e listener,
            String memo) {
        api.helpUserCreate(tag, type, tagIds, imageIds, address, listener, memo);
    }

    public void helpUserUpdate(Object tag, String type, String tagIds, String imageIds, String address, e listener,
            String memo) {
        api.helpUserUpdate(tag, type, tagIds, imageIds, address, listener, memo);
    }

    /** The server's newest app version; null when it answers nothing. */
    public com.dormevio.zhiyue.android.api.model.meta.AppVersion appVerion() throws HttpException, ApiException {
        String json = api.getAppVersion();
        return StringUtils.isBlank(json) ? null : api.getResponseParser().parseAppVersion(json);
    }

    private com.dormevio.zhiyue.android.utils.DraftAreaManager draftAreaManager;

    /** Kept for the upload of the post being written (the topic and help posting screens). */
    public synchronized void setDraftAreaManager(com.dormevio.zhiyue.android.utils.DraftAreaManager manager) {
        this.draftAreaManager = manager;
    }

    public synchronized com.dormevio.zhiyue.android.utils.DraftAreaManager getDraftAreaManager() {
        return draftAreaManager;
    }

    public void helpUsers(Object tag, String offset, String size, String sortId, String clipId, e listener) {
        api.helpUsers(tag, offset, size, sortId, clipId, listener);
    }

    public ActionMessage infoComment(String targets, int type, String reason) throws HttpException, ApiException {
        return api.infoComment(targets, type, reason);
    }

    public List<String> informReasons() throws HttpException, ApiException {
        return api.informReasons();
    }

    public void isHaveRedPacket(Object tag, int type, String entryId, e<RedPacketActionMessage> listener) {
        api.isHaveRedPacket(tag, type, entryId, listener);
    }

    public void jobItemCategory(Object tag, String itemId, String categoryIds, String userType, e listener) {
        api.jobItemCategory(tag, itemId, categoryIds, userType, listener);
    }

    public void jobResume(Object tag, e listener) {
        api.jobResume(tag, listener);
    }

    public LikeCommentMeta likeComment(String cmtId, int status, String commentUserId) throws HttpException, ApiException {
        return api.likeComment(cmtId, status, commentUserId);
    }

    public TopicListBeans loadTopicListData(String from, String offset) throws HttpException, ApiException {
        return api.loadTopicListData(from, offset);
    }

    public ActionMessage memberCheck(String mobile) throws ApiException, HttpException {
        return api.memberCheck(mobile);
    }

    public ActionMessage memberCheckPhone(String mobile) throws HttpException, ApiException {
        return api.memberCheckPhone(mobile);
    }

    public ActionMessage memberChgPwd(String oldPwd, String newPwd) throws HttpException, ApiException {
        return api.memberChgPwd(oldPwd, newPwd);
    }

    public AppStartup memberCreate(String mobile, String password, String vericode, String name, String imei) throws ApiException, HttpException {
        return api.memberCreate(mobile, password, vericode, name, imei);
    }

    /**
     * Changes the signed-in member's phone; the server answers with the session, kept by the user manager.
     */
    public AppStartup memberChangePhone(String mobile, String vericode, boolean replace, boolean ignoreConflict)
            throws HttpException, ApiException {
        AppStartup startup = api.memberChangePhone(mobile, vericode, replace, ignoreConflict);
        userManager.signIn(startup);
        return startup;
    }

    public ActionMessageWithToken memberBind(String mobile, String account, String password, String vericode,
            String targetId, boolean replace, boolean ignoreConflict) throws HttpException, ApiException {
        return api.memberBind(mobile, account, password, vericode, targetId, replace, ignoreConflict);
    }

    /**
     * Confirms a member (sub-account subref) with the SMS code and signs in as them.
     */
    public AppStartup memberConfirm(String mobile, String subref, String vericode, String password, boolean autoCreate,
            boolean ignoreConflict) throws HttpException, ApiException {
        AppStartup startup = api.memberConfirm(mobile, subref, vericode, password, autoCreate, ignoreConflict);
        userManager.signIn(startup);
        return startup;
    }

    /**
     * Binds a third-party account (provider, with its token) to the user; the session is the user manager's.
     */
    public BindUser userBind(String provider, String appId, String openId, String token, String userExtra)
            throws HttpException, ApiException {
        return api.oauthBind(provider, openId, appId, null, token, userExtra);
    }

    /**
     * Uploads a recorded comment (the file goes as its "data" part) and answers the comment made.
     */
    public ArticleComment uploadAudio(String audioFile, String commentType, String duration, String articleId,
            String commentId, String text, String areaId, String entry) throws HttpException, ApiException {
        CommentBvo bvo = api.submitComment(audioFile, commentType, duration, articleId, commentId, text, areaId, entry);
        return bvo != null && StringUtils.isNotBlank(bvo.getId()) ? ArticleBuilder.transform(bvo) : null;
    }

    public ArticleBvo tradeArticle(Article article, boolean force) throws HttpException, ApiException {
        return api.tradeArticle(article.getItemId(), force);
    }

    public ArticleBvo tradeArticleItemId(String itemId, boolean force) throws HttpException, ApiException {
        return api.tradeArticle(itemId, force);
    }

    /**
     * A tabloid's detail, loaded in the background; the callback gets the TabloidBean.
     */
    public void getTabloidDetail(final String tabloidId, QueryTask.QueryCallback callback) {
        new QueryTask<TabloidBean>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = api.getTabloid(tabloidId);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The earlier tabloids, a page from offset, loaded in the background.
     */
    public void getTabloidHistoryList(final String offset, QueryTask.QueryCallback callback) {
        new QueryTask<TabloidHistoryBvo>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = api.getTabloidHistory(offset, "20");
            }
        }.setCallback(callback).execute();
    }

    /**
     * Votes for a tabloid article's option in the background.
     */
    public void toTabloidArticleVote(final String optionId, QueryTask.QueryCallback callback) {
        new QueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = api.submitTabloidAction(optionId);
            }
        }.setCallback(callback).execute();
    }

    /**
     * A tabloid article's comments of the given type, a page of 20 from offset, loaded in the
     * background.
     */
    public void getTabloidArticleComments(final String articleId, final String offset, final String type,
            QueryTask.QueryCallback callback) {
        new QueryTask<ArticleComments>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = articleComments(api.fetchComments(articleId, offset, 20, type, 0, 0, false, 0).getMeta());
            }
        }.setCallback(callback).execute();
    }

    /**
     * The talk under a tabloid comment, a page from offset, loaded in the background.
     */
    public void getTabloidArticleCommentList(final String commentId, final String offset,
            QueryTask.QueryCallback<ArticleComments> callback) {
        new QueryTask<ArticleComments>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = articleComments(api.listComments(commentId, offset, "20"));
            }
        }.setCallback(callback).execute();
    }

    /** A page of comments as the tabloid screens take them, each with its writer from the page's users; null for none. */
    private static ArticleComments articleComments(CommentBvos cmts) {
        if (cmts == null) {
            return null;
        }
        ArticleComments comments = new ArticleComments();
        comments.setNext(cmts.getNext());
        comments.setTotal(cmts.getTotal());
        comments.setItems(cmts.getItems() == null ? null : ArticleBuilder.transform(cmts.getItems()));
        comments.setUsers(cmts.getUsers());
        if (comments.getItems() != null && cmts.getUsers() != null)
            for (ArticleComment comment : comments.getItems())
                for (UserInfo user : cmts.getUsers())
                    if (comment != null && user != null && StringUtils.equals(user.getUserId(), comment.getCreater()))
                        comment.setUser(user);
        return comments;
    }

    public ActionMessage memberGroupNotice(String userId, String orderId) throws HttpException, ApiException {
        return api.memberGroupNotice(userId, orderId);
    }

    public VoSendSmsResult memberSendSms(int command, String code, String mobile, String name) throws HttpException, ApiException {
        return api.memberSendSms(command, code, mobile, name);
    }

    public ActionMessage memberSetPwd(String mobile, String password, String vericode) throws HttpException, ApiException {
        return api.memberSetPwd(mobile, password, vericode);
    }

    public MemberVerifyMeta memberVerify(String mobile, String vericode) throws HttpException, ApiException {
        return api.memberVerify(mobile, vericode);
    }

    public MemberVerifyMeta memberVerify(String mobile, String vericode, String vaptchaToken) throws HttpException, ApiException {
        return api.memberVerify(mobile, vericode, vaptchaToken);
    }

    public ActionMessage mpApply(String group) throws HttpException, ApiException {
        return api.mpApply(group);
    }

    public ActionMessage mpDelete(String group, String users) throws HttpException, ApiException {
        return api.mpDelete(group, users);
    }

    public GroupMeta mpGroup(String group) throws HttpException, ApiException {
        return api.mpGroup(group);
    }

    public ActionMessage mpSetPushUrl(String refTask, String pushUrl) throws HttpException, ApiException {
        return api.mpSetPushUrl(refTask, pushUrl);
    }

    public void myAdvert(Object tag, ModelResultListener listener) {
        api.myAdvert(tag, ModelResultListener.<MyRedPacketMeta>callback(Map.class, null, listener));
    }

    public void openTalk(String tag, String talkId, String source) {
        api.openTalk(tag, talkId, source);
    }

    public DiscountMeta orderGetDiscount(String orderid, String userId, int shareOrderId) throws HttpException, ApiException {
        return api.orderGetDiscount(orderid, userId, shareOrderId);
    }

    public ShareStatMeta orderGetShareStat(String streamid) throws HttpException, ApiException {
        return api.orderGetShareStat(streamid);
    }

    public void portalSetApp(Object tag, String partnersId, e<VoActionResult> listener) {
        api.portalSetApp(tag, partnersId, listener);
    }

    public CouponItemMeta previewCoupon(String couponCode) throws HttpException, ApiException {
        return api.previewCoupon(couponCode);
    }

    public void recommendCategory(Object tag, String itemId, e listener) {
        api.recommendCategory(tag, itemId, listener);
    }

    public void recommendKey(Object tag, e listener) {
        api.recommendKey(tag, listener);
    }

    public void redPacketAdd(Object tag, int type, int money, int cost, int count, String cmtid, String contentid, e<VoRedPackageAddResult> callbackCls) {
        api.redPacketAdd(tag, type, money, cost, count, cmtid, contentid, callbackCls);
    }

    public void redPacketDetail(Object tag, String offset, String size, String isIncome, ModelResultListener listener) {
        api.redPacketDetail(tag, offset, size, isIncome, ModelResultListener.<RedPacketsMeta>callback(DealDetailMeta.class, null, listener));
    }

    public void redPacketList(Object tag, int sourceType, int hello, String cmtid, e<VoRedPackage> callbackCls) {
        api.redPacketList(tag, sourceType, hello, cmtid, callbackCls);
    }

    public void removeNewFriend(Object o, String phone, e<ActionMessage> handler) {
        api.removeNewFriend(o, phone, handler);
    }

    public void reportDays(Object tag, String offset, String size, ModelResultListener listener) {
        api.reportDays(tag, offset, size, ModelResultListener.<BalanceDailyMeta>callback(Long.class, List.class, listener));
    }

    public void resolveUrl(Object o, String VUrl, e<ItemLink> handler) {
        api.resolveUrl(o, VUrl, handler);
    }

    public void revoke(Object tag, String targetUserId, e listener) {
        api.revoke(tag, targetUserId, listener);
    }

    public void saveResume(Object tag, String name, String year, String mobile, String onduty, String jobs, e listener) {
        api.saveResume(tag, name, year, mobile, onduty, jobs, listener);
    }

    public void searchAtUsers(Object tag, String name, String clipId, e listener) {
        api.searchAtUsers(tag, name, clipId, listener);
    }

    public void searchExpert(Object tag, String key, String skillFields, String start, e listener) {
        api.searchExpert(tag, key, skillFields, start, listener);
    }

    public TopicListBeans searchSubjectData(String keyword, String from, String offset) throws HttpException, ApiException {
        return api.searchSubjectData(keyword, from, offset);
    }

    public void skillDesc(Object tag, String skill, e listener) {
        api.skillDesc(tag, skill, listener);
    }

    public VoSendSmsResult smsCheck(String prePhone) throws HttpException, ApiException {
        return api.smsCheck(prePhone);
    }

    public TopicListHeadMainBean subjectDetail(String subjectId, String offset, int count) throws HttpException, ApiException {
        return api.subjectDetail(subjectId, offset, count);
    }

    public VoActionResult subjectFollow(String subjectId) throws HttpException, ApiException {
        return api.subjectFollow(subjectId);
    }

    public TopicAttentionMain subjectFollows(String userId, int offset, int count) throws HttpException, ApiException {
        return api.subjectFollows(userId, offset, count);
    }

    public TopicTopBean subjectIndex(String clipId) throws HttpException, ApiException {
        return api.subjectIndex(clipId);
    }

    public TopicListMainBean subjectItems(String clipId, String subjectId, String offset, int count, String inform, String sort, String extra) throws HttpException, ApiException {
        return api.subjectItems(clipId, subjectId, offset, count, inform, sort, extra);
    }

    public TopicAttentionMain subjectList(String type, int offset, int count, String clipId) throws HttpException, ApiException {
        return api.subjectList(type, offset, count, clipId);
    }

    public VoActionResult subjectUnFollow(String subjectId) throws HttpException, ApiException {
        return api.subjectUnFollow(subjectId);
    }

    public void talentAgree(Object o, String userId, String period, String type, e<String> handler) {
        api.talentAgree(o, userId, period, type, handler);
    }

    public void talentHomePage(Object o, String userId, e<MasterHomeResult> handler) {
        api.talentHomePage(o, userId, handler);
    }

    public void talentRank(Object o, String type, String period, String offset, String size, String userId, e<MasterRankResult> handler) {
        api.talentRank(o, type, period, offset, size, userId, handler);
    }

    public void toCheckRedPacketMine(Object tag, ModelResultListener listener) {
        api.toCheckRedPacketMine(tag, ModelResultListener.<MyRedPacketMeta>callback(MyRedPacketMeta.class, null, listener));
    }

    public void toCheckRedPacketReceive(Object tag, long redPacketId, long offset, e<RedPacketReceiveMeta> listener) {
        api.toCheckRedPacketReceive(tag, redPacketId, offset, listener);
    }

    public void toGetRedPacket(Object tag, long redPacketId, e<RedPacketGetMessage> listener) {
        api.toGetRedPacket(tag, redPacketId, listener);
    }

    public void topUpAdd(Object tag, long amount, e<PayInfoResult> listener) {
        api.topUpAdd(tag, amount, listener);
    }

    public void traceLbs(String location, int lbs, int permission, String type) throws HttpException, ApiException {
        api.traceLbs(location, lbs, permission, type);
    }

    public void traceOp(String op, String data) throws HttpException, ApiException {
        api.traceOp(op, data);
    }

    public ActionMessage traceSMS(String action, String nurl, String aNew, String text) throws HttpException, ApiException {
        return api.traceSMS(action, nurl, aNew, text);
    }

    public void tradeDetail(Object tag, String offset, String size, String tradeType, ModelResultListener listener) {
        api.tradeDetail(tag, offset, size, tradeType, ModelResultListener.<DealDetailMeta>callback(DealDetailMeta.class, null, listener));
    }

    public CouponItemMeta updateCouponParam(String couponId, String key, String value) throws HttpException, ApiException {
        return api.updateCouponParam(couponId, key, value);
    }

    public void userClickAction(Object tag, String actionType, e listener) {
        api.userClickAction(tag, actionType, listener);
    }

    public ActionMessage userClickCommit(List<NameValuePair> params) throws HttpException, ApiException {
        return api.userClickCommit(params);
    }

    public CouponItemMeta verifyCoupon(String couponCode) throws HttpException, ApiException {
        return api.verifyCoupon(couponCode);
    }
}
