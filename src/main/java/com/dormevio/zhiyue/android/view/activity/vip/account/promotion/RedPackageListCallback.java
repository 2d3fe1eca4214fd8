/*
 * Network callback for a page of red packets without section headers. It parses VoRedPackage,
 * saves the next cursor on the TypeLoader, sets every item's client status to the loader's type,
 * and passes the items to the PageCallback. A non-zero result or null data block toasts the server
 * message instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageItem;

import java.io.IOException;

class RedPackageListCallback extends com.okhttplib.a.e<VoRedPackage> {
    final MyRedPackageListActivity.TypeLoader listHolder;
    final MyRedPackageListActivity.PageCallback pageCallback;

    RedPackageListCallback(MyRedPackageListActivity.TypeLoader listHolder, MyRedPackageListActivity.PageCallback pageCallback) {
        this.listHolder = listHolder;
        this.pageCallback = pageCallback;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 res) throws IOException {
        super.onResponse(res);
        // A null response or payload produces neither a toast nor a callback.
        if (res != null && res.getData() != null) {
            VoRedPackage result = (VoRedPackage) res.getData();
            if(result.getResult() == 0 && result.getData() != null) {
                listHolder.next = result.getData().getNext();
                if(result.getData().getItems() != null && result.getData().getItems().size() > 0) {
                    for(VoRedPackageItem item: result.getData().getItems()) {
                        item.setClientStatus(listHolder.type);
                    }
                }
                // The items handed on may be null. With a null pageCallback, the page is parsed
                // and tagged but not delivered.
                if(pageCallback != null) {
                    pageCallback.onLoaded(result.getData().getItems());
                }
            } else {
                listHolder.activity.showToast(result.getMessage());
            }
        }
    }

    @Override
    public Class<VoRedPackage> parserResultBean() {
        return VoRedPackage.class;
    }
}
