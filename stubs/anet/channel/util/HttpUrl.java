// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a parsed URL.
package anet.channel.util;

import java.net.MalformedURLException;
import java.net.URL;

public class HttpUrl {

    private final String url;
    private final String host;

    private HttpUrl(String url, String host) {
        this.url = url;
        this.host = host;
    }

    public static HttpUrl parse(String url) {
        try {
            return new HttpUrl(url, new URL(url).getHost());
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public String host() {
        return host;
    }

    public String urlString() {
        return url;
    }
}
