/*
 * Builds the absolute URL strings, and the UrlRequest wrappers around them, that the network layer
 * uses to reach its servers. Each method joins a host prefix, a service root and a fixed endpoint
 * path. Most paths hang off apiUrl(), which chains through apiHostUrl() from the mutable scheme
 * and host fields. Others start from roots such as logHostUrl(), qlUrl(), callUrl(), mallUrl(),
 * mallJifenUrl(), qnUrl(), siteUrl() or sslBaseUrl(). The chains are evaluated again on every
 * call, so reassigning scheme or a host field takes effect at the next call; hostsUrl and mpUrl,
 * in contrast, are computed once when the class initialises. A few helpers splice ids, sizes or
 * keys into paths and query strings, and urlPath goes the other way, cutting the path back out of
 * a finished URL.
 */
package com.dormevio.zhiyue.android.api.remote.url;

import com.dormevio.zhiyue.android.utils.StringUtils;

public class ApiEndpoint {

    /**
     * Holds one endpoint URL in a final field. build() returns getUrl(), so a subclass that
     * overrides getUrl also changes what build() hands back. The string is stored as given,
     * whether it carries a query, is empty or is null.
     */
    public static class UrlRequest {

        /**
         * Package-private and final: the constructor sets it once, and it is read directly by code
         * in this package or through getUrl().
         */
        final String url;

        public UrlRequest(String url) {
            // Nothing is checked or normalised here; the factories in this class pass finished
            // strings such as apiUrl() + "article/like".
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public String build() {
            // Goes through getUrl() rather than reading url directly, which keeps build() and
            // getUrl() consistent if getUrl() is overridden.
            return getUrl();
        }
    }

    public static String scheme = base("https://");
    public static String defaultScheme = "https://";

    /**
     * apiHostPrimary and apiHostSecondary hold the same literal as host, but apiHostUrl() reads
     * only host. Reassigning host is therefore what moves the api/, ext/, auth/connect/, viewImg/
     * and login/ URLs.
     */
    public static String apiHostPrimary = "gateway.example";
    /**
     * Read on every apiHostUrl() call, so a reassignment applies to URLs built afterwards. A
     * UrlRequest created earlier has already stored its string and keeps the old host.
     */
    public static String host = "gateway.example";
    public static String apiHostSecondary = "gateway.example";
    /**
     * Read by logHostUrl() for the trace/push, trace/op, trace/pay and trace/action requests;
     * trace/lbs and trace/sms are built on apiUrl() instead.
     */
    public static String logHost = "tracking.example";
    /**
     * Concatenated once during class initialisation from scheme's value at that moment, which
     * relies on scheme being declared, and so initialised, above it. Reassigning scheme or host
     * later leaves this string unchanged, and both hostsRequest() and hostQuery() return it as is.
     */
    public static String hostsUrl = scheme + "gateway.example/hosts";
    /**
     * Image host used for photo keys that contain no '@'; see imageUrl and thumbnailUrl.
     */
    public static String qnHost = "media.example";
    /**
     * Read by mallUrl(), which in this class is used only by recommendProductsUrl.
     */
    public static String mallHost = "shop.example";
    /**
     * Appended by mallJifenUrl() with no trailing slash, so the path separator has to come from
     * productTokenUrl's method argument.
     */
    public static String mallJifenHost = "points-shop.example";
    /**
     * Root, through callUrl(), for the REST-style paths that embed ids, such as
     * providers/{id}/calls, products/{id}/can_like and account/service_orders/{id}/cancel.
     */
    public static String callHost = "services.example";
    /**
     * Only grabGrabUrl and grabShowUrl go through qlUrl()/qlApiUrl(); the other grab/ endpoints
     * are built on apiUrl() and stay on the main API host.
     */
    public static String qlHost = "events.example";
    /**
     * Calls base itself instead of reading scheme. Like hostsUrl, it is fixed at class
     * initialisation, so a later change to scheme does not reach it.
     */
    public static String mpUrl = base("https://") + "portal.example/app/mp";

    // Search for the path starts after this many characters (the length of "http://")
    private static int pathOffset = 7;

    // Runs and tests point the app at another server (the API stand-in, stubs/apiserver) with the
    // system property zhiyue.api.base, e.g. http://127.0.0.1:PORT: every host is then a path on it.
    private static String base(String dflt) {
        // The property is read on each call. sslBaseUrl, weixinTokenUrl and weixinUserInfoUrl
        // therefore see its current value, while scheme and mpUrl keep the value it had when the
        // class loaded.
        String base = System.getProperty("zhiyue.api.base");
        return base == null || base.isEmpty() ? dflt : base.endsWith("/") ? base : base + "/";
    }

    public static final String siteUrl() {
        // The host is a literal here rather than a field, so only scheme can redirect it.
        // loginAuth0Url and loginAuth1Url append their paths after the trailing slash.
        return scheme + "site.example/";
    }

    public static final String qnUrl() {
        return ApiEndpoint.scheme + qnHost + "/";
    }

    public static final String imageCdnUrl() {
        // Root for photo keys that contain '@'; the key and then a size segment follow "img/".
        return ApiEndpoint.scheme + "pictures.example/img/";
    }

    public static final String apiHostUrl() {
        return scheme + host + "/";
    }

    public static final String logHostUrl() {
        // Ends in a slash, so the trace factories append "trace/..." without a leading slash.
        return scheme + logHost + "/";
    }

    public static final String uploadUrl() {
        // The host literal is fixed but the prefix still comes from scheme, so with
        // zhiyue.api.base set this also becomes a path under the configured server.
        return ApiEndpoint.scheme + "upload.qiniup.com/";
    }

    public static final String mallUrl() {
        // Ends in a slash; recommendProductsUrl adds "api/rest/..." directly after it.
        return ApiEndpoint.scheme + mallHost + "/";
    }

    public static final String mallJifenUrl() {
        return ApiEndpoint.scheme + mallJifenHost;
    }

    public static final String callUrl() {
        // Ends in a slash, so the callHost builders add segments such as "providers/" or
        // "account/orders" without a leading slash.
        return ApiEndpoint.scheme + callHost + "/";
    }

    public static final String sslBaseUrl() {
        return base("https://") + "secure.example/";
    }

    public static final String qlUrl() {
        // Ends in a slash so that qlApiUrl() can add "api/".
        return ApiEndpoint.scheme + qlHost + "/";
    }

    public static final String baiduMapScheme() {
        // Returned without a trailing colon, while weixinScheme and telScheme include one; a URI
        // assembled from this value needs the separator added.
        return "baidumap";
    }

    public static final String weixinScheme() {
        return "weixin:";
    }

    public static final String telScheme() {
        return "tel:";
    }

    public static final String weixinTokenUrl() {
        // Built with base rather than scheme, so it follows zhiyue.api.base as read at call time;
        // with the property unset it points at the fixed third-party host over https.
        return base("https://") + "api.weixin.qq.com/sns/oauth2/access_token";
    }

    public static final String weixinUserInfoUrl() {
        return base("https://") + "api.weixin.qq.com/sns/userinfo";
    }

    public static final String loginAuth0Url() {
        return ApiEndpoint.siteUrl() + "auth/0";
    }

    public static final String loginAuth1Url() {
        return ApiEndpoint.siteUrl() + "auth/1";
    }

    public static final String apiUrl() {
        return apiHostUrl() + "api/";
    }

    public static final String qlApiUrl() {
        // Same "api/" suffix as apiUrl() but on qlHost, so grab/grab and grab/show resolve on a
        // different host from the rest of the grab/ family.
        return qlUrl() + "api/";
    }

    public static final String extUrl() {
        // extResourceUrl appends caller-supplied paths after this trailing slash.
        return apiHostUrl() + "ext/";
    }

    public static final String authConnectUrl() {
        // connectAuthUrl appends the auth id straight after this trailing slash.
        return ApiEndpoint.apiHostUrl() + "auth/connect/";
    }

    public static final String audioUrl() {
        // Has no trailing slash; audioPathUrl adds its query string directly after "audio".
        return apiUrl() + "audio";
    }

    public static final String pushUrl() {
        return apiUrl() + "push";
    }

    public static final String articleBodyUrl() {
        // Shared by articleBodyPathUrl and itemBodyPathUrl, each of which appends its own query
        // string.
        return apiUrl() + "article/body";
    }

    /**
     * Builds the article-body query keyed by articleId. When loadComments is true it adds
     * comments=1 and sort=cmtType: ("42", true, 1) gives apiUrl() +
     * "article/body?articleId=42&type=articleId&comments=1&sort=1". When loadComments is false,
     * cmtType has no effect on the result. The id is inserted unencoded.
     */
    public static String articleBodyPathUrl(String articleId, boolean loadComments, int cmtType) {
        String url;
        if (loadComments) {
            url = ApiEndpoint.articleBodyUrl() + "?articleId=" + articleId + "&type=articleId&comments=1&sort="
                    + cmtType;
        } else {
            url = ApiEndpoint.articleBodyUrl() + "?articleId=" + articleId + "&type=articleId";
        }
        return url;
    }

    /**
     * Same shape as articleBodyPathUrl, but the id is sent under the itemId key while type stays
     * articleId in both branches. ("7", false, 0) gives apiUrl() +
     * "article/body?itemId=7&type=articleId".
     */
    public static String itemBodyPathUrl(String itemId, boolean loadComments, int cmtType) {
        String url;
        if (loadComments) {
            url = ApiEndpoint.articleBodyUrl() + "?itemId=" + itemId + "&type=articleId&comments=1&sort=" + cmtType;
        } else {
            url = ApiEndpoint.articleBodyUrl() + "?itemId=" + itemId + "&type=articleId";
        }
        return url;
    }

    public static final String userInformUrl() {
        // Reports are sent to user/inform, and the list of selectable reasons comes from
        // user/informReasons below.
        return apiUrl() + "user/inform";
    }

    public static final String userInformReasonsUrl() {
        return apiUrl() + "user/informReasons";
    }

    public static final String myWalletUrl() {
        return apiUrl() + "user/myWallet";
    }

    public static final String viewImgUrl() {
        // Ends in a slash so an id or key can follow, and sits directly on apiHostUrl() rather
        // than under api/.
        return apiHostUrl() + "viewImg/";
    }

    public static final String shareAppUrl() {
        // share/app and share/shareApp are separate paths; shareAppRequest and
        // shareShareAppRequest wrap them respectively.
        return apiUrl() + "share/app";
    }

    public static final String shareShareAppUrl() {
        return apiUrl() + "share/shareApp";
    }

    public static final String hotArticleUrl() {
        return apiUrl() + "article/hotArticle";
    }

    public static final String articleLikeUrl() {
        return apiUrl() + "article/like";
    }

    public static final String articleStarUrl() {
        return apiUrl() + "article/star";
    }

    public static final String articleAgreeUrl() {
        return apiUrl() + "article/agree";
    }

    public static final String agreedUsersUrl() {
        return apiUrl() + "article/agreedUsers";
    }

    public static final String articleResetUrl() {
        return apiUrl() + "article/reset";
    }

    public static final String articleCmtUrl() {
        return apiUrl() + "article/cmt";
    }

    public static final String grabGrabUrl() {
        return qlApiUrl() + "grab/grab";
    }

    public static final String grabShowUrl() {
        return qlApiUrl() + "grab/show";
    }

    public static final String articleCommentUrl() {
        return apiUrl() + "article/comment";
    }

    public static final String articleLikeCommentUrl() {
        return apiUrl() + "article/likeComment";
    }

    public static final String articleTradeUrl() {
        return apiUrl() + "article/trade";
    }

    public static final String searchArticleUrl() {
        return apiUrl() + "search/article";
    }

    public static final String shareArticleUrl() {
        return apiUrl() + "share/article";
    }

    public static final String shareUserUrl() {
        return apiUrl() + "share/user";
    }

    public static final String feedbackUrl() {
        return apiUrl() + "feedback";
    }

    public static final String cssUrl() {
        return apiUrl() + "css";
    }

    public static final String unbindUrl() {
        // Sits directly under api/ with no resource segment, as do feedback, css, push, audio, ad,
        // issue, version, token and active.
        return apiUrl() + "unbind";
    }

    public static final String appCountsUrl() {
        return apiUrl() + "app/counts";
    }

    public static final String shareHeroTextUrl() {
        return apiUrl() + "share/heroShareText";
    }

    public static final String talentHomePageUrl() {
        return apiUrl() + "talent/talentHomePage";
    }

    public static final String talentAgreeUrl() {
        return apiUrl() + "talent/agree";
    }

    public static final String talentRankUrl() {
        return apiUrl() + "talent/talentRank";
    }

    public static final String coverUrl() {
        // cover and cover/history share the same prefix; coverRequest and coverHistoryRequest wrap
        // them respectively.
        return apiUrl() + "cover";
    }

    public static final String coverHistoryUrl() {
        return apiUrl() + "cover/history";
    }

    public static final String clipItemsUrl() {
        return apiUrl() + "clip/items";
    }

    public static final String clipItemsNewUrl() {
        return apiUrl() + "clip/itemsNew";
    }

    public static final String userFeedsUrl() {
        return apiUrl() + "user/feeds";
    }

    public static final String appNaviUrl() {
        return apiUrl() + "app/navi";
    }

    public static final String contribListUrl() {
        return apiUrl() + "contrib/list";
    }

    public static final String contribBymeUrl() {
        return apiUrl() + "contrib/byme";
    }

    public static final String contribChangedUrl() {
        return apiUrl() + "contrib/changed";
    }

    public static final String contribPostUrl() {
        return apiUrl() + "contrib/post";
    }

    public static final String contribUpdateUrl() {
        return apiUrl() + "contrib/update";
    }

