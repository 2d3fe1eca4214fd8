/*
 * Network callback for one page of a red packet list. It parses the body as VoRedPackage, saves
 * the next cursor on the TypeLoader, flags the page's first item as a section header, tags every
 * item with the loader's type, and hands the items to the PageCallback. A non-zero result or null
 * data block shows the server message as a toast instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageItem;

import java.io.IOException;

class HeaderedRedPackageListCallback extends com.okhttplib.a.e<VoRedPackage> {
    final MyRedPackageListActivity.TypeLoader listHolder;
    final MyRedPackageListActivity.PageCallback pageCallback;

    HeaderedRedPackageListCallback(MyRedPackageListActivity.TypeLoader listHolder, MyRedPackageListActivity.PageCallback pageCallback) {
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
                    // The flag starts true, so only the first item gets setClientHeader(true);
                    // e.g. with 3 items, item 0 is the header, items 1 and 2 get no header call,
                    // and all three get clientStatus = type.
                    boolean notHeadered = true;
                    for(VoRedPackageItem item: result.getData().getItems()) {
                        if(notHeadered) {
                            item.setClientHeader(notHeadered);
                            notHeadered = false;
                        }
                        item.setClientStatus(listHolder.type);
                    }
                }
                // The items list passed on may be null.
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
