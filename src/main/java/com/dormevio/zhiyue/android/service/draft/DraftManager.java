/*
 * Tracks the upload status of each draft in memory for the current run, keyed by the Draft object
 * itself. Every method is synchronized, so the upload thread and the UI can update and query it at
 * the same time. Success removes the entry, so only uploading and failed drafts are ever held, and
 * the failed ones give the counts.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the upload status of the drafts of this run: 1 uploading, 2 sent, 3 failed. A sent draft
 * is dropped; the failed ones stay until they are sent or removed, and their count is what the
 * upload notification and the draft badge show.
 */
public class DraftManager {

    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;

    /**
     * An IdentityHashMap treats two Draft objects with equal contents as separate entries, so
     * callers must pass the same instance they marked.
     */
    private final Map<Draft, Integer> statuses = new IdentityHashMap<Draft, Integer>();

    public synchronized void markUploading(Draft draft) {
        updateStatus(draft, STATUS_UPLOADING);
    }

    public synchronized void updateStatus(Draft draft, int status) {
        if (draft == null) {
            return;
        }
        // Success is stored as absence, so getStatus then gives 0, not 2, for a sent draft.
        if (status == STATUS_SUCCESS) {
            statuses.remove(draft);
        } else {
            statuses.put(draft, status);
        }
    }

    public synchronized void remove(Draft draft) {
        statuses.remove(draft);
    }

    /**
     * The status of a draft, 0 when it is not known here.
     */
    public synchronized int getStatus(Draft draft) {
        Integer status = statuses.get(draft);
        return status == null ? 0 : status;
    }

    public synchronized int getFailedCount() {
        int count = 0;
        for (Integer status : statuses.values()) {
            if (status == STATUS_FAILED) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns a fresh list in no fixed order, so callers may change it without touching this map.
     */
    public synchronized List<Draft> getFailedDrafts() {
        List<Draft> failed = new ArrayList<Draft>();
        for (Map.Entry<Draft, Integer> e : statuses.entrySet()) {
            if (e.getValue() == STATUS_FAILED) {
                failed.add(e.getKey());
            }
        }
        return failed;
    }
}
