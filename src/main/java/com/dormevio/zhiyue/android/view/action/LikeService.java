/*
 * Exposes the app's order, product, review, account, grab and street operations as fire-and-forget
 * calls. Each public method builds a new task, attaches the caller's callback and executes it, so
 * results arrive only through callbacks. The inner tasks share one shape: onPreExecute fires
 * onBegin, doInBackground calls managers reached through the shared zhiyueModel and stores any
 * Exception in a small result holder instead of throwing, and onPostExecute hands error and data
 * to onResult. List tasks add a split between refresh and load-more over lists held by the
 * managers, and derive a hasMore flag. The callback has to be attached before execute, because
 * onPreExecute reads it.
 */
package com.dormevio.zhiyue.android.view.action;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderMemberStatusManager;
import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.dormevio.zhiyue.android.model.meta.order.PlaceProductData;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.service.draft.ImageDraftUploader;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.utils.chatupload.ImageUploadHelper;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Apart from the model, instances hold no state. Every call creates its own task, and nothing in
 * this class queues or cancels earlier tasks. The annotation belongs to the NetworkBench agent
 * that runOrderTask also uses.
 */
@NBSInstrumented
public class LikeService {

    /**
     * Page size sent as a string to the like, defined and shop list managers. Its value 20 equals
     * the literal in the hasMore fallback of the list tasks, so changing only one of them shifts
     * that estimate.
     */
    static final String DEFAULT_PAGE_SIZE = String.valueOf(20);

    /**
     * Page size for placed-order lists. It is kept apart from DEFAULT_PAGE_SIZE although equal to
     * it, and PlacedListTask sends it on both refresh and load-more.
     */
    static final String PLACED_PAGE_SIZE = String.valueOf(20);

    /**
     * Entry point to every manager the tasks use. The lists that loadMore extends and that
     * getData, getItems and getGrabClipMetas return are held by those managers, not by this class,
     * so they outlive any single call.
     */
    final ZhiyueModel zhiyueModel;

