// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: one HTTP request.
package anet.channel.request;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final byte[] body;
    private final String seq;
    private final int connectTimeout;
    private final int readTimeout;

    public Request(String url, String method, Map<String, String> headers, byte[] body, String seq,
                   int connectTimeout, int readTimeout) {
        this.url = url;
        this.method = method == null ? "GET" : method;
        this.headers = headers == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<String, String>(headers);
        this.body = body;
        this.seq = seq;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public String getUrlString() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    public byte[] getBody() {
        return body;
    }

    public String getSeq() {
        return seq;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
