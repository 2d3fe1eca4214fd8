// Replacement of the image loading library (com.bumptech.glide, shrunk name of GlideUrl): an
// image URL with the headers to send with it.
package com.bumptech.glide.load.c;

import java.util.Collections;
import java.util.Map;

public class e {

    private final String url;
    private final l headers;

    public e(String url) {
        this(url, null);
    }

    public e(String url, l headers) {
        this.url = url;
        this.headers = headers;
    }

    public String toStringUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers == null ? Collections.<String, String>emptyMap() : headers.getHeaders();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e && url.equals(((e) o).url) && getHeaders().equals(((e) o).getHeaders());
    }

    @Override
    public int hashCode() {
        return url.hashCode() * 31 + getHeaders().hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
