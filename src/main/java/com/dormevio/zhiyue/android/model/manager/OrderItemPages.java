/*
 * Holds the joined order items and the next-page marker for each list key of the list manager that
 * owns it. The owner stores the first page with putFirst, asks nextOf where to go on and adds
 * later pages with append. get reads the list, and clear or clearAll forget it. Every method locks
 * the instance, so the two maps change together.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages of order items that one list screen loaded, kept per list key: the items so far and
 * where the next page starts (the server's "next" of the last page).
 */
class OrderItemPages {

    private final Map<String, OrderItemMetas> items = new HashMap<String, OrderItemMetas>();
    private final Map<String, Integer> next = new HashMap<String, Integer>();

    synchronized OrderItemMetas get(String key) {
        return items.get(key);
    }

    synchronized void clear(String key) {
        items.remove(key);
        next.remove(key);
    }

    synchronized void clearAll() {
        items.clear();
        next.clear();
    }

    /**
     * Where the next page of the list starts: after the known items if given, else after what
     * was loaded; "0" for a new list.
     */
    synchronized String nextOf(String key, OrderItemMetas known) {
        // A known list wins only with a positive next; a next of zero there falls back to the
        // stored marker.
        if (known != null && known.getLongNext() > 0) {
            return String.valueOf(known.getLongNext());
        }
        Integer n = next.get(key);
        return n != null ? String.valueOf(n) : "0";
    }

    synchronized void putFirst(String key, OrderItemMetas page) {
        items.put(key, page);
        // A null page is kept as a null list with marker 0.
        next.put(key, page != null ? page.getLongNext() : 0);
    }

    /**
     * Appends a page to the list and tells how many items it added.
     */
    synchronized int append(String key, OrderItemMetas page) {
        if (page == null || page.getItems() == null) {
            return 0;
        }
        OrderItemMetas old = items.get(key);
        // With 20 items kept and a page of 10 whose next is 30, the key then holds a new 30-item
        // list and marker 30, and 10 is returned; the earlier object is not changed here.
        List<OrderItemMeta> all = new ArrayList<OrderItemMeta>();
        if (old != null && old.getItems() != null) {
            all.addAll(old.getItems());
        }
        all.addAll(page.getItems());
        items.put(key, new OrderItemMetas(all));
        next.put(key, page.getLongNext());
        return page.getItems().size();
    }
}
