/*
 * Builds and holds the app's shared objects for the whole process. onCreate reads the fixed config
 * from resources, opens the settings keyed by the app id, and then layers device info, the API
 * client, the model and the helpers on top, each needing the ones before it. Screens and services
 * reach it through a static instance and many getters that return the same few objects under
 * different names. The QQ sender, stylesheet, audio cache, message handler and portal app are made
 * lazily under the instance lock. initState becomes 1 only after every helper is assigned, and
 * outside receivers poll it before touching the model.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.image.ImageLoaderFacade;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.MessageHandler;
import com.dormevio.zhiyue.android.service.TaskExecutor;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.view.activity.main.MenuLauncher;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.service.draft.DraftService;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.utils.http.ApiRequestHeaders;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.badge.BadgeManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The application: at start it reads the app's identity from its resources, opens the user's
 * settings, and builds the device helpers, the API client (whose host comes from
 * {@link com.dormevio.zhiyue.android.api.remote.url.ApiEndpoint}) and the model with its
 * managers. Screens reach it with {@link #getInstance()}.
 */
public class ZhiyueApplication extends Application {

    private static final String TAG = "ZhiyueApplication";

    /**
     * instance and application are both set to this in onCreate, so they are null until it runs.
     * appInfo is a static mirror of appConfig.
     */
    public static ZhiyueApplication instance;
    public static ZhiyueApplication application;
    public static AppConfig appInfo;

    /**
     * 0 while onCreate runs, 1 once the model stands; push receivers wait for 1.
     */
    public final AtomicInteger initState = new AtomicInteger(0);

    private AppConfig appConfig;
    private UserPreferences userPreferences;
    private DeviceInfo deviceInfo;
    private ZhiyueApi api;
    private ZhiyueModel zhiyueModel;
    private UserSession userSession;
    private AppHandler appHandler;
    private TaskExecutor taskExecutor;
    private MessageHandler messageHandler;
    private BitmapLoader bitmapLoader;
    private HtmlParserImpl htmlParser;
    private boolean splashActive;
    private DraftManager draftManager;
    private AppStorage storage;
    /**
     * These three exist from construction, before onCreate, so their getters never return null.
     */
    private final BadgeManager badgeManager = new BadgeManager();
    private final DataStatistic dataStatistic = new DataStatistic();
    private final StatisticsInfo statisticsInfo = new StatisticsInfo();
    private StartupListener startupListener;
    private VipApplication vipApplication;
    private DraftService draftService;
    private boolean firstTime;
    /**
     * Only stored: nothing here acts on it beyond setAuthorized and isAuthorized. It starts false.
     */
    private boolean authorized;
    private boolean pushFlag = true;
    private boolean tokenCommitted;

    /**
     * All three static getters return the same field, which is null until onCreate has run.
     */
    public static ZhiyueApplication getInstance() {
        return instance;
    }

    public static ZhiyueApplication getApp() {
        return instance;
    }

    public static ZhiyueApplication getApplication() {
        return instance;
    }

