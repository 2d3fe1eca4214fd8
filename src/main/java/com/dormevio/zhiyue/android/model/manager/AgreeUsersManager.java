/*
 * Pages two user lists: users who liked an item and users who joined a topic. Each list is kept in
 * its own ListPages keyed by item or topic id, so the two lists never mix. A New call fetches from
 * offset "0" and hands the page and its next cursor to putFirst. A More call asks ListPages for
 * the cursor stored for that id and appends the following page with its own cursor. A More call
 * therefore depends on the cursor that an earlier call stored for the same id.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import org.apache.http.HttpException;
import java.util.List;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;

public class AgreeUsersManager {
    final ZhiyueModel model;

    public AgreeUsersManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * The extractor tells ListPages where a page keeps its user list; both stores read pages of
     * the same shape the same way.
     */
    private final ListPages<AgreeUsersMeta> agrees = new ListPages<AgreeUsersMeta>(new ListPages.Items<AgreeUsersMeta>() {
        @Override
        public List<?> of(AgreeUsersMeta page) {
            return page.getItems();
        }
    });
    private final ListPages<AgreeUsersMeta> joins = new ListPages<AgreeUsersMeta>(new ListPages.Items<AgreeUsersMeta>() {
        @Override
        public List<?> of(AgreeUsersMeta page) {
            return page.getItems();
        }
    });

    /**
     * The users who liked an item, first page.
     */
    public AgreeUsersMeta loadAgreeUsersNew(String id, String count) throws HttpException, ApiException {
        AgreeUsersMeta page = model.getApi().fetchAgreeUsers(id, "0", count);
        // A null page stores a null cursor instead of failing on getNext.
        agrees.putFirst(id, page, page != null ? page.getNext() : null);
        return page;
    }

    public int loadAgreeUsersMore(String id, String count) throws HttpException, ApiException {
        AgreeUsersMeta page = model.getApi().fetchAgreeUsers(id, agrees.next(id), count);
        // Returns whatever append reports for this page; the page's next value is passed as the
        // cursor for the following More call.
        return agrees.append(id, page, page != null ? page.getNext() : null);
    }

    public AgreeUsersMeta getAgreeUsersMeta(String id) {
        return agrees.get(id);
    }

    public void clear(String id) {
        // Clears only the liked-users list; topic join lists are cleared through
        // clearSubjectJoinUsers.
        agrees.clear(id);
    }

    /**
     * The users who joined a topic, first page.
     */
    public AgreeUsersMeta loadSubjectJoinUsersNew(String subjectId, String count) throws HttpException, ApiException {
        // Same flow as the liked-users load, but through the by-period fetch and the joins store.
        AgreeUsersMeta page = model.getApi().fetchAgreeUsersByPeriod(subjectId, "0", count);
        joins.putFirst(subjectId, page, page != null ? page.getNext() : null);
        return page;
    }

    public int loadSubjectJoinUsersMore(String subjectId, String count) throws HttpException, ApiException {
        AgreeUsersMeta page = model.getApi().fetchAgreeUsersByPeriod(subjectId, joins.next(subjectId), count);
        return joins.append(subjectId, page, page != null ? page.getNext() : null);
    }

    public AgreeUsersMeta getSubjectJoinUsersMeta(String subjectId) {
        return joins.get(subjectId);
    }

    public void clearSubjectJoinUsers(String subjectId) {
        joins.clear(subjectId);
    }
}
