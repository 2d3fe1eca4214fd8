// Replacement of the asynchronous HTTP library's JSON callback (com.okhttplib.callback) with the
// members the app calls: subclasses take the answer as a_2, HttpResponse or HttpResult.
package com.okhttplib.callback;

import com.okhttplib.HttpResponse;
import com.okhttplib.HttpResult;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

public class JsonResponseHandler<T> extends e<T> {

    @Override
    public void onResponse(a_2 info) throws IOException {
        super.onResponse(info);
        if (info instanceof HttpResponse) {
            onResponse((HttpResponse) info);
        }
    }

    public void onResponse(HttpResponse response) throws IOException {
        if (response instanceof HttpResult) {
            onResponse((HttpResult) response);
        }
    }

    public void onResponse(HttpResult result) throws IOException {
    }
}
