/*
 * Sends the app's HTTP calls through one HttpUtils requester and returns each answer's body text.
 * The constructor builds an auth handler from the device, token and app credentials, a user agent,
 * and, when a salt is given, a hash key; the requester is made from the agent and key. Most
 * methods are aliases that end in one requester call (request, fetch, send, sendJson, delete,
 * download or a body call), usually with the shared auth handler and with null params swapped for
 * a shared empty list. Only requestUrl reads the answer's headers, and only for API URLs, updating
 * the atomic vip and vipBanned flags that setIsVip and clearVipBan also change.
 */
package com.dormevio.zhiyue.android.utils.http;

import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.api.remote.UserAgentBuilder;
import com.dormevio.zhiyue.android.utils.HashUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

public class HttpApiClient {

    /**
     * Built with the private no-argument constructor, so its handler, requester and flags are left
     * unset.
     */
    private static final HttpApiClient INSTANCE = new HttpApiClient();

    final ArrayList<NameValuePair> EMPTY_PARAMS = new ArrayList<NameValuePair>(0);

    RequestAuthHandler authHandler;

    JsonHelper listener;
    HttpUtils requester;
    String key;
    String userAgent;
    /**
     * Changed only through set and compareAndSet, so answers handled on different threads and
     * outside callers update each flag atomically.
     */
    volatile AtomicBoolean vip;
    volatile AtomicBoolean vipBanned;

    private HttpApiClient() {
    }

