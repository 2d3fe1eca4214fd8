/*
 * Keeps product lists in a ListPages with one slot per column id and passes the product calls of
 * the screens to the shared model's API. loadNew stores a column's first page with its marker,
 * loadMore fetches from that marker and appends, getItems reads the slot and clear forgets it.
 * Removing a product, alone or in a batch, also takes it out of the kept lists once the server
 * accepts. Batch pin, shelve and remove walk a comma-joined id string one id at a time and stop at
 * the first failure.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import java.util.Map;
import org.apache.http.HttpException;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import java.util.List;

public class OrderProductManager {
    final ZhiyueModel model;

    public OrderProductManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * The adapter hands ListPages each page's product list.
     */
    private final ListPages<OrderProductMetas> pages = new ListPages<OrderProductMetas>(new ListPages.Items<OrderProductMetas>() {
        @Override
        public List<?> of(OrderProductMetas page) {
            return page.getItems();
        }
    });

    /**
     * A column's products (a shop's goods), first page.
     */
    public OrderProductMetas loadNew(String shopId, String clipId, boolean ignoreEmptyName, String size,
            String sortField, String sortOrder, String type, String keywords) throws HttpException, ApiException {
        // The first page starts at "0"; the API takes keywords first and size last, not in this
        // method's parameter order.
        OrderProductMetas page = model.getApi().productList(keywords, clipId, ignoreEmptyName, sortOrder, type, shopId,
                "0", sortField, size);
        // The slot key is the column id alone, so a load with other sort, type or keywords for the
        // same column replaces the kept list.
        pages.putFirst(clipId, page, page != null ? String.valueOf(page.getLongNext()) : null);
        return page;
    }

    /**
     * The next page; how many products it added.
     */
    public int loadMore(String shopId, String clipId, boolean ignoreEmptyName, String size, String sortField,
            String sortOrder, String type, String keywords) throws HttpException, ApiException {
        // The start is the marker the last load stored for this column, so pass the same sort and
        // filters as that load, since the marker came from its query.
        OrderProductMetas page = model.getApi().productList(keywords, clipId, ignoreEmptyName, sortOrder, type, shopId,
                pages.next(clipId), sortField, size);
        return pages.append(clipId, page, page != null ? String.valueOf(page.getLongNext()) : null);
    }

    public OrderProductMetas getItems(String clipId) {
        return pages.get(clipId);
    }

    public void clear(String clipId) {
        pages.clear(clipId);
    }

    // Server calls of this area, made for the screens.

    public Map<String, String> getCommitmentInfo(String channelID) throws HttpException, ApiException {
        return model.getApi().getCommitmentInfo(channelID);
    }

    public ShareInfoMeta getShareInfo(String channelID) throws HttpException, ApiException {
        return model.getApi().getShareInfo(channelID);
    }

    public ActionMessage productApplyClip(String productId, String clipId) throws HttpException, ApiException {
        return model.getApi().productApplyClip(productId, clipId);
    }

    public OrderProductMeta productInfo(String itemid) throws HttpException, ApiException {
        return model.getApi().productInfo(itemid);
    }

    public ProductListClipsMeta productListClips(String productId, boolean ascOrder) throws HttpException, ApiException {
        return model.getApi().productListClips(productId, ascOrder);
    }

    public ActionMessage productReceiveNotice(String productId) throws HttpException, ApiException {
        return model.getApi().productReceiveNotice(productId);
    }

    public ActionMessage productRequestNotice(String productId, int channelId) throws HttpException, ApiException {
        return model.getApi().productRequestNotice(productId, channelId);
    }

    // Actions on the shop's products; a batch goes item by item and stops at the first failure.

    /**
     * Pins (or unpins) a product in a column.
     */
    public ActionMessage productPin(String articleId, String clipId, boolean pin) throws HttpException, ApiException {
        return model.getApi().productSetTop(articleId, pin);
    }

    public ActionMessage productRemove(String shopId, String productId) throws HttpException, ApiException {
        ActionMessage m = model.getApi().productRemove(productId);
        // The product leaves the kept lists only when the reply has code 0.
        dropFromLists(productId, m);
        return m;
    }

    public ActionMessage productBatchPin(Map ids, String joinedIds, boolean pin) throws HttpException, ApiException {
        // With an empty or null id string the loop never runs and this fresh ActionMessage is
        // returned unchanged.
        ActionMessage last = new ActionMessage();
        for (String id : split(joinedIds)) {
            last = model.getApi().productSetTop(id, pin);
            // For "a,b,c" where b fails, a is pinned, c is never sent and b's reply is returned; a
            // null reply also stops the loop and comes back as null.
            if (last == null || last.getCode() != 0) {
                break;
            }
        }
        return last;
    }

    public ActionMessage productBatchOnline(Map ids, String joinedIds, boolean online) throws HttpException, ApiException {
        ActionMessage last = new ActionMessage();
        for (String id : split(joinedIds)) {
            // The API takes a shelved flag, so online true sends false.
            last = model.getApi().productSetShelved(id, !online);
            if (last == null || last.getCode() != 0) {
                break;
            }
        }
        return last;
    }

    public ActionMessage productBatchRemove(Map ids, String joinedIds) throws HttpException, ApiException {
        ActionMessage last = new ActionMessage();
        for (String id : split(joinedIds)) {
            last = model.getApi().productRemove(id);
            // Dropping comes before the check; dropFromLists ignores a failed or null reply, so
            // only accepted removals leave the lists.
            dropFromLists(id, last);
            if (last == null || last.getCode() != 0) {
                break;
            }
        }
        return last;
    }

    private static String[] split(String joined) {
        // String.split drops trailing empty pieces, so "a,b," gives two ids, while "a,,b" gives an
        // empty id in the middle that is sent as is.
        return joined == null || joined.length() == 0 ? new String[0] : joined.split(",");
    }

    /**
     * A removed product leaves the lists kept here.
     */
    private void dropFromLists(final String productId, ActionMessage result) {
        if (result == null || result.getCode() != 0 || productId == null) {
            return;
        }
        // ListPages.removeIf is handed only the match, with no column key.
        pages.removeIf(new ListPages.Match() {
            @Override
            public boolean matches(Object item) {
                // Items of other types never match, and the id is compared with equals on
                // productId, so an item whose product id is null does not match.
                return item instanceof OrderProductMeta && productId.equals(((OrderProductMeta) item).getProductId());
            }
        });
    }

    /** Creates a product; the arguments go to the server in the order given. */
    public OrderProductMeta createProduct(String imgWidth, String imgHeight, String itemTitle, String itemAbstract,
            String itemContent, String itemImage1, String itemImage2, int price, int stock, String postType,
            int deadline, int currency, int live, String gift, String notice, String mobile, int isDraft,
            String interactID, int payment) throws HttpException, ApiException {
        return model.getApi().productCreate(imgWidth, imgHeight, itemTitle, itemAbstract, itemContent, itemImage1,
                itemImage2, price, stock, postType, deadline, currency, live, gift, notice, mobile, isDraft,
                interactID, payment);
    }
}