    public static final String myLikedUrl() {
        return apiUrl() + "my/liked";
    }

    public static final String contribLikedUrl() {
        return apiUrl() + "contrib/liked";
    }

    public static final String audioUploadUrl() {
        return apiUrl() + "audio/upload";
    }

    public static final String userMeUrl() {
        return apiUrl() + "user/me";
    }

    public static final String userSignUrl() {
        return apiUrl() + "user/sign";
    }

    public static final String userRemindUrl() {
        return apiUrl() + "user/remind";
    }

    public static final String scoreSignLogsUrl() {
        // score/signLogs (plural) and score/signLog below are separate endpoints.
        return apiUrl() + "score/signLogs";
    }

    public static final String userScoreUrl() {
        return apiUrl() + "user/score";
    }

    public static final String scoreSignLogUrl() {
        return apiUrl() + "score/signLog";
    }

    public static final String scoreRemedySignUrl() {
        return apiUrl() + "score/remedySign";
    }

    public static final String scoreSignInfoUrl() {
        return apiUrl() + "score/signInfo";
    }

    public static final String rcTokenUrl() {
        return apiUrl() + "rc/token";
    }

    public static final String rcRenewUrl() {
        return apiUrl() + "rc/renew";
    }

    public static final String articleViewUrl() {
        return apiUrl() + "article/view";
    }

    public static final String clipViewUrl() {
        return apiUrl() + "clip/view";
    }

    public static final String productViewUrl() {
        return apiUrl() + "product/view";
    }

    public static final String versionUrl() {
        return apiUrl() + "version";
    }

    public static final String appStartupUrl() {
        return apiUrl() + "app/startup";
    }

    public static final String appPortalItemsUrl() {
        // The path segment is portalItemsNew, even though the method name drops "New".
        return apiUrl() + "app/portalItemsNew";
    }

    public static final String loginCheckUrl() {
        return apiHostUrl() + "login/check";
    }

    public static final String loginLogoutUrl() {
        return apiHostUrl() + "login/logout";
    }

    public static final String clipImagesUrl() {
        return apiUrl() + "clip/images";
    }

    public static final String mpListUrl() {
        // Begins the mp/ family under apiUrl(). The mpUrl field is a separate portal address on
        // its own host and is not the root of these paths.
        return apiUrl() + "mp/list";
    }

    public static final String mpTextUrl() {
        return apiUrl() + "mp/text";
    }

    public static final String mpImgIdUrl() {
        return apiUrl() + "mp/imgId";
    }

    public static final String mpAudioUrl() {
        return apiUrl() + "mp/audio";
    }

    public static final String mpClearUrl() {
        return apiUrl() + "mp/clear";
    }

    public static final String mpDeleteUrl() {
        return apiUrl() + "mp/delete";
    }

    public static final String mpApplyUrl() {
        return apiUrl() + "mp/apply";
    }

    public static final String mpGroupUrl() {
        return apiUrl() + "mp/group";
    }

    public static final String mpMembersUrl() {
        return apiUrl() + "mp/members";
    }

    public static final String mpSetPushUrl() {
        return apiUrl() + "mp/setPush";
    }

    public static final String mpRemoveUrl() {
        return apiUrl() + "mp/remove";
    }

    public static final String mpChatAdminUrl() {
        return apiUrl() + "mp/chatAdmin";
    }

    public static final String clipPostUrl() {
        return apiUrl() + "clip/post";
    }

    public static final String clipEditTextUrl() {
        return apiUrl() + "clip/editText";
    }

    public static final String clipUpdateUrl() {
        return apiUrl() + "clip/update";
    }

    public static final String contribConfirmUrl() {
        return apiUrl() + "contrib/confirm";
    }

    public static final String contribDestroyUrl() {
        return apiUrl() + "contrib/destroy";
    }

    public static final String portalAppsUrl() {
        return apiUrl() + "portal/apps";
    }

    public static final String appInfoUrl() {
        return apiUrl() + "app/info";
    }

    public static final String appSearchUrl() {
        return apiUrl() + "app/search";
    }

    public static final String portalAllUrl() {
        return apiUrl() + "portal/all";
    }

    public static final String userCommentsToMeUrl() {
        return apiUrl() + "user/commentsToMe";
    }

    public static final String userMessagesToMeUrl() {
        return apiUrl() + "user/messagesToMe";
    }

    public static final String userCommentsUrl() {
        return apiUrl() + "user/comments";
    }

    public static final String userUpdateUrl() {
        return apiUrl() + "user/update";
    }

    public static final String appResUrl() {
        return apiUrl() + "app/res";
    }

    public static final String contribActivityUrl() {
        return apiUrl() + "contrib/activity";
    }

    public static final String contribMarkReadUrl() {
        return apiUrl() + "contrib/markRead";
    }

    public static final String contribBlockUrl() {
        return apiUrl() + "contrib/block";
    }

    public static final String contribRemoveBlockUrl() {
        return apiUrl() + "contrib/removeBlock";
    }

    public static final String contribListBlockUrl() {
        return apiUrl() + "contrib/listBlock";
    }

    public static final String userRemoveNewFriendUrl() {
        return apiUrl() + "user/removeNewFriend";
    }

    public static final String userPhoneFriendsUrl() {
        return apiUrl() + "user/phoneFriends";
    }

    public static final String userNewFriendsUrl() {
        return apiUrl() + "user/newFriends";
    }

    public static final String userInfoUrl() {
        return apiUrl() + "user/info";
    }

    public static final String userUpdateDescUrl() {
        return apiUrl() + "user/updateDesc";
    }

    public static final String userSetAddrUrl() {
        return apiUrl() + "user/setAddr";
    }

    public static final String userLikesUrl() {
        return apiUrl() + "user/likes";
    }

    public static final String userCommentArticlesUrl() {
        return apiUrl() + "user/commentArticles";
    }

    public static final String userPostsUrl() {
        return apiUrl() + "user/posts";
    }

    public static final String userActivityUrl() {
        return apiUrl() + "user/activity";
    }

    public static final String contribByUserUrl() {
        return apiUrl() + "contrib/byUser";
    }

    public static final String tokenUrl() {
        // Plain token endpoint under api/; sslTokenUrl builds a different token URL on
        // sslBaseUrl().
        return apiUrl() + "token";
    }

    public static final String tokenDataUrl() {
        return apiUrl() + "token/data";
    }

    public static final String discoverUsersUrl() {
        return apiUrl() + "discover/users";
    }

    public static final String discoverGroupsUrl() {
        return apiUrl() + "discover/groups";
    }

    public static final String discoverDiscoverUrl() {
        return apiUrl() + "discover/discover";
    }

    public static final String discoverMyGroupsUrl() {
        return apiUrl() + "discover/myGroups";
    }

    public static final String discoverNearbyUserUrl() {
        return apiUrl() + "discover/nearbyUser";
    }

    public static final String userSaveSettingUrl() {
        return apiUrl() + "user/saveSetting";
    }

    public static final String userClickUrl() {
        return apiUrl() + "user/click";
    }

    public static final String userBindUrl() {
        return apiUrl() + "user/bind";
    }

    public static final String mpStickerUrl() {
        return apiUrl() + "mp/sticker";
    }

    public static final String userShowUrl() {
        return apiUrl() + "user/show";
    }

    public static final String memberSendSmsUrl() {
        // Most member/ URLs also come back from short aliases near the end of the class, such as
        // memberSendSms() and mobileLogin(); changing a path here moves the alias with it.
        return apiUrl() + "member/sendSms";
    }

    public static final String memberChangePhoneUrl() {
        return apiUrl() + "member/changePhone";
    }

    public static final String memberCodeLoginUrl() {
        return apiUrl() + "member/codeLogin";
    }

    public static final String memberVerifyUrl() {
        return apiUrl() + "member/verify";
    }

    public static final String memberSetPwdUrl() {
        return apiUrl() + "member/setPwd";
    }

    public static final String memberChgPwdUrl() {
        return apiUrl() + "member/chgPwd";
    }

    public static final String memberCreateUrl() {
        return apiUrl() + "member/create";
    }

    public static final String memberBindUrl() {
        return apiUrl() + "member/bind";
    }

    public static final String memberConfirmUrl() {
        return apiUrl() + "member/confirm";
    }

    public static final String memberCheckUrl() {
        return apiUrl() + "member/check";
    }

    public static final String memberInfoUrl() {
        return apiUrl() + "member/info";
    }

    public static final String memberCheckPhoneUrl() {
        return apiUrl() + "member/checkPhone";
    }

    public static final String userDelUserAdUrl() {
        return apiUrl() + "user/delUserAd";
    }

    public static final String userSaveUserAdUrl() {
        return apiUrl() + "user/saveUserAd";
    }

    public static final String userAgreeUsersUrl() {
        return apiUrl() + "user/agreeUsers";
    }

    public static final String userAgreeUrl() {
        return apiUrl() + "user/agree";
    }

    public static final String userFollowUrl() {
        return apiUrl() + "user/follow";
    }

    public static final String userFollowsUrl() {
        return apiUrl() + "user/follows";
    }

    public static final String userUnfollowUrl() {
        return apiUrl() + "user/unfollow";
    }

    public static final String userMessagesUrl() {
        return apiUrl() + "user/messages";
    }

    public static final String userRemoveCommentUrl() {
        return apiUrl() + "user/removeComment";
    }

    public static final String userRemoveItemUrl() {
        return apiUrl() + "user/removeItem";
    }

    public static final String userContactUrl() {
        return apiUrl() + "user/contact";
    }

    public static final String userSaveContactUrl() {
        return apiUrl() + "user/saveContact";
    }

    public static final String orderDefaultsUrl() {
        // Most order/ URLs in this block also come back from aliases near the end of the class,
        // such as orderDefaults() and orderCreate(), so an edit here changes both.
        return apiUrl() + "order/defaults";
    }

    public static final String orderItemsUrl() {
        return apiUrl() + "order/items";
    }

    public static final String orderSimpleUrl() {
        return apiUrl() + "order/simple";
    }

    public static final String orderItemUrl() {
        return apiUrl() + "order/item";
    }

    public static final String orderPlaceUrl() {
        return apiUrl() + "order/place";
    }

    public static final String orderConfirmUrl() {
        return apiUrl() + "order/confirm";
    }

    public static final String orderOrderUrl() {
        return apiUrl() + "order/order";
    }

    public static final String ordersUrl() {
        // The path is order/orders, which orderList() also returns; order/order is a separate
        // endpoint, orderOrderUrl().
        return apiUrl() + "order/orders";
    }

    public static final String orderUpdateSimpleUrl() {
        return apiUrl() + "order/updateSimple";
    }

    public static final String orderRemoveItemUrl() {
        return apiUrl() + "order/removeItem";
    }

    public static final String orderPostUrl() {
        return apiUrl() + "order/post";
    }

    public static final String orderCreateProductUrl() {
        return apiUrl() + "order/createProduct";
    }

    public static final String productRemoveUrl() {
        return apiUrl() + "product/remove";
    }

    public static final String productPinUrl() {
        return apiUrl() + "product/pin";
    }

    public static final String productOfflineUrl() {
        return apiUrl() + "product/offline";
    }

    public static final String productListUrl() {
        return apiUrl() + "product/list";
    }

    public static final String productListClipsUrl() {
        return apiUrl() + "product/listClips";
    }

    public static final String productApplyClipUrl() {
        return apiUrl() + "product/applyClip";
    }

    public static final String productClipsUrl() {
        return apiUrl() + "product/clips";
    }

    public static final String productInfoUrl() {
        return apiUrl() + "product/info";
    }

    public static final String productCommitmentInfoUrl() {
        // The path segment is getCommitmentInfo; commitmentInfo() returns this same string.
        return apiUrl() + "product/getCommitmentInfo";
    }

    public static final String productShareInfoUrl() {
        return apiUrl() + "product/getShareInfo";
    }

    public static final String productRequestNoticeUrl() {
        return apiUrl() + "product/requestNotice";
    }

    public static final String productReceiveNoticeUrl() {
        return apiUrl() + "product/receiveNotice";
    }

    public static final String orderGroupOrdersUrl() {
        return apiUrl() + "order/groupOrders";
    }

    public static final String productReferUrl() {
        return apiUrl() + "product/refer";
    }

    public static final String accountHistoryUrl() {
        // This account/ path is under apiUrl(). The account/... paths built on callUrl() further
        // down are on callHost instead.
        return apiUrl() + "account/history";
    }

    public static final String productRecommendUrl() {
        return apiUrl() + "product/recommend";
    }

    public static final String orderGetDeliveryUrl() {
        return apiUrl() + "order/getDelivery";
    }

    public static final String orderSetDeliveryUrl() {
        return apiUrl() + "order/setDelivery";
    }

    public static final String orderShopsUrl() {
        return apiUrl() + "order/shops";
    }

    public static final String orderLikeUrl() {
        return apiUrl() + "order/like";
    }

    public static final String orderUnlikeUrl() {
        return apiUrl() + "order/unlike";
    }

    public static final String orderLikedUrl() {
        return apiUrl() + "order/liked";
    }

    public static final String orderStatusUrl() {
        return apiUrl() + "order/status";
    }

    public static final String orderOpenMemberUrl() {
        return apiUrl() + "order/openMember";
    }

    public static final String orderJoinMemberUrl() {
        return apiUrl() + "order/joinMember";
    }

    public static final String orderRemoveMemberUrl() {
        return apiUrl() + "order/removeMember";
    }

    public static final String orderMembersUrl() {
        return apiUrl() + "order/members";
    }

    public static final String orderMemberStatusUrl() {
        return apiUrl() + "order/memberStatus";
    }

