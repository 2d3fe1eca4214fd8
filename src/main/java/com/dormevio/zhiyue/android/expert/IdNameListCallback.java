/*
 * Takes a loaded list of id/name entries and picks the entry at the popup view pager's current
 * page. It then asks the popup's author info loader to load that entry's id.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

/**
 * 加载关联服务号列表的回调
 */
class IdNameListCallback implements QueryTask.QueryCallback {

    final WindowAlphaResetListener listener;

    IdNameListCallback(WindowAlphaResetListener listener) {
        this.listener = listener;
    }

    @Override
    public void handle(Exception exception, Object result, int len) {
        handleIdNameList(exception, (ArrayList<IdNameMeta>) result, len);
    }

    @Override
    public void onBegin() {
    }

    public void handleIdNameList(Exception exception, ArrayList<IdNameMeta> result, int len) {
        //加载关联的服务号信息
        if (result != null && (listener.popupHolder.viewPager.getCurrentItem() < result.size())) {
            IdNameMeta item = result.get(listener.popupHolder.viewPager.getCurrentItem());
            if (item != null) {
                String id = item.getId();
                listener.popupHolder.authorInfoLoader.loadAuthorInfo(id, new AuthorInfoListener(this));
            }
        }
    }
}
