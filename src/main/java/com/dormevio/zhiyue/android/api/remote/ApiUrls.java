/*
 * Builds request URLs from apiUrl() and the image helpers inherited from ApiEndpoint, returning
 * either strings or ApiUrlBuilder objects. Fixed requests return a string made by appending a path
 * to apiUrl(). Requests that callers extend return a fresh ApiUrlBuilder, to which they append
 * query pairs before reading getUrl(). Each call makes a new builder, so no state is shared
 * between requests. The image helpers pass an address through unchanged and route ids to
 * thumbnailUrl or imageUrl.
 */
package com.dormevio.zhiyue.android.api.remote;

import android.net.Uri;

import com.dormevio.zhiyue.android.api.remote.url.ApiEndpoint;

/**
 * The request URLs of the app's API. The hosts and most paths are those of {@link ApiEndpoint}
 * (whose host fields a setting points at the server; {@code ApiUrls.host = ...} changes the same
 * field); here the requests that the client sends as a builder, and the paths ApiEndpoint lacks.
 */
public class ApiUrls extends ApiEndpoint {

    /**
     * One request URL; query pairs may be added before the client sends it.
     */
    public static class ApiUrlBuilder extends UrlRequest {

        /**
         * The URL as first given; query pairs are kept apart in query and joined only when
         * getUrl() is read, so base itself never changes.
         */
        private final String base;
        private final StringBuilder query = new StringBuilder();

        /**
         * Hands the same URL to UrlRequest and keeps it as base for the overridden getUrl().
         */
        public ApiUrlBuilder(String url) {
            super(url);
            this.base = url;
        }

        /**
         * Copies the other request's getUrl() at this moment; if that request is an ApiUrlBuilder,
         * the pairs it holds so far are included, and later appends to it are not seen here.
         */
        public ApiUrlBuilder(UrlRequest request) {
            this(request.getUrl());
        }

        /**
         * Adds one query pair; a null value is left out.
         */
        public ApiUrlBuilder append(String name, String value) {
            // A null value skips the pair entirely, but the methods here pass String.valueOf(x),
            // which turns a null into the text "null", so their pairs are always added.
            if (value != null) {
                // The first pair opens with '?' unless base already has one; every later pair uses
                // '&'. For example, base "u/list" with ("a","1") then ("b","2") yields
                // "u/list?a=1&b=2", and base "u?x=0" with ("a","1") yields "u?x=0&a=1".
                query.append(query.length() == 0 && base.indexOf('?') < 0 ? '?' : '&');
                // Uri.encode escapes both name and value, so spaces, '&' or '=' inside them cannot
                // split the pair.
                query.append(Uri.encode(name)).append('=').append(Uri.encode(value));
            }
            return this;
        }

        @Override
        public String getUrl() {
            // Concatenates on every read, so pairs appended after an earlier getUrl() show up in
            // the next one.
            return base + query;
        }

        /**
         * toUrl and toString both return getUrl(), so logging or string concatenation gives the
         * full URL with its query.
         */
        public String toUrl() {
            return getUrl();
        }

        @Override
        public String toString() {
            return getUrl();
        }
    }

    // Requests that ApiEndpoint has no path for.

    /**
     * The address of an image (an id, or already an address) resized to width (and height, 0 to
     * keep the proportion); an address is given back as it is.
     */
    public static String resizeImageUrl(String image, int width, int height) {
        if (image != null && (image.startsWith("http://") || image.startsWith("https://"))) {
            return image;
        }
        // A positive width picks thumbnailUrl with the given width and height; a width of 0 or
        // below picks imageUrl and ignores height. For example, ("abc", 200, 0) goes to
        // thumbnailUrl("abc", 200, 0), while ("abc", 0, 300) goes to imageUrl("abc").
        return width > 0 ? thumbnailUrl(image, width, height) : imageUrl(image);
    }

    /**
     * Gives the same result as resizeImageUrl with the same arguments.
     */
    public static String getImageUrl(String image, int width, int height) {
        return resizeImageUrl(image, width, height);
    }