    public static final String orderMessageUrl() {
        return apiUrl() + "order/message";
    }

    public static final String smsCheckUrl() {
        return apiUrl() + "sms/check";
    }

    public static final String appPayUrl() {
        return apiUrl() + "app/pay";
    }

    public static final String orderPayParamsUrl() {
        // order/getPayParams and order/payResult here mirror grab/getPayParams and grab/payResult
        // below, all under apiUrl().
        return apiUrl() + "order/getPayParams";
    }

    public static final String orderPayResultUrl() {
        return apiUrl() + "order/payResult";
    }

    public static final String grabPayParamsUrl() {
        return apiUrl() + "grab/getPayParams";
    }

    public static final String grabPayResultUrl() {
        return apiUrl() + "grab/payResult";
    }

    public static final String grabResultUrl() {
        return apiUrl() + "grab/result";
    }

    public static final String grabRulesUrl() {
        return apiUrl() + "grab/rules";
    }

    public static final String grabAgreeUrl() {
        return apiUrl() + "grab/agree";
    }

    public static final String grabUsersUrl() {
        return apiUrl() + "grab/users";
    }

    public static final String orderUseUrl() {
        return apiUrl() + "order/use";
    }

    public static final String spInfoUrl() {
        return apiUrl() + "sp/info";
    }

    public static final String refundApplyUrl() {
        return apiUrl() + "refund/apply";
    }

    public static final String refundConfirmUrl() {
        return apiUrl() + "refund/confirm";
    }

    public static final String refundDenyUrl() {
        return apiUrl() + "refund/deny";
    }

    public static final String refundComplainUrl() {
        return apiUrl() + "refund/complain";
    }

    public static final String orderCancelUrl() {
        return apiUrl() + "order/cancel";
    }

    public static final String orderFinishUrl() {
        return apiUrl() + "order/finish";
    }

    public static final String orderReasonsUrl() {
        return apiUrl() + "order/reasons";
    }

    public static final String productAddReviewUrl() {
        return apiUrl() + "product/addReview";
    }

    public static final String productReviewsUrl() {
        return apiUrl() + "product/reviews";
    }

    public static final String productRemoveReviewUrl() {
        return apiUrl() + "product/removeReview";
    }

    public static final String accountInfoUrl() {
        return apiUrl() + "account/info";
    }

    public static final String accountSetUrl() {
        return apiUrl() + "account/set";
    }

    public static final String accountRemoveBankCardUrl() {
        return apiUrl() + "account/removeBankCard";
    }

    public static final String accountSmsUrl() {
        return apiUrl() + "account/sms";
    }

    public static final String withdrawApplyUrl() {
        // withdraw/quota is built separately, by withdrawQuotaUrl.
        return apiUrl() + "withdraw/apply";
    }

    public static final String withdrawListUrl() {
        return apiUrl() + "withdraw/list";
    }

    public static final String withdrawBanksUrl() {
        return apiUrl() + "withdraw/banks";
    }

    public static final String orderSetOnlinePayUrl() {
        return apiUrl() + "order/setOnlinePay";
    }

    public static final String orderSetCashPayUrl() {
        return apiUrl() + "order/setCashPay";
    }

    public static final String productGetDiscountUrl() {
        return apiUrl() + "product/getDiscount";
    }

    public static final String productGetShareStatUrl() {
        return apiUrl() + "product/getShareStat";
    }

    public static final String myMembersUrl() {
        return apiUrl() + "my/members";
    }

    public static final String spCatsUrl() {
        return apiUrl() + "sp/cats";
    }

    public static final String spListUrl() {
        return apiUrl() + "sp/list";
    }

    public static final String spLikeUrl() {
        return apiUrl() + "sp/like";
    }

    public static final String spUnlikeUrl() {
        return apiUrl() + "sp/unlike";
    }

    public static final String spLikedUrl() {
        return apiUrl() + "sp/liked";
    }

    public static final String spStatusUrl() {
        return apiUrl() + "sp/status";
    }

    public static final String portalRegionsUrl() {
        return apiUrl() + "portal/regions";
    }

    public static final String portalSetRegionUrl() {
        return apiUrl() + "portal/setRegion";
    }

    public static final String portalStartupUrl() {
        return apiUrl() + "portal/startup";
    }

    public static final String portalSearchUrl() {
        return apiUrl() + "portal/search";
    }

    public static final String couponAddUrl() {
        return apiUrl() + "coupon/add";
    }

    public static final String couponMyUrl() {
        return apiUrl() + "coupon/my";
    }

    public static final String couponEditUrl() {
        return apiUrl() + "coupon/edit";
    }

    public static final String couponRemoveUrl() {
        return apiUrl() + "coupon/remove";
    }

    public static final String couponShopUrl() {
        return apiUrl() + "coupon/shop";
    }

    public static final String couponGetUrl() {
        return apiUrl() + "coupon/get";
    }

    public static final String couponInstUrl() {
        return apiUrl() + "coupon/inst";
    }

    public static final String couponUseUrl() {
        return apiUrl() + "coupon/use";
    }

    public static final String couponRemoveInstUrl() {
        return apiUrl() + "coupon/removeInst";
    }

    public static final String couponUsersUrl() {
        return apiUrl() + "coupon/users";
    }

    public static final String couponClipUrl() {
        return apiUrl() + "coupon/clip";
    }

    public static final String couponInfoUrl() {
        return apiUrl() + "coupon/info";
    }

    public static final String couponUpdateParamUrl() {
        return apiUrl() + "coupon/updateParam";
    }

    public static final String traceSmsUrl() {
        // trace/sms is built on apiUrl(), not logHostUrl() like trace/push and the other log-host
        // trace requests.
        return apiUrl() + "trace/sms";
    }

    public static final String uploadQiniuUrl() {
        return apiUrl() + "upload/qiniu";
    }

    public static final String uploadRotateUrl() {
        return apiUrl() + "upload/rotate";
    }

    public static final String scoreRulesUrl() {
        return apiUrl() + "score/rules";
    }

    public static final String adUrl() {
        return apiUrl() + "ad";
    }

    public static final String issueUrl() {
        return apiUrl() + "issue";
    }

    public static final String productClipUrl() {
        return apiUrl() + "product/clip";
    }

    public static final String productGroupbuyClipUrl() {
        return apiUrl() + "product/groupbuyClip";
    }

    public static final String grabListUrl() {
        return apiUrl() + "grab/list";
    }

    public static final String grabWinnersUrl() {
        return apiUrl() + "grab/winners";
    }

    public static final String grabSettingsUrl() {
        return apiUrl() + "grab/settings";
    }

    public static final String grabApplyUrl() {
        return apiUrl() + "grab/apply";
    }

    public static final String grabSubscribeUrl() {
        return apiUrl() + "grab/subscribe";
    }

    public static final String appStreetUrl() {
        return apiUrl() + "app/street";
    }

    public static final String grabDetailUrl() {
        return apiUrl() + "grab/detail";
    }

    public static final String secondHandPortalDataUrl() {
        return apiUrl() + "secondHand/portalData";
    }

    public static final String secondHandReExposedUrl() {
        return apiUrl() + "secondHand/reExposed";
    }

    public static final String subjectListUrl() {
        return apiUrl() + "subject/list";
    }

    public static final String subjectSearchUrl() {
        return apiUrl() + "subject/search";
    }

    public static final String subjectActionUsersUrl() {
        return apiUrl() + "subject/actionUsers";
    }

    public static final String subjectDefaultUrl() {
        // The path segment is getDefaultSubject.
        return apiUrl() + "subject/getDefaultSubject";
    }

    public static final String grabMyUrl() {
        return apiUrl() + "grab/my";
    }

    public static final String grabCancelUrl() {
        return apiUrl() + "grab/cancel";
    }

    public static final String searchHotKeywordUrl() {
        return apiUrl() + "search/hotKeyword";
    }

    public static final String articleAdViewUrl() {
        return apiUrl() + "article/adView";
    }

    public static final String articleFeedViewUrl() {
        return apiUrl() + "article/feedView";
    }

    public static final String appDistrictInfoUrl() {
        return apiUrl() + "app/appDistrictInfo";
    }

    public static final String payInfoUrl() {
        // payInfoRequest, payRequest and payReportResultRequest wrap these three pay/ URLs.
        return apiUrl() + "pay/payInfo";
    }

    public static final String payUrl() {
        return apiUrl() + "pay/pay";
    }

    public static final String payReportResultUrl() {
        return apiUrl() + "pay/reportPayResult";
    }

    public static UrlRequest secondHandsRequest() {
        // The path is written here directly, with no matching ...Url() method to share it, so it
        // has to be edited in this method.
        return new UrlRequest(ApiEndpoint.apiUrl() + "secondHand/getSecondHands");
    }

    public static UrlRequest searchSecondHandsRequest() {
        return new UrlRequest(ApiEndpoint.apiUrl() + "secondHand/searchSecondHands");
    }

    public static UrlRequest providerCallsRequest(String providerId) {
        // providerId is inserted unencoded between fixed segments: "9" gives callUrl() +
        // "providers/9/calls". This builds "providers/" itself rather than going through
        // providersUrl().
        return new UrlRequest(ApiEndpoint.callUrl() + "providers/" + providerId + "/calls");
    }

    public static UrlRequest productRecommendRequest(String productId) {
        // Targets products/{id}/recommend on callHost, which differs from the api/
        // product/recommend path of productRecommendUrl().
        return new UrlRequest(ApiEndpoint.callUrl() + "products/" + productId + "/recommend");
    }

    public static UrlRequest mpTalkAboutRequest(String text, String keywordsNum) {
        return new UrlRequest(ApiEndpoint.apiUrl() + "mp/getTalkAbout");
    }

    public static UrlRequest addTalkAboutRequest() {
        return new UrlRequest(ApiEndpoint.apiUrl() + "mp/addTalkAbout");
    }

    public static UrlRequest subjectIndexRequest() {
        return new UrlRequest(ApiEndpoint.apiUrl() + "subject/index");
    }

    public static UrlRequest subjectItemsRequest() {
        return new UrlRequest(ApiEndpoint.apiUrl() + "subject/subjectItems");
    }

    public static UrlRequest subjectFollowsRequest() {
        return new UrlRequest(ApiEndpoint.apiUrl() + "subject/follows");
    }

    public static UrlRequest subjectListRequest() {
        // Produces the same URL as subjectListAllRequest, but writes the path here directly
        // instead of calling subjectListUrl().
        return new UrlRequest(ApiEndpoint.apiUrl() + "subject/list");
    }

    public static UrlRequest subjectDetailRequest() {
        return new UrlRequest(ApiEndpoint.apiUrl() + "subject/detail");
    }

    public static UrlRequest subjectFollowRequest() {
        return new UrlRequest(ApiEndpoint.apiUrl() + "subject/follow");
    }

    public static UrlRequest subjectUnfollowRequest() {
        return new UrlRequest(ApiEndpoint.apiUrl() + "subject/unfollow");
    }

    public static UrlRequest friendNewPostsRequest() {
        return new UrlRequest(ApiEndpoint.apiUrl() + "userLife/friendNewPosts");
    }

    public static String linkResolveUrl() {
        return ApiEndpoint.apiUrl() + "link/resolve";
    }

    public static String bigcityFirstLevelAreaUrl() {
        return ApiEndpoint.apiUrl() + "bigcity/getFirstLevelArea";
    }

    public static String bigcityBindAreaUrl() {
        return ApiEndpoint.apiUrl() + "bigcity/bindArea";
    }

    public static String bigcityAreaUrl() {
        return ApiEndpoint.apiUrl() + "bigcity/getBigcityArea";
    }

    public static String helpInfoUrl() {
        return ApiEndpoint.apiUrl() + "helpUser/getHelpInfo";
    }

    public static String helpUserCreateUrl() {
        // Returns the same string as helpCreateUrl(). helpCreateRequest is built from that method,
        // so a change to the path has to be made in both.
        return ApiEndpoint.apiUrl() + "helpUser/create";
    }

    public static String helpUserUpdateUrl() {
        // Returns the same string as helpUpdateUrl(). helpUpdateRequest is built from that method,
        // so a change to the path has to be made in both.
        return ApiEndpoint.apiUrl() + "helpUser/update";
    }

    public static String newTaskUrl() {
        return ApiEndpoint.apiUrl() + "user/newTask";
    }

    public static String dialPhoneUrl() {
        return ApiEndpoint.apiUrl() + "article/dialPhone";
    }

    public static String cpcUserShowUrl() {
        // commitUserShow() returns this same article/cpcUserShow URL.
        return ApiEndpoint.apiUrl() + "article/cpcUserShow";
    }

    public static String eventFinishUrl() {
        return ApiEndpoint.apiUrl() + "app/eventFinish";
    }

    public static String helpFollowUrl() {
        return ApiEndpoint.apiUrl() + "helpUser/follow";
    }

    public static String bigcityUpdateAreaUrl() {
        return ApiEndpoint.apiUrl() + "bigcity/updateArea";
    }

    public static String bigcityWeatherUrl() {
        return ApiEndpoint.apiUrl() + "bigcity/weather";
    }

    public static String taskListUrl() {
        return ApiEndpoint.apiUrl() + "user/taskList";
    }

    public static String taskUrl() {
        return ApiEndpoint.apiUrl() + "user/task";
    }

    public static final UrlRequest shareAppRequest() {
        // From here on, each ...Request() factory wraps its matching ...Url() method, so a path
        // edited there changes both the string and the request.
        return new UrlRequest(shareAppUrl());
    }

    public static final UrlRequest hotArticleRequest() {
        return new UrlRequest(hotArticleUrl());
    }

