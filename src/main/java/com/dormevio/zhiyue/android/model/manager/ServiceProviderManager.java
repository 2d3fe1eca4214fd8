/*
 * Pages three kinds of lists for the service-provider screens: providers of a category near a
 * place, products per provider, and reviews. Each list stores its last page number. Load-first
 * asks for page 1 and replaces what is kept; load-more asks for the next number outside the lock,
 * then joins the answer under it. Provider and review lists are single slots, so a new search
 * replaces the old one, while products are kept per provider id. Provider reviews and product
 * reviews share one slot and one page number, so loading one kind replaces the other.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import org.apache.http.HttpException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

public class ServiceProviderManager {
    final ZhiyueModel model;

    public ServiceProviderManager(ZhiyueModel model) {
        this.model = model;
    }

    private ProviderMetas providers;
    /**
     * The last provider page loaded; 0 when nothing is held.
     */
    private int providersPage;
    private final Map<String, ProductMetas> providerProducts = new HashMap<String, ProductMetas>();
    /**
     * The last page number per provider id, kept in step with providerProducts.
     */
    private final Map<String, Integer> providerProductsPage = new HashMap<String, Integer>();
    private ReviewMetas reviews;
    private int reviewsPage;

    /**
     * A null list counts as 0.
     */
    private static int count(List<?> l) {
        return l != null ? l.size() : 0;
    }

    @SuppressWarnings("unchecked")
    private static int join(List<?> into, List<?> page) {
        if (into != null && page != null && into != page) {
            ((List<Object>) into).addAll(page);
        }
        return count(page);
    }

    // Providers of a service category near a place, by pages (counting from 1).

    public ProviderMetas loadFirstProviders(String categoryId, String areaId, String appId, String sortBy, int pageSize,
            String lat, String lng) throws HttpException, ApiException {
        // The first page is 1 and replaces any kept list, a null answer included.
        ProviderMetas page = model.getApi().getProviders(categoryId, areaId, appId, 1, pageSize, sortBy, 0, lat, lng);
        synchronized (this) {
            providers = page;
            providersPage = 1;
        }
        return page;
    }

    public int loadMoreProviders(String categoryId, String areaId, String appId, String sortBy, int pageSize,
            String lat, String lng) throws HttpException, ApiException {
        int next;
        synchronized (this) {
            // After page 1 this asks for page 2; after clearProviders it asks for page 1.
            next = providersPage + 1;
        }
        ProviderMetas page = model.getApi().getProviders(categoryId, areaId, appId, next, pageSize, sortBy, 0, lat, lng);
        synchronized (this) {
            // The number advances even when the answer is null, so the next call asks for the page
            // after.
            providersPage = next;
            if (providers == null) {
                providers = page;
                // With nothing held, the fetched page becomes the list and its size is the count.
                return page != null ? count(page.getData()) : 0;
            }
            return join(providers.getData(), page != null ? page.getData() : null);
        }
    }

    public synchronized ProviderMetas getProvidersItem() {
        return providers;
    }

    public synchronized void clearProviders() {
        providers = null;
        providersPage = 0;
    }

    // A provider's products.

    public ProductMetas loadFirstProviderProducts(String providerId, String appId, String categoryId, int pageSize)
            throws HttpException, ApiException {
        ProductMetas page = model.getApi().getProductsByCategory(providerId, categoryId, 1, pageSize, null, 0);
        synchronized (this) {
            providerProducts.put(providerId, page);
            providerProductsPage.put(providerId, 1);
        }
        return page;
    }

    public int loadMoreProviderProducts(String providerId, String appId, String categoryId, int pageSize)
            throws HttpException, ApiException {
        int next;
        synchronized (this) {
            Integer n = providerProductsPage.get(providerId);
            // A provider never loaded first starts at page 1 (0 + 1).
            next = (n == null ? 0 : n) + 1;
        }
        ProductMetas page = model.getApi().getProductsByCategory(providerId, categoryId, next, pageSize, null, 0);
        synchronized (this) {
            providerProductsPage.put(providerId, next);
            // Only this provider's products are joined; other providers' lists stay as they were.
            ProductMetas old = providerProducts.get(providerId);
            if (old == null) {
                providerProducts.put(providerId, page);
                return page != null ? count(page.getData()) : 0;
            }
            return join(old.getData(), page != null ? page.getData() : null);
        }
    }

    public synchronized ProductMetas getProviderProductsItem(String providerId) {
        return providerProducts.get(providerId);
    }

    public synchronized void clearProviderProductsItem() {
        // Drops every provider's products and page numbers, not just one provider's.
        providerProducts.clear();
        providerProductsPage.clear();
    }

    // Reviews of a provider (or one of its products).

    public ReviewMetas loadFirstReviews(String providerId, String shopId, String productId, int pageSize, String cursor)
            throws HttpException, ApiException {
        // The cursor and shop id are sent unchanged on every page; only the page number moves.
        ReviewMetas page = model.getApi().getReviewReplies(providerId, productId, 1, pageSize, cursor, 0, shopId);
        synchronized (this) {
            reviews = page;
            reviewsPage = 1;
        }
        return page;
    }

    public int loadMoreReviews(String providerId, String shopId, String productId, int pageSize, String cursor)
            throws HttpException, ApiException {
        int next;
        synchronized (this) {
            next = reviewsPage + 1;
        }
        ReviewMetas page = model.getApi().getReviewReplies(providerId, productId, next, pageSize, cursor, 0, shopId);
        // appendReviews joins into whatever reviews are held, whichever call loaded them.
        return appendReviews(page, next);
    }

    public ReviewMetas loadFirstProductReviews(String providerId, String productId, int pageSize, String cursor)
            throws HttpException, ApiException {
        ReviewMetas page = model.getApi().getReviews2(providerId, 1, pageSize, productId, 0, cursor);
        synchronized (this) {
            reviews = page;
            reviewsPage = 1;
        }
        return page;
    }

    public int loadMoreProductReviews(String providerId, String productId, int pageSize, String cursor)
            throws HttpException, ApiException {
        int next;
        synchronized (this) {
            next = reviewsPage + 1;
        }
        ReviewMetas page = model.getApi().getReviews2(providerId, next, pageSize, productId, 0, cursor);
        return appendReviews(page, next);
    }

    /**
     * Joins a later page of reviews; how many it brought.
     */
    private synchronized int appendReviews(ReviewMetas page, int pageNo) {
        // The whole method is synchronized, so the page number and the join change together.
        reviewsPage = pageNo;
        if (reviews == null) {
            reviews = page;
            // With nothing held, for example after clearReviews, the page becomes the whole list.
            return page != null ? count(page.getData()) : 0;
        }
        return join(reviews.getData(), page != null ? page.getData() : null);
    }

    public synchronized ReviewMetas getReviewsItem() {
        return reviews;
    }

    public synchronized void clearReviews() {
        reviews = null;
        reviewsPage = 0;
    }

    /**
     * Tells the server the user called the provider; the server's answer text.
     */
    public String addProviderCalls(String providerId) throws HttpException {
        // Declares only HttpException; the answer text is returned without parsing.
        return model.getApi().addProviderCall(providerId);
    }

    // Server calls of this area, made for the screens.

    public ProductRespMeta getProduct(String id, String categoryId) throws HttpException, ApiException {
        return model.getApi().getProduct(id, categoryId);
    }

    public ProviderRespMeta getProvider(String userId, String appId) throws HttpException, ApiException {
        return model.getApi().getProvider(userId, appId);
    }

    public ServiceCategoryMetas listCategories(String _t, int count, String time) throws HttpException, ApiException {
        return model.getApi().listCategories(_t, count, time);
    }

    public ProductMetas listRecommendedProducts(String offset, String count, String spId) throws HttpException, ApiException {
        // The offset and count go to the server as text, unchanged.
        return model.getApi().listRecommendedProducts(offset, count, spId);
    }
}