    /**
     * Only a hint: the runtime is free to ignore it.
     */
    public static void gc() {
        System.gc();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so code reached from the steps below can already call
        // getInstance.
        instance = this;
        application = this;
        // Installed first, so it is in place for the rest of onCreate.
        Logger2.installCrashHandler(this);
        com.networkbench.agent.impl.NBSAppAgent.start(this);

        // AppConfig is built before the settings because they are keyed by its app id.
        storage = new AppStorage(this);
        appConfig = new AppConfig(this);
        appInfo = appConfig;
        // The settings are keyed by the build's id from resources, not by getAppId, because
        // getAppId itself reads these settings.
        userPreferences = new UserPreferences(this, appConfig.getAppId());
        deviceInfo = new DeviceInfo(this, userPreferences, appConfig.getAppId());
        // getAppId reads SUB_APPID from the settings just built, so the client carries the
        // selected portal app's id when there is one. This line must follow the settings or
        // getAppId would hit a null field.
        api = new ZhiyueApi(getAppId(), deviceInfo.getDeviceId(), deviceInfo.getVersionName(),
                appConfig.getAppKey(), appConfig.getAppChannel(), false, userPreferences.isVipBaned(),
                userPreferences.getUserSalt());
        ((ApiRequestHeaders) api.getAuthHandler()).setApp_key(appConfig.getAppKey());
        api.setSystemManagers(deviceInfo);
        // The model is handed the same client, device info and settings objects built above.
        zhiyueModel = new ZhiyueModel(this, api, deviceInfo, userPreferences, appConfig.getAppId());
        // UserSession needs the model's user manager, so it has to come after the model.
        userSession = new UserSession(userPreferences, zhiyueModel.getUserManager());
        // Bound to the main looper, so push messages are handled on the UI thread whichever thread
        // sends them.
        appHandler = new AppHandler(Looper.getMainLooper());
        taskExecutor = new TaskExecutor();
        // Read once here. Later changes go through setFirstTime.
        firstTime = !userPreferences.isUsed();
        draftManager = new DraftManager();
        draftService = new DraftService(deviceInfo);
        bitmapLoader = new BitmapLoader(this);
        com.dormevio.zhiyue.android.image.ImageLoader.init(this);
        // The width is captured once at start. Images in parsed articles keep it even if the
        // screen metrics change later.
        htmlParser = new HtmlParserImpl(deviceInfo.getDisplayMetrics().widthPixels);
        // The return value is not kept. The call only makes sure the stack's getInstance has run
        // before any screen opens.
        ActivityStack.getInstance();
        // Set last. A reader that gets 1 from the AtomicInteger also sees every field assigned
        // above.
        initState.set(1);
        Logger2.debug(TAG, "application started for app " + appConfig.getAppId());
    }

    /**
     * Receives push payloads (a message's obj is the pushed text) on the main thread: one that
     * arrived (MSG_PUSH_ARRIVED) is shown as a notification; an unmarked one is a tap on the
     * vendor's own notification (Xiaomi) and opens the pushed article.
     */
    public static class AppHandler extends Handler {

        /**
         * Any other what value, 0 included, takes the open path instead of the notification.
         */
        public static final int MSG_PUSH_ARRIVED = 2;

        /**
         * Written only in handleMessage, so on the main looper's thread. It keeps the last text
         * whatever its what value.
         */
        private String lastMessage;

        public AppHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message without a String payload is dropped and lastMessage stays as it was.
            if (msg.obj instanceof String) {
                lastMessage = (String) msg.obj;
                Logger2.debug(TAG, "push message " + lastMessage);
                if (msg.what == MSG_PUSH_ARRIVED) {
                    // getInstance is the outer class's static method, because this nested class
                    // holds no reference to the application.
                    com.dormevio.zhiyue.android.service.PushNotification.show(getInstance(), lastMessage);
                } else {
                    com.dormevio.zhiyue.android.service.PushNotification.open(getInstance(), lastMessage);
                }
            }
        }

