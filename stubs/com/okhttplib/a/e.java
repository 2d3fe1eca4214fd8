// Replacement of the asynchronous HTTP library's callback (com.okhttplib.a.e, shrunk name) with the
// members the app calls: b_2 parses the answer into parserResultBean() (a list of it when
// parserResultListOrMap() is List.class, a map of it when Map.class), then calls onResponse on the
// main thread.
package com.okhttplib.a;

import com.okhttplib.a_2;

import java.io.IOException;

public class e<T> {

    /** The bean the answer's JSON is read into; null, or String.class for one bean, hands on the text. */
    public Class parserResultBean() {
        return null;
    }

    /** List.class or Map.class when the answer is a list or map of beans; null for one bean. */
    public Class parserResultListOrMap() {
        return null;
    }

    public void onResponse(a_2 info) throws IOException {
    }
}
