/*
 * Background query that delegates to the owner's readLocalContacts and stores its result, which
 * may be null, for QueryTask to pass to the callback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;

class LocalContactTask extends QueryTask<LocalContactMeta> {
    final LocalContactLoader owner;

    LocalContactTask(LocalContactLoader owner) {
        this.owner = owner;
    }
    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = owner.readLocalContacts();
    }
}
