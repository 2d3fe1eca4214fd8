/*
 * Caches order statuses by id. query fetches a map from the server, merges it into the known map
 * and returns the fresh map. get is query for a single id, and getKnown reads the merged map
 * without asking the server.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * The status of orders (by order id) as the server last told it.
 */
public class OrderStatusManager {

    /**
     * One id's status text, as the server sent it (null when it sent none).
     */
    public static class Status {
        private final String id;
        private final String value;

        public Status(String id, String value) {
            this.id = id;
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }

    final ZhiyueModel model;
    private final Map<String, String> known = new HashMap<String, String>();

    public OrderStatusManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * Asks the server for the ids' statuses and keeps them.
     */
    public Map<String, String> query(List<String> ids) throws HttpException, ApiException {
        // The fetch runs outside the lock, so a slow request never holds up getKnown. A later
        // answer overwrites an earlier status for the same id.
        Map<String, String> map = fetch(ids);
        synchronized (this) {
            known.putAll(map);
        }
        return map;
    }

    /**
     * A subclass may override this to take the map from elsewhere, and query still merges whatever
     * it returns.
     */
    protected Map<String, String> fetch(List<String> ids) throws HttpException, ApiException {
        return model.getApi().mapStringsByList(ids);
    }

    /**
     * One id's status, asked from the server.
     */
    public Status get(String id) throws HttpException, ApiException {
        Map<String, String> map = query(Collections.singletonList(id));
        // An id missing from the answer yields a Status whose value is null.
        return new Status(id, map.get(id));
    }

    /**
     * Null for an id that no query has returned yet.
     */
    public synchronized String getKnown(String id) {
        return known.get(id);
    }
}
