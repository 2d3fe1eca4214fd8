// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a cached response.
package anetwork.channel.cache;

import java.util.List;
import java.util.Map;

public class CacheEntry {
    public final byte[] data;
    public final Map<String, List<String>> responseHeaders;
    public final long serverDate;

    public CacheEntry(byte[] data, Map<String, List<String>> responseHeaders, long serverDate) {
        this.data = data;
        this.responseHeaders = responseHeaders;
        this.serverDate = serverDate;
    }
}
