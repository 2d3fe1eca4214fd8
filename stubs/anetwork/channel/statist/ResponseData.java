// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: the figures of one response.
package anetwork.channel.statist;

public class ResponseData {
    public String host;
    public int resultCode;
    public long totalSize;
    public long oneWayTime;
}
