/*
 * Counts live in a map under a string key built from the type and an optional column id, and
 * badges are held as KeyedCountDecorator entries. update stores the count and pushes it to the
 * matching badges, while register pulls the stored count. Every method synchronizes on the
 * manager, so badge show calls run on the calling thread while the lock is held.
 */
package com.dormevio.zhiyue.android.view.badge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the app's new-counts by type (and column) and the badges that show them. A registered
 * badge shows its count at once; a new count reaches every badge of its key.
 */
public class BadgeManager {

    private final List<KeyedCountDecorator> badges = new ArrayList<KeyedCountDecorator>();
    private final Map<String, Integer> counts = new HashMap<String, Integer>();

    /**
     * Example: type 38 with clip "a7" gives "38:a7", and type 38 with a null clip gives "38", the
     * type-wide key.
     */
    static String key(int type, String clipId) {
        return clipId == null ? String.valueOf(type) : type + ":" + clipId;
    }

    /** Adds the badge (replacing an earlier registration of the same view) and shows its count. */
    public synchronized void register(KeyedCountDecorator decorator) {
        Iterator<KeyedCountDecorator> it = badges.iterator();
        while (it.hasNext()) {
            // Matched by badge object identity, so wrapping the same view in a new CountBadge
            // counts as a different badge.
            if (it.next().badge == decorator.badge) {
                it.remove();
            }
        }
        badges.add(decorator);
        decorator.show(getCount(decorator.type, decorator.clipId));
    }

    public synchronized void unregister(CountBadge badge) {
        Iterator<KeyedCountDecorator> it = badges.iterator();
        while (it.hasNext()) {
            if (it.next().badge == badge) {
                it.remove();
            }
        }
    }

    /** A new count of the type, for one column (clipId) or for all (null). */
    public synchronized void update(int type, String clipId, int count) {
        // Stored even when no badge matches, so a badge registered later still shows it.
        counts.put(key(type, clipId), count);
        for (KeyedCountDecorator badge : badges) {
            if (badge.accepts(type, clipId)) {
                badge.show(count);
            }
        }
    }

    /** The count of the column's badge, else the type's count, else 0. */
    public synchronized int getCount(int type, String clipId) {
        Integer count = clipId == null ? null : counts.get(key(type, clipId));
        // A stored 0 for the column is non-null and wins over the type count. Example: with "38"=2
        // and "38:a"=5, column a gives 5, column b gives 2 and type 39 gives 0.
        if (count == null) {
            count = counts.get(key(type, null));
        }
        return count == null ? 0 : count;
    }
}