    /** A user's avatar (an id, or already an address) at its stored size. */
    public static String getAvatarUrl(String avatar) {
        // A width of 0 means an id always goes to imageUrl, never to a thumbnail.
        return resizeImageUrl(avatar, 0, 0);
    }

    public static String addCouponUrl() {
        // Fixed paths like this are appended to apiUrl() with no separator added here, so whatever
        // apiUrl() ends with sits directly before the path.
        return apiUrl() + "add/coupon";
    }

    public static String addReviewUrl() {
        return apiUrl() + "add/review";
    }

    public static String addTalkPostRequest() {
        return apiUrl() + "add/talkPost";
    }

    /**
     * Returns a builder rather than a string so the caller can append its own query pairs before
     * sending.
     */
    public static ApiUrlBuilder articleRequest() {
        return new ApiUrlBuilder(apiUrl() + "article");
    }

    public static String articlesRequest() {
        return apiUrl() + "articles";
    }

    /**
     * Builds the query here and returns the finished string, so callers cannot add pairs; the spId
     * pair is always present.
     */
    public static String callHomeHeaderRequest(String spId) {
        return new ApiUrlBuilder(apiUrl() + "call/homeHeader")
                .append("spId", String.valueOf(spId)).getUrl();
    }

    public static String callHomeSpecialRequest(String spId) {
        return new ApiUrlBuilder(apiUrl() + "call/homeSpecial")
                .append("spId", String.valueOf(spId)).getUrl();
    }

    /**
     * Pairs come out in the order they are appended; for example, ("5", 20, 10) gives
     * call/homeTopic?spId=5&offset=20&size=10 after apiUrl().
     */
    public static String callHomeTopicRequest(String spId, int offset, int size) {
        return new ApiUrlBuilder(apiUrl() + "call/homeTopic")
                .append("spId", String.valueOf(spId))
                .append("offset", String.valueOf(offset))
                .append("size", String.valueOf(size)).getUrl();
    }

    public static String cancelReasonsUrl() {
        return apiUrl() + "cancel/reasons";
    }

    public static ApiUrlBuilder commentArticleRequest() {
        return new ApiUrlBuilder(apiUrl() + "comment/article");
    }

    public static ApiUrlBuilder commentGrabRequest() {
        return new ApiUrlBuilder(apiUrl() + "comment/grab");
    }

    public static ApiUrlBuilder commentListRequest() {
        return new ApiUrlBuilder(apiUrl() + "comment/list");
    }

    public static ApiUrlBuilder contribActionRequest() {
        return new ApiUrlBuilder(apiUrl() + "contrib/action");
    }

    public static ApiUrlBuilder contribByIdRequest() {
        return new ApiUrlBuilder(apiUrl() + "contrib/byId");
    }

    public static ApiUrlBuilder contribExtendedActionRequest() {
        return new ApiUrlBuilder(apiUrl() + "contrib/extendedAction");
    }

    public static String couponByCodeUrl() {
        return apiUrl() + "coupon/byCode";
    }

    public static String couponClipsUrl() {
        return apiUrl() + "coupon/clips";
    }

    public static String couponItemsUrl() {
        return apiUrl() + "coupon/items";
    }

    public static String couponStateUrl() {
        return apiUrl() + "coupon/state";
    }

    public static String customerCouponUrl() {
        return apiUrl() + "customer/coupon";
    }

    public static ApiUrlBuilder defaultListRequest() {
        return new ApiUrlBuilder(apiUrl() + "default/list");
    }

    public static ApiUrlBuilder extendedOptionListRequest() {
        return new ApiUrlBuilder(apiUrl() + "extended/optionList");
    }

    public static ApiUrlBuilder flaggedItemRequest() {
        return new ApiUrlBuilder(apiUrl() + "flagged/item");
    }

    public static ApiUrlBuilder grabBarrageRequest() {
        return new ApiUrlBuilder(apiUrl() + "grab/barrage");
    }

    public static String grabCouponUrl() {
        return apiUrl() + "grab/coupon";
    }

    public static ApiUrlBuilder hotArticlesRequest() {
        return new ApiUrlBuilder(apiUrl() + "hot/articles");
    }

    public static String joinedListMapUrl() {
        return apiUrl() + "joined/listMap";
    }

