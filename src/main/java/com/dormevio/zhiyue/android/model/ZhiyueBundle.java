/*
 * Keeps handed-over objects in one process-wide map under ids counted up from 1. put and peek
 * share the instance's lock. peek leaves the entry in place, so the same id reads the same object
 * again.
 */
package com.dormevio.zhiyue.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects from one screen to the next inside the process: put keeps an object and gives the
 * long id that an intent carries; peek reads it back by that id (null for an unknown id).
 */
public class ZhiyueBundle {
    private static final ZhiyueBundle instance = new ZhiyueBundle();

    private final Map<Long, Object> items = new HashMap<Long, Object>();
    private long nextId = 1;

    public static ZhiyueBundle getInstance() {
        return instance;
    }

    public synchronized long put(Object item) {
        // Ids start at 1, so 0 is never handed out and peek(0) gives null.
        long id = nextId++;
        items.put(id, item);
        return id;
    }

    public synchronized Object peek(long id) {
        return items.get(id);
    }
}
