/*
 * Holds the client identity values sent with API calls and supplies them in two forms: as the map
 * returned by getHeaders and as HTTP headers added by signRequest. The constructor builds the map
 * once, and setToken and setAppName keep it in step with the fields. signRequest reads the fields
 * directly on each call. getParamList builds a separate set of timestamped signature parameters,
 * but only once both app_key and salt have been set.
 */
package com.dormevio.zhiyue.android.utils.http;

import android.os.Build;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class ApiRequestHeaders implements RequestAuthHandler {

    private String appName;
    private String device;
    private String appVer;
    private String portal;
    private String appVersion;
    private String token;
    private String pkgName;
    /**
     * getHeaders returns this same map, not a copy, so holders of it see later token and app
     * changes. The capacity of 3 is only a starting hint, and the map grows to hold all its keys.
     */
    private HashMap<String, String> params;
    private String app_key;
    private String salt;

    public ApiRequestHeaders(String appName, String device, String appVer, String portal, String appVersion) {
        this.appName = appName;
        this.device = device;
        this.appVer = appVer;
        this.portal = portal;
        this.appVersion = appVersion;
        this.token = null;
        this.pkgName = ZhiyueApplication.getInstance().getString(R.string.pkgName);

        params = new HashMap<String, String>(3);
        params.put("app", appName);
        params.put("device", device);
        params.put("ver", appVer);
        params.put("pkg", pkgName);
        // The portal key is added only when portal is non-null, but appVersion is always put, even
        // when it is null.
        if (portal != null) {
            params.put("portal", portal);
        }
        if (StringUtils.isNotBlank(Build.VERSION.RELEASE)){
            params.put("cuttOs", Build.VERSION.RELEASE);
        }
        params.put("appVersion", appVersion);
    }

    public void setToken(String token) {
        this.token = token;
        // A null token removes the key instead of storing null, so the map never carries a stale
        // token after a logout-style reset.
        if (null != token)
            params.put("token", token);
        else
            params.remove("token");
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getDevice(){
        return device;
    }

    /** The app the requests are for, once another one was chosen. */
    public void setAppName(String appName) {
        this.appName = appName;
        // The field feeds signRequest and the map entry feeds getHeaders, so both must change
        // together.
        params.put("app", appName);
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    @Override
    public void signRequest(HttpUriRequest request, String sign) {
        // The app, device, ver, appVersion and pkg headers are added on every call. The portal,
        // token and Sign headers are added only when their values are non-blank. The token goes
        // out under two header names.
        request.addHeader("app", appName);
        request.addHeader("device", device);
        request.addHeader("ver", appVer);

        if (StringUtils.isNotBlank(portal))
            request.addHeader("portal", portal);

        if (StringUtils.isNotBlank(token)) {
            request.addHeader("token", token);
            request.addHeader("X-OC-SESSION", token);
        }
        if (StringUtils.isNotBlank(sign))
            request.addHeader("Sign", sign);

        request.addHeader("X-Oc-Merchant-Id", "YOUR_MERCHANT_ID");

        request.addHeader("appVersion", appVersion);

        request.addHeader("pkg", pkgName);

    }

    @Override
    public List<NameValuePair> getParamList() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // If either app_key or salt is blank, the list comes back empty. Otherwise, for app_key
        // "k", salt "s" and time 1000 ms, the sign is the SHA-1 hex of "k:s:1000", and the same
        // timestamp string that was hashed is sent alongside it.
        if (StringUtils.isNotBlank(app_key) && StringUtils.isNotBlank(salt)) {
            String timesStamp = Long.toString(System.currentTimeMillis());
            String sign = sha1Hex(app_key + ":" + salt + ":" + timesStamp);
            list.add(new BasicNameValuePair("sign", sign));
            list.add(new BasicNameValuePair("app_key", app_key));
            list.add(new BasicNameValuePair("timestamp", timesStamp));
        }

        return list;
    }

    public static String sha1Hex(String input){
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // getBytes uses the platform default charset. The 20-byte SHA-1 digest becomes 40
            // lowercase hex characters.
            md.update(input.getBytes());
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return bytesToHex(digest);
    }

    public static String bytesToHex(byte[] bytes) {
        String hash = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte into 0 to 255, so toHexString yields one or
            // two digits. Single digits get a leading zero. For example, byte 10 becomes "a", then
            // "0a"; byte -1 becomes 255, then "ff".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hash += "0";
                hash += hex;
            } else {
                hash += hex;
            }
        }
        return hash;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return params;
    }

}
