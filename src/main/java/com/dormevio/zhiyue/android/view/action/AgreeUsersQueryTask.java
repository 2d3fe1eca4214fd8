/*
 * Loads the users who agreed with one item, named by id, either as a fresh first page or as a
 * further page, and puts the list and a count into the QueryResult that QueryTask supplies.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;

class AgreeUsersQueryTask extends QueryTask<AgreeUsersMeta> {
    final AgreeUsersLoader loader;
    final boolean clearFirst;
    final boolean update;
    final String id;

	AgreeUsersQueryTask(AgreeUsersLoader loader, boolean update, boolean clearFirst, String id){
        super();
        this.loader = loader;
        this.update = update;
        this.clearFirst = clearFirst;
        this.id = id;
    }

    @Override
    protected void query(QueryTask<AgreeUsersMeta>.QueryResult result) throws Exception {
        // With update set, the manager's data for id may be cleared first and is then reloaded;
        // count becomes the size of the returned list, or 0 when the list is null.
        if (this.update) {
            if (this.clearFirst) {
                this.loader.zhiyueModel.getAgreeUsersManager().clear(this.id);
            }
            result.result = this.loader.zhiyueModel.getAgreeUsersManager().loadAgreeUsersNew(this.id, "20");
            result.count = result.result == null ? 0 : result.result.size();
            return;
        }
        // Otherwise count is the number loadAgreeUsersMore returns and result is read from the
        // manager after that call, so count and the list's size need not match.
        result.count = this.loader.zhiyueModel.getAgreeUsersManager().loadAgreeUsersMore(this.id, "20");
        result.result = this.loader.zhiyueModel.getAgreeUsersManager().getAgreeUsersMeta(this.id);
    }
}