    public HttpApiClient(String device, String token, String version, String appId, String appSecret,
                         JsonHelper listener, boolean isVip, boolean isVipBaned, String salt) {
        // The headers get the version after StringUtils.truncateVersion, while the user agent
        // below gets the full version.
        this.authHandler = new ApiRequestHeaders(device, token, appId, appSecret, StringUtils.truncateVersion(version));
        this.listener = listener;
        this.vip = new AtomicBoolean(isVip);
        this.vipBanned = new AtomicBoolean(isVipBaned);

        // Concatenating with the empty string turns a null device into the text "null" instead of
        // throwing.
        this.userAgent = UserAgentBuilder.buildUserAgent("" + device, version);

        // With a blank or null salt the key stays null and the requester is built with a null key.
        if (StringUtils.isNotBlank(salt)) {
            // The hash covers the user agent, so this must come after userAgent is set.
            this.key = HashUtil.hash("service.example" + device + token + userAgent + salt);
        }

        // Made last because it needs both the finished userAgent and key.
        this.requester = new HttpUtils(userAgent, key);
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public RequestAuthHandler getAuthHandler() {
        return authHandler;
    }

    /**
     * Changes only the requester's agent; the userAgent field, and so getUserAgent, keep the
     * constructor's value.
     */
    public void resetUserAgent(String userAgent) {
        requester.setUserAgent(userAgent);
    }

    public void setIsVip(boolean isVip) {
        vip.set(isVip);
    }

    public boolean isVipBaned() {
        return vipBanned.get();
    }

    public void clearVipBan() {
        // Clears only the ban; the vip flag is left as it is.
        vipBanned.compareAndSet(true, false);
    }

    public String requestWithApi(ApiUrls.UrlRequest request, List<NameValuePair> params, boolean gzipDes) throws HttpException {
        return requestUrl(request.getUrl(), params, gzipDes);
    }

    public String requestWithApiDefault(ApiUrls.UrlRequest request, List<NameValuePair> params) throws HttpException {
        return requestUrlDefault(request.getUrl(), params);
    }

    public String requestUrlDefault(String url, List<NameValuePair> params) throws HttpException {
        return requestUrl(url, params, true);
    }

    public String requestUrl(String url, List<NameValuePair> params, boolean gzipDes) throws HttpException {
        ApiResponse resp = this.requester.request(url, params == null ? EMPTY_PARAMS : params,
                gzipDes, authHandler);
        // URLs outside ApiUrls.apiUrl() never touch the vip flags, whatever headers they return.
        if (url.startsWith(ApiUrls.apiUrl())) {
            applyVipHeaders(resp);
        }
        return resp.getBody();
    }

    public String fetchWithApi(ApiUrls.UrlRequest request, List<NameValuePair> params) throws HttpException {
        return fetchUrl(request.getUrl(), params);
    }

    public String fetchUrl(String url, List<NameValuePair> params) throws HttpException {
        return this.requester.fetch(url, params == null ? EMPTY_PARAMS : params, authHandler).getBody();
    }

    public String sendWithApi(ApiUrls.UrlRequest request, List<NameValuePair> params) throws HttpException {
        return sendUrl(request.getUrl(), params == null ? EMPTY_PARAMS : params);
    }

    public String sendUrl(String url, List<NameValuePair> params) throws HttpException {
        return this.requester.send(url, params == null ? EMPTY_PARAMS : params, authHandler)
                .getBody();
    }

    public boolean getStream(String url, OutputStream os, HttpUtils.ProgressCallback cb)
            throws HttpException {
        // True only for status 200, so any other code such as 206 or 304 gives false.
        return this.requester.download(url, authHandler, os, cb).getCode() == 200;
    }

    // A "vip" header of "1" marks the client as vip; losing vip status without the header marks it as banned.
    private void applyVipHeaders(ApiResponse resp) {
        // Trace: with vip false, header "VIP: 1" sets vip true and returns; "vip: 0" returns and
        // changes nothing; with no vip header and vip true, vip becomes false and vipBanned true.
        if (resp != null) {
            Header[] headers = resp.getHeaders();
            if (headers != null) {
                for (Header header : headers) {
                    String name = header.getName();
                    String value = header.getValue();
                    if (name.equalsIgnoreCase("vip")) {
                        if (value.equalsIgnoreCase("1")) {
                            vip.compareAndSet(false, true);
                        }
                        // The first vip header ends the check whatever its value, so an explicit
                        // "0" neither clears vip nor bans.
                        return;
                    }
                }
            }
        }

        // Reached on a null response, null headers or no vip header; the ban is set only on the
        // change from vip true to false, so a client that was not vip is not banned.
        if (vip.compareAndSet(true, false)) {
            vipBanned.compareAndSet(false, true);
        }
    }

    public String requestBody(ApiUrls.UrlRequest request, String body, boolean gzipDes) throws HttpException {
        return this.requester.requestWithBody(request.getUrl(), body, gzipDes, authHandler).getBody();
    }

    public String fetchBody(ApiUrls.UrlRequest request, List<NameValuePair> params) throws HttpException {
        // Null params become the empty list; the two nulls fill the requester's extra arguments.
        return this.requester.requestWithParams(request.getUrl(),
                params != null ? params : EMPTY_PARAMS, null, null, authHandler).getBody();
    }

    public String sendBody(ApiUrls.UrlRequest request, List<NameValuePair> params) throws HttpException {
        // Params go to the requester as given, with no empty-list substitution.
        return this.requester.sendWithParams(request.getUrl(), params, authHandler).getBody();
    }

    // The calls of ZhiyueApi: a URL (or request) and form pairs, the answer's text.

    public String request(String url, List<NameValuePair> params) throws HttpException {
        return requestUrl(url, params, true);
    }

    public String request(ApiUrls.UrlRequest request, List<NameValuePair> params) throws HttpException {
        return requestUrl(request.getUrl(), params, true);
    }

    /**
     * post true sends the pairs as a signed form POST, false as a GET query.
     */
    public String execute(String url, List<NameValuePair> params, boolean post) throws HttpException {
        // Only the POST branch goes through requestUrl with gzip on and the vip check; the GET
        // branch leaves the flags untouched.
        return post ? requestUrl(url, params, true) : fetchUrl(url, params);
    }

    public String execute(ApiUrls.UrlRequest request, List<NameValuePair> params, boolean post) throws HttpException {
        return execute(request.getUrl(), params, post);
    }

    /**
     * Sends JSON text as the body: put true as a PUT, false as a POST.
     */
    public String executeBody(String url, String body, boolean put) throws HttpException {
        return this.requester.sendJson(url, body, put, authHandler).getBody();
    }

    public String get(String url, List<NameValuePair> params) throws HttpException {
        return fetchUrl(url, params);
    }

    public String get(ApiUrls.UrlRequest request, List<NameValuePair> params) throws HttpException {
        return fetchUrl(request.getUrl(), params);
    }

    public String getRaw(String url, List<NameValuePair> params) throws HttpException {
        return fetchUrl(url, params);
    }

    public String post(String url, List<NameValuePair> params) throws HttpException {
        return sendUrl(url, params);
    }

    public String post(ApiUrls.UrlRequest request, List<NameValuePair> params) throws HttpException {
        return sendUrl(request.getUrl(), params);
    }

    public String delete(String url, List<NameValuePair> params) throws HttpException {
        // Passes the same two nulls as fetchBody does in its requestWithParams call.
        return this.requester.delete(url, params == null ? EMPTY_PARAMS : params, null, null, authHandler).getBody();
    }

    public String delete(ApiUrls.UrlRequest request, List<NameValuePair> params) throws HttpException {
        return delete(request.getUrl(), params);
    }

    /**
     * A form POST to a URL outside the API: no auth pairs, headers or signature.
     */
    public String requestDirect(String url, List<NameValuePair> params) throws HttpException {
        // A null auth handler in place of authHandler, and requester.request is called directly,
        // so no vip check runs even for an API URL.
        return this.requester.request(url, params == null ? EMPTY_PARAMS : params, true, null).getBody();
    }

    public String requestWithBody(ApiUrls.UrlRequest request, String body, boolean gzipDes) throws HttpException {
        return requestBody(request, body, gzipDes);
    }

    /**
     * A signed form POST; gzipDes asks for a compressed answer.
     */
    public String requestWithFlag(String url, List<NameValuePair> params, boolean gzipDes) throws HttpException {
        // Same as requestUrl, so answers from API URLs still update the vip flags.
        return requestUrl(url, params, gzipDes);
    }

}
