// Replacement of the asynchronous HTTP library's request/answer record (com.okhttplib, shrunk name
// a_2) with the members the app calls: a_2.atf()/ds(flag) start a builder, pw(url) sets the URL,
// cp(key, value) adds a form field, atm() builds; after the call b_2 fills in the answer.
package com.okhttplib;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {

    /** Answer codes (getRetCode). */
    public static final int SUCCESS = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int BAD_URL = 3;
    public static final int TIMEOUT = 4;
    public static final int SERVER_ERROR = 5;

    final String url;
    final Map<String, String> params;
    final boolean defaultHeaders;

    int retCode;
    int netCode;
    String retDetail;
    String body;
    Object data;

    a_2(String url, Map<String, String> params, boolean defaultHeaders) {
        this.url = url;
        this.params = params;
        this.defaultHeaders = defaultHeaders;
    }

    /** A copy of the request part, for the answer object that b_2 hands to the callback. */
    a_2(a_2 request) {
        this(request.url, request.params, request.defaultHeaders);
    }

    /** A builder; the request carries the headers set with b_2.setDefaultHeaders. */
    public static a_3 atf() {
        return new a_3(true);
    }

    /** A builder; with false the request goes out without the default headers. */
    public static a_3 ds(boolean defaultHeaders) {
        return new a_3(defaultHeaders);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return Collections.unmodifiableMap(params);
    }

    /** True when the server answered with a 2xx status. */
    public boolean atg() {
        return retCode == SUCCESS;
    }

    /** The body of the answer as text (null when none came). */
    public String ath() {
        return body;
    }

    /** The HTTP status code (0 when no answer came). */
    public int atj() {
        return netCode;
    }

    /** A message for the user that tells what went wrong (or "OK"). */
    public String atk() {
        return retDetail;
    }

    public int getRetCode() {
        return retCode;
    }

    /** The answer parsed into the callback's bean (or list of beans), or the text when it names no bean. */
    public Object getData() {
        return data;
    }

    public static class a_3 {
        private final boolean defaultHeaders;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<String, String>();

        a_3(boolean defaultHeaders) {
            this.defaultHeaders = defaultHeaders;
        }

        /** Sets the URL. */
        public a_3 pw(String url) {
            this.url = url;
            return this;
        }

        /** Adds a form field; a null value is sent empty. */
        public a_3 cp(String key, String value) {
            params.put(key, value == null ? "" : value);
            return this;
        }

        public a_2 atm() {
            return new a_2(url, new LinkedHashMap<String, String>(params), defaultHeaders);
        }
    }
}
