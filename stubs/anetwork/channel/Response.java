// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: a finished response.
package anetwork.channel;

import java.util.List;
import java.util.Map;

public interface Response {
    int getStatusCode();

    Map<String, List<String>> getConnHeadFields();

    byte[] getBytedata();
}
