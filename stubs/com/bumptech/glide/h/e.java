// Replacement of the image loading library (com.bumptech.glide, shrunk name of its LRU cache):
// keeps at most maxSize entries and drops the least recently used.
package com.bumptech.glide.h;

import java.util.LinkedHashMap;
import java.util.Map;

public class e<K, V> {

    private final int maxSize;
    private final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(16, 0.75f, true);

    public e(int maxSize) {
        this.maxSize = maxSize;
    }

    public V get(K key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        V old = map.put(key, value);
        while (map.size() > maxSize) {
            Map.Entry<K, V> eldest = map.entrySet().iterator().next();
            map.remove(eldest.getKey());
        }
        return old;
    }
}
