// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: an in-memory cache of GET responses by URL (at most 50).
package anetwork.channel.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CacheManager {

    private static final Map<String, CacheEntry> CACHE = new LinkedHashMap<String, CacheEntry>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CacheEntry> eldest) {
            return size() > 50;
        }
    };

    private CacheManager() {
    }

    public static synchronized CacheEntry getCache(String url, Map<String, String> requestHeaders) {
        return url == null ? null : CACHE.get(url);
    }

    public static synchronized void putCache(String url, CacheEntry entry) {
        if (url != null && entry != null) CACHE.put(url, entry);
    }

    public static synchronized void clear() {
        CACHE.clear();
    }
}