        public String getLastMessage() {
            return lastMessage;
        }
    }

    public AppHandler getAppHandler() {
        return appHandler;
    }

    /** Plays the paused videos again; callers run on a scheduler thread, so it posts to the main thread. */
    public void resumeVideoPlay() {
        appHandler.post(cn.jzvd.JZVideoPlayer::resumeAll);
    }

    /**
     * All six model getters return the same instance, which is null before onCreate.
     */
    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    public ZhiyueModel getModel() {
        return zhiyueModel;
    }

    public ZhiyueModel getDataModel() {
        return zhiyueModel;
    }

    public ZhiyueModel getAppModel() {
        return zhiyueModel;
    }

    public ZhiyueModel getCommunityModel() {
        return zhiyueModel;
    }

    public ZhiyueModel getShareModel() {
        return zhiyueModel;
    }

    // Sharing: the QQ sender of the app's QQ key, the app's community and its share
    // settings.

    private com.dormevio.zhiyue.android.view.activity.vip.QQShareSender qqShareSender;

    /** The QQ sender of the app's QQ key ("qqKey" of the build's runtime); null without one. */
    public synchronized com.dormevio.zhiyue.android.view.activity.vip.QQShareSender getQQShareSender() {
        // A null result is not remembered. Without a key, each call checks the runtime again, so a
        // key that arrives with a later startup is picked up.
        if (qqShareSender == null) {
            Map<String, String> runtime = zhiyueModel.getBuildParam() != null ? zhiyueModel.getBuildParam().getRuntime() : null;
            String qqKey = runtime != null ? runtime.get("qqKey") : null;
            // A blank key such as "  " counts as none.
            if (qqKey != null && qqKey.trim().length() > 0) {
                qqShareSender = new com.dormevio.zhiyue.android.view.activity.vip.QQShareSender(qqKey, this);
            }
        }
        return qqShareSender;
    }

    /** The app as a community: its id, name and the QR code and link of its share info. */
    public com.dormevio.zhiyue.android.view.activity.community.CommunityInfo getAppCommunity() {
        // The share info is read from the model on every call, so one loaded later shows up. With
        // none, both the QR code and the link are null.
        com.dormevio.zhiyue.android.api.model.meta.SocialShare share = getShareModel().getShareApp();
        String qrCode = share != null ? getImageFetcher().getImageUrl(share.getImage(), null) : null;
        return new com.dormevio.zhiyue.android.view.activity.community.CommunityInfo(getAppId(), getAppName(),
                qrCode, share != null ? share.getUrl() : null);
    }

    /** The community the user is in: the app itself (there is one community). */
    public com.dormevio.zhiyue.android.view.activity.community.CommunityInfo getCurrentCommunity() {
        return getAppCommunity();
    }

    /** The share settings of the community: its share icon is the share info's picture. */
    public com.dormevio.zhiyue.android.view.activity.community.CommunityConfig getCommunityConfig() {
        com.dormevio.zhiyue.android.api.model.meta.SocialShare share = getShareModel().getShareApp();
        // Built anew on each call. getCacheDir here is the Context's own cache folder, not
        // AppStorage's "app" subfolder.
        String icon = share != null ? getImageFetcher().getImageUrl(share.getImage(), null) : null;
        return new com.dormevio.zhiyue.android.view.activity.community.CommunityConfig(icon, getCacheDir());
    }

    /**
     * Where password sign-ins go: the model, which keeps the session.
     */
    public ZhiyueModel getLoginApi() {
        return zhiyueModel;
    }

    /**
     * Three names for the one client built in onCreate.
     */
    public ZhiyueApi api() {
        return api;
    }

    public ZhiyueApi getApi() {
        return api;
    }

    public ZhiyueApi getApiClient() {
        return api;
    }

    /**
     * Three names for the one config read from resources.
     */
    public AppConfig getAppConfig() {
        return appConfig;
    }

    public AppConfig getAppInfo() {
        return appConfig;
    }

    public AppConfig getAppSettings() {
        return appConfig;
    }

    /** The app that runs: the one chosen in the portal (a region's or from the app list), else the build's. */
    public String getAppId() {
        // Reads the settings on every call, so its value can change while the app runs.
        // getClientId, by contrast, always gives the build's id.
        return getVipAppId();
    }

    /** The last location fix the model holds, or null before the first one. */
    public com.amap.api.location.AMapLocation getLocation() {
        return zhiyueModel.getLocation();
    }

    /** The title an article opened from outside a column (a search result) is shown under. */
    public String getArticleContext() {
        return getAppName();
    }

    public String getAppName() {
        return appConfig.getAppName();
    }

    public String getAppKey() {
        return appConfig.getAppKey();
    }

    /**
     * The signed-in user's token, or null while nobody is signed in.
     */
    public String getAppToken() {
        // Reads the same setting as UserSession.getToken.
        return userPreferences.getUserToken();
    }

    public int getAppType() {
        return appConfig.getAppType();
    }

    public int getNaviType() {
        return appConfig.getNaviType();
    }

    public int getMenuType() {
        return appConfig.getMenuType();
    }

    public String getHomeName() {
        return appConfig.getHomeName();
    }

    public int getCardStyle() {
        return appConfig.getCardStyle();
    }

    /**
     * getDefaultCardType and getHomeColumnType both return the card style as well.
     */
    public int getDefaultCardType() {
        return appConfig.getCardStyle();
    }

    public int getHomeColumnType() {
        return appConfig.getCardStyle();
    }

    public String getWeixinAppId() {
        return appConfig.getWeixinAppId();
    }

    public String getWxAppId() {
        return appConfig.getWeixinAppId();
    }

    /**
     * Always the build's id from resources, even while a portal app is selected.
     */
    public String getClientId() {
        return appConfig.getAppId();
    }

    public String getClientChannel() {
        return appConfig.getAppChannel();
    }

    public String getClientVersion() {
        return deviceInfo.getVersionName();
    }

    public String getClientDeviceId() {
        return deviceInfo.getDeviceId();
    }

    public boolean isNeedLogin() {
        return appConfig.isNeedLogin();
    }

    public boolean isKeepingClipState() {
        return appConfig.isKeepingClipState();
    }

    public boolean isBindPhoneOptional() {
        return appConfig.isBindPhoneOptional();
    }

    public boolean isChattingEnabled() {
        return appConfig.isChattingEnabled();
    }

    /**
     * All three image switches return the one image setting.
     */
    public boolean isImageEnabled() {
        return appConfig.isImageEnabled();
    }

    public boolean isShowImages() {
        return appConfig.isImageEnabled();
    }

    public boolean isShowCommentImage() {
        return appConfig.isImageEnabled();
    }

    public boolean isVipMode() {
        return appConfig.isVipMode();
    }

    public UserPreferences getUserPreferences() {
        return userPreferences;
    }

    public UserPreferences getAppPreferences() {
        return userPreferences;
    }

    /**
     * Nine names for the one device info object built in onCreate.
     */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public DeviceInfo getSystemManagers() {
        return deviceInfo;
    }

    public DeviceInfo getNetworkHelper() {
        return deviceInfo;
    }

    public DeviceInfo getScreenInfo() {
        return deviceInfo;
    }

    public DeviceInfo getAppResources() {
        return deviceInfo;
    }

    public DeviceInfo getSystemManager() {
        return deviceInfo;
    }

    public DeviceInfo getNetworkStatus() {
        return deviceInfo;
    }

    public DeviceInfo getNetworkMonitor() {
        return deviceInfo;
    }

    public DeviceInfo getDisplayInfo() {
        return deviceInfo;
    }

    /**
     * Turns the pictures of an article's content into their addresses.
     */
    public ArticleContentTransform getArticleContentTransform() {
        // A new transform on each call, so callers share nothing.
        return new ArticleContentTransform();
    }

    /**
     * Fetches pictures into files (for shares).
     */
    public ImageLoaderFacade getImageDownloader() {
        return ImageLoaderFacade.getInstance();
    }

    public DisplayMetrics getDisplayMetrics() {
        return deviceInfo.getDisplayMetrics();
    }

    /**
     * Pixels, taken from the device info's metrics on each call.
     */
    public int getDisplayWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public int getDisplayHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public UserManager getUserManager() {
        return zhiyueModel.getUserManager();
    }

    public User getCurrentUser() {
        return zhiyueModel.getUser();
    }

    public ZhiyueModel getLoginUser() {
        return zhiyueModel;
    }

    public UserSession getUserSession() {
        return userSession;
    }

    public TaskExecutor getTaskExecutor() {
        return taskExecutor;
    }

    /**
     * The API's auth headers (app, device, token, …), for web pages of the app's own hosts.
     */
    public Map<String, String> getWebHeaders() {
        // The result is a copy, so callers may add or change entries without touching the client's
        // own headers. When the client has no headers, an empty map comes back instead of null.
        HashMap<String, String> headers = api.getAuthHandler().getHeaders();
        return headers != null ? new HashMap<String, String>(headers) : new HashMap<String, String>();
    }

    /**
     * Three more names for the same copied headers.
     */
    public Map<String, String> getExtraHeaders() {
        return getWebHeaders();
    }

    public Map<String, String> getHttpHeaders() {
        return getWebHeaders();
    }

    public Map<String, String> getRequestHeaders() {
        return getWebHeaders();
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setPushFlag(boolean pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setTokenCommitted(boolean tokenCommitted) {
        this.tokenCommitted = tokenCommitted;
    }

    public boolean isTokenCommitted() {
        return tokenCommitted;
    }

    /**
     * In VIP (portal) mode, the portal's app the user selected (its id kept in the user's
     * settings); else the app itself.
     */
    public String getVipAppId() {
        // An empty id counts as unset. For example, SUB_APPID "123" gives "123", while null or ""
        // gives the build's id.
        String id = userPreferences.get("SUB_APPID");
        return id != null && id.length() > 0 ? id : appConfig.getAppId();
    }

    public synchronized VipApplication getVipApplication() {
        // A new one is made when none is held or when the class-wide current is null after a
        // termination. The check is against the class-wide current, not whether the held instance
        // is that current.
        if (vipApplication == null || vipApplication.getCurrent() == null) {
            // The selected id is read at creation. A later change of the selected app takes effect
            // here only after the held instance was terminated.
            vipApplication = new VipApplication(this, getVipAppId(), zhiyueModel);
        }
        return vipApplication;
    }

    /**
     * The app's own folders (data, cache, crash logs).
     */
    public AppStorage getStorage() {
        // Three names for the storage built in onCreate.
        return storage;
    }

    public AppStorage getStorageManager() {
        return storage;
    }

    public AppStorage getAppStorage() {
        return storage;
    }

    /**
     * The counts on the app's badges (new messages, new posts of a column, …).
     */
    public BadgeManager getBadgeManager() {
        return badgeManager;
    }

    /**
     * Told when a startup says the app may run (auth 0).
     */
    public interface StartupListener {
        void onStartupAuthorized();
    }

    public StartupListener getStartupListener() {
        return startupListener;
    }

    public void setStartupListener(StartupListener startupListener) {
        // Only one listener is held: setting one replaces the last, and null clears it.
        this.startupListener = startupListener;
    }

    /**
     * Where the user is for the statistics the app sends with its events: the current column
     * list, square and article entry, each as a kind and an id.
     */
    public static class DataStatistic {
        private String clKind;
        private String clId;
        private String sqKind;
        private String sqId;
        private String articleEntry;

        /**
         * Kind and id are set together under the lock, so a reader never sees one kind paired with
         * another call's id.
         */
        public synchronized void setCurrentCl(String kind, String id) {
            clKind = kind;
            clId = id;
        }

        public synchronized void setCurrentSq(String kind, String id) {
            sqKind = kind;
            sqId = id;
        }

        public synchronized void setCurrentArticle(String entry) {
            articleEntry = entry;
        }

        public synchronized String getCurrentCl() {
            // Joins kind and id with a colon: kind "tab" and id "7" give "tab:7". It returns null
            // while no kind has been set, and a kind with a null id gives "tab:null".
            return clKind == null ? null : clKind + ":" + clId;
        }

        public synchronized String getCurrentSq() {
            return sqKind == null ? null : sqKind + ":" + sqId;
        }

        public synchronized String getCurrentArticle() {
            return articleEntry;
        }
    }

    /**
     * The ids of the goods entrance the user came through, sent with the goods events.
     */
    public static class StatisticsInfo {
        /**
         * Public fields without locking. Callers write and read them directly.
         */
        public String actionId;
        public String serialNum;
        public String entranceId;
        public String goodId;
    }

    public DataStatistic getDataStatistic() {
        return dataStatistic;
    }

    public StatisticsInfo getStatisticsInfo() {
        return statisticsInfo;
    }

    /**
     * The title an article opened from a list gets: the app's name.
     */
    public String getJumpConfig() {
        return appConfig.getAppName();
    }

    /**
     * The upload state of this run's drafts.
     */
    public DraftManager getDraftManager() {
        return draftManager;
    }

    private com.dormevio.zhiyue.android.api.provider.ArticleCssManager htmlResources;

    /** The article pages' stylesheet, kept as a local file the web views load by path. */
    public synchronized com.dormevio.zhiyue.android.api.provider.ArticleCssManager getHtmlResources() {
        // Made on first call under the instance lock, so all callers share one.
        if (htmlResources == null) {
            htmlResources = new com.dormevio.zhiyue.android.api.provider.ArticleCssManager(deviceInfo, api);
        }
        return htmlResources;
    }

    private com.dormevio.zhiyue.android.api.storage.AudioCache audioCache;

    /** The downloaded voice clips (comments' audio), kept in the device's audio folder. */
    public synchronized com.dormevio.zhiyue.android.api.storage.AudioCache getAudioCache() {
        if (audioCache == null) {
            // The provider looks up the device's audio folder on every getRootDir call rather than
            // fixing it here.
            audioCache = new com.dormevio.zhiyue.android.api.storage.AudioCache(
                    new com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider() {
                        @Override
                        public java.io.File getRootDir() {
                            return deviceInfo.getAudiosDir();
                        }
                    });
        }
        return audioCache;
    }

    public DraftService getDraftService() {
        return draftService;
    }

    // No String getUserId() here: android.content.ContextWrapper already has an int getUserId()
    // (hidden API), so a String one does not compile; callers read getZhiyueModel().getUserId().

    /**
     * The editor of a kept post draft (DraftIntents2 opens it with the draft as JSON).
     */
    public Class<?> getPostDraftActivityClass() {
        // Only the class is returned. Callers build their own intent with it.
        return com.dormevio.zhiyue.android.view.activity.admin.PublishActivity.class;
    }

    /** 1 for an administrator, 0 for a plain member or nobody. */
    public int getUserRole() {
        User user = zhiyueModel.getUser();
        // A null user counts as 0, so callers need no sign-in check.
        return user != null && user.isAdmin() ? 1 : 0;
    }

    /**
     * What draft uploads need of the device (its folders and network).
     */
    public DeviceInfo getDraftUploadConfig() {
        return deviceInfo;
    }

    /**
     * The device's folders, for pictures taken or cut before upload.
     */
    public DeviceInfo getFileManager() {
        return deviceInfo;
    }

    public UserPreferences getUserSettings() {
        return userPreferences;
    }

    public UserPreferences getSettings() {
        return userPreferences;
    }

    public UserPreferences getDeviceSettings() {
        return userPreferences;
    }

    /**
     * More names for the one device info object.
     */
    public DeviceInfo getDeviceState() {
        return deviceInfo;
    }

    /** What the image picker needs of the device (its folders and screen). */
    public DeviceInfo getImageConfig() {
        return deviceInfo;
    }

    /**
     * Where the push services' tokens are kept: the user's settings.
     */
    public UserPreferences getPushSettings() {
        return userPreferences;
    }

    public synchronized MessageHandler getMessageHandler() {
        // Made on first use under the instance lock, with the task executor built in onCreate.
        if (messageHandler == null) {
            messageHandler = new MessageHandler(taskExecutor);
        }
        return messageHandler;
    }

    /**
     * A runtime setting of the app's build parameters (from the server's startup), or null.
     */
    private String getRuntimeParam(String key) {
        // Returns null when no build parameters are loaded yet, when they have no runtime map, or
        // when the key is missing. The getters below pass that null on as it is.
        BuildParam param = zhiyueModel.getBuildParam();
        return param != null && param.getRuntime() != null ? param.getRuntime().get(key) : null;
    }

    /** The number that calls the user to read out a verification code. */
    public String getVerifyCallPhone() {
        return getRuntimeParam("verifyCallPhone");
    }

    /** "1" when phone numbers are verified by a call rather than an SMS. */
    public String getSmsVerifyMode() {
        return getRuntimeParam("smsVerifyMode");
    }

    public String getSmsPhoneNotice() {
        return getRuntimeParam("smsPhoneNotice");
    }

    /** The statistics switches, a bit mask (see StatisticalUtil.hasFlag). */
    public String getStatisticFlag() {
        return getRuntimeParam("statisticFlag");
    }

    public String getLoginOption() {
        return getRuntimeParam("loginOption");
    }

    /** The home page ("1001") is the home column's feed. */
    public MenuLauncher.DataType getHomeDataType() {
        // Fixed: always the clip feed, whatever the config holds.
        return MenuLauncher.DataType.CLIP_FEED;
    }

    /**
     * The app's one image loader; the screens reach it under several names.
     */
    public BitmapLoader getBitmapLoader() {
        // Five names for the one loader built in onCreate.
        return bitmapLoader;
    }

    public BitmapLoader getImageLoader() {
        return bitmapLoader;
    }

    public BitmapLoader getImageFetcher() {
        return bitmapLoader;
    }

    public BitmapLoader getImageUrlBuilder() {
        return bitmapLoader;
    }

    public BitmapLoader getImageUrlProvider() {
        return bitmapLoader;
    }

    /**
     * Turns article HTML into the app's article content, images as wide as the screen.
     */
    public HtmlParserImpl getHtmlParserImpl() {
        return htmlParser;
    }

    /**
     * Whether the splash screen is showing; push messages wait while it is.
     */
    public boolean isSplashActive() {
        return splashActive;
    }

    public void setSplashActive(boolean splashActive) {
        this.splashActive = splashActive;
    }

    /**
     * Whether this is the app's first start on the device: true until a screen marks the app as
     * used, which the user's settings keep.
     */
    public boolean isFirstTime() {
        return firstTime;
    }

    /**
     * Marking the app as used is one-way. Setting true again changes only this run's field, and
     * the stored mark stays.
     */
    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
        if (!firstTime) {
            userPreferences.markUsed();
        }
    }

    /**
     * Closes every open screen of the app.
     */
    public void exitApp(Activity activity) {
        ActivityStack stack = ActivityStack.getInstance();
        Activity top;
        // Pops and finishes from the top until the stack reports none left.
        while ((top = stack.getTopActivity()) != null) {
            // Popped before finish, so the next getTopActivity returns the one below rather than
            // this one again.
            stack.popActivity(top);
            top.finish();
        }
        // Skipped when the given activity is already finishing, for example because it was on the
        // stack and was finished above.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * The app's identity and fixed settings, read from its resources.
     */
    public static class AppConfig {

        private final String appId;
        private final String appKey;
        private final String appName;
        private final String appChannel;
        private final String weixinAppId;
        private final String homeName;
        private final int menuType;
        private final int appType;
        private final int naviType;
        private final int cardStyle;
        private final boolean needLogin;
        private final boolean keepingClipState;
        private final boolean bindPhoneOptional;
        private final boolean chattingEnabled;
        private final boolean imageEnabled;
        private final boolean vipMode;

        /**
         * Package-private, so only the application builds it. Every value is read from the build's
         * resources here and never changes afterwards.
         */
        AppConfig(Application app) {
            Resources res = app.getResources();
            appId = res.getString(R.string.core_app_id);
            appKey = res.getString(R.string.core_app_key);
            appName = res.getString(R.string.app_name);
            appChannel = res.getString(R.string.core_app_channel);
            weixinAppId = res.getString(R.string.core_weixin_app_id);
            homeName = res.getString(R.string.core_home_name);
            menuType = res.getInteger(R.integer.core_menu_type);
            appType = res.getInteger(R.integer.core_app_type);
            naviType = res.getInteger(R.integer.core_navi_type);
            cardStyle = res.getInteger(R.integer.core_card_style);
            needLogin = res.getBoolean(R.bool.core_need_login);
            keepingClipState = res.getBoolean(R.bool.core_keep_clip_state);
            bindPhoneOptional = res.getBoolean(R.bool.core_bind_phone_optional);
            chattingEnabled = res.getBoolean(R.bool.core_chatting_enabled);
            imageEnabled = res.getBoolean(R.bool.core_image_enabled);
            vipMode = res.getBoolean(R.bool.core_vip_mode);
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public String getWeixinAppId() {
            return weixinAppId;
        }

        public String getHomeName() {
            return homeName;
        }

        public int getMenuType() {
            return menuType;
        }

        public int getAppType() {
            return appType;
        }

        public int getNaviType() {
            return naviType;
        }

        public int getCardStyle() {
            return cardStyle;
        }

        public boolean isNeedLogin() {
            return needLogin;
        }

        public boolean isKeepingClipState() {
            return keepingClipState;
        }

        public boolean isBindPhoneOptional() {
            return bindPhoneOptional;
        }

        public boolean isChattingEnabled() {
            return chattingEnabled;
        }

        public boolean isImageEnabled() {
            return imageEnabled;
        }

        public boolean isVipMode() {
            return vipMode;
        }

        /**
         * The source name put on shares: the app's name.
         */
        public String getShareSource() {
            return appName;
        }

        /**
         * Three more names for the app's name.
         */
        public String getShareSettings() {
            return appName;
        }

        public String getShareOption() {
            return appName;
        }

        public String getShareConfig() {
            return appName;
        }

        /**
         * The app's mode: its type (4 is the old portal mode).
         */
        public int getAppMode() {
            return appType;
        }
    }
}
