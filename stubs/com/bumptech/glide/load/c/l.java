// Replacement of the image loading library (com.bumptech.glide, shrunk name of LazyHeaders):
// the extra HTTP headers of an image request; new l.a_2().l(key, value).oR() builds them.
package com.bumptech.glide.load.c;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class l {

    private final Map<String, String> headers;

    l(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<String, String>(headers));
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class a_2 {
        private final Map<String, String> headers = new LinkedHashMap<String, String>();

        /** Adds a header (a second value for the same key is joined with a comma). */
        public a_2 l(String key, String value) {
            String old = headers.get(key);
            headers.put(key, old == null ? value : old + "," + value);
            return this;
        }

        public l oR() {
            return new l(headers);
        }
    }
}
