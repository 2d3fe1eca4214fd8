// Replacement of the asynchronous HTTP library's answer type (com.okhttplib.HttpResult): the
// object b_2 hands to every callback, so it is an a_2, an HttpResponse and an HttpResult at once.
package com.okhttplib;

public class HttpResult extends HttpResponse {

    HttpResult(a_2 request) {
        super(request);
    }
}