    public static final UrlRequest articleLikeRequest() {
        return new UrlRequest(articleLikeUrl());
    }

    public static final UrlRequest recommendArticleRequest() {
        // Unlike the factories around it, the path is written here directly with no ...Url()
        // counterpart.
        return new UrlRequest(apiUrl() + "article/recommendArticle");
    }

    public static final UrlRequest articleStarRequest() {
        return new UrlRequest(articleStarUrl());
    }

    public static final UrlRequest articleAgreeRequest() {
        return new UrlRequest(articleAgreeUrl());
    }

    public static final UrlRequest agreedUsersRequest() {
        return new UrlRequest(agreedUsersUrl());
    }

    public static final UrlRequest articleCmtRequest() {
        return new UrlRequest(articleCmtUrl());
    }

    public static final UrlRequest grabGrabRequest() {
        // Resolves on qlHost through grabGrabUrl(), not on the API host.
        return new UrlRequest(grabGrabUrl());
    }

    public static final UrlRequest grabShowRequest() {
        // Also resolves on qlHost, through grabShowUrl().
        return new UrlRequest(grabShowUrl());
    }

    public static final UrlRequest articleCommentRequest() {
        return new UrlRequest(articleCommentUrl());
    }

    public static final UrlRequest articleLikeCommentRequest() {
        return new UrlRequest(articleLikeCommentUrl());
    }

    public static final UrlRequest articleTradeRequest() {
        return new UrlRequest(articleTradeUrl());
    }

    public static final UrlRequest secondHandReExposedRequest() {
        return new UrlRequest(secondHandReExposedUrl());
    }

    public static final UrlRequest searchArticleRequest() {
        return new UrlRequest(searchArticleUrl());
    }

    public static final UrlRequest shareArticleRequest() {
        return new UrlRequest(shareArticleUrl());
    }

    public static final UrlRequest shareUserRequest() {
        return new UrlRequest(shareUserUrl());
    }

    public static final UrlRequest feedbackRequest() {
        return new UrlRequest(feedbackUrl());
    }

    public static final UrlRequest cssRequest() {
        return new UrlRequest(cssUrl());
    }

    public static final UrlRequest unbindRequest() {
        return new UrlRequest(unbindUrl());
    }

    public static final UrlRequest versionRequest() {
        return new UrlRequest(versionUrl());
    }

    public static final UrlRequest coverRequest() {
        return new UrlRequest(coverUrl());
    }

    public static final UrlRequest coverHistoryRequest() {
        return new UrlRequest(coverHistoryUrl());
    }

    public static final UrlRequest clipItemsRequest() {
        return new UrlRequest(clipItemsUrl());
    }

    public static final UrlRequest clipItemsNewRequest() {
        return new UrlRequest(clipItemsNewUrl());
    }

    public static final UrlRequest userFeedsRequest() {
        return new UrlRequest(userFeedsUrl());
    }

    public static final UrlRequest appNaviRequest() {
        return new UrlRequest(appNaviUrl());
    }

    public static final UrlRequest contribListRequest() {
        return new UrlRequest(contribListUrl());
    }

    public static final UrlRequest contribBymeRequest() {
        return new UrlRequest(contribBymeUrl());
    }

    public static final UrlRequest contribChangedRequest() {
        return new UrlRequest(contribChangedUrl());
    }

    public static final UrlRequest contribPostRequest() {
        return new UrlRequest(contribPostUrl());
    }

    public static final UrlRequest contribUpdateRequest() {
        return new UrlRequest(contribUpdateUrl());
    }

    public static final UrlRequest contribLikedRequest() {
        return new UrlRequest(contribLikedUrl());
    }

    public static final UrlRequest myLikedRequest() {
        return new UrlRequest(myLikedUrl());
    }

    public static final UrlRequest userInformRequest() {
        return new UrlRequest(userInformUrl());
    }

    public static final UrlRequest userInformReasonsRequest() {
        return new UrlRequest(userInformReasonsUrl());
    }

    public static final UrlRequest audioUploadRequest() {
        return new UrlRequest(audioUploadUrl());
    }

    public static final UrlRequest articleResetRequest() {
        return new UrlRequest(articleResetUrl());
    }

    public static final UrlRequest userMeRequest() {
        return new UrlRequest(userMeUrl());
    }

    public static final UrlRequest userSignRequest() {
        return new UrlRequest(userSignUrl());
    }

    public static final UrlRequest userRemindRequest() {
        return new UrlRequest(userRemindUrl());
    }

    public static final UrlRequest scoreSignLogsRequest() {
        return new UrlRequest(scoreSignLogsUrl());
    }

    public static final UrlRequest userScoreRequest() {
        return new UrlRequest(userScoreUrl());
    }

    public static final UrlRequest scoreSignLogRequest() {
        return new UrlRequest(scoreSignLogUrl());
    }

    public static final UrlRequest scoreRemedySignRequest() {
        return new UrlRequest(scoreRemedySignUrl());
    }

    public static final UrlRequest scoreSignInfoRequest() {
        return new UrlRequest(scoreSignInfoUrl());
    }

    public static final UrlRequest rcTokenRequest() {
        return new UrlRequest(rcTokenUrl());
    }

    public static final UrlRequest rcRenewRequest() {
        return new UrlRequest(rcRenewUrl());
    }

    public static final UrlRequest articleViewRequest() {
        return new UrlRequest(articleViewUrl());
    }

    public static final UrlRequest clipViewRequest() {
        return new UrlRequest(clipViewUrl());
    }

    public static final UrlRequest productViewRequest() {
        return new UrlRequest(productViewUrl());
    }

    public static final UrlRequest appStartupRequest() {
        return new UrlRequest(appStartupUrl());
    }

    public static final UrlRequest appPortalItemsRequest() {
        return new UrlRequest(appPortalItemsUrl());
    }

    public static final UrlRequest loginCheckRequest() {
        // Goes through loginCheckUrl(), so it sits on apiHostUrl() without the api/ segment.
        return new UrlRequest(loginCheckUrl());
    }

    public static final UrlRequest loginLogoutRequest() {
        return new UrlRequest(loginLogoutUrl());
    }

    public static final UrlRequest clipImagesRequest() {
        return new UrlRequest(clipImagesUrl());
    }

    public static final UrlRequest mpListRequest() {
        return new UrlRequest(mpListUrl());
    }

    public static final UrlRequest mpTextRequest() {
        return new UrlRequest(mpTextUrl());
    }

    public static final UrlRequest mpImgIdRequest() {
        return new UrlRequest(mpImgIdUrl());
    }

    public static final UrlRequest mpAudioRequest() {
        return new UrlRequest(mpAudioUrl());
    }

    public static final UrlRequest mpClearRequest() {
        return new UrlRequest(mpClearUrl());
    }

    public static final UrlRequest mpDeleteRequest() {
        return new UrlRequest(mpDeleteUrl());
    }

    public static final UrlRequest mpApplyRequest() {
        return new UrlRequest(mpApplyUrl());
    }

    public static final UrlRequest mpGroupRequest() {
        return new UrlRequest(mpGroupUrl());
    }

    public static final UrlRequest mpMembersRequest() {
        return new UrlRequest(mpMembersUrl());
    }

    public static final UrlRequest mpRemoveRequest() {
        return new UrlRequest(mpRemoveUrl());
    }

    public static final UrlRequest mpChatAdminRequest() {
        return new UrlRequest(mpChatAdminUrl());
    }

    public static final UrlRequest contribConfirmRequest() {
        return new UrlRequest(contribConfirmUrl());
    }

    public static final UrlRequest clipPostRequest() {
        return new UrlRequest(clipPostUrl());
    }

    public static final UrlRequest clipEditTextRequest() {
        return new UrlRequest(clipEditTextUrl());
    }

    public static final UrlRequest clipUpdateRequest() {
        return new UrlRequest(clipUpdateUrl());
    }

    public static final UrlRequest contribDestroyRequest() {
        return new UrlRequest(contribDestroyUrl());
    }

    public static final UrlRequest portalAppsRequest() {
        return new UrlRequest(portalAppsUrl());
    }

    public static final UrlRequest portalAllRequest() {
        return new UrlRequest(portalAllUrl());
    }

    public static final UrlRequest appSearchRequest() {
        return new UrlRequest(appSearchUrl());
    }

    public static final UrlRequest shareShareAppRequest() {
        return new UrlRequest(shareShareAppUrl());
    }

    public static final UrlRequest userCommentsToMeRequest() {
        return new UrlRequest(userCommentsToMeUrl());
    }

    public static final UrlRequest userMessagesToMeRequest() {
        return new UrlRequest(userMessagesToMeUrl());
    }

    public static final UrlRequest userCommentsRequest() {
        return new UrlRequest(userCommentsUrl());
    }

    public static final UrlRequest userUpdateRequest() {
        return new UrlRequest(userUpdateUrl());
    }

    public static final UrlRequest appResRequest() {
        return new UrlRequest(appResUrl());
    }

    public static final UrlRequest contribActivityRequest() {
        return new UrlRequest(contribActivityUrl());
    }

    public static final UrlRequest contribMarkReadRequest() {
        return new UrlRequest(contribMarkReadUrl());
    }

    public static final UrlRequest contribBlockRequest() {
        return new UrlRequest(contribBlockUrl());
    }

    public static final UrlRequest contribRemoveBlockRequest() {
        return new UrlRequest(contribRemoveBlockUrl());
    }

    public static final UrlRequest contribListBlockRequest() {
        return new UrlRequest(contribListBlockUrl());
    }

    public static final UrlRequest appCountsRequest() {
        return new UrlRequest(appCountsUrl());
    }

    public static final UrlRequest shareHeroTextRequest() {
        return new UrlRequest(shareHeroTextUrl());
    }

    public static final UrlRequest userInfoRequest() {
        return new UrlRequest(userInfoUrl());
    }

    public static final UrlRequest userUpdateDescRequest() {
        return new UrlRequest(userUpdateDescUrl());
    }

    public static final UrlRequest userSetAddrRequest() {
        return new UrlRequest(userSetAddrUrl());
    }

    public static final UrlRequest userLikesRequest() {
        return new UrlRequest(userLikesUrl());
    }

    public static final UrlRequest userCommentArticlesRequest() {
        return new UrlRequest(userCommentArticlesUrl());
    }

    public static final UrlRequest userPostsRequest() {
        return new UrlRequest(userPostsUrl());
    }

    public static final UrlRequest userActivityRequest() {
        return new UrlRequest(userActivityUrl());
    }

    public static final UrlRequest contribByUserRequest() {
        return new UrlRequest(contribByUserUrl());
    }

    public static final UrlRequest tokenRequest() {
        return new UrlRequest(tokenUrl());
    }

    public static final UrlRequest tokenDataRequest() {
        return new UrlRequest(tokenDataUrl());
    }

    public static final UrlRequest discoverUsersRequest() {
        return new UrlRequest(discoverUsersUrl());
    }

    public static final UrlRequest discoverGroupsRequest() {
        return new UrlRequest(discoverGroupsUrl());
    }

    public static final UrlRequest discoverDiscoverRequest() {
        return new UrlRequest(discoverDiscoverUrl());
    }

    public static final UrlRequest discoverMyGroupsRequest() {
        return new UrlRequest(discoverMyGroupsUrl());
    }

    public static final UrlRequest discoverNearbyUserRequest() {
        return new UrlRequest(discoverNearbyUserUrl());
    }

    public static final UrlRequest userSaveSettingRequest() {
        return new UrlRequest(userSaveSettingUrl());
    }

    public static final UrlRequest userClickRequest() {
        return new UrlRequest(userClickUrl());
    }

    public static final UrlRequest userBindRequest() {
        return new UrlRequest(userBindUrl());
    }

    public static final UrlRequest mpStickerRequest() {
        return new UrlRequest(mpStickerUrl());
    }

    public static final UrlRequest userShowRequest() {
        return new UrlRequest(userShowUrl());
    }

    public static final UrlRequest memberSendSmsRequest() {
        return new UrlRequest(memberSendSmsUrl());
    }

    public static final UrlRequest memberChangePhoneRequest() {
        return new UrlRequest(memberChangePhoneUrl());
    }

    public static final UrlRequest memberCodeLoginRequest() {
        return new UrlRequest(memberCodeLoginUrl());
    }

    public static final UrlRequest memberVerifyRequest() {
        return new UrlRequest(memberVerifyUrl());
    }

    public static final UrlRequest memberSetPwdRequest() {
        return new UrlRequest(memberSetPwdUrl());
    }

    public static final UrlRequest memberChgPwdRequest() {
        return new UrlRequest(memberChgPwdUrl());
    }

    public static final UrlRequest memberCreateRequest() {
        return new UrlRequest(memberCreateUrl());
    }

    public static final UrlRequest memberBindRequest() {
        return new UrlRequest(memberBindUrl());
    }

    public static final UrlRequest memberConfirmRequest() {
        return new UrlRequest(memberConfirmUrl());
    }

    public static final UrlRequest memberCheckRequest() {
        return new UrlRequest(memberCheckUrl());
    }

    public static final UrlRequest memberInfoRequest() {
        return new UrlRequest(memberInfoUrl());
    }

    public static final UrlRequest mpSetPushRequest() {
        // Wraps mp/setPush, although it is placed among the member factories.
        return new UrlRequest(mpSetPushUrl());
    }

    public static final UrlRequest memberCheckPhoneRequest() {
        return new UrlRequest(memberCheckPhoneUrl());
    }

    public static final UrlRequest userDelUserAdRequest() {
        return new UrlRequest(userDelUserAdUrl());
    }

    public static final UrlRequest userSaveUserAdRequest() {
        return new UrlRequest(userSaveUserAdUrl());
    }

