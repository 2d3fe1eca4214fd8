// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: the call that sends a request over HTTP (java.net.HttpURLConnection), reports the code,
// headers and body chunks, keeps a cacheable GET answer, and ends the request unless the timeout
// or a cancel ended it first.
package anetwork.channel.unified;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.bytes.ByteArray;
import anet.channel.bytes.ByteArrayPool;
import anet.channel.request.Request;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ErrorConstant;
import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.CacheEntry;
import anetwork.channel.cache.CacheManager;
import anetwork.channel.config.NetworkConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

class ApiEndpoint implements Call {

    private final RequestContext context;
    private final CacheEntry staleCache;
    private final Map<String, String> extraHeaders;
    private volatile HttpURLConnection connection;
    private volatile boolean cancelled;

    ApiEndpoint(RequestContext context, CacheEntry staleCache, Map<String, String> extraHeaders) {
        this.context = context;
        this.staleCache = staleCache;
        this.extraHeaders = extraHeaders;
    }

    @Override
    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }

    @Override
    public void run() {
        if (cancelled || context.finished.get()) {
            return;
        }
        Request request = context.request.getRequest();
        RequestStatistic rs = context.request.getStatistic();
        int code;
        String msg = null;
        Throwable failure = null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(request.getUrlString()).openConnection();
            connection = c;
            c.setConnectTimeout(request.getConnectTimeout());
            c.setReadTimeout(request.getReadTimeout());
            c.setRequestMethod(request.getMethod());
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
            if (extraHeaders != null) {
                for (Map.Entry<String, String> h : extraHeaders.entrySet()) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            byte[] body = request.getBody();
            if (body != null && body.length > 0) {
                c.setDoOutput(true);
                OutputStream out = c.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            code = c.getResponseCode();
            Map<String, List<String>> headers = c.getHeaderFields();
            context.listener.onResponseCode(code, headers);
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    int index = 0;
                    int total = c.getContentLength();
                    while (!cancelled) {
                        ByteArray buf = ByteArrayPool.Holder.instance.obtain(2048);
                        int n = in.read(buf.getBuffer());
                        if (n < 0) break;
                        buf.setDataLength(n);
                        all.write(buf.getBuffer(), 0, n);
                        context.listener.onDataReceiveSize(index++, total, buf);
                    }
                } finally {
                    in.close();
                }
            }
            rs.recDataSize = all.size();
            if (code == 200 && "GET".equals(request.getMethod()) && NetworkConfig.isCacheEnabled()
                    && !"no-store".equals(c.getHeaderField("Cache-Control"))) {
                CacheManager.putCache(request.getUrlString(), new CacheEntry(all.toByteArray(), headers, c.getDate()));
            }
        } catch (IOException e) {
            code = ErrorConstant.ERROR_IO_EXCEPTION;
            msg = e.getMessage();
            failure = e;
        } finally {
            HttpURLConnection c = connection;
            if (c != null) c.disconnect();
        }
        if (context.finished.compareAndSet(false, true)) {
            context.cancelTimeout();
            context.response.resultCode = code;
            context.response.totalSize = rs.recDataSize;
            rs.statusCode = code;
            rs.msg = msg != null ? msg : ErrorConstant.getErrMsg(code);
            rs.end = System.currentTimeMillis();
            context.listener.onFinish(new DefaultFinishEvent(code, msg, context.response));
            AppMonitor.getInstance().commitStat(rs);
            if (failure != null) {
                AppMonitor.getInstance().commitStat(new ExceptionStatistic(code, msg, rs, failure));
            }
        }
    }
}
