/*
 * Declares what the HTTP layer asks of its auth source: pairs to add to requests, a header map,
 * signing a built request together with its body, and the device and token in use.
 */
package com.dormevio.zhiyue.android.utils.http;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;

public interface RequestAuthHandler {

    public List<NameValuePair> getParamList();

    public HashMap<String, String> getHeaders();

    public void signRequest(HttpUriRequest request, String body);

    public String getDevice();

    public String getToken();

    /**
     * The auth headers that image requests carry (the same as getHeaders).
     */
    default HashMap<String, String> getAuthHeaders() {
        return getHeaders();
    }
}