    public static final UrlRequest userAgreeUsersRequest() {
        return new UrlRequest(userAgreeUsersUrl());
    }

    public static final UrlRequest userAgreeRequest() {
        return new UrlRequest(userAgreeUrl());
    }

    public static final UrlRequest userFollowRequest() {
        return new UrlRequest(userFollowUrl());
    }

    public static final UrlRequest userFollowsRequest() {
        return new UrlRequest(userFollowsUrl());
    }

    public static final UrlRequest userUnfollowRequest() {
        return new UrlRequest(userUnfollowUrl());
    }

    public static final UrlRequest hostsRequest() {
        // Wraps the hostsUrl string computed at class load, so unlike the other factories it does
        // not follow later changes to scheme or host.
        return new UrlRequest(hostsUrl);
    }

    public static final UrlRequest userMessagesRequest() {
        return new UrlRequest(userMessagesUrl());
    }

    public static final UrlRequest userRemoveCommentRequest() {
        return new UrlRequest(userRemoveCommentUrl());
    }

    public static final UrlRequest userRemoveItemRequest() {
        return new UrlRequest(userRemoveItemUrl());
    }

    public static final UrlRequest userContactRequest() {
        return new UrlRequest(userContactUrl());
    }

    public static final UrlRequest userSaveContactRequest() {
        return new UrlRequest(userSaveContactUrl());
    }

    public static final UrlRequest orderDefaultsRequest() {
        return new UrlRequest(orderDefaultsUrl());
    }

    public static final UrlRequest orderItemsRequest() {
        return new UrlRequest(orderItemsUrl());
    }

    public static final UrlRequest orderSimpleRequest() {
        return new UrlRequest(orderSimpleUrl());
    }

    public static final UrlRequest orderItemRequest() {
        return new UrlRequest(orderItemUrl());
    }

    public static final UrlRequest orderPlaceRequest() {
        return new UrlRequest(orderPlaceUrl());
    }

    public static final UrlRequest orderConfirmRequest() {
        return new UrlRequest(orderConfirmUrl());
    }

    public static final UrlRequest orderOrderRequest() {
        return new UrlRequest(orderOrderUrl());
    }

    public static final UrlRequest ordersRequest() {
        // Plural order/orders; orderOrderRequest wraps the separate order/order path.
        return new UrlRequest(ordersUrl());
    }

    public static final UrlRequest orderUpdateSimpleRequest() {
        return new UrlRequest(orderUpdateSimpleUrl());
    }

    public static final UrlRequest orderRemoveItemRequest() {
        return new UrlRequest(orderRemoveItemUrl());
    }

    public static final UrlRequest orderPostRequest() {
        return new UrlRequest(orderPostUrl());
    }

    public static final UrlRequest orderCreateProductRequest() {
        return new UrlRequest(orderCreateProductUrl());
    }

    public static final UrlRequest productRemoveRequest() {
        return new UrlRequest(productRemoveUrl());
    }

    public static final UrlRequest productPinRequest() {
        return new UrlRequest(productPinUrl());
    }

    public static final UrlRequest productOfflineRequest() {
        return new UrlRequest(productOfflineUrl());
    }

    public static final UrlRequest productListRequest() {
        return new UrlRequest(productListUrl());
    }

    public static final UrlRequest productListClipsRequest() {
        return new UrlRequest(productListClipsUrl());
    }

    public static final UrlRequest productApplyClipRequest() {
        return new UrlRequest(productApplyClipUrl());
    }

    public static final UrlRequest productClipsRequest() {
        return new UrlRequest(productClipsUrl());
    }

    public static final UrlRequest productInfoRequest() {
        return new UrlRequest(productInfoUrl());
    }

    public static final UrlRequest productCommitmentInfoRequest() {
        return new UrlRequest(productCommitmentInfoUrl());
    }

    public static final UrlRequest productShareInfoRequest() {
        return new UrlRequest(productShareInfoUrl());
    }

    public static final UrlRequest productRequestNoticeRequest() {
        return new UrlRequest(productRequestNoticeUrl());
    }

    public static final UrlRequest productReceiveNoticeRequest() {
        return new UrlRequest(productReceiveNoticeUrl());
    }

    public static final UrlRequest orderGroupOrdersRequest() {
        return new UrlRequest(orderGroupOrdersUrl());
    }

    public static final UrlRequest productReferRequest() {
        return new UrlRequest(productReferUrl());
    }

    public static final UrlRequest accountHistoryRequest() {
        return new UrlRequest(accountHistoryUrl());
    }

    public static final UrlRequest productRecommendListRequest() {
        // Wraps apiUrl() + "product/recommend". It is distinct from
        // productRecommendRequest(String), which targets products/{id}/recommend on callHost.
        return new UrlRequest(productRecommendUrl());
    }

    public static final UrlRequest orderGetDeliveryRequest() {
        return new UrlRequest(orderGetDeliveryUrl());
    }

    public static final UrlRequest orderSetDeliveryRequest() {
        return new UrlRequest(orderSetDeliveryUrl());
    }

    public static final UrlRequest tracePushRequest() {
        return new UrlRequest(logHostUrl() + "trace/push");
    }

    public static final UrlRequest traceOpRequest() {
        return new UrlRequest(logHostUrl() + "trace/op");
    }

    public static final UrlRequest tracePayRequest() {
        return new UrlRequest(logHostUrl() + "trace/pay");
    }

    public static final UrlRequest traceActionRequest() {
        return new UrlRequest(logHostUrl() + "trace/action");
    }

    public static final UrlRequest traceLbsRequest() {
        // Unlike the trace/push, op, pay and action requests above, lbs goes through apiUrl(), not
        // logHostUrl().
        return new UrlRequest(apiUrl() + "trace/lbs");
    }

    public static final UrlRequest orderShopsRequest() {
        return new UrlRequest(orderShopsUrl());
    }

    public static final UrlRequest orderLikeRequest() {
        return new UrlRequest(orderLikeUrl());
    }

    public static final UrlRequest orderUnlikeRequest() {
        return new UrlRequest(orderUnlikeUrl());
    }

    public static final UrlRequest orderLikedRequest() {
        return new UrlRequest(orderLikedUrl());
    }

    public static final UrlRequest orderStatusRequest() {
        return new UrlRequest(orderStatusUrl());
    }

    public static final UrlRequest orderOpenMemberRequest() {
        return new UrlRequest(orderOpenMemberUrl());
    }

    public static final UrlRequest orderJoinMemberRequest() {
        return new UrlRequest(orderJoinMemberUrl());
    }

    public static final UrlRequest orderRemoveMemberRequest() {
        return new UrlRequest(orderRemoveMemberUrl());
    }

    public static final UrlRequest orderMembersRequest() {
        return new UrlRequest(orderMembersUrl());
    }

    public static final UrlRequest smsCheckRequest() {
        return new UrlRequest(smsCheckUrl());
    }

    public static final UrlRequest myMembersRequest() {
        return new UrlRequest(myMembersUrl());
    }

    public static final UrlRequest orderMemberStatusRequest() {
        return new UrlRequest(orderMemberStatusUrl());
    }

    public static final UrlRequest orderMessageRequest() {
        return new UrlRequest(orderMessageUrl());
    }

    public static final UrlRequest appPayRequest() {
        // app/pay on apiUrl(); it is separate from pay/pay, which payRequest wraps.
        return new UrlRequest(appPayUrl());
    }

    public static final UrlRequest orderPayParamsRequest() {
        return new UrlRequest(orderPayParamsUrl());
    }

    public static final UrlRequest orderPayResultRequest() {
        return new UrlRequest(orderPayResultUrl());
    }

    public static final UrlRequest grabPayParamsRequest() {
        return new UrlRequest(grabPayParamsUrl());
    }

    public static final UrlRequest grabPayResultRequest() {
        return new UrlRequest(grabPayResultUrl());
    }

    public static final UrlRequest grabResultRequest() {
        return new UrlRequest(grabResultUrl());
    }

    public static final UrlRequest grabRulesRequest() {
        return new UrlRequest(grabRulesUrl());
    }

    public static final UrlRequest grabAgreeRequest() {
        return new UrlRequest(grabAgreeUrl());
    }

    public static final UrlRequest grabUsersRequest() {
        return new UrlRequest(grabUsersUrl());
    }

    public static final UrlRequest refundApplyRequest() {
        return new UrlRequest(refundApplyUrl());
    }

    public static final UrlRequest refundConfirmRequest() {
        return new UrlRequest(refundConfirmUrl());
    }

    public static final UrlRequest refundDenyRequest() {
        return new UrlRequest(refundDenyUrl());
    }

    public static final UrlRequest refundComplainRequest() {
        return new UrlRequest(refundComplainUrl());
    }

    public static final UrlRequest orderCancelRequest() {
        return new UrlRequest(orderCancelUrl());
    }

    public static final UrlRequest orderFinishRequest() {
        return new UrlRequest(orderFinishUrl());
    }

    public static final UrlRequest orderReasonsRequest() {
        return new UrlRequest(orderReasonsUrl());
    }

    public static final UrlRequest productAddReviewRequest() {
        return new UrlRequest(productAddReviewUrl());
    }

    public static final UrlRequest productReviewsRequest() {
        return new UrlRequest(productReviewsUrl());
    }

    public static final UrlRequest productRemoveReviewRequest() {
        return new UrlRequest(productRemoveReviewUrl());
    }

    public static final UrlRequest subjectListAllRequest() {
        // Wraps subjectListUrl(); subjectListRequest builds the same string with the path written
        // out directly.
        return new UrlRequest(subjectListUrl());
    }

    public static final UrlRequest subjectSearchRequest() {
        return new UrlRequest(subjectSearchUrl());
    }

    public static final UrlRequest subjectActionUsersRequest() {
        return new UrlRequest(subjectActionUsersUrl());
    }

    public static final UrlRequest accountInfoRequest() {
        return new UrlRequest(accountInfoUrl());
    }

    public static final UrlRequest accountSetRequest() {
        return new UrlRequest(accountSetUrl());
    }

    public static final UrlRequest accountRemoveBankCardRequest() {
        return new UrlRequest(accountRemoveBankCardUrl());
    }

    public static final UrlRequest accountSmsRequest() {
        return new UrlRequest(accountSmsUrl());
    }

    public static final UrlRequest withdrawApplyRequest() {
        return new UrlRequest(withdrawApplyUrl());
    }

    public static final UrlRequest withdrawListRequest() {
        return new UrlRequest(withdrawListUrl());
    }

    public static final UrlRequest withdrawBanksRequest() {
        return new UrlRequest(withdrawBanksUrl());
    }

    public static final UrlRequest orderSetOnlinePayRequest() {
        return new UrlRequest(orderSetOnlinePayUrl());
    }

    public static final UrlRequest orderSetCashPayRequest() {
        return new UrlRequest(orderSetCashPayUrl());
    }

    public static final UrlRequest productGetDiscountRequest() {
        return new UrlRequest(productGetDiscountUrl());
    }

    public static final UrlRequest productGetShareStatRequest() {
        return new UrlRequest(productGetShareStatUrl());
    }

    public static final UrlRequest spCatsRequest() {
        return new UrlRequest(spCatsUrl());
    }

    public static final UrlRequest spListRequest() {
        return new UrlRequest(spListUrl());
    }

    public static final UrlRequest spLikeRequest() {
        return new UrlRequest(spLikeUrl());
    }

    public static final UrlRequest spUnlikeRequest() {
        return new UrlRequest(spUnlikeUrl());
    }

    public static final UrlRequest spLikedRequest() {
        return new UrlRequest(spLikedUrl());
    }

    public static final UrlRequest spStatusRequest() {
        return new UrlRequest(spStatusUrl());
    }

    public static final UrlRequest orderUseRequest() {
        return new UrlRequest(orderUseUrl());
    }

    public static final UrlRequest spInfoRequest() {
        return new UrlRequest(spInfoUrl());
    }

    public static final UrlRequest portalRegionsRequest() {
        return new UrlRequest(portalRegionsUrl());
    }

    public static final UrlRequest portalSetRegionRequest() {
        return new UrlRequest(portalSetRegionUrl());
    }

    public static final UrlRequest portalStartupRequest() {
        return new UrlRequest(portalStartupUrl());
    }

    public static final UrlRequest couponAddRequest() {
        return new UrlRequest(couponAddUrl());
    }

    public static final UrlRequest couponMyRequest() {
        return new UrlRequest(couponMyUrl());
    }

    public static final UrlRequest couponEditRequest() {
        return new UrlRequest(couponEditUrl());
    }

    public static final UrlRequest couponRemoveRequest() {
        return new UrlRequest(couponRemoveUrl());
    }

    public static final UrlRequest couponShopRequest() {
        return new UrlRequest(couponShopUrl());
    }

    public static final UrlRequest couponGetRequest() {
        return new UrlRequest(couponGetUrl());
    }

    public static final UrlRequest couponInstRequest() {
        return new UrlRequest(couponInstUrl());
    }

    public static final UrlRequest couponUseRequest() {
        return new UrlRequest(couponUseUrl());
    }

    public static final UrlRequest couponRemoveInstRequest() {
        return new UrlRequest(couponRemoveInstUrl());
    }

    public static final UrlRequest couponUsersRequest() {
        return new UrlRequest(couponUsersUrl());
    }

    public static final UrlRequest couponClipRequest() {
        return new UrlRequest(couponClipUrl());
    }

    public static final UrlRequest couponInfoRequest() {
        return new UrlRequest(couponInfoUrl());
    }

    public static final UrlRequest couponUpdateParamRequest() {
        return new UrlRequest(couponUpdateParamUrl());
    }

