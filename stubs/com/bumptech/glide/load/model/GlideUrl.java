// Replacement of the image loading library (com.bumptech.glide): GlideUrl, an image URL with the
// headers to send with it.
package com.bumptech.glide.load.model;

import java.util.Collections;
import java.util.Map;

public class GlideUrl {

    private final String url;
    private final LazyHeaders headers;

    public GlideUrl(String url) {
        this(url, null);
    }

    /**
     * Nothing is checked: an empty or null URL and null headers (read as no headers) are taken,
     * where Glide throws IllegalArgumentException for both.
     */
    public GlideUrl(String url, LazyHeaders headers) {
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
        return o instanceof GlideUrl && url.equals(((GlideUrl) o).url) && getHeaders().equals(((GlideUrl) o).getHeaders());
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