    public static ApiUrlBuilder likeRequest() {
        return new ApiUrlBuilder(apiUrl() + "like");
    }

    public static ApiUrlBuilder likeTargetsRequest() {
        return new ApiUrlBuilder(apiUrl() + "like/targets");
    }

    public static ApiUrlBuilder likeToggleRequest() {
        return new ApiUrlBuilder(apiUrl() + "like/toggle");
    }

    public static String memberGroupNoticeUrl() {
        return apiUrl() + "member/groupNotice";
    }

    public static String myWalletRequest() {
        return apiUrl() + "my/wallet";
    }

    public static ApiUrlBuilder optionListRequest() {
        return new ApiUrlBuilder(apiUrl() + "option/list");
    }

    public static String orderDiscountUrl() {
        return apiUrl() + "order/discount";
    }

    public static String orderItemsByStatusUrl() {
        return apiUrl() + "order/itemsByStatus";
    }

    public static String orderShareStatUrl() {
        return apiUrl() + "order/shareStat";
    }

    public static String orderStringMapUrl() {
        return apiUrl() + "order/stringMap";
    }

    public static String portalRegionsByCodeUrl() {
        return apiUrl() + "portal/regionsByCode";
    }

    public static String previewCouponUrl() {
        return apiUrl() + "preview/coupon";
    }

    public static String previewOrderUrl() {
        return apiUrl() + "preview/order";
    }

    public static String qiniuInfoUrl() {
        return apiUrl() + "qiniu/info";
    }

    public static String rawAllUrl() {
        return apiUrl() + "raw/all";
    }

    public static String rawByListUrl() {
        return apiUrl() + "raw/byList";
    }

    public static String rawByPairUrl() {
        return apiUrl() + "raw/byPair";
    }

    public static String rawByThreeUrl() {
        return apiUrl() + "raw/byThree";
    }

    public static String rawByTwoIdsUrl() {
        return apiUrl() + "raw/byTwoIds";
    }

    public static String rawDefaultUrl() {
        return apiUrl() + "raw/default";
    }

    public static String recommendedProductsRequest(String spId) {
        return new ApiUrlBuilder(apiUrl() + "recommended/products")
                .append("spId", String.valueOf(spId)).getUrl();
    }

    public static String removeReviewUrl() {
        return apiUrl() + "remove/review";
    }

    public static ApiUrlBuilder singleLikeRequest() {
        return new ApiUrlBuilder(apiUrl() + "single/like");
    }

    public static String spShopInfoUrl() {
        return apiUrl() + "sp/shopInfo";
    }

    public static String subjectUnFollowRequest() {
        return apiUrl() + "subject/unFollow";
    }

    public static String submitByCodeUrl() {
        return apiUrl() + "submit/byCode";
    }

    public static String submitByOtherIdUrl() {
        return apiUrl() + "submit/byOtherId";
    }

    public static String submitBySingleIdUrl() {
        return apiUrl() + "submit/bySingleId";
    }

    public static String submitMessageUrl() {
        return apiUrl() + "submit/message";
    }

    /**
     * Both clipId and itemId are always sent, in that order; a null for either becomes the text
     * "null".
     */
    public static String talkPostRequest(String clipId, String itemId) {
        return new ApiUrlBuilder(apiUrl() + "talk/post")
                .append("clipId", String.valueOf(clipId))
                .append("itemId", String.valueOf(itemId)).getUrl();
    }

    /**
     * path goes into the query, so Uri.encode turns any '/' in it into %2F.
     */
    public static String themeDataRequest(String path) {
        return new ApiUrlBuilder(apiUrl() + "theme/data")
                .append("path", String.valueOf(path)).getUrl();
    }

    public static String updateCouponParamUrl() {
        return apiUrl() + "update/couponParam";
    }

    public static String userBasicRequest() {
        return apiUrl() + "user/basic";
    }

    public static ApiUrlBuilder userGradeShareRequest() {
        return new ApiUrlBuilder(apiUrl() + "user/gradeShare");
    }

    public static String verifyCouponUrl() {
        return apiUrl() + "verify/coupon";
    }

    public static String withdrawRecordsUrl() {
        return apiUrl() + "withdraw/records";
    }
}
