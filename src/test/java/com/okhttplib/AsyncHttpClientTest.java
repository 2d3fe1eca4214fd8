package com.okhttplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.okhttplib.a.e;
import com.okhttplib.callback.JsonResponseHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/** The asynchronous client that ZhiyueApi's callback requests go through, against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class AsyncHttpClientTest {

    public static class Echo {
        public int code;
        public String form;
    }

    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) body.write(buf, 0, n);
            String auth = exchange.getRequestHeaders().getFirst("app");
            byte[] out = ("{\"code\":0,\"form\":\"" + body.toString("UTF-8") + "|" + auth + "\",\"extra\":1}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.createContext("/words", exchange -> {
            byte[] out = "[\"鞋\",\"鞋柜\"]".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.createContext("/fail", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        b_2.setDefaultHeaders(java.util.Collections.singletonMap("app", "a1"));
    }

    @After
    public void stop() {
        server.stop(0);
        b_2.setDefaultHeaders(null);
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ref.get();
    }

    @Test
    public void postsFormAndParsesAnswerIntoCallbackBean() throws Exception {
        final AtomicReference<HttpResult> got = new AtomicReference<HttpResult>();
        b_2.ak(this).a(a_2.atf().pw(base + "/echo").cp("itemId", "7").cp("name", "张 三").atm(),
                new JsonResponseHandler<Echo>() {
                    @Override
                    public void onResponse(HttpResult result) {
                        got.set(result);
                    }

                    @Override
                    public Class parserResultBean() {
                        return Echo.class;
                    }
                });
        HttpResult r = await(got);
        assertNotNull(r);
        assertTrue(r.atg());
        assertEquals(200, r.atj());
        Echo echo = (Echo) r.getData();
        assertEquals("itemId=7&name=%E5%BC%A0+%E4%B8%89|a1", echo.form);
    }

    @Test
    public void serverErrorIsReportedAsUnsuccessfulWithoutData() throws Exception {
        final AtomicReference<a_2> got = new AtomicReference<a_2>();
        b_2.ak(this).a(a_2.ds(false).pw(base + "/fail").atm(), new e<Echo>() {
            @Override
            public void onResponse(a_2 info) {
                got.set(info);
            }
        });
        a_2 r = await(got);
        assertNotNull(r);
        assertFalse(r.atg());
        assertEquals(500, r.atj());
        assertEquals(a_2.SERVER_ERROR, r.getRetCode());
        assertEquals(null, r.getData());
    }

    @Test
    public void stringBeansInAListParseAsJsonWhileOneStringGetsTheText() throws Exception {
        final AtomicReference<HttpResult> list = new AtomicReference<HttpResult>();
        final AtomicReference<HttpResult> text = new AtomicReference<HttpResult>();
        b_2.ak(this).a(a_2.ds(false).pw(base + "/words").atm(), new JsonResponseHandler<String>() {
            @Override
            public void onResponse(HttpResult result) {
                list.set(result);
            }

            @Override
            public Class parserResultBean() {
                return String.class;
            }

            @Override
            public Class parserResultListOrMap() {
                return java.util.List.class;
            }
        });
        b_2.ak(this).a(a_2.ds(false).pw(base + "/words").atm(), new JsonResponseHandler<String>() {
            @Override
            public void onResponse(HttpResult result) {
                text.set(result);
            }

            @Override
            public Class parserResultBean() {
                return String.class;
            }
        });
        assertEquals(java.util.Arrays.asList("鞋", "鞋柜"), await(list).getData());
        assertEquals("[\"鞋\",\"鞋柜\"]", await(text).getData());
    }
}