    public static final UrlRequest traceSmsRequest() {
        return new UrlRequest(traceSmsUrl());
    }

    public static final UrlRequest uploadQiniuRequest() {
        return new UrlRequest(uploadQiniuUrl());
    }

    public static final UrlRequest uploadRotateRequest() {
        return new UrlRequest(uploadRotateUrl());
    }

    public static final UrlRequest scoreRulesRequest() {
        return new UrlRequest(scoreRulesUrl());
    }

    public static final UrlRequest adRequest() {
        return new UrlRequest(adUrl());
    }

    public static final UrlRequest issueRequest() {
        return new UrlRequest(issueUrl());
    }

    public static final UrlRequest productClipRequest() {
        return new UrlRequest(productClipUrl());
    }

    public static final UrlRequest productGroupbuyClipRequest() {
        return new UrlRequest(productGroupbuyClipUrl());
    }

    public static final UrlRequest grabListRequest() {
        return new UrlRequest(grabListUrl());
    }

    public static final UrlRequest grabWinnersRequest() {
        return new UrlRequest(grabWinnersUrl());
    }

    public static final UrlRequest grabSettingsRequest() {
        return new UrlRequest(grabSettingsUrl());
    }

    public static final UrlRequest grabSubscribeRequest() {
        return new UrlRequest(grabSubscribeUrl());
    }

    public static final UrlRequest grabApplyRequest() {
        return new UrlRequest(grabApplyUrl());
    }

    public static final UrlRequest appStreetRequest() {
        return new UrlRequest(appStreetUrl());
    }

    public static final UrlRequest grabMyRequest() {
        return new UrlRequest(grabMyUrl());
    }

    public static final UrlRequest grabDetailRequest() {
        return new UrlRequest(grabDetailUrl());
    }

    public static final UrlRequest grabCancelRequest() {
        return new UrlRequest(grabCancelUrl());
    }

    public static final UrlRequest searchHotKeywordRequest() {
        return new UrlRequest(searchHotKeywordUrl());
    }

    public static final UrlRequest articleAdViewRequest() {
        return new UrlRequest(articleAdViewUrl());
    }

    public static final UrlRequest articleFeedViewRequest() {
        return new UrlRequest(articleFeedViewUrl());
    }

    public static final UrlRequest appDistrictInfoRequest() {
        return new UrlRequest(appDistrictInfoUrl());
    }

    public static final UrlRequest secondHandPortalDataRequest() {
        return new UrlRequest(secondHandPortalDataUrl());
    }

    public static final UrlRequest payInfoRequest() {
        return new UrlRequest(payInfoUrl());
    }

    public static final UrlRequest payRequest() {
        return new UrlRequest(payUrl());
    }

    public static final UrlRequest payReportResultRequest() {
        return new UrlRequest(payReportResultUrl());
    }

    public static UrlRequest pushRequest() {
        return new UrlRequest(pushUrl());
    }

    public static final String categoriesUrl() {
        return callUrl() + "categories";
    }

    public static final UrlRequest categoriesRequest() {
        return new UrlRequest(categoriesUrl());
    }

    public static final UrlRequest categoryRequest(String id) {
        // The id is appended unencoded: "5" gives callUrl() + "categories/5".
        return new UrlRequest(categoriesUrl() + "/" + id);
    }

    public static final UrlRequest audioRequest(String articleId) {
        // Delegates to audioPathUrl, so the request and the bare string are always identical.
        return new UrlRequest(audioPathUrl(articleId));
    }

    public static String audioPathUrl(String articleId) {
        // The article id is sent as audioId together with a fixed type=mp3: "12" gives apiUrl() +
        // "audio?audioId=12&type=mp3".
        return audioUrl() + "?audioId=" + articleId + "&type=mp3";
    }

    public static final UrlRequest providerAppRequest(String providerId, String appId) {
        // providerId "3" and appId "a1" give callUrl() + "providers/3/app_id/a1".
        return new UrlRequest(providersUrl() + "/" + providerId + "/app_id/" + appId);
    }

    public static final UrlRequest providerCategoriesRequest(String providerId) {
        return new UrlRequest(providersUrl() + "/" + providerId + "/categories");
    }

    public static final UrlRequest providerProductsRequest(String providerId) {
        return new UrlRequest(providersUrl() + "/" + providerId + "/products");
    }

    public static final String providersUrl() {
        // Has no trailing slash, so the provider factories above add "/" before the provider id.
        return ApiEndpoint.callUrl() + "providers";
    }

    public static final UrlRequest providersRequest() {
        return new UrlRequest(providersUrl());
    }

    public static final UrlRequest productRequest(String productId) {
        // productItemRequest builds the identical URL; both join productsUrl() and the id with a
        // slash.
        return new UrlRequest(productsUrl() + "/" + productId);
    }

    public static final String productsUrl() {
        return ApiEndpoint.callUrl() + "products";
    }

    public static final UrlRequest productsRequest() {
        return new UrlRequest(productsUrl());
    }

    public static final String productReviewsUrl(String productId) {
        // Overloads the no-argument productReviewsUrl(), which targets apiUrl() +
        // "product/reviews"; this version builds the callHost path products/{id}/reviews.
        return ApiEndpoint.callUrl() + "products/" + productId + "/reviews";
    }

    public static final UrlRequest productReviewsRequestById(String productId) {
        return new UrlRequest(productReviewsUrl(productId));
    }

    public static final String reviewsUrl() {
        return ApiEndpoint.callUrl() + "reviews";
    }

    public static final UrlRequest reviewsRequest() {
        return new UrlRequest(reviewsUrl());
    }

    public static final UrlRequest reviewRequest(String orderId) {
        // Built on accountOrdersUrl(), so orderId "8" gives callUrl() + "account/orders/8".
        return new UrlRequest(accountOrdersUrl() + "/" + orderId);
    }

    public static final String accountProviderUrl() {
        return ApiEndpoint.callUrl() + "account/provider";
    }

    public static final UrlRequest accountProviderRequest() {
        return new UrlRequest(accountProviderUrl());
    }

    public static final String accountUrl() {
        return ApiEndpoint.callUrl() + "account";
    }

    public static final UrlRequest accountRequest() {
        return new UrlRequest(accountUrl());
    }

    public static final String accountCategoriesUrl() {
        return ApiEndpoint.callUrl() + "account/categories";
    }

    public static final UrlRequest accountCategoriesRequest() {
        return new UrlRequest(accountCategoriesUrl());
    }

    public static final UrlRequest accountCategoryAppRequest(String categoryId) {
        return new UrlRequest(accountCategoriesUrl() + "/" + categoryId + "/app");
    }

    public static final String accountProductsUrl() {
        return ApiEndpoint.callUrl() + "account/products";
    }

    public static final UrlRequest accountProductsRequest() {
        return new UrlRequest(accountProductsUrl());
    }

    public static final UrlRequest accountFavorsRequest() {
        // The path is written here directly; invalidFavorsRequest adds "/invalid" below the same
        // account/favors path.
        return new UrlRequest(ApiEndpoint.callUrl() + "account/favors");
    }

    public static final String providerInOrdersUrl() {
        // providerInOrdersAltUrl returns the same string. acceptOrderRequest builds on that method
        // and providerOrderRequest builds on this one, so a path change has to be made in both.
        return ApiEndpoint.callUrl() + "provider/in_orders";
    }

    public static final UrlRequest providerInOrdersRequest() {
        return new UrlRequest(providerInOrdersUrl());
    }

    public static final String accountOrdersUrl() {
        return ApiEndpoint.callUrl() + "account/orders";
    }

    public static final String serviceOrdersUrl() {
        return ApiEndpoint.callUrl() + "account/service_orders";
    }

    public static final UrlRequest serviceOrdersRequest() {
        return new UrlRequest(serviceOrdersUrl());
    }

    public static final UrlRequest serviceOrderRequest(String orderId) {
        return new UrlRequest(serviceOrdersUrl() + "/" + orderId);
    }

    public static final UrlRequest serviceOrderCancelRequest(String orderId) {
        // orderId "8" gives callUrl() + "account/service_orders/8/cancel"; the id is inserted
        // unencoded.
        return new UrlRequest(serviceOrdersUrl() + "/" + orderId + "/cancel");
    }

    public static final UrlRequest productItemRequest(String productId) {
        return new UrlRequest(productsUrl() + "/" + productId);
    }

    public static final String productCanLikeUrl(String productId) {
        // productId "p1" gives callUrl() + "products/p1/can_like"; do_like below uses the same
        // layout.
        return ApiEndpoint.callUrl() + "products/" + productId + "/can_like";
    }

    public static final UrlRequest productCanLikeRequest(String productId) {
        return new UrlRequest(productCanLikeUrl(productId));
    }

    public static final String productDoLikeUrl(String productId) {
        return ApiEndpoint.callUrl() + "products/" + productId + "/do_like";
    }

    public static final UrlRequest productDoLikeRequest(String productId) {
        return new UrlRequest(productDoLikeUrl(productId));
    }

    public static final String accountReviewsUrl() {
        return ApiEndpoint.callUrl() + "account/reviews";
    }

    public static final String providerInOrdersAltUrl() {
        return ApiEndpoint.callUrl() + "provider/in_orders";
    }

    public static final UrlRequest accountReviewsRequest() {
        return new UrlRequest(accountReviewsUrl());
    }

    public static final UrlRequest accountReviewRequest(String reviewId) {
        return new UrlRequest(accountReviewsUrl() + "/" + reviewId);
    }

    public static final UrlRequest acceptOrderRequest(String orderId, String key) {
        // The key goes into the accept_key query parameter unencoded: ("8", "k") gives callUrl() +
        // "provider/in_orders/8/accept?accept_key=k".
        return new UrlRequest(providerInOrdersAltUrl() + "/" + orderId + "/accept?accept_key=" + key);
    }

    public static final UrlRequest providerOrderRequest(String orderId) {
        return new UrlRequest(providerInOrdersUrl() + "/" + orderId);
    }

    public static final String sslTokenUrl() {
        return ApiEndpoint.sslBaseUrl() + "token";
    }

    public static final UrlRequest sslTokenRequest() {
        return new UrlRequest(sslTokenUrl());
    }

    public static final String accountAddressesUrl() {
        return ApiEndpoint.callUrl() + "account/addresses";
    }

    public static final UrlRequest accountAddressesRequest() {
        return new UrlRequest(accountAddressesUrl());
    }

    public static final UrlRequest addressRequest(String addressId) {
        return new UrlRequest(accountAddressesUrl() + "/" + addressId);
    }

    public static final UrlRequest addressDefaultRequest(String addressId) {
        // addressId "2" gives callUrl() + "account/addresses/2/default".
        return new UrlRequest(accountAddressesUrl() + "/" + addressId + "/default");
    }

    public static final String addressAreasUrl() {
        return ApiEndpoint.callUrl() + "addresses/areas";
    }

    public static final UrlRequest addressAreasRequest() {
        return new UrlRequest(addressAreasUrl());
    }

    public static final String productCanFavorUrl(String productId) {
        // can_favor, do_favor and undo_favor share the layout products/{id}/<action> on callHost.
        return ApiEndpoint.callUrl() + "products/" + productId + "/can_favor";
    }

    public static final UrlRequest productCanFavorRequest(String productId) {
        return new UrlRequest(productCanFavorUrl(productId));
    }

    public static final String productDoFavorUrl(String productId) {
        return ApiEndpoint.callUrl() + "products/" + productId + "/do_favor";
    }

    public static final UrlRequest productDoFavorRequest(String productId) {
        return new UrlRequest(productDoFavorUrl(productId));
    }

    public static final String productUndoFavorUrl(String productId) {
        return ApiEndpoint.callUrl() + "products/" + productId + "/undo_favor";
    }

    public static final UrlRequest productUndoFavorRequest(String productId) {
        return new UrlRequest(productUndoFavorUrl(productId));
    }

    public static final UrlRequest invalidFavorsRequest() {
        return new UrlRequest(ApiEndpoint.callUrl() + "account/favors/invalid");
    }

    public static final String serviceProductsUrl() {
        return ApiEndpoint.callUrl() + "service_products";
    }

    public static final UrlRequest serviceProductsRequest() {
        return new UrlRequest(serviceProductsUrl());
    }

    public static final UrlRequest serviceProductRequest(String productId) {
        return new UrlRequest(serviceProductsUrl() + "/" + productId);
    }

    public static final UrlRequest themeRequest() {
        return new UrlRequest(ApiEndpoint.callUrl() + "theme");
    }

    public static final String allSecondHandTypesUrl() {
        return ApiEndpoint.apiUrl() + "secondHand/getAllSecondHandTypes";
    }

    public static final UrlRequest allSecondHandTypesRequest() {
        return new UrlRequest(allSecondHandTypesUrl());
    }

    public static final UrlRequest homeHeaderRequest(String themeId) {
        // themeId sits between home/ and /header: "t1" gives callUrl() + "home/t1/header".
        final String url = ApiEndpoint.callUrl() + "home/" + themeId + "/header";
        return new UrlRequest(url);
    }

    public static final UrlRequest homeSpecialRequest(String themeId) {
        final String url = ApiEndpoint.callUrl() + "home/" + themeId + "/special";
        return new UrlRequest(url);
    }

    public static final UrlRequest homeTopicRequest(String themeId, int page, int count) {
        // Paging parameters go in the query after a trailing slash on topic/: ("t1", 2, 20) gives
        // callUrl() + "home/t1/topic/?cur_page=2&per_page=20". page and count are written as
        // given, with no range check.
        final String url = ApiEndpoint.callUrl() + "home/" + themeId + "/topic/?cur_page=" + page + "&per_page=" + count;
        return new UrlRequest(url);
    }

