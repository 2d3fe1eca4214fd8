// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: the figures of one request.
package anet.channel.statist;

public class RequestStatistic {
    public String host;
    public String url;
    public int statusCode;
    public String msg;
    public long start;
    public long end;
    public long recDataSize;

    public RequestStatistic(String host, String url) {
        this.host = host;
        this.url = url;
    }
}
