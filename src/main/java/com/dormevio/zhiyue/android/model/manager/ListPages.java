/*
 * Keeps, per key, the first page of a list that later pages are merged into, and the cursor for
 * the next request. The Items callback gets a page's item list, because the page type itself is
 * unknown here. Every method is synchronized on the instance. The coupon and grab managers each
 * own instances of it.
 */
package com.dormevio.zhiyue.android.model.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages of lists that screens loaded, kept per list key: the list so far (the first page,
 * whose items later pages join) and where the next page starts.
 *
 * @param <M> the server's page type
 */
class ListPages<M> {

    interface Items<M> {
        List<?> of(M page);
    }

    interface Match {
        boolean matches(Object item);
    }

    private final Map<String, M> lists = new HashMap<String, M>();
    private final Map<String, String> next = new HashMap<String, String>();
    private final Items<M> items;

    ListPages(Items<M> items) {
        this.items = items;
    }

    synchronized M get(String key) {
        return lists.get(key);
    }

    synchronized String next(String key) {
        String n = next.get(key);
        // With no cursor kept for the key, including a null one stored by putFirst, this gives
        // "0", the cursor the first loads use.
        return n != null ? n : "0";
    }

    synchronized void putFirst(String key, M page, String nextCursor) {
        if (page == null) {
            // A null first page clears the kept list, but the cursor is still stored.
            lists.remove(key);
        } else {
            lists.put(key, page);
        }
        next.put(key, nextCursor);
    }

    /**
     * Joins a later page to the list and tells how many items it brought.
     */
    @SuppressWarnings("unchecked")
    synchronized int append(String key, M page, String nextCursor) {
        // A null page or item list changes nothing: the cursor is not advanced and 0 is returned.
        if (page == null || items.of(page) == null) {
            return 0;
        }
        M first = lists.get(key);
        List<Object> added = (List<Object>) items.of(page);
        // With no first page kept, the incoming page becomes the list; otherwise its items are
        // added in place to the first page's list, so holders of that page see them.
        if (first == null) {
            lists.put(key, page);
        } else if (items.of(first) != null) {
            ((List<Object>) items.of(first)).addAll(added);
        }
        next.put(key, nextCursor);
        return added.size();
    }

    synchronized void clear(String key) {
        lists.remove(key);
        next.remove(key);
    }

    synchronized void clearAll() {
        lists.clear();
        next.clear();
    }

    /**
     * Drops the matching items from every list kept.
     */
    synchronized void removeIf(Match match) {
        // Items are removed in place through each list's iterator, across every key, so an item
        // kept under two keys leaves both.
        for (M list : lists.values()) {
            List<?> l = items.of(list);
            if (l != null) {
                java.util.Iterator<?> it = l.iterator();
                while (it.hasNext()) {
                    if (match.matches(it.next())) {
                        it.remove();
                    }
                }
            }
        }
    }
}