    public static final String mySecondHandUrl() {
        return ApiEndpoint.apiUrl() + "user/mySecondHand";
    }

    public static final String userBasicUrl() {
        return ApiEndpoint.apiUrl() + "user/basic";
    }

    public static final UrlRequest mySecondHandRequest() {
        return new UrlRequest(mySecondHandUrl());
    }

    public static final String whoViewMeUrl() {
        return ApiEndpoint.apiUrl() + "user/whoViewMe";
    }

    public static final UrlRequest whoViewMeRequest() {
        return new UrlRequest(whoViewMeUrl());
    }

    public static final String clipTagsUrl() {
        return ApiEndpoint.apiUrl() + "clip/tags";
    }

    public static final UrlRequest clipTagsRequest() {
        return new UrlRequest(clipTagsUrl());
    }

    public static final String appStatusChangeUrl() {
        return ApiEndpoint.apiUrl() + "app/appStatusChange";
    }

    public static final UrlRequest appStatusChangeRequest() {
        return new UrlRequest(appStatusChangeUrl());
    }

    public static final String openTalkUrl() {
        return ApiEndpoint.apiUrl() + "mp/openTalk";
    }

    // Returns the part of the URL from the first "/" after the host up to the query, or "" if there is none
    public static String urlPath(String url) {
        // Inputs of seven characters or fewer, or inputs rejected by isNotBlank, fall through to
        // "". When "://" is present the slash search starts just after it; without it, the search
        // starts at index 7, so a slash among the first seven characters is skipped.
        if (StringUtils.isNotBlank(url) && url.length() > pathOffset) {
            int schemeEnd = url.indexOf("://");
            int start = url.indexOf("/", schemeEnd == -1 ? pathOffset : schemeEnd + 3);
            if (start != -1 && start < url.length()) {
                int end = url.indexOf("?", start);
                return url.substring(start, end == -1 ? url.length() : end);
            }
        }
        return "";
    }

    public static final String tabloidDetailUrl() {
        // tabloid/detail, vote, item and list are plain strings with no UrlRequest factories in
        // this class.
        return ApiEndpoint.apiUrl() + "tabloid/detail";
    }

    public static final String tabloidVoteUrl() {
        return ApiEndpoint.apiUrl() + "tabloid/vote";
    }

    public static final String tabloidItemUrl() {
        return ApiEndpoint.apiUrl() + "tabloid/item";
    }

    public static final String tabloidListUrl() {
        return ApiEndpoint.apiUrl() + "tabloid/list";
    }

    public static final String articleTalksUrl() {
        return ApiEndpoint.apiUrl() + "article/talks";
    }

    public static final String tryDingUrl() {
        // biz/tryDing and biz/ding are separate endpoints, each with its own request factory
        // below.
        return ApiEndpoint.apiUrl() + "biz/tryDing";
    }

    public static final UrlRequest tryDingRequest() {
        return new UrlRequest(tryDingUrl());
    }

    public static final String dingUrl() {
        return ApiEndpoint.apiUrl() + "biz/ding";
    }

    public static final UrlRequest dingRequest() {
        return new UrlRequest(dingUrl());
    }


    public static final String killNewFeedUrl() {
        return ApiEndpoint.apiUrl() + "user/killNewFeed";
    }


    public static final UrlRequest killNewFeedRequest() {
        return new UrlRequest(killNewFeedUrl());
    }


    public static final String redPacketListUrl() {
        // The redPacket/ URLs are also wrapped by UrlRequest factories with ...Url() names at the
        // end of the class; myRedPacketUrl(), for example, wraps this one.
        return ApiEndpoint.apiUrl() + "redPacket/list";
    }


    public static final UrlRequest redPacketListRequest() {
        return new UrlRequest(redPacketListUrl());
    }


    public static final String redPacketAddUrl() {
        return ApiEndpoint.apiUrl() + "redPacket/add";
    }


    public static final UrlRequest redPacketAddRequest() {
        return new UrlRequest(redPacketAddUrl());
    }

    public static final String redPacketFindUrl() {
        return ApiEndpoint.apiUrl() + "redPacket/find";
    }


    public static final UrlRequest redPacketFindRequest() {
        return new UrlRequest(redPacketFindUrl());
    }


    public static final String mpRedPacketUrl() {
        return ApiEndpoint.apiUrl() + "redPacket/getMPRedPacket";
    }


    public static final UrlRequest mpRedPacketRequest() {
        return new UrlRequest(mpRedPacketUrl());
    }


    public static final String redPacketGetUrl() {
        return ApiEndpoint.apiUrl() + "redPacket/get";
    }


    public static final UrlRequest redPacketGetRequest() {
        return new UrlRequest(redPacketGetUrl());
    }


    public static final String redPacketRecordsUrl() {
        return ApiEndpoint.apiUrl() + "redPacket/records";
    }


    public static final UrlRequest redPacketRecordsRequest() {
        return new UrlRequest(redPacketRecordsUrl());
    }


    public static final String redPacketInfoUrl() {
        return ApiEndpoint.apiUrl() + "redPacket/info";
    }


    public static final UrlRequest redPacketInfoRequest() {
        return new UrlRequest(redPacketInfoUrl());
    }


    public static final String topUpAddUrl() {
        return ApiEndpoint.apiUrl() + "topUp/add";
    }


    public static final UrlRequest topUpAddRequest() {
        return new UrlRequest(topUpAddUrl());
    }


    public static final String withdrawQuotaUrl() {
        // withdraw/quota sits beside withdraw/apply, list and banks, which are defined earlier
        // through withdrawApplyUrl and its neighbours.
        return ApiEndpoint.apiUrl() + "withdraw/quota";
    }


    public static final UrlRequest withdrawQuotaRequest() {
        return new UrlRequest(withdrawQuotaUrl());
    }


    public static final String searchTipsKeyUrl() {
        return ApiEndpoint.apiUrl() + "search/tipsKey";
    }


    public static final UrlRequest searchTipsKeyRequest() {
        return new UrlRequest(searchTipsKeyUrl());
    }

    public static final String myAdvertUrl() {
        // account/myAdvert and the account/ strings after it are built on apiUrl(), not on the
        // callHost account/ root.
        return ApiEndpoint.apiUrl() + "account/myAdvert";
    }

    public static final String advertEntryUrl() {
        return ApiEndpoint.apiUrl() + "account/advertEntry";
    }

    public static final String reportDaysUrl() {
        return ApiEndpoint.apiUrl() + "account/reportDays";
    }

    public static final String tradeDetailUrl() {
        return ApiEndpoint.apiUrl() + "account/tradeDetail";
    }

    public static final String redPacketDetailUrl() {
        return ApiEndpoint.apiUrl() + "redPacket/redPacketDetail";
    }

    public static final String helpUsersUrl() {
        return ApiEndpoint.apiUrl() + "helpUser/users";
    }

    public static final String helpUserRankUrl() {
        return ApiEndpoint.apiUrl() + "helpUser/helpUserRank";
    }

    public static final String acceptedRecordUrl() {
        return ApiEndpoint.apiUrl() + "helpUser/acceptedRecord";
    }

    public static final String newAcceptUrl() {
        return ApiEndpoint.apiUrl() + "helpUser/newAccept";
    }

    public static final String couponShareImageUrl() {
        return ApiEndpoint.apiUrl() + "coupon/shareImage";
    }

    public static final String selectAppUrl() {
        return ApiEndpoint.apiUrl() + "app/selectApp";
    }

    public static final UrlRequest selectAppRequest() {
        return new UrlRequest(selectAppUrl());
    }

    public static final String portalSetAppUrl() {
        return ApiEndpoint.apiUrl() + "portal/setApp";
    }

    public static final UrlRequest portalSetAppRequest() {
        return new UrlRequest(portalSetAppUrl());
    }

    public static final String helpCreateUrl() {
        // Returns the same string as helpUserCreateUrl(); helpCreateRequest wraps this one.
        return ApiEndpoint.apiUrl() + "helpUser/create";
    }

    public static final UrlRequest helpCreateRequest() {
        return new UrlRequest(helpCreateUrl());
    }

    public static final String helpUpdateUrl() {
        return ApiEndpoint.apiUrl() + "helpUser/update";
    }

    public static final UrlRequest helpUpdateRequest() {
        return new UrlRequest(helpUpdateUrl());
    }


    public static final String acceptCommentUrl() {
        return ApiEndpoint.apiUrl() + "helpUser/acceptComment";
    }

    public static final UrlRequest acceptCommentRequest() {
        return new UrlRequest(acceptCommentUrl());
    }

    public static final String helpTagsUrl() {
        return ApiEndpoint.apiUrl() + "helpUser/tags";
    }

    public static final UrlRequest helpTagsRequest() {
        return new UrlRequest(helpTagsUrl());
    }

    public static final String waitMeReplyUrl() {
        return ApiEndpoint.apiUrl() + "helpUser/waitMeReply";
    }

    public static final UrlRequest waitMeReplyRequest() {
        return new UrlRequest(waitMeReplyUrl());
    }

    public static final String myReplyUrl() {
        return ApiEndpoint.apiUrl() + "helpUser/myReply";
    }

    public static final UrlRequest myReplyRequest() {
        return new UrlRequest(myReplyUrl());
    }

    public static final String replyCommentsUrl() {
        return ApiEndpoint.apiUrl() + "helpUser/replyComments";
    }

    public static final UrlRequest replyCommentsRequest() {
        return new UrlRequest(replyCommentsUrl());
    }

    public static final String sharedUsersUrl() {
        return ApiEndpoint.apiUrl() + "article/sharedUsers";
    }

    public static final UrlRequest sharedUsersRequest() {
        return new UrlRequest(sharedUsersUrl());
    }

    public static final String bigcityGotoNextUrl() {
        return ApiEndpoint.apiUrl() + "bigcity/gotoNext";
    }

    public static final UrlRequest bigcityGotoNextRequest() {
        return new UrlRequest(bigcityGotoNextUrl());
    }

    public static final String datingPostUrl() {
        // Several dating/ URLs have short aliases at the end of the class, such as guideUrl(),
        // likeListUrl() and revokeUrl(), which return these same strings.
        return ApiEndpoint.apiUrl() + "dating/post";
    }

    public static final String datingListTagUrl() {
        return ApiEndpoint.apiUrl() + "dating/listTag";
    }

    public static final String datingMeUrl() {
        return ApiEndpoint.apiUrl() + "dating/me";
    }

    public static final String datingFeedUrl() {
        return ApiEndpoint.apiUrl() + "dating/feed";
    }

    public static final String datingSetIsLikeUrl() {
        return ApiEndpoint.apiUrl() + "dating/setIsLike";
    }

    public static final String datingRevokeUrl() {
        return ApiEndpoint.apiUrl() + "dating/revoke";
    }

    public static final String datingGuideUrl() {
        return ApiEndpoint.apiUrl() + "dating/guide";
    }

    public static final String datingUserUrl() {
        return ApiEndpoint.apiUrl() + "dating/datingUser";
    }

    public static final String datingNoticeConfigUrl() {
        return ApiEndpoint.apiUrl() + "dating/getNoticeConfig";
    }

    public static final String datingUpdateNoticeConfigUrl() {
        return ApiEndpoint.apiUrl() + "dating/updateNoticeConfig";
    }

    public static final String datingLikeListUrl() {
        return ApiEndpoint.apiUrl() + "dating/likeList";
    }

    public static final String datingLikeCountsUrl() {
        return ApiEndpoint.apiUrl() + "dating/likeCounts";
    }

    public static final String datingCloseUrl() {
        return ApiEndpoint.apiUrl() + "dating/close";
    }

    public static final String datingAboutUserUrl() {
        return ApiEndpoint.apiUrl() + "dating/aboutUser";
    }

    public static final String activeUrl() {
        return ApiEndpoint.apiUrl() + "active";
    }

    public static final String articleClipUrl() {
        return ApiEndpoint.apiUrl() + "clip/articleClip";
    }

    public static final String skillDescUrl() {
        return ApiEndpoint.apiUrl() + "userProfile/skillDesc";
    }

    public static final String userClickActionUrl() {
        return ApiEndpoint.apiUrl() + "user/userClickAction";
    }

    public static final String bigcityInMainAreaUrl() {
        return ApiEndpoint.apiUrl() + "bigcity/isInMainArea";
    }

    public static final String clipDeleteFilesUrl() {
        return ApiEndpoint.apiUrl() + "clip/deleteFiles";
    }

    public static final String availableNameUrl() {
        return ApiEndpoint.apiUrl() + "user/availableName";
    }

    public static final String jobResumeUrl() {
        return ApiEndpoint.apiUrl() + "job/resume";
    }

    public static final String jobCategoryUrl() {
        return ApiEndpoint.apiUrl() + "job/category";
    }

    public static final String jobRecommendCategoryUrl() {
        return ApiEndpoint.apiUrl() + "job/recommendCategory";
    }

    public static final String jobSaveResumeUrl() {
        return ApiEndpoint.apiUrl() + "job/saveResume";
    }

    public static final String jobItemCategoryUrl() {
        return ApiEndpoint.apiUrl() + "job/itemCategory";
    }

    public static final String userTagFollowUrl() {
        return ApiEndpoint.apiUrl() + "userTag/follow";
    }

    public static final String clipCategoryItemsUrl() {
        return ApiEndpoint.apiUrl() + "clip/categoryItems";
    }

    public static final String userTagFollowingTagUrl() {
        return ApiEndpoint.apiUrl() + "userTag/followingTag";
    }

    public static final String appBootUrl() {
        // The path segment is lowercase appboot.
        return ApiEndpoint.apiUrl() + "app/appboot";
    }

