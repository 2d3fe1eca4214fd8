package com.dormevio.zhiyue.android.api.remote;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.api.model.parse.ApiResponseParser;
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
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ThemeApp;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.http.HttpApiClient;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.okhttplib.a.e;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

public class ZhiyueApi {

    /**
     * Data parsing helper
     */
    ApiResponseParser responseParser = new ApiResponseParser(jsonHelper);

    /**
     * Http client
     **/
    HttpApiClient httpClient;

    /********************************
     * Order Management
     ********************************/
    /**
     * Get the order list model through the status of the order
     */
    public OrderDetailMetas listOrders(String accessToken, String status, int offset, int size) throws HttpException, ApiException {
        String url = ApiUrls.providerInOrdersRequest();
        List<NameValuePair> params = ApiParams.filterAppParams(accessToken, status, offset, size);
        String response = httpClient.execute(url, params, false);
        // Every wrapper below follows the same rule: a blank response yields null instead of a
        // parsed object, so callers must check for null as well as catching exceptions.
        return StringUtils.isBlank(response) ? null : responseParser.parseOrderDetails(response);
    }

    /**
     * Get a single order details
     */
    public OrderDetailMeta getInOrder(String orderUid) throws HttpException, ApiException {
        String url = ApiUrls.providerOrderRequest(orderUid);
        // The explicit cast picks the execute overload that takes a parameter list when no params
        // are needed.
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseOrderDetail(response);
    }

