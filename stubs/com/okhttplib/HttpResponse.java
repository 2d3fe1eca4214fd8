// Replacement of the asynchronous HTTP library's answer type (com.okhttplib.HttpResponse) with the
// members the app calls; it is the same record as a_2, seen through JsonResponseHandler.
package com.okhttplib;

public class HttpResponse extends a_2 {

    HttpResponse(a_2 request) {
        super(request);
    }

    public boolean isSuccessful() {
        return atg();
    }

    public boolean isSuccess() {
        return atg();
    }

    public String getBodyString() {
        return ath();
    }
}
