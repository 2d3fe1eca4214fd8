/*
 * Connects the list's refresh and load-more requests to the panel's fetchDynamics for the panel's
 * current user id.
 */
package com.dormevio.zhiyue.android.expert;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

/*package*/ class HostRefreshCallback implements PagedListAdapter.AdapterCallback {

    /*package*/ final UserDynamicsPanel host;

    HostRefreshCallback(UserDynamicsPanel host) {
        this.host = host;
    }

    @Override
    public void onRefresh(boolean needRefresh) {
        if (needRefresh) {
            if (host.vipInfo != null) {
                host.vipInfo.reload();
            }
        }
        // The fetch runs whether needRefresh is true or false. needRefresh also reloads the
        // panel's info view when there is one, and it is passed on as the last argument.
        host.fetchDynamics(host.userId, true, needRefresh);

    }

    @Override
    public void onLoadMore(List<Object> items) {
        // The items already in the list are ignored, and paging is left to fetchDynamics.
        host.fetchDynamics(host.userId, false, false);
    }

}
