/*
 * Network callback that loads the at-user list into AtUserSearchActivity. It ends the
 * pull-to-refresh state, stores the response's next marker and flattens the grouped users into
 * host.users. It then picks the list or the empty view and passes the users to the adapter.
 * clearExisting decides whether the response replaces the current users (true) or is appended
 * after them (false). It writes straight into the host's fields, so the host's refresh layout,
 * empty view, adapter and users list must already exist when a response arrives.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.AtUserBean;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class AtUserLoadCallback extends e {
    /**
     * True clears host.users before adding; false keeps them and appends.
     */
    final    boolean clearExisting;
    final AtUserSearchActivity host;
    AtUserLoadCallback(AtUserSearchActivity host,boolean clearExisting){
        this.host = host;
        this.clearExisting = clearExisting;
    }
    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // The refresh state is ended before the success check, so a response that fails the check
        // still stops it.
        if (host.refreshLayout.isRefreshing())
            host.refreshLayout.endRefreshing();
        if (response.atg()) {
            AtUserBean atUserBean = (AtUserBean) response.getData();
            if (atUserBean != null) {
                // next is updated even when the returned group list is empty.
                host.next = atUserBean.getNext();
                List<NewFriendsMeta> list = atUserBean.getData();
                // An empty or null group list leaves the users, visibility and adapter untouched,
                // unless clearExisting is set.
                if ((list != null && list.size() > 0) || clearExisting) {
                    // With clearExisting and a null list, users are cleared, the loop is skipped,
                    // the size is 0 and the empty view is shown.
                    if (clearExisting)
                        host.users.clear();
                    // Flatten the grouped items, tagging each with its group's sort key
                    for (int i = 0; list != null && i < list.size(); i++) {
                        NewFriendsMeta newFriendsMeta = list.get(i);
                        if (newFriendsMeta != null) {
                            List<NewFriendsMeta.ItemsBean> list2 = newFriendsMeta.getItems();
                            if (list2 != null && list2.size() > 0) {
                                for (int j = 0; j < list2.size(); j++) {
                                    NewFriendsMeta.ItemsBean userBean = list2.get(j);
                                    // Example: a group with sort key "B" and three items adds
                                    // those three users in their received order, each carrying
                                    // "B".
                                    userBean.setSortKey(newFriendsMeta.getSortkey());
                                    host.users.add(userBean);
                                }
                            }
                        }
                    }
                    // The empty view is chosen when no users remain after this response.
                    if (host.users.size() == 0){
                        host.refreshLayout.setVisibility(View.GONE);
                        host.emptyView.setVisibility(View.VISIBLE);
                    } else{
                        host.refreshLayout.setVisibility(View.VISIBLE);
                        host.emptyView.setVisibility(View.GONE);
                    }
                    host.adapter.setData(host.users);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        // The class returned here is the type onResponse casts response.getData() to, so the two
        // must stay in step.
        return AtUserBean.class;
    }
}
