/*
 * Builds the request that records a tap on a column, with its source string taken from the Source
 * enum.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Statistics events about columns (clips): which column was chosen, and from where.
 */
public class ClipTracking {

    /** Where a column was chosen; its value is the event's source. */
    public enum Source {
        /**
         * This string is what the event records as its source.
         */
        DISTRICT_MENU("district_menu");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** A tap on a column: the source, the column's item id (else its id), category "clip". */
    public static class ClipClickEvent extends ActionFactory.Request {
        private static final long serialVersionUID = 1L;

        public ClipClickEvent(Source source, ClipMeta clip) {
            // A null clip sends a null id. A clip without an item id falls back to its own id; for
            // example, with item id null and id c1, the event sends c1.
            super(source.getValue(), clip == null ? null
                    : (clip.getItemId() != null ? clip.getItemId() : clip.getId()), 0, "clip", null);
        }
    }
}
