// Replacement of the asynchronous HTTP library's client (com.okhttplib, shrunk name b_2) with the
// members the app calls: b_2.ak(tag).a(info, callback) really sends the request (a form POST over
// java.net.HttpURLConnection on a worker thread), reads the JSON answer with Jackson into the
// callback's bean and calls the callback on the main thread. An answer for an Activity tag that has
// been destroyed meanwhile is dropped.
package com.okhttplib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.okhttplib.a.e;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class b_2 {

    private static final String TAG = "okhttplib";
    private static final int TIMEOUT_MS = 15000;
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "okhttplib");
            t.setDaemon(true);
            return t;
        }
    });
    private static volatile Map<String, String> defaultHeaders = Collections.emptyMap();

    private final Object tag;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private b_2(Object tag) {
        this.tag = tag;
    }

    /** A client whose answers belong to tag (an Activity, a fragment or any object). */
    public static b_2 ak(Object tag) {
        return new b_2(tag);
    }

    /** Headers sent with every request built by a_2.atf() or a_2.ds(true), e.g. the app's auth headers. */
    public static void setDefaultHeaders(Map<String, String> headers) {
        defaultHeaders = headers == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<String, String>(headers));
    }

    /** Sends the request; the callback's onResponse runs later on the main thread. */
    public void a(final a_2 info, final e callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final HttpResult result = execute(info, callback);
                if (callback == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tag instanceof Activity && ((Activity) tag).isDestroyed()) {
                            return;
                        }
                        try {
                            callback.onResponse(result);
                        } catch (IOException ex) {
                            Log.w(TAG, "callback failed for " + info.url, ex);
                        }
                    }
                });
            }
        });
    }

    static HttpResult execute(a_2 info, e callback) {
        HttpResult result = new HttpResult(info);
        HttpURLConnection conn = null;
        try {
            if (info.url == null) {
                throw new MalformedURLException("no url");
            }
            conn = (HttpURLConnection) new URL(info.url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json");
            if (info.defaultHeaders) {
                for (Map.Entry<String, String> h : defaultHeaders.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            byte[] form = encodeForm(info.params).getBytes("UTF-8");
            conn.setFixedLengthStreamingMode(form.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(form);
            } finally {
                out.close();
            }
            result.netCode = conn.getResponseCode();
            InputStream in = result.netCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            result.body = in == null ? null : readAll(in);
            if (result.netCode >= 200 && result.netCode < 300) {
                result.retCode = a_2.SUCCESS;
                result.retDetail = "OK";
                result.data = parse(result.body, callback);
            } else {
                result.retCode = a_2.SERVER_ERROR;
                result.retDetail = "服务器异常(" + result.netCode + ")";
            }
        } catch (MalformedURLException | IllegalArgumentException ex) {
            result.retCode = a_2.BAD_URL;
            result.retDetail = "请求地址错误";
        } catch (SocketTimeoutException ex) {
            result.retCode = a_2.TIMEOUT;
            result.retDetail = "连接超时";
        } catch (ConnectException | UnknownHostException ex) {
            result.retCode = a_2.NETWORK_ERROR;
            result.retDetail = "网络不可用";
        } catch (IOException ex) {
            result.retCode = a_2.NETWORK_ERROR;
            result.retDetail = "网络错误";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /** The answer's JSON read into the callback's bean type (a list, array or map of it when the callback
     *  asks for one, also for String beans); one plain String bean gets the raw text; null when it does not parse. */
    static Object parse(String body, e callback) {
        Class bean = callback == null ? null : callback.parserResultBean();
        Class container = callback == null ? null : callback.parserResultListOrMap();
        if (body == null || bean == null || (bean == String.class && container == null)) {
            return body;
        }
        try {
            JavaType type;
            if (container != null && container.isArray()) {
                type = MAPPER.getTypeFactory().constructArrayType(bean);
            } else if (container != null && List.class.isAssignableFrom(container)) {
                type = MAPPER.getTypeFactory().constructCollectionType(List.class, bean);
            } else if (container != null && Map.class.isAssignableFrom(container)) {
                type = MAPPER.getTypeFactory().constructMapType(Map.class, String.class, bean);
            } else {
                type = MAPPER.getTypeFactory().constructType(bean);
            }
            return MAPPER.readValue(body, type);
        } catch (IOException | RuntimeException ex) {
            Log.w(TAG, "answer does not parse as " + bean.getName(), ex);
            return null;
        }
    }

    static String encodeForm(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
