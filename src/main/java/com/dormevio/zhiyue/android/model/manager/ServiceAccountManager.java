/*
 * Serves the service-account screens. It pages three lists it keeps: orders placed with the
 * provider, the user's own service orders, and the provider's products. It also caches the
 * province list, turns meta objects into JSON for write calls and passes the remaining calls
 * straight to the API. Each paged list follows one pattern: read the paging position under the
 * lock, call the server outside it, then store or join the page under the lock. The two order
 * lists page by offset, taking the count already held, while products page by number from 1.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import org.apache.http.HttpException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import java.util.ArrayList;
import java.util.List;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;

public class ServiceAccountManager {
    final ZhiyueModel model;

    public ServiceAccountManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * The page size of every paged request here, the favourites list included.
     */
    private static final int PAGE = 20;

    private OrderDetailMetas inOrders;
    private OrderDetailMetas orderDetails;
    private ProductMetas products;
    /**
     * The number of the last product page loaded; 0 before any load and after clearProductMetas.
     */
    private int productsPage;
    /**
     * The top-level areas, filled by addressesAreas and copied out by getProvinceList.
     */
    private final List<IdNameMeta> provinces = new ArrayList<IdNameMeta>();

    private String token() {
        // Read on every request, so each call uses whatever token the user manager holds at that
        // moment.
        return model.getUserManager().getToken();
    }

    /**
     * Adds the page's items to the kept list in place and returns the page's size. A null page
     * adds nothing and counts 0. A null kept list is skipped, but the page still counts. Passing
     * the kept list itself adds nothing, so its items are not doubled.
     */
    private static <T> int join(List<T> into, List<T> page) {
        if (page == null) {
            return 0;
        }
        if (into != null && into != page) {
            into.addAll(page);
        }
        return page.size();
    }

    // The orders placed with the signed-in provider.

    public OrderDetailMetas loadFirstInOrders(String appId, String status) throws HttpException, ApiException {
        // The first page starts at offset 0 and replaces whatever was kept, a null answer
        // included.
        OrderDetailMetas page = model.getApi().listOrders(token(), status, 0, PAGE);
        synchronized (this) {
            inOrders = page;
        }
        return page;
    }

    public int loadMoreInOrders(String appId, String status) throws HttpException, ApiException {
        int offset;
        synchronized (this) {
            // The offset is the number of orders held, so 20 held asks for offset 20; with nothing
            // held it restarts at 0.
            offset = inOrders != null && inOrders.getData() != null ? inOrders.getData().size() : 0;
        }
        OrderDetailMetas page = model.getApi().listOrders(token(), status, offset, PAGE);
        synchronized (this) {
            if (inOrders == null) {
                // After a clear, the fetched page becomes the whole list.
                inOrders = page;
                return page != null && page.getData() != null ? page.getData().size() : 0;
            }
            // join adds to the list getData() returns, so the kept object grows in place rather
            // than being replaced.
            return join(inOrders.getData(), page != null ? page.getData() : null);
        }
    }

    public synchronized OrderDetailMetas getInOrderDetailMetas() {
        return inOrders;
    }

    public synchronized void clearInOrderDetailMetas() {
        inOrders = null;
    }

    // The signed-in user's own service orders.

    public OrderDetailMetas loadFirstOrderDetailMetas(String category, String status) throws HttpException, ApiException {
        OrderDetailMetas page = model.getApi().listServiceOrders(token(), 0, PAGE, status);
        synchronized (this) {
            orderDetails = page;
        }
        return page;
    }

    public int loadMoreOrderDetailMetas(String category, String status) throws HttpException, ApiException {
        int offset;
        synchronized (this) {
            // Same offset rule as the incoming orders: 40 held asks for orders from 40 onward.
            offset = orderDetails != null && orderDetails.getData() != null ? orderDetails.getData().size() : 0;
        }
        OrderDetailMetas page = model.getApi().listServiceOrders(token(), offset, PAGE, status);
        synchronized (this) {
            if (orderDetails == null) {
                orderDetails = page;
                return page != null && page.getData() != null ? page.getData().size() : 0;
            }
            return join(orderDetails.getData(), page != null ? page.getData() : null);
        }
    }

    public synchronized OrderDetailMetas getOrderDetailMetas() {
        return orderDetails;
    }

    public synchronized void clearOrderDetailMetas() {
        orderDetails = null;
    }

    // The signed-in provider's products, by pages of 20.

    public ProductMetas loadFirstProducts() throws HttpException, ApiException {
        // Product pages count from 1, and this also resets the page number to 1.
        ProductMetas page = model.getApi().getHotProducts(1, PAGE);
        synchronized (this) {
            products = page;
            productsPage = 1;
        }
        return page;
    }

    public int loadMoreProducts() throws HttpException, ApiException {
        int next;
        synchronized (this) {
            // After the first page this asks for page 2; after a clear (page 0) it asks for page
            // 1, which then becomes the whole list.
            next = productsPage + 1;
        }
        ProductMetas page = model.getApi().getHotProducts(next, PAGE);
        synchronized (this) {
            // The page number advances even when the answer is empty or null, so the next call
            // asks for the page after.
            productsPage = next;
            if (products == null) {
                products = page;
                return page != null && page.getData() != null ? page.getData().size() : 0;
            }
            return join(products.getData(), page != null ? page.getData() : null);
        }
    }

    public synchronized ProductMetas getProductMetas() {
        return products;
    }

    public synchronized void clearProductMetas() {
        products = null;
        productsPage = 0;
    }

    /**
     * The user's favourite products; page counts from 1.
     */
    public ProductMetas listFavors(int page) throws HttpException, ApiException {
        // A page of 0 or below is sent as 1.
        return model.getApi().getNewProducts(page > 0 ? page : 1, PAGE);
    }

    public CreateProductRespMeta createServiceProduct(ProductMeta product) throws HttpException, ApiException {
        // toJson builds the request body; a serialisation failure surfaces as ApiException before
        // any request is made.
        return model.getApi().createServiceProduct(toJson(product));
    }

    public ActionMessage updataServiceProduct(String productId, ProductMeta product) throws HttpException, ApiException {
        return model.getApi().updateServiceProduct(productId, toJson(product));
    }

    public ActionMessage modifyProvider(Object provider) throws HttpException, ApiException {
        return model.getApi().setProviderStatus(toJson(provider));
    }

    public ActionMessage postReview(PostReviewMeta review) throws HttpException, ApiException {
        return model.getApi().addReview2(toJson(review));
    }

    // The user's addresses.

    public ActionMessage createAddress(AddressDetailMeta address) throws HttpException, ApiException {
        return model.getApi().addAddress(toJson(address));
    }

    public ActionMessage modifyAddress(AddressDetailMeta address) throws HttpException, ApiException {
        // The address id is sent alongside the JSON body.
        return model.getApi().updateAddress(address.getAddress_id(), toJson(address));
    }

    /**
     * Loads the provinces (once); true when there are any.
     */
    public boolean addressesAreas() throws HttpException, ApiException {
        synchronized (this) {
            // Once any province is held, the server is not asked again.
            if (!provinces.isEmpty()) {
                return true;
            }
        }
        // "0" is the parent id sent for the top level; children sends the given id for lower
        // levels.
        AddressAreaMetas areas = model.getApi().listAddressAreas("0");
        synchronized (this) {
            if (areas != null && areas.getData() != null) {
                provinces.addAll(areas.getData());
            }
            // An empty answer leaves the list empty, so the next call asks the server again.
            return !provinces.isEmpty();
        }
    }

    public synchronized ArrayList<IdNameMeta> getProvinceList() {
        // Returns a copy, so callers can change it without touching the cache.
        return new ArrayList<IdNameMeta>(provinces);
    }

    public ArrayList<IdNameMeta> getCityList(String provinceId) throws HttpException, ApiException {
        return children(provinceId);
    }

    public ArrayList<IdNameMeta> getAreaList(String cityId) throws HttpException, ApiException {
        return children(cityId);
    }

    private ArrayList<IdNameMeta> children(String parentId) throws HttpException, ApiException {
        // Nothing is cached here: each call asks the server, and a null answer yields an empty
        // list.
        AddressAreaMetas areas = model.getApi().listAddressAreas(parentId);
        ArrayList<IdNameMeta> out = new ArrayList<IdNameMeta>();
        if (areas != null && areas.getData() != null) {
            out.addAll(areas.getData());
        }
        return out;
    }

    private static String toJson(Object o) throws ApiException {
        try {
            return JsonWriter.toJson(o);
        } catch (ApiException2 e) {
            // Rewraps the error as ApiException with the same message and the original as its
            // cause, so callers handle one exception type.
            throw new ApiException(e.getMessage(), e);
        }
    }

    // Server calls of this area, made for the screens.

    public ActionMessage acceptInOrder(String orderUid, String inOrderItemUid) throws HttpException, ApiException {
        return model.getApi().acceptInOrder(orderUid, inOrderItemUid);
    }

    public ActionMessage accountFavorsInvalid() throws HttpException, ApiException {
        return model.getApi().accountFavorsInvalid();
    }

    public ActionMessage cancelServiceOrder(String orderUid) throws HttpException, ApiException {
        return model.getApi().cancelServiceOrder(orderUid);
    }

    /**
     * The body is sent as given; the overload taking CreateOrderMeta builds it with toJson.
     */
    public CreateOrderRespMeta createServiceOrder(String body) throws HttpException, ApiException {
        return model.getApi().createServiceOrder(body);
    }

    public ActionMessage deleteAddress(String addressUid) throws HttpException, ApiException {
        return model.getApi().deleteAddress(addressUid);
    }

    public ActionMessage deleteServiceProduct(String productUid) throws HttpException, ApiException {
        return model.getApi().deleteServiceProduct(productUid);
    }

    public OrderDetailMeta getInOrder(String orderUid) throws HttpException, ApiException {
        return model.getApi().getInOrder(orderUid);
    }

    public OrderDetailMeta getOrder(String id) throws HttpException, ApiException {
        return model.getApi().getOrder(id);
    }

    public ProductRespMeta getProduct(String productUid) throws HttpException, ApiException {
        return model.getApi().getProduct(productUid);
    }

    public ProviderRespMeta getProvider(String id) throws HttpException, ApiException {
        return model.getApi().getProvider(id);
    }

    public AddressDetailMetas listAddress() throws HttpException, ApiException {
        return model.getApi().listAddress();
    }

    public ActionMessage modifyServiceProduct(String productUid, String body) throws HttpException, ApiException {
        return model.getApi().modifyServiceProduct(productUid, body);
    }

    public CanFavorMeta productsCanFavor(String productUid) throws HttpException, ApiException {
        return model.getApi().productsCanFavor(productUid);
    }

    public ActionMessage productsDoFavor(String productUid) throws HttpException, ApiException {
        return model.getApi().productsDoFavor(productUid);
    }

    public ActionMessage productsUndoFavor(String productUid) throws HttpException, ApiException {
        return model.getApi().productsUndoFavor(productUid);
    }

    public ActionMessage setDefaultAddress(String addressUid) throws HttpException, ApiException {
        return model.getApi().setDefaultAddress(addressUid);
    }

    public CreateOrderRespMeta createServiceOrder(CreateOrderMeta order) throws HttpException, ApiException {
        return model.getApi().createServiceOrder(toJson(order));
    }

    public ActionMessage modifyServiceProduct(String productUid, ProductModifyMeta modify) throws HttpException, ApiException {
        return model.getApi().modifyServiceProduct(productUid, toJson(modify));
    }
}
