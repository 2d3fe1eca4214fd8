/*
 * Holds the draft box as an in-memory EnumMap from kind to list. Each list is filled from
 * DraftStore JSON on its first getDrafts and then shared with callers. addDraft and removeDraft
 * change those lists in place, and nothing reaches disk until save serializes every cached list
 * back, one store entry per kind. All public methods lock on the service.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.provider.DraftStore;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The draft box: the user's saved drafts of each kind, newest first, kept as JSON in the draft
 * store (one file a kind). A kind's list is read from the store when first asked for; save writes
 * the lists back.
 */
public class DraftService {

    private final DraftStore store;

    /**
     * Holds only lists that were loaded, found missing or added to; a kind not in the map is read
     * from the store on its next access.
     */
    private final Map<DraftType, List<Draft>> drafts = new EnumMap<DraftType, List<Draft>>(DraftType.class);

    public DraftService(DeviceInfo deviceInfo) {
        this(new DraftStore(deviceInfo));
    }

    public DraftService(DraftStore store) {
        this.store = store;
    }

    /**
     * Puts the draft first in its kind's list, in place of a draft with the same id; a draft of a
     * kind that is not kept (a comment) is refused with false.
     */
    public synchronized boolean addDraft(Draft draft) {
        DraftType type = DraftClassResolver.getDraftType(draft);
        if (type == null) {
            return false;
        }
        List<Draft> list = getDrafts(type);
        // Removing first keeps one entry per id, so saving an edited draft again moves it to the
        // front instead of adding a second copy.
        removeSameId(list, draft);
        list.add(0, draft);
        // Needed when the kind's file could not be read: getDrafts then returned a list it did not
        // cache, and this put makes the new list, and with it save, take the kind over.
        drafts.put(type, list);
        return true;
    }

    public synchronized boolean removeDraft(Draft draft) {
        DraftType type = DraftClassResolver.getDraftType(draft);
        return type != null && removeSameId(getDrafts(type), draft);
    }

    /**
     * Removes only the first match, which is the same object or one with an equal non-null id; a
     * draft with a null id matches only itself.
     */
    private static boolean removeSameId(List<Draft> list, Draft draft) {
        for (int i = 0; i < list.size(); i++) {
            Draft d = list.get(i);
            if (d == draft || (draft.getId() != null && draft.getId().equals(d.getId()))) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * The drafts of a kind, newest first (the list itself; an unreadable store gives an empty
     * list).
     */
    public synchronized List<Draft> getDrafts(DraftType type) {
        List<Draft> list = drafts.get(type);
        if (list == null) {
            list = new ArrayList<Draft>();
            try {
                String json = store.loadDraft(type);
                if (StringUtils.isNotBlank(json)) {
                    List<? extends Draft> loaded = JsonHelper.parseListWithMapper(
                            JsonMapper.getMapper(), json, DraftClassResolver.getDraftClass(type));
                    list.addAll(loaded);
                }
            } catch (Exception e) {
                // a missing file is an empty draft box; an unreadable one is not kept, so it is
                // read again next time and save writes over it only once a draft is added to it
                if (!(e instanceof FileNotFoundException)) {
                    return list;
                }
            }
            drafts.put(type, list);
        }
        // The cached list itself is returned, so a caller that adds to it or removes from it
        // changes what save writes.
        return list;
    }

    /**
     * Reads every kind not yet cached from the store, so the first call may touch disk.
     */
    public synchronized int count() {
        int count = 0;
        for (DraftType type : DraftType.values()) {
            count += getDrafts(type).size();
        }
        return count;
    }

    /**
     * Writes the kinds that were read or changed back to the store.
     */
    public synchronized void save() throws IOException {
        // Only cached kinds are written, and a kind never read keeps its file unchanged. A failure
        // on one kind ends the loop, so the kinds after it are not written.
        for (Map.Entry<DraftType, List<Draft>> e : drafts.entrySet()) {
            try {
                store.saveDraft(JsonWriter.toJson(e.getValue()), e.getKey());
            } catch (IOException ex) {
                throw ex;
            } catch (Exception ex) {
                // Failures other than IOException, such as from JSON writing, are wrapped so that
                // callers catch one exception type.
                throw new IOException("can't write drafts of " + e.getKey(), ex);
            }
        }
    }
}
