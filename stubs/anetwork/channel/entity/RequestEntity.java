// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a request with its sequence number, statistics and timeout.
package anetwork.channel.entity;

import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;
import anetwork.channel.aidl.ParcelableRequest;

import java.util.Map;

public class RequestEntity {

    private final int type;
    private final String seqNo;
    private final HttpUrl httpUrl;
    private final RequestStatistic statistic;
    private final int timeout;
    private Request request;

    public RequestEntity(ParcelableRequest p, int type) {
        if (p == null || p.url == null) {
            throw new IllegalArgumentException("request has no url");
        }
        this.type = type;
        this.seqNo = p.getSeqNo();
        this.httpUrl = HttpUrl.parse(p.url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("bad url " + p.url);
        }
        this.request = new Request(p.url, p.method, p.headers, p.body, p.seqNo, p.connectTimeout, p.readTimeout);
        this.statistic = new RequestStatistic(httpUrl.host(), p.url);
        this.timeout = p.connectTimeout + p.readTimeout;
    }

    public int getType() {
        return type;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public HttpUrl getHttpUrl() {
        return httpUrl;
    }

    public RequestStatistic getStatistic() {
        return statistic;
    }

    public String getUrlString() {
        return request.getUrlString();
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public int getTimeout() {
        return timeout;
    }

    public Map<String, String> getHeaders() {
        return request.getHeaders();
    }
}
