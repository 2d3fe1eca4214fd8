// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a request as the caller gives it.
package anetwork.channel.aidl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Not Parcelable here, unlike the SDK's class, which its AIDL calls carry.
 */
public class ParcelableRequest {

    public String url;
    public String method = "GET";
    public Map<String, String> headers = new LinkedHashMap<String, String>();
    public byte[] body;
    public String seqNo;
    public int connectTimeout = 15000;
    public int readTimeout = 15000;

    public ParcelableRequest(String url, String seqNo) {
        this.url = url;
        this.seqNo = seqNo;
    }

    public String getSeqNo() {
        return seqNo;
    }
}
