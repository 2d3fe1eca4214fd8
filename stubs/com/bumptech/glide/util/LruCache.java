// Replacement of the image loading library (com.bumptech.glide): its LRU cache, which keeps at most
// maxSize entries and drops the least recently used.
package com.bumptech.glide.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> {

    private final int maxSize;
    private final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(16, 0.75f, true);

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public V get(K key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        V old = map.put(key, value);
        // Counts entries, not getSize() weights as Glide does, and calls no onItemEvicted; with a
        // maxSize of 0 nothing stays.
        while (map.size() > maxSize) {
            Map.Entry<K, V> eldest = map.entrySet().iterator().next();
            map.remove(eldest.getKey());
        }
        return old;
    }
}