    public LikeService(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Fetches order defaults; no paging or cache flags apply to this request.
     */
    public void loadDefaults(DefaultsCallback callback) {
        new DefaultsTask().withCallback(callback).execute();
    }

    /**
     * A refresh passes null as the known items, because it starts the list over. When
     * clearBeforeLoad is true, the defined-list manager is asked to clear its list before loadNew
     * runs.
     */
    public void refreshDefinedList(ItemListCallback callback, boolean clearBeforeLoad) {
        new DefinedListTask(null, true, clearBeforeLoad).withCallback(callback).execute();
    }

    /**
     * Load-more passes the caller's current items with both flags false. The callback then
     * receives the manager's whole list read back through getItems, with count taken from
     * loadMore's return value.
     */
    public void loadMoreDefinedList(OrderItemMetas knownItems, ItemListCallback callback) {
        new DefinedListTask(knownItems, false, false).withCallback(callback).execute();
    }

    /**
     * The clip and tag pair selects which shop list the manager clears, loads and returns. A
     * load-more therefore has to pass the same pair as the refresh it extends.
     */
    public void refreshShopList(String clipId, String tagId, boolean clearBeforeLoad, ItemListCallback callback) {
        new ShopListTask(clipId, tagId, null, true, clearBeforeLoad).withCallback(callback).execute();
    }

    public void loadMoreShopList(String clipId, String tagId, OrderItemMetas knownItems, ItemListCallback callback) {
        new ShopListTask(clipId, tagId, knownItems, false, false).withCallback(callback).execute();
    }

    public void loadStatus(String itemId, StatusCallback callback) {
        new GroupJoinCallback(this, itemId).withCallback(callback).execute();
    }

    /**
     * Passes the id list to the task unchanged; this call and loadProductsByIds both report
     * through MapTask.MapCallback.
     */
    public void loadOrdersByIds(List<String> ids, MapTask.MapCallback callback) {
        new OrderStatusQueryTask(this, ids).setCallback(callback).execute();
    }

    public void loadOrderMeta(String orderId, QueryTask.QueryCallback<OrderOrderMeta> callback) {
        new OrderPreviewTask(this, orderId).setCallback(callback).execute();
    }

    /**
     * Unlike the QueryTask-based calls, this one uses withCallback with a MemberStatusCallback,
     * whose result type comes from OrderMemberStatusManager.
     */
    public void loadMemberStatus(String orderId, MemberStatusCallback callback) {
        new OrderMemberStatusQuery(this, orderId).withCallback(callback).execute();
    }

    public void loadSpItem(String spKey, QueryTask.QueryCallback<SpItem> callback) {
        new SpShopInfoQuery(this, spKey).setCallback(callback).execute();
    }

    public void loadProductsByIds(List<String> ids, MapTask.MapCallback callback) {
        new OrderMemberStatusMapCall(this, ids).setCallback(callback).execute();
    }

    public void loadClipItems(String orderId, ActionTask.ActionTaskCallback callback) {
        new OrderLikeTask(this, orderId).setCallback(callback).execute();
    }

    public void loadTagItems(String itemId, ActionTask.ActionTaskCallback callback) {
        new OrderUnlikeTask(this, itemId).setCallback(callback).execute();
    }

    /**
     * Same flow as refreshDefinedList, but against the order like manager.
     */
    public void refreshLikeList(ItemListCallback callback, boolean clearBeforeLoad) {
        new LikeListTask(null, true, clearBeforeLoad).withCallback(callback).execute();
    }

    public void loadMoreLikeList(OrderItemMetas knownItems, ItemListCallback callback) {
        new LikeListTask(knownItems, false, false).withCallback(callback).execute();
    }

    /**
     * Placed-order refreshes have no clear flag; the task reports whatever loadNew returns, and
     * the count is its size.
     */
    public void refreshPlacedList(String type, String status, PlacedListCallback callback) {
        new PlacedListTask(type, status, null, true).withCallback(callback).execute();
    }

    /**
     * knownOrders has to be the list from the previous call with the same type and status, and
     * must not be null: the task subtracts its size from the new list's size to get the count.
     */
    public void loadMorePlacedList(String type, String status, OrderOrderMetas knownOrders,
            PlacedListCallback callback) {
        new PlacedListTask(type, status, knownOrders, false).withCallback(callback).execute();
    }

    public void loadItemMeta(String itemId, boolean waitCache, ItemMetaCallback callback) {
        new GetOrderItemTask(this, waitCache, itemId).withCallback(callback).execute();
    }

    /**
     * orderId and opUserId reach the task in the same order, and the reply is typed as
     * OrderRemoveMeta rather than ActionMessage.
     */
    public void removeOrder(String orderId, String opUserId, QueryTask.QueryCallback<OrderRemoveMeta> callback) {
        new OrderRemoveTask(this, orderId, opUserId).setCallback(callback).execute();
    }

    public void loadItemMetaByPair(String itemId, String pairId, ItemMetaCallback callback) {
        new OrderOpenMemberTask(this, itemId, pairId).withCallback(callback).execute();
    }

    public void loadFlagState(String stateId, ActionTask.ActionTaskCallback callback) {
        new MemberRemoveTask(this, stateId).setCallback(callback).execute();
    }

    public void loadFlagDetail(String detailId, ActionTask.ActionTaskCallback callback) {
        new MemberJoinTask(this, detailId).setCallback(callback).execute();
    }

    public void loadPairState(String noticeId, String productId, ActionTask.ActionTaskCallback callback) {
        new MemberGroupNoticeTask(this, noticeId, productId).setCallback(callback).execute();
    }

    /**
     * Apart from the two counts handled below, every argument reaches ProductCreateTask in
     * declaration order, right after the service itself. The result comes back through
     * ProductMetaCallback.
     */
    public void publishProduct(String shopId, String categoryId, List<ImageDraftImpl> images, String content, String subject,
            double price, double origPrice, int reservable, int pick, String stockPic, int stockCount, int limitNumber, int amount,
            String video, String videoPic, String address, int dataSource, String addressDescription, int enPrice,
            ProductMetaCallback callback) {
        // the task takes the two counts in reverse order
        new ProductCreateTask(this, shopId, categoryId, images, content, subject, price, origPrice, reservable, pick, stockPic,
                limitNumber, stockCount, amount, video, videoPic, address, dataSource, addressDescription, enPrice)
                .withCallback(callback).execute();
    }

    public void removeProduct(String orderId, String productId, QueryTask.QueryCallback<ActionMessage> callback) {
        new ProductRemoveTask(this, orderId, productId).setCallback(callback).execute();
    }

    /**
     * The batch id map holds each key at most once, so a caller cannot send the same key twice in
     * one request.
     */
    public void removeProducts(Map<String, String> ids, QueryTask.QueryCallback<ActionMessage> callback) {
        new ProductBatchRemoveTask(this, ids).setCallback(callback).execute();
    }

    public void pinProduct(String orderId, String productId, boolean isDelete, QueryTask.QueryCallback<ActionMessage> callback) {
        new ProductPinTask(this, orderId, productId, isDelete).setCallback(callback).execute();
    }

    /**
     * isDelete is forwarded unchanged after the map, in the same position as in pinProduct.
     */
    public void pinProducts(Map<String, String> ids, boolean isDelete, QueryTask.QueryCallback<ActionMessage> callback) {
        new ProductBatchPinTask(this, ids, isDelete).setCallback(callback).execute();
    }

    public void setProductsOnline(Map<String, String> ids, boolean isOnline, QueryTask.QueryCallback<ActionMessage> callback) {
        new ProductBatchOnlineTask(this, ids, isOnline).setCallback(callback).execute();
    }

    public void loadProductListClips(String orderId, boolean needShopInfo, QueryTask.QueryCallback<ProductListClipsMeta> callback) {
        new ProductListClipsTask(this, orderId, needShopInfo).setCallback(callback).execute();
    }

    /**
     * The task receives comments before shopIds, the reverse of this method's parameter order.
     */
    public void applyClip(List<String> shopIds, List<String> comments, QueryTask.QueryCallback<ActionMessage> callback) {
        new ProductApplyClipTask(this, comments, shopIds).setCallback(callback).execute();
    }

    public void loadProductInfo(String orderId, QueryTask.QueryCallback<OrderProductMeta> callback) {
        new ProductInfoTask(this, orderId).setCallback(callback).execute();
    }

    public void loadCommitmentInfo(String orderId, QueryTask.QueryCallback<Map<String, String>> callback) {
        new CommitmentInfoTask(this, orderId).setCallback(callback).execute();
    }

    public void loadShareInfo(String orderId, QueryTask.QueryCallback<ShareInfoMeta> callback) {
        new ShareInfoTask(this, orderId).setCallback(callback).execute();
    }

    public void operateOrder(String orderId, int status, QueryTask.QueryCallback<ActionMessage> callback) {
        new ProductRequestNoticeTask(this, orderId, status).setCallback(callback).execute();
    }

    public void receiveNotice(String orderId, QueryTask.QueryCallback<ActionMessage> callback) {
        new ProductReceiveNoticeTask(this, orderId).setCallback(callback).execute();
    }

    /**
     * The task takes refresh and clearBeforeLoad ahead of clipId, and includeAll right after it.
     * The arguments are only reordered, not changed.
     */
    public void loadProducts(String clipId, boolean includeAll, boolean refresh, boolean clearBeforeLoad, String tagId,
            String sort, String keyword, String status, QueryTask.QueryCallback<OrderProductMetas> callback) {
        new OrderProductListTask(this, refresh, clearBeforeLoad, clipId, includeAll, tagId, sort, keyword, status)
                .setCallback(callback).execute();
    }

    /**
     * wantNext and reSet go ahead of clipId in the task call.
     */
    public void loadGrabArticles(String clipId, boolean wantNext, boolean reSet, QueryTask.QueryCallback<GrabArticleMetas> callback) {
        new MyGrabListTask(this, wantNext, reSet, clipId).setCallback(callback).execute();
    }

    /**
     * fields moves to the front, right after the service, and every other argument keeps its
     * order. Here cover is a draft image, while updateOrderItem takes it as a string.
     */
    public void submitOrderItem(String itemId, String clipId, String tagId, String title, String summary, String content,
            List<OrderFieldMeta> fields, String price, String stock, ImageDraftImpl cover, String limit, String fee,
            String beginTime, String endTime, boolean needPay, List<ImageDraftImpl> images, String note, String extra,
            ItemMetaCallback callback) {
        new OrderItemSubmitTask(this, fields, itemId, clipId, tagId, title, summary, content, price, stock, cover, limit, fee,
                beginTime, endTime, needPay, images, note, extra).withCallback(callback).execute();
    }

    /**
     * Same layout as submitOrderItem, with cover already a string and an extra unit argument after
     * fee.
     */
    public void updateOrderItem(String itemId, String clipId, String tagId, String title, String summary, String content,
            List<OrderFieldMeta> fields, String price, String stock, String cover, String limit, String fee, String unit,
            String beginTime, String endTime, boolean needPay, List<ImageDraftImpl> images, String note, String extra,
            ItemMetaCallback callback) {
        new OrderItemUpdateTask(this, fields, itemId, clipId, tagId, title, summary, content, price, stock, cover, limit, fee,
                unit, beginTime, endTime, needPay, images, note, extra).withCallback(callback).execute();
    }

    /**
     * Carries both a string cover and a separate draft image; in the task call the image sits
     * right after cover and before limit.
     */
    public void updateOrderItemWithImage(String itemId, String clipId, String tagId, String title, String summary,
            String content, List<OrderFieldMeta> fields, String price, String stock, String cover, ImageDraftImpl image,
            String limit, String fee, String beginTime, String endTime, boolean needPay, List<ImageDraftImpl> images,
            String note, String extra, ItemMetaCallback callback) {
        new OrderItemUpdateWithImageTask(this, fields, itemId, clipId, tagId, title, summary, content, price, stock, cover,
                image, limit, fee, beginTime, endTime, needPay, images, note, extra).withCallback(callback).execute();
    }

    public void loadOrderDetail(String orderId, OrderMetaCallback callback) {
        new OrderDetailTask(this, orderId).withCallback(callback).execute();
    }

    /**
     * previewData moves ahead of chargeMode in the task call; the other arguments keep their
     * order.
     */
    public void placeOrder(String chargeMode, String uid, Map<String, String> recommendMap,
            Map<String, PlaceProductData> previewData, String optionData, String remark, OrderMetaCallback callback) {
        new PlaceOrderCall(this, previewData, chargeMode, uid, recommendMap, optionData, remark).withCallback(callback).execute();
    }

    public void confirmOrder(String orderId, OrderMetaCallback callback) {
        new ConfirmOrderCall(this, orderId).withCallback(callback).execute();
    }

    public void checkSms(String orderId, QueryTask.QueryCallback<ActionMessage> callback) {
        new SmsCheckQuery(this, orderId).setCallback(callback).execute();
    }

    public void sendAccountSms(String orderId, QueryTask.QueryCallback<ActionMessage> callback) {
        new AccountSmsQuery(this, orderId).setCallback(callback).execute();
    }

    public void runOrderAction(String orderId, QueryTask.QueryCallback<ActionMessage> callback) {
        new FinishOrderQuery(this, orderId).setCallback(callback).execute();
    }

    public void runItemAction(String itemId, QueryTask.QueryCallback<ActionMessage> callback) {
        new RefundApplyQuery(this, itemId).setCallback(callback).execute();
    }

    public void updateAccountInfo(String orderId, String msg, QueryTask.QueryCallback<ActionMessage> callback) {
        new RefundComplainQuery(this, orderId, msg).setCallback(callback).execute();
    }

    public void bindAccount(String accountId, String name, String code, QueryTask.QueryCallback<ActionMessage> callback) {
        new OrderCancelQuery(this, accountId, name, code).setCallback(callback).execute();
    }

    /**
     * Because of the throws clause, callers have to catch or declare Exception, although the body
     * only builds and runs a task.
     */
    public void loadReviewList(QueryTask.QueryCallback<List<String>> callback) throws Exception {
        new CancelReasonsQuery(this).setCallback(callback).execute();
    }

    /**
     * Uses the inner ReviewsTask defined below. When refresh is true, knownReviews is not read;
     * otherwise it must be the earlier result for the same id.
     */
    public void loadReviews(String id, boolean refresh, ProductReviewMetas knownReviews, boolean withDetails,
            ReviewsCallback callback) {
        new ReviewsTask(id, knownReviews, refresh, withDetails).withCallback(callback).execute();
    }

    public void submitReview(String orderId, String uploadedImages, String review, List deliveryInfo, int score,
            QueryTask.QueryCallback<ActionMessage> callback) {
        new AddReviewQuery(this, orderId, uploadedImages, review, deliveryInfo, score).setCallback(callback).execute();
    }

    public void editNotice(String orderId, String content, QueryTask.QueryCallback<ActionMessage> callback) {
        new RemoveReviewQuery(this, orderId, content).setCallback(callback).execute();
    }

    public void loadItemOptions(String productId, QueryTask.QueryCallback callback) {
        new RefundConfirmQuery(this, productId).setCallback(callback).execute();
    }

    public void loadAccount(String accountId, QueryTask.QueryCallback callback) {
        new AccountInfoQuery(this, accountId).setCallback(callback).execute();
    }

    /**
     * Delegates to loadAccount with an empty account id and the same callback.
     */
    public void loadDefaultAccount(QueryTask.QueryCallback callback) {
        loadAccount("", callback);
    }

    /**
     * amount is a boxed Float, so a null amount is passed on as is.
     */
    public void applyWithdraw(String cutId, String micId, Float amount, String psw, QueryTask.QueryCallback callback) {
        new WithdrawApplyQuery(this, cutId, micId, amount, psw).setCallback(callback).execute();
    }

    public void loadWithdrawInfo(QueryTask.QueryCallback callback) {
        new WithdrawBanksQuery(this).setCallback(callback).execute();
    }

    public void updateFlag(String id, boolean enabled, QueryTask.QueryCallback callback) {
        new SetCashPayQuery(this, id, enabled).setCallback(callback).execute();
    }

    public void updateState(String id, boolean enabled, QueryTask.QueryCallback callback) {
        new SetOnlinePayQuery(this, id, enabled).setCallback(callback).execute();
    }

    public void loadDetail(String id, QueryTask.QueryCallback callback) {
        new RefundDenyQuery(this, id).setCallback(callback).execute();
    }

    /**
     * refresh goes ahead of id in the task call.
     */
    public void loadWithdrawList(String id, boolean refresh, QueryTask.QueryCallback<OrderWithdrawMetas> callback) {
        new WithdrawListQuery(this, refresh, id).setCallback(callback).execute();
    }

    public void setAccount(String bank, String cardNum, String institution, String type, String orderId, String realName,
            String idCard, QueryTask.QueryCallback callback) {
        new AccountSetQuery(this, bank, cardNum, institution, type, orderId, realName, idCard).setCallback(callback).execute();
    }

    /**
     * Builds the same task class as loadItemOptions, so both calls send the same kind of request
     * with the given id.
     */
    public void loadRecord(String id, QueryTask.QueryCallback callback) {
        new RefundConfirmQuery(this, id).setCallback(callback).execute();
    }

    /**
     * refresh and clearBeforeLoad come before clipId, and knownClips is forwarded last, after
     * sort.
     */
    public void loadProductClips(String clipId, String tagId, String keyword, boolean refresh, boolean clearBeforeLoad,
            String sort, ProductClipMetas knownClips, QueryTask.QueryCallback<ProductClipMetas> callback) {
        new ProductClipListQuery(this, refresh, clearBeforeLoad, clipId, tagId, keyword, sort, knownClips)
                .setCallback(callback).execute();
    }

    public void loadClipProducts(String clipId, String tagId, boolean refresh, boolean clearBeforeLoad,
            QueryTask.QueryCallback<ProductClipMetas> callback) {
        new ProductClipGroupQuery(this, refresh, clearBeforeLoad, clipId, tagId).setCallback(callback).execute();
    }

    /**
     * streetId is stored in the task's type field and is the key for every grab-clip manager call.
     */
    public void loadGrabClips(String streetId, boolean isRefresh, boolean needClean, GrabClipCallback callback) {
        new GrabClipTask(streetId, isRefresh, needClean).withCallback(callback).execute();
    }

    /**
     * Loads grab clips for one key in one of two ways: a refresh (optionally clearing the
     * manager's list first) or a load-more that extends the list. It reports the list with a count
     * but, unlike the item lists, without a hasMore flag.
     */
    private class GrabClipTask extends BaseAsyncTask<Void, Integer, GrabClipResult> {

        /**
         * Holds the streetId passed to loadGrabClips.
         */
        String type;

        boolean refresh;

        /**
         * Read only when refresh is true; a load-more never clears.
         */
        boolean clearBeforeLoad;

        GrabClipCallback callback;

        public GrabClipTask(String type, boolean refresh, boolean clearBeforeLoad) {
            this.type = type;
            this.refresh = refresh;
            this.clearBeforeLoad = clearBeforeLoad;
        }

        public GrabClipTask withCallback(GrabClipCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (null != callback) {
                callback.onBegin();
            }
        }

        @Override
        protected void onPostExecute(GrabClipResult result) {
            super.onPostExecute(result);

            if (null != callback) {
                // doInBackground always returns a holder, so its fields can be read here. After a
                // failure, clips may be null and count may still be 0.
                callback.onResult(result.error, result.clips, result.count);
            }
        }

        @Override
        protected GrabClipResult doInBackground(Void... params) {
            GrabClipResult result = new GrabClipResult();
            try {
                if (refresh) {
                    if (clearBeforeLoad) {
                        // Clearing comes before the load, so loadGrabClipNew runs against an
                        // emptied list for this key.
                        zhiyueModel.getMyGrabManager().clearGrabClip(type);
                    }

                    result.clips = zhiyueModel.getMyGrabManager().loadGrabClipNew(type);
                    // The count is the size of the new list, or 0 when the manager returns null;
                    // twelve clips give 12.
                    result.count = null == result.clips ? 0 : result.clips.size();
                } else {
                    // On load-more the count is the manager's return value, and the list is then
                    // read back whole. So clips is the manager's full list, not just the new page.
                    result.count = zhiyueModel.getMyGrabManager().loadGrabClipMore(type);
                    result.clips = zhiyueModel.getMyGrabManager().getGrabClipMetas(type);
                }
            } catch (Exception ex) {
                result.error = ex;
            }

            return result;
        }
    }

    /**
     * Holder passed from doInBackground to onPostExecute; error stays null on success.
     */
    class GrabClipResult {

        Exception error;

        GrabArticleMetas clips;

        /**
         * Defaults to 0, which the callback receives when loading fails before a count is set.
         */
        int count;
    }

    /**
     * onBegin is called before loading starts and onResult after it ends; all receives the task's
     * count.
     */
    public static interface GrabClipCallback {

        void onBegin();

        void onResult(Exception exception, GrabArticleMetas clips, int all);
    }

    public void loadWinners(String articleId, QueryTask.QueryCallback<GrabWinnerMetas> callback) {
        new GrabWinnersQuery(this, articleId).setCallback(callback).execute();
    }

    /**
     * The two refresh flags go first in the task call, followed by streetId, origin, loadOptions
     * and createOnNotExists.
     */
    public void loadStreets(final String streetId, final String origin, final boolean isRefresh, final boolean clearBeforeLoad,
            final CachedProvider.LoadOptions loadOptions, boolean createOnNotExists, QueryTask.QueryCallback<StreetMeta> callback) {
        new StreetListQuery(this, isRefresh, clearBeforeLoad, streetId, origin, loadOptions, createOnNotExists).setCallback(callback)
                .execute();
    }

    public void loadPairDetail(final String articleId, String pairId, QueryTask.QueryCallback callback) {
        new ProductRecommendQuery(this, articleId, pairId).setCallback(callback).execute();
    }

    public void toggleLike(String pairId, int start, String content, QueryTask.QueryCallback callback) {
        new LikeCommentQuery(this, pairId, start, content).setCallback(callback).execute();
    }

    public void loadIndexed(String pairId, int index, QueryTask.QueryCallback callback) {
        new LikeCommentDefaultQuery(this, pairId, index).setCallback(callback).execute();
    }

    /**
     * Delegates to loadIndexed, so commentId becomes the pair id and op becomes the index of that
     * request.
     */
    public void like(String commentId, int op, QueryTask.QueryCallback callback) {
        loadIndexed(commentId, op, callback);
    }

    public void loadByType(CachedProvider.LoadMode mode, final String articleId, final QueryTask.QueryCallback callback) {
        new GetOrderDeliveryTask(this, mode, articleId).setCallback(callback).execute();
    }

    public void submitDelivery(final String deliveryId, OrderDeliveryMeta meta, QueryTask.QueryCallback callback) {
        new SetOrderDeliveryTask(this, deliveryId, meta).setCallback(callback).execute();
    }

    public void loadPairStatus(final String pairId, String stateId, QueryTask.QueryCallback callback) {
        new GetProductReferTask(this, pairId, stateId).setCallback(callback).execute();
    }

    public void collectPushArticle(final String opId, String triple, String stateId, QueryTask.QueryCallback callback) {
        new CollectPushLogTask(this, opId, triple, stateId).setCallback(callback).execute();
    }

    public void collectPayLog(String sn, String op, QueryTask.QueryCallback callback) {
        new CollectPayLogTask(this, sn, op).setCallback(callback).execute();
    }

    public void collectTraceLog(String opThree, String opSign, QueryTask.QueryCallback callback) {
        new TraceOpTask(this, opThree, opSign).setCallback(callback).execute();
    }

    /**
     * Unlike the other methods, this one passes the callback to the task's constructor and starts
     * the task with an explicit parameter array, not through a chained setter.
     */
    public void runOrderTask(String opId, NoOpTaskCallback callback) {
        GetAccountHistoryTask task = new GetAccountHistoryTask(this, callback, opId);
        // An empty Void array satisfies the varargs execute signature, so no parameters reach the
        // task.
        Void[] params = new Void[0];
        // platform AsyncTasks are started through the NetworkBench instrumentation
        if (!(task instanceof AsyncTask)) {
            // Reached only when the task is not an android.os.AsyncTask; it then runs through its
            // own execute.
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    public void loadIndexedPair(String uid, String productId, int index, QueryTask.QueryCallback callback) {
        new GetOrderDiscountTask(this, uid, productId, index).setCallback(callback).execute();
    }

    public void loadSpecial(String aid, QueryTask.QueryCallback callback) {
        new GetOrderShareStatTask(this, aid).setCallback(callback).execute();
    }

    public void loadOrderList(final String itemId, final String lastIndex, final QueryTask.QueryCallback<OrderOrderMetas> callback) {
        new GetOrderGroupsTask(this, itemId, lastIndex).setCallback(callback).execute();
    }

    /**
     * Shared by the like, defined and shop lists. all is the task's count, and hasMore is the
     * paging estimate worked out in onPostExecute.
     */
    public static interface ItemListCallback {

        void onBegin();

        void onResult(Exception exception, OrderItemMetas items, int all, boolean hasMore);
    }

    /**
     * On refresh, count is the size of the returned list; on load-more, it is the value returned
     * by the manager's loadMore.
     */
    class ItemListResult {

        Exception error;

        OrderItemMetas items;

        int count;
    }

    /**
     * Callback for tasks built on ItemMetaTask; meta is null whenever the query threw.
     */
    public static interface ItemMetaCallback {

        void onBegin();

        void onResult(Exception exception, OrderItemMeta meta);
    }

    /**
     * Template for tasks that fetch one item meta. A subclass supplies only queryMeta, and this
     * class handles the callback calls and error capture.
     */
    abstract class ItemMetaTask extends BaseAsyncTask<Void, Integer, ItemMetaResult> {

        ItemMetaCallback callback;

        /**
         * Runs inside doInBackground. Any Exception it throws reaches the callback as the error,
         * with a null meta.
         */
        protected abstract OrderItemMeta queryMeta() throws Exception;

        /**
         * Returns this so the setter can be chained into execute, as the service methods do.
         */
        public ItemMetaTask withCallback(ItemMetaCallback callback) {
            this.callback = callback;
            return this;
        }

        protected void onPreExecute() {
            super.onPreExecute();

            if (null != callback) {
                callback.onBegin();
            }
        }

        protected void onPostExecute(ItemMetaResult result) {
            super.onPostExecute(result);

            if (null != callback) {
                callback.onResult(result.error, result.meta);
            }
        }

        /**
         * Always returns a new holder, so onPostExecute can read its fields without a null check.
         */
        protected ItemMetaResult doInBackground(Void... params) {
            ItemMetaResult result = new ItemMetaResult();
            try {
                result.meta = queryMeta();
            } catch (Exception ex) {
                result.error = ex;
            }

            return result;
        }
    }

    class ItemMetaResult {

        Exception error;

        OrderItemMeta meta;
    }

    /**
     * publishProduct hands this callback to ProductCreateTask; meta is null when creation fails.
     */
    public static interface ProductMetaCallback {

        void onBegin();

        void onResult(Exception exception, OrderProductMeta meta);
    }

    /**
     * Same template as ItemMetaTask, for tasks that return an OrderProductMeta.
     */
    abstract class ProductMetaTask extends BaseAsyncTask<Void, Integer, ProductMetaResult> {

        ProductMetaCallback callback;

        protected abstract OrderProductMeta queryMeta() throws Exception;

        public ProductMetaTask withCallback(ProductMetaCallback callback) {
            this.callback = callback;
            return this;
        }

        protected void onPreExecute() {
            super.onPreExecute();

            if (null != callback) {
                callback.onBegin();
            }
        }

        protected void onPostExecute(ProductMetaResult result) {
            super.onPostExecute(result);

            if (null != callback) {
                callback.onResult(result.error, result.meta);
            }
        }

        /**
         * Any Exception from queryMeta ends up in result.error, and meta keeps its default null.
         */
        protected ProductMetaResult doInBackground(Void... params) {
            ProductMetaResult result = new ProductMetaResult();
            try {
                result.meta = queryMeta();
            } catch (Exception ex) {
                result.error = ex;
            }

            return result;
        }
    }

    class ProductMetaResult {

        Exception error;

        OrderProductMeta meta;
    }

    /**
     * Pages the liked-items list held by the order like manager. A refresh reloads from the start;
     * otherwise the manager is asked for more after knownItems.
     */
    private class LikeListTask extends BaseAsyncTask<Void, Integer, ItemListResult> {

        OrderItemMetas knownItems;

        boolean refresh;

        boolean clearBeforeLoad;

        ItemListCallback callback;

        private LikeListTask(OrderItemMetas knownItems, boolean refresh, boolean clearBeforeLoad) {
            this.knownItems = knownItems;
            this.refresh = refresh;
            this.clearBeforeLoad = clearBeforeLoad;
        }

        public LikeListTask withCallback(ItemListCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (null != callback) {
                callback.onBegin();
            }
        }

        @Override
        protected void onPostExecute(ItemListResult result) {
            super.onPostExecute(result);

            if (null != callback) {
                boolean hasMore;
                // When a list is present, its next marker decides: any positive value means
                // another page exists, while 0 or a negative value ends paging.
                if (null != result.items) {
                    hasMore = result.items.getLongNext() > 0;
                } else {
                    // without paging info, a full page means there may be more
                    hasMore = result.count >= 20;
                }

                // Error and data are passed together, so a list set before a failure still reaches
                // the caller next to the error.
                callback.onResult(result.error, result.items, result.count, hasMore);
            }
        }

        @Override
        protected ItemListResult doInBackground(Void... params) {
            ItemListResult result = new ItemListResult();
            try {
                if (refresh) {
                    if (clearBeforeLoad) {
                        // Clearing comes before loadNew, so the refresh starts from an empty like
                        // list.
                        zhiyueModel.getOrderManagers().getOrderLikeManager().clear();
                    }

                    // On refresh the count is the size of the new list; a first page of 20 items
                    // reports 20.
                    result.items = zhiyueModel.getOrderManagers().getOrderLikeManager().loadNew(DEFAULT_PAGE_SIZE);
                    result.count = null == result.items ? 0 : result.items.size();
                } else {
                    // Load-more takes the count from the manager, then reads back the manager's
                    // entire list with getData. So items is the full list, while count is whatever
                    // loadMore returned.
                    result.count = zhiyueModel.getOrderManagers().getOrderLikeManager().loadMore(knownItems, DEFAULT_PAGE_SIZE);
                    result.items = zhiyueModel.getOrderManagers().getOrderLikeManager().getData();
                }

            } catch (Exception ex) {
                result.error = ex;
            }

            return result;
        }
    }

    /**
     * Same contract as ItemListCallback, but for placed orders; all is the count and hasMore the
     * paging estimate.
     */
    public static interface PlacedListCallback {

        void onBegin();

        void onResult(Exception exception, OrderOrderMetas orders, int all, boolean hasMore);
    }

    class PlacedListResult {

        Exception error;

        OrderOrderMetas orders;

        int count;
    }

    /**
     * Pages placed orders for one type and status pair. It has no clear flag, and load-more counts
     * new entries by subtracting the size of the known list.
     */
    private class PlacedListTask extends BaseAsyncTask<Void, Integer, PlacedListResult> {

        String type;

        String status;

        OrderOrderMetas knownOrders;

        boolean refresh;

        PlacedListCallback callback;

        private PlacedListTask(String type, String status, OrderOrderMetas knownOrders, boolean refresh) {
            this.type = type;
            this.status = status;
            this.knownOrders = knownOrders;
            this.refresh = refresh;
        }

        public PlacedListTask withCallback(PlacedListCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (null != callback) {
                callback.onBegin();
            }
        }

        @Override
        protected void onPostExecute(PlacedListResult result) {
            super.onPostExecute(result);

            if (null != callback) {
                boolean hasMore;
                if (null != result.orders) {
                    hasMore = result.orders.getLongNext() > 0;
                } else {
                    // With no order list, for example after a failed load, count is 0. Since 0 >=
                    // 20 is false, hasMore is false.
                    hasMore = result.count >= 20;
                }

                callback.onResult(result.error, result.orders, result.count, hasMore);
            }
        }

        @Override
        protected PlacedListResult doInBackground(Void... params) {
            PlacedListResult result = new PlacedListResult();
            try {
                if (refresh) {
                    // A refresh reports the size of the list loadNew returned, or 0 for a null
                    // return.
                    result.orders = zhiyueModel.getOrderManagers().getOrderPlacedListManager().loadNew(type, status, PLACED_PAGE_SIZE);
                    result.count = null == result.orders ? 0 : result.orders.size();
                } else {
                    // Unlike the item lists, load-more here returns the list itself, and the count
                    // of new entries is derived from it.
                    result.orders = zhiyueModel.getOrderManagers().getOrderPlacedListManager().loadMore(type, status, knownOrders,
                            PLACED_PAGE_SIZE);
                    // The count is the growth over the known list: 20 known and 35 returned gives
                    // 15, and a null return gives 0.
                    result.count = null == result.orders ? 0 : result.orders.size() - knownOrders.size();
                }
            } catch (Exception ex) {
                result.error = ex;
            }

            return result;
        }
    }

    /**
     * Uploads one draft image through ImageDraftUploader and returns the message of a successful
     * reply. A null image or null path skips the upload and returns an empty string.
     */
    final String uploadImage(ImageDraftImpl image, DeviceInfo deviceInfo) throws IOException {
        String imageUrl = "";

        if (null != image && null != image.getPath()) {
            ImageUploadHelper helper = new ImageUploadHelper(zhiyueModel);
            // The uploader is built from the absolute path of the device's images directory,
            // together with a helper built on the same model.
            ImageDraftUploader uploader = new ImageDraftUploader(deviceInfo.getImagesDir().getAbsolutePath(), helper);

            ImagePostResult result = uploader.upload(image).postResult;
            // A missing post result or a nonzero code aborts with an IOException. Its message is
            // null when there is no result, and the server's message otherwise.
            if (null == result || result.getActionMessage().getCode() != 0) {
                throw new IOException(null == result ? null : result.getActionMessage().getMessage());
            }

            // On code 0, the message field itself is taken as the image URL.
            imageUrl = result.getActionMessage().getMessage();
        }

        return imageUrl;
    }

    /**
     * Builds one semicolon-separated string from the drafts: local images are uploaded one by one,
     * and the others contribute their path as is. For a local image uploaded to urlA and a remote
     * one at pathB, the result is urlA;pathB. A null or empty list gives an empty string, and a
     * failed upload throws, discarding what was built so far.
     */
    final String uploadImages(List<ImageDraftImpl> images) throws IOException {
        String imageUrl = "";

        if (null != images && images.size() > 0) {
            for (ImageDraftImpl image : images) {
                String thisImageUrl = "";
                if (image.isLocal()) {
                    // getSystemManagers is passed where uploadImage expects the DeviceInfo that
                    // supplies the images directory.
                    thisImageUrl = uploadImage(image, zhiyueModel.getSystemManagers());
                } else {
                    thisImageUrl = image.getPath();
                }

                // Every entry, even an empty string, is followed by a separator, so an empty value
                // still takes a slot between semicolons.
                imageUrl += thisImageUrl + ";";
            }

            // Drops the single trailing semicolon. After at least one image this check always
            // holds, because each entry adds at least that one character.
            if (imageUrl.length() > 0) {
                imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
            }
        }

        return imageUrl;
    }

    /**
     * Same paging flow as LikeListTask, against the defined-list manager, reading the list back
     * with getItems.
     */
    private class DefinedListTask extends BaseAsyncTask<Void, Integer, ItemListResult> {

        OrderItemMetas knownItems;

        boolean refresh;

        boolean clearBeforeLoad;

        ItemListCallback callback;

        private DefinedListTask(OrderItemMetas knownItems, boolean refresh, boolean clearBeforeLoad) {
            this.knownItems = knownItems;
            this.refresh = refresh;
            this.clearBeforeLoad = clearBeforeLoad;
        }

        public DefinedListTask withCallback(ItemListCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (null != callback) {
                callback.onBegin();
            }
        }

        @Override
        protected void onPostExecute(ItemListResult result) {
            super.onPostExecute(result);

            if (null != callback) {
                boolean hasMore;
                if (null != result.items) {
                    hasMore = result.items.getLongNext() > 0;
                } else {
                    // If a load-more gets a count of 20 and then fails reading items, items is
                    // null and hasMore is true; a failed refresh leaves count 0 and hasMore false.
                    hasMore = result.count >= 20;
                }

                callback.onResult(result.error, result.items, result.count, hasMore);
            }
        }

        @Override
        protected ItemListResult doInBackground(Void... params) {
            ItemListResult result = new ItemListResult();
            try {
                if (refresh) {
                    if (clearBeforeLoad) {
                        // Clearing comes before loadNew, so the refresh starts from an empty
                        // defined list.
                        zhiyueModel.getOrderManagers().getOrderDefinedListManager().clear();
                    }

                    result.items = zhiyueModel.getOrderManagers().getOrderDefinedListManager().loadNew(DEFAULT_PAGE_SIZE);
                    result.count = null == result.items ? 0 : result.items.size();
                } else {
                    // Load-more returns a count, and the full list is then read back separately
                    // through getItems.
                    result.count = zhiyueModel.getOrderManagers().getOrderDefinedListManager().loadMore(knownItems, DEFAULT_PAGE_SIZE);
                    result.items = zhiyueModel.getOrderManagers().getOrderDefinedListManager().getItems();
                }

            } catch (Exception ex) {
                result.error = ex;
            }

            return result;
        }
    }

    /**
     * Shop items are kept per clip and tag pair: clear, loadNew, loadMore and getItems all take
     * both ids.
     */
    private class ShopListTask extends BaseAsyncTask<Void, Integer, ItemListResult> {

        String clipId;

        String tagId;

        OrderItemMetas knownItems;

        boolean refresh;

        boolean clearBeforeLoad;

        ItemListCallback callback;

        private ShopListTask(String clipId, String tagId, OrderItemMetas knownItems, boolean refresh, boolean clearBeforeLoad) {
            this.clipId = clipId;
            this.tagId = tagId;
            this.knownItems = knownItems;
            this.refresh = refresh;
            this.clearBeforeLoad = clearBeforeLoad;
        }

        public ShopListTask withCallback(ItemListCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (null != callback) {
                callback.onBegin();
            }
        }

        @Override
        protected void onPostExecute(ItemListResult result) {
            super.onPostExecute(result);

            if (null != callback) {
                boolean hasMore;
                if (null != result.items) {
                    hasMore = result.items.getLongNext() > 0;
                } else {
                    // The same fallback applies here: without a list, a count of at least 20 sets
                    // hasMore.
                    hasMore = result.count >= 20;
                }

                callback.onResult(result.error, result.items, result.count, hasMore);
            }
        }

        @Override
        protected ItemListResult doInBackground(Void... params) {
            ItemListResult result = new ItemListResult();
            try {
                if (refresh) {
                    if (clearBeforeLoad) {
                        // Only the list for this clip and tag pair is cleared; lists for other
                        // pairs are left as they are.
                        zhiyueModel.getOrderManagers().getOrderShopsManager().clear(clipId, tagId);
                    }

                    result.items = zhiyueModel.getOrderManagers().getOrderShopsManager().loadNew(clipId, tagId, DEFAULT_PAGE_SIZE);
                    result.count = null == result.items ? 0 : result.items.size();
                } else {
                    // The count comes from loadMore, and items is then the manager's whole list
                    // for the pair.
                    result.count = zhiyueModel.getOrderManagers().getOrderShopsManager().loadMore(clipId, tagId, knownItems, DEFAULT_PAGE_SIZE);
                    result.items = zhiyueModel.getOrderManagers().getOrderShopsManager().getItems(clipId, tagId);
                }

            } catch (Exception ex) {
                result.error = ex;
            }

            return result;
        }
    }

    /**
     * onResult receives the defaults, or null with the error when loading threw.
     */
    public static interface DefaultsCallback {

        void onBegin();

        void onResult(Exception exception, OrderDefaultsMeta defaults);
    }

    class DefaultsResult {

        Exception error;

        OrderDefaultsMeta defaults;
    }

    /**
     * Reads order defaults from the defined-list manager; it takes no arguments and does no
     * paging.
     */
    private class DefaultsTask extends BaseAsyncTask<Void, Integer, DefaultsResult> {

        DefaultsCallback callback;

        public DefaultsTask withCallback(DefaultsCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (null != callback) {
                callback.onBegin();
            }
        }

        @Override
        protected void onPostExecute(DefaultsResult result) {
            super.onPostExecute(result);

            if (null != callback) {
                callback.onResult(result.error, result.defaults);
            }
        }

        @Override
        protected DefaultsResult doInBackground(Void... params) {
            DefaultsResult result = new DefaultsResult();
            try {
                // The defaults come from the same manager that serves the defined list.
                result.defaults = zhiyueModel.getOrderManagers().getOrderDefinedListManager().getOrderDefaults();
            } catch (Exception ex) {
                result.error = ex;
            }

            return result;
        }
    }

    // ========================================
    // ReviewsTask
    // ========================================
    public static interface ReviewsCallback {

        void onBegin();

        void onResult(Exception exception, ProductReviewMetas orders, int all, boolean hasMore);
    }

    class ReviewsResult {

        Exception error;

        ProductReviewMetas reviews;

        int count;
    }

    /**
     * Fetches reviews for one id from the placed-list manager; withDetails is passed to both the
     * first-page call and the next-page call.
     */
    private class ReviewsTask extends BaseAsyncTask<Void, Integer, ReviewsResult> {

        String id;

        ProductReviewMetas knownReviews;

        boolean refresh;

        boolean withDetails;

        ReviewsCallback callback;

        private ReviewsTask(String id, ProductReviewMetas knownReviews, boolean refresh, boolean withDetails) {
            this.id = id;
            this.knownReviews = knownReviews;
            this.refresh = refresh;
            this.withDetails = withDetails;
        }

        public ReviewsTask withCallback(ReviewsCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (null != callback) {
                callback.onBegin();
            }
        }

        @Override
        protected void onPostExecute(ReviewsResult result) {
            super.onPostExecute(result);

            if (null != callback) {
                boolean hasMore;
                if (null != result.reviews) {
                    hasMore = result.reviews.getLongNext() > 0;
                } else {
                    // The same fallback as the list tasks: with no review list, a count of at
                    // least 20 sets hasMore.
                    hasMore = result.count >= 20;
                }

                callback.onResult(result.error, result.reviews, result.count, hasMore);
            }
        }

        @Override
        protected ReviewsResult doInBackground(Void... params) {
            ReviewsResult result = new ReviewsResult();
            try {
                if (refresh) {
                    // Refresh passes an empty string as the second argument, and the count is the
                    // size of the first page.
                    result.reviews = zhiyueModel.getOrderManagers().getOrderPlacedListManager().getReviews(id, "", withDetails);
                    result.count = null == result.reviews ? 0 : result.reviews.size();
                } else {
                    // Load-more needs the known reviews: the count is the returned size minus
                    // theirs, so 30 returned after 20 known gives 10.
                    result.reviews = zhiyueModel.getOrderManagers().getOrderPlacedListManager().getMoreReviews(id, knownReviews, withDetails);
                    result.count = null == result.reviews ? 0 : result.reviews.size() - knownReviews.size();
                }
            } catch (Exception ex) {
                result.error = ex;
            }

            return result;
        }
    }

    /**
     * onResult receives the order meta, or null with the error when the query threw.
     */
    public static interface OrderMetaCallback {

        void onBegin();

        void onResult(Exception exception, OrderOrderMeta meta);
    }

    /**
     * Template for tasks that produce one OrderOrderMeta: subclasses supply queryMeta, and this
     * class reports the result or the error.
     */
    abstract class OrderMetaTask extends BaseAsyncTask<Void, Integer, OrderMetaResult> {

        OrderMetaCallback callback;

        protected abstract OrderOrderMeta queryMeta() throws Exception;

        public OrderMetaTask withCallback(OrderMetaCallback callback) {
            this.callback = callback;
            return this;
        }

        protected void onPreExecute() {
            super.onPreExecute();

            if (null != callback) {
                callback.onBegin();
            }
        }

        protected void onPostExecute(OrderMetaResult result) {
            super.onPostExecute(result);

            if (null != callback) {
                callback.onResult(result.error, result.meta);
            }
        }

        /**
         * The holder is always returned, with either meta or error set, depending on whether
         * queryMeta threw.
         */
        protected OrderMetaResult doInBackground(Void... params) {
            OrderMetaResult result = new OrderMetaResult();
            try {
                result.meta = queryMeta();
            } catch (Exception ex) {
                result.error = ex;
            }

            return result;
        }
    }

    /**
     * Unlike the other holders, meta is declared before error; the order has no effect on
     * behaviour.
     */
    class OrderMetaResult {

        OrderOrderMeta meta;

        Exception error;
    }

    /**
     * Used by loadStatus; status is null when the query threw.
     */
    public static interface StatusCallback {

        void onBegin();

        void onResult(Exception exception, OrderStatusManager.Status status);
    }

    class StatusResult {

        Exception error;

        OrderStatusManager.Status status;
    }

    /**
     * Template whose subclasses supply queryStatus, returning an OrderStatusManager.Status.
     */
    abstract class StatusTask extends BaseAsyncTask<Void, Integer, StatusResult> {

        StatusCallback callback;

        protected abstract OrderStatusManager.Status queryStatus() throws Exception;

        public StatusTask withCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }

        protected void onPreExecute() {
            super.onPreExecute();

            if (null != callback) {
                callback.onBegin();
            }
        }

        protected void onPostExecute(StatusResult result) {
            super.onPostExecute(result);

            if (null != callback) {
                callback.onResult(result.error, result.status);
            }
        }

        /**
         * A throwing queryStatus leaves status null and sets error, which onPostExecute passes on
         * together.
         */
        protected StatusResult doInBackground(Void... params) {
            StatusResult result = new StatusResult();
            try {
                result.status = queryStatus();
            } catch (Exception ex) {
                result.error = ex;
            }

            return result;
        }
    }

    /**
     * Used by loadMemberStatus. Its status type comes from OrderMemberStatusManager, which is
     * distinct from the OrderStatusManager.Status used in StatusCallback.
     */
    public static interface MemberStatusCallback {

        void onBegin();

        void onResult(Exception exception, OrderMemberStatusManager.Status status);
    }

    class MemberStatusResult {

        Exception error;

        OrderMemberStatusManager.Status status;
    }

    /**
     * Same template as StatusTask, but for the member status type.
     */
    abstract class MemberStatusTask extends BaseAsyncTask<Void, Integer, MemberStatusResult> {

        MemberStatusCallback callback;

        protected abstract OrderMemberStatusManager.Status queryStatus() throws Exception;

        public MemberStatusTask withCallback(MemberStatusCallback callback) {
            this.callback = callback;
            return this;
        }

        protected void onPreExecute() {
            super.onPreExecute();

            if (null != callback) {
                callback.onBegin();
            }
        }

        protected void onPostExecute(MemberStatusResult result) {
            super.onPostExecute(result);

            if (null != callback) {
                callback.onResult(result.error, result.status);
            }
        }

        /**
         * Same capture pattern: a throwing queryStatus leaves status null and error set for the
         * callback.
         */
        protected MemberStatusResult doInBackground(Void... params) {
            MemberStatusResult result = new MemberStatusResult();
            try {
                result.status = queryStatus();
            } catch (Exception ex) {
                result.error = ex;
            }
            return result;
        }
    }
}