    /**
     * Submit order status changes
     */
    public ActionMessage submitInOrder(String orderUid, String changeJson) throws HttpException, ApiException {
        String url = ApiUrls.providerOrderRequest(orderUid);
        // The change is sent as a raw body; the final argument differs from createServiceOrder,
        // which passes false for the same kind of call.
        String response = httpClient.executeBody(url, changeJson, true);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Get the order list through the state of the order
     */
    public OrderDetailMetas listServiceOrders(String accessToken, int offset, int size, String status) throws ApiException, HttpException {
        String url = ApiUrls.serviceOrdersRequest();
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
        String url = ApiUrls.serviceOrdersRequest();
        String response = httpClient.executeBody(url, body, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseCreateOrderResp(response);
    }

    /**
     * Cancel an order
     */
    public ActionMessage cancelServiceOrder(String orderUid) throws HttpException, ApiException {
        String url = ApiUrls.serviceOrderCancelRequest(orderUid);
        String response = httpClient.execute(url, (List<NameValuePair>) null, true);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Query a single product
     */
    public ProductRespMeta getProduct(String productUid) throws HttpException, ApiException {
        String url = ApiUrls.productItemRequest(productUid);
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseProductResp(response);
    }

    /**
     * Update single product
     *
     * @param body Product details
     */
    public ActionMessage updateServiceProduct(String productUid, String body) throws HttpException, ApiException {
        String url = ApiUrls.serviceProductRequest(productUid);
        String response = httpClient.executeBody(url, body, true);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Delete single product
     */
    public ActionMessage deleteServiceProduct(String productUid) throws HttpException, ApiException {
        String url = ApiUrls.serviceProductRequest(productUid);
        // The product is deleted by HTTP DELETE on the same URL used for update and modify.
        String response = httpClient.delete(url, null);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Modify product
     */
    public ActionMessage modifyServiceProduct(String productUid, String body) throws HttpException, ApiException {
        String url = ApiUrls.serviceProductRequest(productUid);
        // Same request as updateServiceProduct: identical URL, body and flag.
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
        String url = ApiUrls.productCanLikeRequest(productId);
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseCanLike(response);
    }

    /**
     * Product Likes
     */
    public ActionMessage productsDoLike(String productId) throws HttpException, ApiException {
        String url = ApiUrls.productDoLikeRequest(productId);
        // Liking is triggered by a plain execute with no params; the product id travels only in
        // the URL.
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Add comment
     */
    public ActionMessage addReview2(String body) throws HttpException, ApiException {
        String url = ApiUrls.accountReviewsRequest();
        String response = httpClient.executeBody(url, body, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Get comment list
     */
    public ReviewMetas listReviews(int offset, int size) throws HttpException, ApiException {
        String url = ApiUrls.accountReviewsRequest();
        List<NameValuePair> params = ApiParams.pageParams(offset, size);
        String response = httpClient.execute(url, params, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseReviews(response);
    }

    /**
     * Delete comment
     */
    public ActionMessage deleteReview(String reviewUid) throws HttpException, ApiException {
        String url = ApiUrls.accountReviewRequest(reviewUid);
        String response = httpClient.delete(url, null);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Provider accepts a received order
     */
    public ActionMessage acceptInOrder(String orderUid, String inOrderItemUid) throws HttpException, ApiException {
        String url = ApiUrls.acceptOrderRequest(orderUid, inOrderItemUid);
        // The order and item ids are both carried in the URL, so the post carries no params.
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
        String url = ApiUrls.addressDefaultRequest(addressUid);
        String response = httpClient.execute(url, (List<NameValuePair>) null, true);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * List address
     */
    public AddressDetailMetas listAddress() throws HttpException, ApiException {
        String url = ApiUrls.accountAddressesRequest();
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseAddressDetails(response);
    }

    /**
     * Add address
     */
    public ActionMessage addAddress(String body) throws HttpException, ApiException {
        String url = ApiUrls.accountAddressesRequest();
        String response = httpClient.executeBody(url, body, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Update address
     */
    public ActionMessage updateAddress(String addressUid, String body) throws HttpException, ApiException {
        String url = ApiUrls.addressRequest(addressUid);
        String response = httpClient.executeBody(url, body, true);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Delete address
     */
    public ActionMessage deleteAddress(String addressUid) throws HttpException, ApiException {
        String url = ApiUrls.addressRequest(addressUid);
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
        String url = ApiUrls.sslTokenRequest();
        // The device id comes from the client's auth handler, so the handler must be set up before
        // a token can be requested.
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
        String url = ApiUrls.addressAreasRequest();
        List<NameValuePair> params = ApiParams.countryIdParams(countryId);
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
        String url = ApiUrls.productCanFavorRequest(productUid);
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseCanFavor(response);
    }

    /**
     * Add to Favorites
     */
    public ActionMessage productsDoFavor(String productUid) throws HttpException, ApiException {
        String url = ApiUrls.productDoFavorRequest(productUid);
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Cancel the collection
     */
    public ActionMessage productsUndoFavor(String productUid) throws HttpException, ApiException {
        String url = ApiUrls.productUndoFavorRequest(productUid);
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }

    /**
     * Delete invalid collections
     */
    public ActionMessage accountFavorsInvalid() throws HttpException, ApiException {
        String url = ApiUrls.invalidFavorsRequest();
        // No id is passed; the server decides which favourites count as invalid.
        String response = httpClient.delete(url, null);
        return StringUtils.isBlank(response) ? null : responseParser.parseActionMessage(response);
    }
    
    //------------------------------second hand-------------------------------
    public SecondHandPortalData getSecondHandPortal(String cityId) throws HttpException, ApiException {
        String url = ApiUrls.secondHandPortalDataRequest();
        List<NameValuePair> params = ApiParams.clipIdOnlyParams(cityId);
        String response = httpClient.post(url, params);
        // Only a null response returns null here; an empty or whitespace-only response still goes
        // to the parser, unlike the methods that use StringUtils.isBlank.
        return response == null ? null : responseParser.parseSecondHandPortal(response);
    }

    public List<SecondHandTypeMeta> getAllSecondHandTypes(String cityId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.clipIdParams(cityId);
        String url = ApiUrls.allSecondHandTypesRequest();
        String response = httpClient.post(url, params);
        return StringUtils.isBlank(response) ? null : responseParser.parseSecondHandTypeList(response);
    }

    public SecondHandsListItems getSecondHands(String type, String keyword,
                                               String area, int offset,
                                               String cityId, int categoryId,
                                               int bizId, int bizOrdered,
                                               int sortUpSimple, int sortTimeSimple,
                                               int sortPriceSimple) throws HttpException, ApiException {
        String url = ApiUrls.secondHandsRequest();
        List<NameValuePair> params = ApiParams.clipTradeParams(type, keyword,
                area, offset, cityId, categoryId,
                bizId, bizOrdered, sortUpSimple,
                sortTimeSimple, sortPriceSimple);
        String response = httpClient.execute(url, params, false);
        if (StringUtils.isBlank(response)) {
            return null;
        } else {
            // The params used for this request are stored on the result so a later page load can
            // reuse the same filters and sort settings. This is only done when parsing produced an
            // object, so a null parse result is returned as is.
            SecondHandsListItems data = responseParser.parseSecondHandsListItems(response);
            if (null != data) {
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
        String url = ApiUrls.searchSecondHandsRequest();
        List<NameValuePair> params = ApiParams.keywordTradeParams(type, keyword,
                area, kind, offset, cityId, categoryId,
                bizId, bizOrdered, sortUpSimple,
                sortTimeSimple, sortPriceSimple);
        String response = httpClient.execute(url, params, false);
        if (StringUtils.isBlank(response)) {
            return null;
        } else {
            // As in getSecondHands, the request params are attached to the parsed result so paging
            // can repeat the same search; a null parse result is returned without them.
            SecondHandsListItems data = responseParser.parseSecondHandsListItems(response);
            if (null != data) {
                data.setParams(params);
            }
            return data;
        }
    }

    //------------------------------theme-------------------------------
    public ThemeApp getTheme(String appId) throws HttpException, ApiException {
        String url = ApiUrls.themeRequest();
        List<NameValuePair> params = ApiParams.themeParams(appId);
        String response = httpClient.execute(url, params, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseThemeApp(response);
    }

    /**
     * Returns the raw response text
     */
    public String getThemeData(String path, String appId) throws HttpException, ApiException {
        // The raw body is returned without parsing, so the caller gets whatever text the server
        // sent for this path and app id.
        return httpClient.getRaw(ApiUrls.themeDataRequest(path), ApiParams.themeParams(appId));
    }

    //------------------------------call home-------------------------------
    public SpCallHomeHeader getCallHomeHeader(String spId) throws HttpException, ApiException {
        String url = ApiUrls.callHomeHeaderRequest(spId);
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        // No blank check is done before parsing, so a null or empty response goes straight to
        // parseCallHomeHeader and its handling of that input decides the result.
        return responseParser.parseCallHomeHeader(response);
    }

    public SpCallHomeSpecial getCallHomeSpecial(String spId) throws HttpException, ApiException {
        String url = ApiUrls.callHomeSpecialRequest(spId);
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        // The response is parsed without a blank check, as in getCallHomeHeader.
        return responseParser.parseCallHomeSpecial(response);
    }

    public SpCallHomeTopic getCallHomeTopic(String spId, int offset, int size) throws HttpException, ApiException {
        String url = ApiUrls.callHomeTopicRequest(spId, offset, size);
        String response = httpClient.execute(url, (List<NameValuePair>) null, false);
        // Offset and size are built into the URL rather than sent as params, which is why the
        // params argument is null.
        return responseParser.parseCallHomeTopic(response);
    }

    public ProductMetas listRecommendedProducts(String offset, String count, String spId) throws HttpException, ApiException {
        String url = ApiUrls.recommendedProductsRequest(spId);
        List<NameValuePair> params = ApiParams.recommendedProductsParams(offset, count);
        String response = httpClient.execute(url, params, false);
        return StringUtils.isBlank(response) ? null : responseParser.parseProducts(response);
    }

    //------------------------------wallet-------------------------------
    public WalletMeta myWallet() throws HttpException, ApiException {
        String url = ApiUrls.myWalletRequest();
        // A GET with no params; a blank response gives null.
        String response = httpClient.get(url, null);
        return StringUtils.isBlank(response) ? null : responseParser.parseWallet(response);
    }

    //------------------------------talk posts-------------------------------
    public TalkPostData getTalkPostData(String clipId, String itemId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.talkPostParams(clipId, itemId);
        String url = ApiUrls.talkPostRequest(clipId, itemId);
        String response = httpClient.post(url, params);
        return StringUtils.isBlank(response) ? null : responseParser.parseTalkPostData(response);
    }

    public void addTalkPost(String clipId, String itemId, String content, String extra) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.addTalkPostParams(clipId, itemId, content, extra);
        // The response is discarded, so a caller learns of failure only through a thrown
        // exception.
        httpClient.execute(ApiUrls.addTalkPostRequest(), params, true);
    }

    //------------------------------articles-------------------------------
    public ArticleMetas listArticles(String clipId, String offset, String type, int size) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.articlesParams(clipId, offset, type, size);
        String response = httpClient.execute(ApiUrls.articlesRequest(), params, true);
        // The response is parsed without a blank check, so empty input reaches parseArticleMetas
        // directly.
        return responseParser.parseArticleMetas(response);
    }

    public ArticleBvo recommendArticle() throws HttpException, ApiException {
        String response = httpClient.execute(ApiUrls.recommendArticleRequest(), (List<NameValuePair>) null, false);
        // No params are sent and the response goes to the parser without a blank check.
        return responseParser.parseArticleBvo(response);
    }

    //------------------------------subjects-------------------------------
    public TopicTopBean subjectIndex(String clipId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectIndexParams(clipId);
        String response = httpClient.post(ApiUrls.subjectIndexRequest(), params);
        // Parsed without a blank check; the parser receives whatever the post returned.
        return responseParser.parseTopicTop(response);
    }

    public TopicListMainBean subjectItems(String subjectId, String offset, String sort, int count, String type,
                                          String itemId, String extra) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectItemsParams(subjectId, offset, sort, count, type, itemId, extra);
        String response = httpClient.post(ApiUrls.subjectItemsRequest(), params);
        // Parsed without a blank check, like the other subject calls.
        return responseParser.parseTopicList(response);
    }

    public TopicAttentionMain subjectFollows(String offset, int count, int type) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectFollowsParams(offset, count, type);
        String response = httpClient.post(ApiUrls.subjectFollowsRequest(), params);
        return responseParser.parseTopicAttention(response);
    }

    public TopicAttentionMain subjectList(String offset, int count, int type, String clipId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectListParams(offset, count, type, clipId);
        String response = httpClient.post(ApiUrls.subjectListRequest(), params);
        return responseParser.parseTopicAttention(response);
    }

    public TopicListHeadMainBean subjectDetail(String subjectId, String offset, int count) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectDetailParams(subjectId, offset, count);
        String response = httpClient.post(ApiUrls.subjectDetailRequest(), params);
        return responseParser.parseTopicListHead(response);
    }

    public VoActionResult subjectFollow(String subjectId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectIdParams(subjectId);
        String response = httpClient.post(ApiUrls.subjectFollowRequest(), params);
        // The follow result comes from parseActionResult with no blank check on the response.
        return responseParser.parseActionResult(response);
    }

    public VoActionResult subjectUnFollow(String subjectId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.subjectIdParams(subjectId);
        String response = httpClient.post(ApiUrls.subjectUnFollowRequest(), params);
        // Same request shape as subjectFollow; only the URL differs.
        return responseParser.parseActionResult(response);
    }

    //------------------------------friends-------------------------------
    public MixFeedBvo friendNewPosts(String offset, String count, String type, String clipId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.friendNewPostsParams(offset, count, type, clipId);
        String response = httpClient.post(ApiUrls.friendNewPostsRequest(), params);
        return responseParser.parseMixFeed(response);
    }

    public WhoViewMeMeta getWhoViewMe(String userId, String offset, int count) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.whoViewMeParams(userId, offset, count);
        String response = httpClient.post(ApiUrls.whoViewMeRequest(), params);
        return responseParser.parseWhoViewMe(response);
    }

    public UserBasicMeta getUserBasic(String userId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.userIdParams(userId);
        String response = httpClient.get(ApiUrls.userBasicRequest(), params);
        // This is a GET with the user id as query parameters; the result is parsed without a blank
        // check.
        return responseParser.parseUserBasic(response);
    }

    public List<ClipTagFilterMeta> getClipTags(String clipId) throws HttpException, ApiException {
        List<NameValuePair> params = ApiParams.clipIdParams(clipId);
        String response = httpClient.post(ApiUrls.clipTagsRequest(), params);
        // A null response returns null, but a blank non-null response is still handed to the
        // parser.
        return response == null ? null : responseParser.parseClipTagFilters(response);
    }

    public void appAppStatusChange(String status) throws HttpException, ApiException {
        String url = ApiUrls.appStatusChangeRequest();
        List<NameValuePair> params = ApiParams.typeParams(status);
        // The response is ignored; only exceptions signal failure.
        httpClient.post(url, params);
    }

    //--------------------tabloid-------------
    public TabloidBean getTabloid(String tabId) throws HttpException, ApiException {
        String url = ApiUrls.tabloidDetailUrl();
        List<NameValuePair> params = ApiParams.tabloidIdParams(tabId);
        String response = httpClient.get(url, params);
        // Only null is treated as no data; a blank body is passed on to parseTabloid.
        return response == null ? null : responseParser.parseTabloid(response);
    }

    public String getTabloidArticleDetail(String itemId) throws HttpException, ApiException {
        String url = ApiUrls.tabloidItemUrl();
        List<NameValuePair> params = ApiParams.tabloidItemIdParams(itemId);
        String response = httpClient.get(url, params);
        // The raw response text is returned unchanged, null included; no parsing happens here.
        return response == null ? null : response;
    }

    public ActionMessage submitTabloidAction(String optionId) throws HttpException, ApiException {
        String url = ApiUrls.tabloidVoteUrl();
        List<NameValuePair> params = ApiParams.optionIdParams(optionId);
        String response = httpClient.get(url, params);
        // The vote is sent as a GET with the option id as a query parameter; only a null response
        // is mapped to null.
        return response == null ? null : responseParser.parseActionMessage(response);
    }

    public TabloidHistoryBvo getTabloidHistory(String offset, String count) throws HttpException, ApiException {
        String url = ApiUrls.tabloidListUrl();
        List<NameValuePair> params = ApiParams.offsetSizeListParams(offset, count);
        String response = httpClient.get(url, params);
        return response == null ? null : responseParser.parseTabloidHistory(response);
    }

    //-----------------------comment ----------------------
    public CommentBvos listComments(String entryId, String offset, String size) throws HttpException, ApiException {
        String url = ApiUrls.articleTalksUrl();
        List<NameValuePair> params = ApiParams.commentOffsetParams(entryId, offset, size);
        String response = httpClient.get(url, params);
        // Only a null response short-circuits; blank text is passed to parseComments.
        return response == null ? null : responseParser.parseComments(response);
    }

    /**
     * Asynchronous clip action on an item
     */
    public void sendClipAction(Object tag,
                               String itemId, String clipId, String status,
                               e<VoDingActionResult> callbackCls) {
        // The request is handed off and this method returns at once; the result reaches
        // callbackCls later, so callers must not expect any state change when this call returns.
        // The tag passed first groups the request with others created under the same tag.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf()
                        .pw(ApiUrls.tryDingRequest().toUrl())
                        .cp("itemId", itemId)
                        .cp("clipId", clipId)
                        .cp("type", status)
                        .atm(), callbackCls);
    }

    /**
     * Asynchronous clip action on an item, with an explicit action and type
     */
    public void sendClipActionWithType(Object tag,
                                       String entry, String clipid, String status, String data,
                                       e<VoDingActionResult> callbackCls) {
        // Unlike sendClipAction, this sends a separate "action" field taken from status and puts
        // data into "type", and it posts to the dingRequest endpoint rather than tryDingRequest.
        // Swapping status and data changes what the server is asked to do.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf()
                        .pw(ApiUrls.dingRequest().toUrl())
                        .cp("itemId", entry)
                        .cp("clipId", clipid)
                        .cp("action", status)
                        .cp("type", data)
                        .atm(), callbackCls);
    }


    public void userkillNewFeed(Object tag,
                                String entryId,
                                e<VoActionResult> callbackCls) {
        // The entry id is sent under the field name "kid"; the server sees only that name, not
        // entryId.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf()
                        .pw(ApiUrls.killNewFeedRequest().toUrl())
                        .cp("kid", entryId)
                        .atm(), callbackCls);
    }

    public void redPacketList(Object tag,
                              int sourceType, int hello, String cmtid,
                              e<VoRedPackage> callbackCls) {
        // Integer arguments are turned into strings by concatenating with an empty string, so
        // sourceType 2 and hello 0 go out as "2" and "0". The hello argument is sent as "status"
        // and cmtid as "offset", so the parameter names here differ from the field names on the
        // wire.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf()
                        .pw(ApiUrls.redPacketListRequest().toUrl())
                        .cp("sourceType", sourceType + "")
                        .cp("status", hello + "")
                        .cp("offset", cmtid)
                        .atm(), callbackCls);
    }

    public void redPacketAdd(Object tag,
                             int type, int money, int cost, int count, String cmtid, String contentid,
                             e<VoRedPackageAddResult> callbackCls) {
        // Each int is sent as its decimal text, e.g. money 500 becomes totalAmount "500"; no unit
        // conversion happens here, so callers must pass amounts in whatever unit the server
        // expects. Note the mapping: cost goes to dailyUpAmount, count to userUpAmount, cmtid to
        // message and contentid to entryId.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf()
                        .pw(ApiUrls.redPacketAddRequest().toUrl())
                        .cp("sourceType", type + "")
                        .cp("totalAmount", money + "")
                        .cp("dailyUpAmount", cost + "")
                        .cp("userUpAmount", count + "")
                        .cp("message", cmtid)
                        .cp("entryId", contentid)
                        .atm(), callbackCls);
    }

}