    public static final String groupMsgUrl() {
        return ApiEndpoint.apiUrl() + "user/groupMsg";
    }

    public static final String keywordCategoryUrl() {
        // keywordTagApi/getCategory; its sibling getKeywordTag is built only by keywordTagUrl()
        // near the end of the class.
        return ApiEndpoint.apiUrl() + "keywordTagApi/getCategory";
    }

    public static final String areaArticlesUrl() {
        return ApiEndpoint.apiUrl() + "app/areaArticles";
    }

    public static final String atUsersUrl() {
        return ApiEndpoint.apiUrl() + "user/atUsers";
    }

    public static final String searchAtUsersUrl() {
        return ApiEndpoint.apiUrl() + "user/searchAtUsers";
    }

    public static final String expertsUrl() {
        // expert/experts, expertLike, recommendKey and searchExpert are plain strings with no
        // request factories.
        return ApiEndpoint.apiUrl() + "expert/experts";
    }

    public static final String expertLikeUrl() {
        return ApiEndpoint.apiUrl() + "expert/expertLike";
    }

    public static final String recommendKeyUrl() {
        return ApiEndpoint.apiUrl() + "expert/recommendKey";
    }

    public static final String searchExpertUrl() {
        return ApiEndpoint.apiUrl() + "expert/searchExpert";
    }

    public static UrlRequest articleBodyRequest(String articleId, boolean loadComments, int cmtType) {
        // Wraps articleBodyPathUrl with the same arguments, so the query rules described there
        // apply here too.
        return new UrlRequest(articleBodyPathUrl(articleId, loadComments, cmtType));
    }

    public static String thumbnailUrl(String photoKey, int width, int height) {
        // Negative sizes are mirrored, so -100 becomes 100. Integer.MIN_VALUE negates to itself
        // and stays negative.
        width = (width < 0) ? -width : width;
        height = (height < 0) ? -height : height;
        // Keys without '@', and a null key (which concatenation turns into the text "null"), use
        // the qnHost query form: ("abc", 200, 100) gives qnUrl() + "abc?imageView2/2/w/200/h/100".
        if (photoKey == null || !photoKey.contains("@")) {
            return qnUrl() + photoKey + "?imageView2/2/w/" + width + "/h/" + height;
        } else {
            // Keys containing '@' carry the size as a path segment: ("p@q", 200, 100) gives
            // imageCdnUrl() + "p@q/200x100".
            return imageCdnUrl() + photoKey + "/" + width + "x" + height;
        }
    }

    public static String extResourceUrl(String timelineXUrl) {
        // Plain concatenation; extUrl() already ends in a slash, so an argument starting with a
        // slash produces a double slash after ext.
        return extUrl() + timelineXUrl;
    }

    public static String imageUrl(String photoKey) {
        // Same '@' split as thumbnailUrl but without sizes: "abc" gives qnUrl() + "abc", and "p@q"
        // gives imageCdnUrl() + "p@q/0".
        if (photoKey == null || !photoKey.contains("@")) {
            return qnUrl() + photoKey;
        } else {
            return imageCdnUrl() + photoKey + "/0";
        }
    }

    public static String connectAuthUrl(String authId, String channelId, String uid) {
        // authId becomes a path segment after auth/connect/, and uid and channelId go in the query
        // as uid and app: ("wx", "c1", "u9") gives apiHostUrl() + "auth/connect/wx?uid=u9&app=c1".
        String url = ApiEndpoint.authConnectUrl() + authId + "?uid=" + uid + "&app=" + channelId;
        return url;
    }

    public static String recommendProductsUrl(String productId, int limit, String appId) {
        // Takes its root from mallUrl(), not apiUrl(): ("p1", 5, "a2") gives mallUrl() +
        // "api/rest/products/recommend/p1/app/a2/limit/5". limit is written as given.
        return mallUrl() + "api/rest/products/recommend/" + productId + "/app/" + appId + "/limit/" + limit;
    }

    public static String productTokenUrl(String method, String productId, String token) {
        return mallJifenUrl() + method + "?productId=" + productId + "&token=" + token;
    }

    // The names the API client calls these requests by; each is the URL of the request named after it.

    public static final String bindAreaUrl() {
        // Resolves to apiUrl() + "bigcity/bindArea" through bigcityBindAreaUrl(), and follows any
        // edit made there.
        return bigcityBindAreaUrl();
    }

    public static final String categoryItemsUrl() {
        return clipCategoryItemsUrl();
    }

    public static final String commitUserShow() {
        // Resolves to article/cpcUserShow through cpcUserShowUrl().
        return cpcUserShowUrl();
    }

    public static final String commitmentInfo() {
        return productCommitmentInfoUrl();
    }

    public static final String contactGet() {
        // contactGet and contactUpdate resolve to user/contact and user/saveContact respectively.
        return userContactUrl();
    }

    public static final String contactUpdate() {
        return userSaveContactUrl();
    }

    public static final String deleteFilesUrl() {
        return clipDeleteFilesUrl();
    }

    public static final String firstLevelAreaUrl() {
        return bigcityFirstLevelAreaUrl();
    }

    public static final String followUrl() {
        // Goes to userTag/follow, not the user/follow path that userFollowAction() returns.
        return userTagFollowUrl();
    }

    public static final String followingTagUrl() {
        return userTagFollowingTagUrl();
    }

    public static final String guestCreate() {
        // Resolves to member/bind, the same URL that memberBindRequest() wraps.
        return memberBindUrl();
    }

    public static final String guideUrl() {
        return datingGuideUrl();
    }

    public static final String helpUserFollowUrl() {
        return helpFollowUrl();
    }

    public static final String hostQuery() {
        // Returns the hostsUrl field fixed at class load, not a freshly concatenated string.
        return hostsUrl;
    }

    public static final String isInMainAreaUrl() {
        return bigcityInMainAreaUrl();
    }

    public static final String keywordTagUrl() {
        // Written here directly; no other method in this class yields keywordTagApi/getKeywordTag.
        return apiUrl() + "keywordTagApi/getKeywordTag";
    }

    public static final String likeCountsUrl() {
        return datingLikeCountsUrl();
    }

    public static final String likeListUrl() {
        return datingLikeListUrl();
    }

    public static final String memberCheck() {
        return memberCheckUrl();
    }

    public static final String memberCheckPhone() {
        return memberCheckPhoneUrl();
    }

    public static final String memberChgPwd() {
        return memberChgPwdUrl();
    }

    public static final String memberCreate() {
        return memberCreateUrl();
    }

    public static final String memberInfo() {
        return memberInfoUrl();
    }

    public static final String memberSendSms() {
        return memberSendSmsUrl();
    }

    public static final String memberSetPwd() {
        return memberSetPwdUrl();
    }

    public static final String memberVerify() {
        return memberVerifyUrl();
    }

    public static final String mobileLogin() {
        // Resolves to member/codeLogin.
        return memberCodeLoginUrl();
    }

    public static final String noticeConfigUrl() {
        return datingNoticeConfigUrl();
    }

    public static final String orderConfirm() {
        return orderConfirmUrl();
    }

    public static final String orderCreate() {
        // Resolves to order/place; order/createProduct is productCreate() instead.
        return orderPlaceUrl();
    }

    public static final String orderDefaults() {
        return orderDefaultsUrl();
    }

    public static final String orderGroupOrders() {
        return orderGroupOrdersUrl();
    }

    public static final String orderInternal() {
        // Resolves to order/simple.
        return orderSimpleUrl();
    }

    public static final String orderItem() {
        return orderItemUrl();
    }

    public static final String orderItemSave() {
        // orderItemSave and orderItemSaveWithOrder both return order/post.
        return orderPostUrl();
    }

    public static final String orderItemSaveWithOrder() {
        return orderPostUrl();
    }

    public static final String orderItems() {
        return orderItemsUrl();
    }

    public static final String orderList() {
        return ordersUrl();
    }

    public static final String orderOrder() {
        return orderOrderUrl();
    }

    public static final String orderPaid() {
        // Resolves to order/payResult.
        return orderPayResultUrl();
    }

    public static final String orderRemove() {
        // Resolves to order/removeItem.
        return orderRemoveItemUrl();
    }

    public static final String paymentLine() {
        // Resolves to order/setOnlinePay.
        return orderSetOnlinePayUrl();
    }

    public static final String productApplyClip() {
        return productApplyClipUrl();
    }

    public static final String productClips() {
        return productClipsUrl();
    }

    public static final String productCreate() {
        return orderCreateProductUrl();
    }

    public static final String productInfo() {
        return productInfoUrl();
    }

    public static final String productList() {
        return productListUrl();
    }

    public static final String productListClips() {
        return productListClipsUrl();
    }

    public static final String productReceiveNotice() {
        return productReceiveNoticeUrl();
    }

    public static final String productRemove() {
        return productRemoveUrl();
    }

    public static final String productRequestNotice() {
        return productRequestNoticeUrl();
    }

    public static final String productSetFlag() {
        // Resolves to product/pin.
        return productPinUrl();
    }

    public static final String productShelve() {
        // Resolves to product/offline.
        return productOfflineUrl();
    }

    public static final String recommendCategoryUrl() {
        return jobRecommendCategoryUrl();
    }

    public static final String refreshToken() {
        // Written here directly; member/refreshToken has no separate ...Url() method.
        return apiUrl() + "member/refreshToken";
    }

    public static final String revokeUrl() {
        return datingRevokeUrl();
    }

    public static final String saveResumeUrl() {
        return jobSaveResumeUrl();
    }

    public static final String setIsLikeUrl() {
        return datingSetIsLikeUrl();
    }

    public static final String shareInfo() {
        return productShareInfoUrl();
    }

    public static final String thirdPartyLogin() {
        // Written here directly; member/thirdPartyLogin has no separate ...Url() method.
        return apiUrl() + "member/thirdPartyLogin";
    }

    public static final String updateAreaUrl() {
        return bigcityUpdateAreaUrl();
    }

    public static final String updateNoticeConfigUrl() {
        return datingUpdateNoticeConfigUrl();
    }

    public static final String userAdDel() {
        return userDelUserAdUrl();
    }

    public static final String userAdSave() {
        return userSaveUserAdUrl();
    }

    public static final String userAgree() {
        return userAgreeUrl();
    }

    public static final String userFollowAction() {
        // Resolves to user/follow, the same URL that userFollowRequest() wraps.
        return userFollowUrl();
    }

    public static final String userFollowBookList() {
        // Written here directly; user/followBooks has no other builder in this class.
        return apiUrl() + "user/followBooks";
    }

    public static final String userFollowClipAction() {
        // Written here directly; user/followClip has no other builder in this class.
        return apiUrl() + "user/followClip";
    }

    public static final String userFollowList() {
        return userFollowsUrl();
    }

    public static final String userRemoveComment() {
        return userRemoveCommentUrl();
    }

    public static final String userRemoveItem() {
        return userRemoveItemUrl();
    }

    public static final String userTaskUrl() {
        // Resolves to user/task through taskUrl(); user/taskList comes from taskListUrl().
        return taskUrl();
    }

    public static final String weatherUrl() {
        // Resolves to bigcity/weather.
        return bigcityWeatherUrl();
    }

    // These are built further (build()) by their callers.

    public static final UrlRequest articleSharedUsersUrl() {
        // Despite the Url suffix, these return a UrlRequest. This one wraps article/sharedUsers,
        // the same URL as sharedUsersRequest().
        return new UrlRequest(sharedUsersUrl());
    }

    public static final UrlRequest getRedPacketUrl() {
        // Wraps redPacket/get, the same URL as redPacketGetRequest().
        return new UrlRequest(redPacketGetUrl());
    }

    public static final UrlRequest gotoNextUrl() {
        return new UrlRequest(bigcityGotoNextUrl());
    }

    public static final UrlRequest helpUserAcceptCommentUrl() {
        return new UrlRequest(acceptCommentUrl());
    }

    public static final UrlRequest helpUserMyReplyUrl() {
        return new UrlRequest(myReplyUrl());
    }

    public static final UrlRequest helpUserReplyCommentsUrl() {
        return new UrlRequest(replyCommentsUrl());
    }

    public static final UrlRequest helpUserTagsUrl() {
        return new UrlRequest(helpTagsUrl());
    }

    public static final UrlRequest helpUserWaitMeReplyUrl() {
        return new UrlRequest(waitMeReplyUrl());
    }

    public static final UrlRequest isHaveRedPacketUrl() {
        // Wraps redPacket/find, the same URL as redPacketFindRequest().
        return new UrlRequest(redPacketFindUrl());
    }

    public static final UrlRequest myRedPacketUrl() {
        // Wraps redPacket/list, the same URL as redPacketListRequest().
        return new UrlRequest(redPacketListUrl());
    }

    public static final UrlRequest redPacketReceiveUrl() {
        // Wraps redPacket/records, the same URL as redPacketRecordsRequest().
        return new UrlRequest(redPacketRecordsUrl());
    }

    public static final UrlRequest redPacketStatusUrl() {
        // Wraps redPacket/getMPRedPacket, the same URL as mpRedPacketRequest().
        return new UrlRequest(mpRedPacketUrl());
    }

    public static final UrlRequest submitNonBlankTagWordUrl() {
        // Writes the helpUser/submitTagWord path directly; submitTagWordUrl below produces an
        // identical URL.
        return new UrlRequest(apiUrl() + "helpUser/submitTagWord");
    }

    public static final UrlRequest submitTagWordUrl() {
        // Like every factory here, it creates a new UrlRequest on each call, so callers never
        // share an instance.
        return new UrlRequest(apiUrl() + "helpUser/submitTagWord");
    }
}
