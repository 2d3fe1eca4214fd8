// Replacement of the image loading library (com.bumptech.glide): LazyHeaders, the extra HTTP
// headers of an image request; new LazyHeaders.Builder().addHeader(key, value).build() builds them.
package com.bumptech.glide.load.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LazyHeaders {

    private final Map<String, String> headers;

    LazyHeaders(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<String, String>(headers));
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {
        /**
         * Starts empty, whereas Glide's builder starts with a default User-Agent header.
         */
        private final Map<String, String> headers = new LinkedHashMap<String, String>();

        /** Adds a header (a second value for the same key is joined with a comma). */
        public Builder addHeader(String key, String value) {
            String old = headers.get(key);
            headers.put(key, old == null ? value : old + "," + value);
            return this;
        }

        public LazyHeaders build() {
            return new LazyHeaders(headers);
        }
    }
}
