/*
 * Routes navigation-bar and clip selections to screens. A ClipMeta arrives via onClipChosen or
 * onClipClickedWithData. Role 1 clips pass through ShareDispatcher with a gate that calls
 * dispatchMeta back when allowed, and other clips go straight to dispatchMeta or
 * dispatchWithLinkData, where the column type picks the target. Login-dependent actions hand
 * package-private callbacks to ShareDispatcher.dispatch, and those callbacks read this host's
 * activity, application and request-code fields. Shared state is the remembered clip id, which
 * many actions clear unless the application keeps clip state, plus the linked-chatting URL and
 * codes; call setFirstCode and setSecondCode before a column type 26 clip arrives, or both codes
 * are 0.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.provider.ContribRepository;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.http.ApiRequestHeaders;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;
import com.dormevio.zhiyue.android.view.action.UserClickHelper;
import com.dormevio.zhiyue.android.view.activity.SearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.ShareLauncher;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreActivity;
import com.dormevio.zhiyue.android.view.activity.intent.CommunityIntents;
import com.dormevio.zhiyue.android.view.activity.intent.InternalBrowserIntents;
import com.dormevio.zhiyue.android.view.activity.intent.QrScanIntents;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouMainActivity;
import com.dormevio.zhiyue.android.view.activity.main.MenuLauncher;
import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceMyStorageActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSplashActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.MyGrabActivity;
import com.dormevio.zhiyue.android.view.activity.vip.MySecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.ExpertActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuLauncher;

import java.util.Map;

public class NavigationHost implements ClipActionListener {
    /**
     * Fallback request code: the two-argument constructor passes it for all eight request codes,
     * so results from those screens all share one code.
     */
    public static int DEFAULT_REQUEST_CODE = 8000;
    public static int ALT_REQUEST_CODE = 8001;

    /**
     * Request codes handed to PhoneBindCallback for column type 26: firstCode for the
     * phone-binding screen and secondCode for login. Both are 0 until their setters run.
     */
    private int firstCode;
    private int secondCode;
    /**
     * Last URL given to loadLinkedChatting and returned by getLinkUrl; it is null until the first
     * such call.
     */
    private String linkUrl;

    /**
     * Package-private so the callbacks and gates in this package can start screens on this
     * activity and read the request codes below.
     */
    final Activity activity;
    final MenuLauncher mainNavigator;
    final ZhiyueApplication application;
    /**
     * loginRequestCode serves ChattingGroupCallback's login fallback, draftLoginCode serves
     * ArticleDraftCallback, postLoginCode serves TougaoDraftCallback, vipCenterCode serves
     * onVipActionChosen, and loginRejectCode is what the role 1 gates return on denial.
     */
    final int loginRequestCode;
    final int draftLoginCode;
    final int postLoginCode;
    final int vipCenterCode;
    final int loginRejectCode;
    final int extraCodeA;
    final int extraCodeB;
    final int extraCodeC;

    /**
     * Holds the remembered clip id, which is written by rememberClipId and dropped by
     * clearStaleClipId.
     */
    final ClipIdHolder clipHolder;
    final ZhiyueModel zhiyueModel;

    public NavigationHost(Activity activity, MenuLauncher navigator) {
        this(activity, navigator, DEFAULT_REQUEST_CODE, DEFAULT_REQUEST_CODE,
                DEFAULT_REQUEST_CODE, DEFAULT_REQUEST_CODE, DEFAULT_REQUEST_CODE,
                DEFAULT_REQUEST_CODE, DEFAULT_REQUEST_CODE, DEFAULT_REQUEST_CODE);
    }

    /**
     * The second argument is the post-login code and the third is the draft-login code; each is
     * stored in the field named for its role.
     */
    public NavigationHost(Activity activity, MenuLauncher navigator,
                          int loginRequestCode, int postLoginRequestCode,
                          int draftLoginRequestCode, int vipCenterRequestCode,
                          int loginRejectCode, int codeA, int codeB, int codeC) {
        clipHolder = new ClipIdHolder();
        this.activity = activity;
        this.mainNavigator = navigator;
        // The activity's Application must be a ZhiyueApplication, or this cast throws
        // ClassCastException.
        application = (ZhiyueApplication) activity.getApplication();
        this.loginRequestCode = loginRequestCode;
        this.draftLoginCode = draftLoginRequestCode;
        this.postLoginCode = postLoginRequestCode;
        this.vipCenterCode = vipCenterRequestCode;
        this.loginRejectCode = loginRejectCode;
        this.extraCodeA = codeA;
        this.extraCodeB = codeB;
        this.extraCodeC = codeC;
        // Taken from the ZhiyueApplication singleton, whereas application comes from the activity.
        // hasNewContrib, isUserAnonymous and the column type 32 and 33 branches read this model.
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    public void setFirstCode(int firstCode) {
        this.firstCode = firstCode;
    }

    public void setSecondCode(int secondCode) {
        this.secondCode = secondCode;
    }

    /**
     * Clears a stale clip id, then opens the VIP centre for the chosen action; its result comes
     * back with vipCenterCode.
     */
    @Override
    public void onVipActionChosen(VipCenterActivity.VipAction action) {
        clearStaleClipId();
        VipCenterActivity.startForResult(activity, action, vipCenterCode);
    }

    /**
     * Opens the login screen without asking for a result.
     */
    @Override
    public void onNavRefresh() {
        clearStaleClipId();
        VipLoginActivity.start(activity);
    }

    /**
     * Calling overridePendingTransition directly after startActivity applies the push-up animation
     * to this launch.
     */
    @Override
    public void onNavEdit() {
        clearStaleClipId();
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.fade_out_with_scale);
    }

    /**
     * Does nothing for a null clip. Otherwise it remembers the clip id, picks the card type from
     * the clip template with the application default as fallback, and opens the clip as a
     * USER_FEED item. dispatchMeta passes its rememberId flag in as togglePage.
     */
    public void openUserFeed(ClipMeta clip, boolean togglePage) {
        if (clip != null)
            rememberClipId(clip.getId());
        if (clip != null) {
            int cardType = clip == null ? application.getDefaultCardType()
                    : CardLink.getType(clip.getTemplate(), application.getDefaultCardType());
            mainNavigator.openItem(cardType, clip.getName(), MenuLauncher.DataType.USER_FEED, clip.getId(),
                    clip.getFirstTag(), clip.getSort(), clip.getSub(), clip.isLbs(), false, togglePage,
                    clip.getTags(), false, clip.getParams());
        }
    }

    /**
     * Accepts a null clip, falling back to an empty name, a null id and tag, and the default card
     * type. Unlike openUserFeed, it does not remember the clip id. It opens MYLIKE_FEED with no
     * sub-type, sort, tags or params, with lbs false, and with true in the slot where the
     * clip-feed path passes columnType == 11.
     */
    public void openLikeFeed(ClipMeta clip, boolean togglePage) {
        String name = clip == null ? "" : clip.getName();
        String clipId = clip == null ? null : clip.getId();
        String tag = clip == null ? null : clip.getFirstTag();
        int cardType = clip == null ? application.getDefaultCardType()
                : CardLink.getType(clip.getTemplate(), application.getDefaultCardType());

        mainNavigator.openItem(cardType, name, MenuLauncher.DataType.MYLIKE_FEED,
                clipId, tag, null, ClipMeta.SubType.NO_SUB.ordinal(), false, true, togglePage,
                null, false, null);
    }

    /**
     * Starts the search screen with the same push-up transition as onNavEdit.
     */
    @Override
    public void onNavReorder() {
        clearStaleClipId();
        Intent serarch = new Intent(activity, SearchResultActivity.class);
        activity.startActivity(serarch);
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.fade_out_with_scale);
    }

    /**
     * Chooses the screen for a clip from its column type. Some branches remember the clip id and
     * some only clear a stale one. An unlisted type shows a toast; for PRODUCT, NEW_PRODUCT or
     * GROUP sub-types it also records the item id as the current sq in the data statistics.
     * Example: a type 0 clip whose sub is CHATTING_GROUP opens a group chat, while the same clip
     * with any other sub opens a CLIP_FEED item.
     */
    final void dispatchMeta(ClipMeta clip, boolean rememberId) {
        String clipId = clip.getId();
        String clipName = clip.getName();
        int columnType = clip.getColumnType();

        // 类型 42 的栏目不做处理
        if (columnType == 42) {
            return;
        }
        switch (columnType) {
            case 4:
                // The community opens toggled when hasNewContrib reports new contributions, and
                // also when it cannot tell because the user is anonymous or has no counts.
                onNavCommunity(clip, hasNewContrib());
                break;
            case 2:
                // rememberId becomes the togglePage argument of both feed helpers.
                openUserFeed(clip, rememberId);
                break;
            case 3:
                openLikeFeed(clip, rememberId);
                break;
            case 11:
            case 0:
                // The id is remembered before the sub-type check, so a group chat records it too.
                rememberClipId(clip.getId());
                ClipMeta.SubType subType = ClipMeta.toSubType(clip.getSub());
                if (ClipMeta.SubType.CHATTING_GROUP == subType) {
                    openGroupChat(clip.getId(), clip.getName());
                } else {
                    int cardType = CardLink.getType(clip.getTemplate(), application.getDefaultCardType());
                    // The needClearNew slot gets columnType == 11, which is true for a type 11
                    // clip and false for type 0.
                    mainNavigator.openItem(cardType, clipName, MenuLauncher.DataType.CLIP_FEED,
                            clipId, clip.getFirstTag(), clip.getSort(), clip.getSub(),
                            clip.isLbs(), columnType == 11, rememberId,
                            clip.getTags(), false, clip.getParams());
                }
                break;
            case 1:
                touchClip(clip.getId());
                // Inside openUrlLink, a blank URL falls back to the clip's external resource URL.
                openUrlLink(clip.getUrl(), clipId, clipName, clip.getTemplate());
                break;
            case 16:
                touchClip(clip.getId());
                openWebLink(clip.getUrl(), clip.getId(), clipName);
                break;
            case 26:
                // Uses the codes set through setFirstCode and setSecondCode; each is 0 if never
                // set.
                loadLinkedChatting(clip.getUrl(), firstCode, secondCode);
                break;

            case 17:
                openPendingDrafts();
                break;
            case 10:
                onNavMore();
                break;
            case 20:
                // The launcher is never null here, so openVersionGate always takes its
                // ShareDispatcher path.
                openVersionGate(new ShareLauncher(activity, 11, 12, 13));
                break;
            case 6:
                onUrlOpened(null);
                break;
            case 19:
                // openCategory remembers the item id, not the clip id.
                openCategory(clip.getItemId(), clip.getName());
                break;
            case 23:
                touchClip(clip.getId());
                // openStreetGroup opens the street screen only when the clip id equals one fixed
                // value; any other id does nothing.
                openStreetGroup(clip);
                break;
            case 21:
                touchClip(clip.getId());
                openStreet(clip);
                break;
            case 25:
                openGrab(clip);
                break;
            case 27:
                openServiceSplash();
                break;
            case 30:
                OrderPlacedListActivity.start(activity, "1", 0);
                break;
            case 31:
                MyWalletActivity.start(activity);
                break;
            case 32:
                ApiRequestHeaders headers;
                // The storage screen needs a user and an ApiRequestHeaders auth handler with a
                // non-blank app key and salt. A blank key or salt shows a toast. If an earlier
                // check fails, nothing opens and nothing is shown. The click event below is sent
                // in all three outcomes.
                if (this.zhiyueModel != null && this.zhiyueModel.getUser() != null
                        && this.zhiyueModel.getAuthHandler() != null && this.zhiyueModel.getAuthHandler() instanceof ApiRequestHeaders) {

                    headers = (ApiRequestHeaders) this.zhiyueModel.getAuthHandler();
                    if (StringUtils.isBlank(headers.getApp_key()) || StringUtils.isBlank(headers.getSalt())) {
                        ToastHelper.showToastIfNotNull(this.activity, "\u8eab\u4efd\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                    } else {
                        ServiceMyStorageActivity.start(this.activity);
                    }
                }
                new UserClickHelper(ZhiyueApplication.getInstance()).sendCallClickWithId("", "0");
                break;
            case 33:
                String name = this.activity.getString(R.string.invite_title);
                InternalBrowserIntents.openBrowser(this.activity,
                        this.zhiyueModel.getUser().getAdminUrls().getInvateUrl(), name);
                break;
            case 34:
                MyGrabActivity.start(this.activity);
                break;
            case 35:
                MoreActivity.start(this.activity);
                break;
            case 36:
                MySecondHandActivity.start(this.activity);
                break;
            case 37:
                TopicMainActivity.launchClip(activity, clip.getId(), clip.getName(), clip.getSort());
                break;
            case 38:
                MutualActivity.start(activity, clip);
                break;
            case 39:
                JiaoYouMainActivity.startWithClip(activity, clip);
                break;
            case 40:
                LinkBvo linkBvo = clip.getTypeAndDataBvo();
                // A missing link, or one with an empty type, is ignored without feedback.
                if (linkBvo != null && !TextUtils.isEmpty(linkBvo.getType())) {
                    FeedDetailLauncher.open(activity, linkBvo);
                }
                break;
            case 41:
                ExpertActivity.start(activity);
                // The stats event is sent after the expert screen starts and is tagged with the
                // clip id.
                new ArticleStatsTracker().track(ArticleStatsTracker.ContentTypeKind.EXPERT, "", clip.getId(),
                        ArticleStatsTracker.ActionType.CLIP, ArticleStatsTracker.ExtraType.CLIP, "", "");
                break;
            default:
                // The toast always shows for an unlisted type. The nested switch records
                // statistics only for the three listed sub-types and ignores the rest.
                ToastHelper.showToastIfNotNull(activity, "\u672a\u77e5\u680f\u76ee\u7c7b\u578b");
                ClipMeta.SubType subTypeForNewShop = ClipMeta.toSubType(clip.getSub());
                switch (subTypeForNewShop) {
                    case PRODUCT:
                    case NEW_PRODUCT:
                        ZhiyueApplication.instance.getDataStatistic().setCurrentSq("sq_street", clip.getItemId());
                        break;

                    case GROUP:
                        ZhiyueApplication.instance.getDataStatistic().setCurrentSq("sq_group", clip.getItemId());
                        break;
                }
                break;
        }
    }

    /**
     * Same as dispatchMeta except for non-chat clips of type 0 and 11, which read type, name and
     * id from the link data map. "taginfo" sets tagInfoId to the link id and tagId to the clip's
     * getFirstTagR. "tag" sets tagId to the link id. Any other type leaves both null. These clips
     * open through GridMenuLauncher with the link's name as title. Example: {type=tag, id=7,
     * name=News} gives tagId 7 and tagInfoId null. Every other column type goes to dispatchMeta
     * unchanged.
     */
    private void dispatchWithLinkData(ClipMeta clip, boolean rememberId, FeedDetailLauncher.ArticleLink articleLinkData) {
        String clipId = clip.getId();
        String clipName = clip.getName();
        int columnType = clip.getColumnType();

        // 类型 42 的栏目不做处理
        if (columnType == 42) {
            return;
        }
        switch (columnType) {
            case 11:
            case 0:
                rememberClipId(clip.getId());
                ClipMeta.SubType subType = ClipMeta.toSubType(clip.getSub());
                if (ClipMeta.SubType.CHATTING_GROUP == subType) {
                    openGroupChat(clip.getId(), clip.getName());
                } else {
                    int cardType = CardLink.getType(clip.getTemplate(), application.getDefaultCardType());
                    Map<String, String> props = articleLinkData.getLinkData();
                    String type = props.get("type");
                    String name = props.get("name");
                    String tagInfoId = null;
                    String tagId = null;
                    if (TextUtils.equals(type, "taginfo")) {
                        tagInfoId = props.get("id");
                        tagId = clip.getFirstTagR();
                    } else if (TextUtils.equals(type, "tag")) {
                        tagId = props.get("id");
                    }
                    boolean needClearNew = columnType == 11;
                    new GridMenuLauncher(activity).openGridItemWithTitle(cardType, clipName, MenuLauncher.DataType.CLIP_FEED,
                            clipId, tagId, clip.getSort(), clip.getSub(),
                            clip.isLbs(), needClearNew, rememberId,
                            clip.getTags(), false, clip.getParams(), tagInfoId, name);
                }
                break;
            default:
                dispatchMeta(clip, rememberId);
        }
    }

    /**
     * Null clips are ignored. Role 1 clips go to ShareDispatcher with a RoleOneLoginGate, which
     * calls dispatchMeta once access is granted. Role 2 and every other role go to dispatchMeta
     * directly.
     */
    @Override
    public void onClipChosen(ClipMeta clip, boolean rememberId) {
        if (clip != null) {
            switch (clip.getRole()) {
                case 1:
                    ShareDispatcher.dispatch(application.getZhiyueModel(), activity,
                            new RoleOneLoginGate(this, clip, rememberId),
                            clip, application.isKeepingClipState(), application.getLoginOption());
                    break;
                case 2:
                    dispatchMeta(clip, rememberId);
                    break;
                default:
                    dispatchMeta(clip, rememberId);
            }
        }
    }

    /**
     * Role 1 clips (through RoleOneLinkGate) and role 2 clips reach dispatchMeta, so the link data
     * plays no part for them. Only other roles go through dispatchWithLinkData.
     */
    public void onClipClickedWithData(ClipMeta clip, boolean rememberId, FeedDetailLauncher.ArticleLink articleLinkData) {
        if (clip != null) {
            switch (clip.getRole()) {
                case 1:
                    ShareDispatcher.dispatch(application.getZhiyueModel(), activity,
                            new RoleOneLinkGate(this, clip, rememberId),
                            clip, application.isKeepingClipState(), application.getLoginOption());
                    break;
                case 2:
                    dispatchMeta(clip, rememberId);
                    break;
                default:
                    dispatchWithLinkData(clip, rememberId, articleLinkData);
            }
        }
    }

    public void openStreetGroup(ClipMeta clip) {
        if (StringUtils.equals(clip.getId(), "1022")) {
            StreetActivity.start(this.activity, clip.getId(), clip.getName(), true);
        }
    }

    /**
     * Same StreetActivity launch as openStreetGroup, but with the flag false and no id check.
     */
    public void openStreet(ClipMeta clip) {
        StreetActivity.start(this.activity, clip.getId(), clip.getName(), false);
    }

    public void openGrab(ClipMeta clip) {
        GrabActivity.start(this.activity, clip.getId(), clip.getName(), true);
    }

    /**
     * Uses FixNavActivity's shared request code rather than one of this host's codes.
     */
    public void openServiceSplash() {
        ServiceSplashActivity.start(this.activity, FixNavActivity.serviceSplashRequestCode);
    }

    /**
     * When reached through dispatchMeta, togglePage comes from hasNewContrib. The trailing
     * arguments fix the contribution filter to ALL.
     */
    public void onNavCommunity(ClipMeta clip, boolean togglePage) {
        clearStaleClipId();
        CommunityIntents.startCommunity(activity, clip.getName(),
                togglePage, true, false,
                application.getZhiyueModel().getUserId(),
                ContribRepository.ContribFilter.ALL, false);
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    /**
     * Stores the URL before dispatching, so getLinkUrl already returns it while the login flow
     * runs. PhoneBindCallback receives firstRequestCode as its phone-binding code and
     * secondRequestCode as its login code.
     */
    public void loadLinkedChatting(final String url, final int firstRequestCode, final int secondRequestCode) {
        this.linkUrl = url;
        clearStaleClipId();

        final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        ZhiyueModel model = app.getZhiyueModel();

        model.getAppClips().getChattingTitle();
        ShareDispatcher.ActionCallback action = new PhoneBindCallback(this, app, firstRequestCode, url, secondRequestCode);
        ShareDispatcher.dispatch(application.getZhiyueModel(), CachedProvider.LoadMode.LOCAL_FIRST, 1, action, null,
                application.isKeepingClipState(), app.getLoginOption());
    }

    @Override
    public void onUrlOpened(String clipName) {
        clearStaleClipId();

        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        ZhiyueModel model = app.getZhiyueModel();
        final String chattingTitle = model.getAppClips().getChattingTitle();

        // The chatting title read from the app clips becomes the title ChattingGroupCallback opens
        // chatting with.
        ShareDispatcher.ActionCallback callback = new ChattingGroupCallback(this, chattingTitle);
        ShareDispatcher.dispatch(application.getZhiyueModel(), CachedProvider.LoadMode.LOCAL_FIRST, 1, callback, null,
                application.isKeepingClipState(), app.getLoginOption());

    }

    @Override
    public void onNavClose() {
        clearStaleClipId();

        // ArticleDraftCallback checks permission when the user is signed in, or asks for login
        // with draftLoginCode.
        ShareDispatcher.ActionCallback callback = new ArticleDraftCallback(this);
        ShareDispatcher.dispatch(application.getZhiyueModel(), CachedProvider.LoadMode.LOCAL_FIRST, 1, callback, null,
                application.isKeepingClipState(), application.getLoginOption());
    }


    public void openCategory(String categoryId, String name) {
        clearStaleClipId();
        // rememberClipId clears again before storing, so after this call the holder holds
        // categoryId whatever the keep-clip-state setting is.
        rememberClipId(categoryId);
        SpCatsActivity.start(activity, name);
        activity.overridePendingTransition(R.anim.grow_from_middle,
                R.anim.shrink_to_middle);
    }

    @Override
    public void onNavMore() {
        clearStaleClipId();
        ShareDispatcher.ActionCallback callback = new TougaoDraftCallback(this);
        ShareDispatcher.dispatch(application.getZhiyueModel(), CachedProvider.LoadMode.LOCAL_FIRST, 1, callback, null,
                application.isKeepingClipState(), application.getLoginOption());

        // The post click is reported on every call, whatever path the callback takes.
        new UserClickHelper(application).sendPostClick("20002", "");
    }

    /**
     * Unlike most navigation actions here, this leaves the remembered clip id untouched.
     */
    public void openPendingDrafts() {
        ShareDispatcher.ActionCallback callback = new NavActionCallback(this);
        ShareDispatcher.dispatch(application.getZhiyueModel(), CachedProvider.LoadMode.LOCAL_FIRST, 1, callback, null,
                application.isKeepingClipState(), application.getLoginOption());
    }

    public void openWebLink(String url, String clipId, String clipName) {
        QrScanIntents.startQrScan(activity, url, clipName);
    }

    /**
     * A null launcher shows the wrong-version toast instead of dispatching; dispatchMeta always
     * passes a new launcher.
     */
    public void openVersionGate(ShareLauncher launcher) {
        if (launcher == null) {
            ToastHelper.showToastResource(activity, R.string.wrong_app_version);
        } else {
            ShareDispatcher.ActionCallback callbackLauncher = new VipLoginCallback(this, launcher);
            ShareDispatcher.dispatch(application.getZhiyueModel(), CachedProvider.LoadMode.LOCAL_FIRST, 1, callbackLauncher, null,
                    application.isKeepingClipState(), application.getLoginOption());
        }
    }

    /**
     * A blank URL is replaced with ApiUrls.extResourceUrl(clipId), and if that is blank too,
     * nothing opens. Example: url "" with clipId "c1" opens whatever extResourceUrl returns for
     * "c1", wrapped in a url-type LinkBvo.
     */
    public void openUrlLink(String url, String clipId, String clipName, int template) {
        if (!StringUtils.isNotBlank(url))
            url = ApiUrls.extResourceUrl(clipId);
        if (StringUtils.isNotBlank(url)) {
            FeedDetailLauncher.open(activity, new LinkBvo("url", url));
        }
    }

    /**
     * Clears a stale id first and then stores the new one, so the holder ends with clipId even
     * when clip state is not kept.
     */
    public void rememberClipId(String clipId) {
        touchClip(clipId);
        clipHolder.clipId = clipId;
    }

    /**
     * Has the same effect as clearStaleClipId.
     */
    private void touchClip(String clipId) {
        clearStaleClipId();
    }

    /**
     * A remembered id survives only while the application keeps clip state; otherwise any call
     * here drops it.
     */
    private void clearStaleClipId() {
        if (clipHolder.clipId != null && !application.isKeepingClipState())
            clipHolder.clipId = null;
    }

    /**
     * A mutable holder, so the id can change even though the clipHolder field is final.
     */
    private class ClipIdHolder {
        String clipId = null;
    }

    public void openGroupChat(String groupId, String groupName) {
        ChattingLauncher.startGroupChatting(activity, groupName, groupId);
    }

    private boolean isUserAnonymous() {
        return zhiyueModel.isUserAnonymous();
    }

    /**
     * True for anonymous users and for signed-in users without counts. False only when a signed-in
     * user's counts show zero or fewer new contributions. Example: a new count of 3 gives true,
     * and 0 gives false.
     */
    private boolean hasNewContrib() {
        if (!isUserAnonymous()) {
            AppCounts appCounts = zhiyueModel.getAppCountsManager().getAppCounts(zhiyueModel.getUserId());
            if (appCounts != null && appCounts.getContribNewCount() <= 0)
                return false;
        }
        return true;
    }

}
