// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a whole response read at once.
package anetwork.channel.aidl;

import anetwork.channel.Response;
import anetwork.channel.statist.ResponseData;

import java.util.List;
import java.util.Map;

/**
 * Not Parcelable here, unlike the SDK's class, which syncSend returns across a Binder.
 */
public class NetworkResponse implements Response {

    private int statusCode;
    private Map<String, List<String>> headers;
    private byte[] bytes;
    private ResponseData statisticData;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, List<String>> getConnHeadFields() {
        return headers;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] getBytedata() {
        return bytes;
    }

    public void setStatisticData(ResponseData data) {
        this.statisticData = data;
    }

    public ResponseData getStatisticData() {
        return statisticData;
    }
}
