/*
 * Hands the ClipMetaResult carried by a response to the ClipMetaView passed in at construction;
 * parserResultBean names ClipMetaResult as the class this callback reports for its result.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResult;
import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResultData;

import java.io.IOException;
import java.util.List;

class ClipMetaCallback extends com.okhttplib.a.e {
    final ClipMetaView clipMetaView;

    ClipMetaCallback(ClipMetaView clipMetaView) {
        this.clipMetaView = clipMetaView;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.atg()) {
            ClipMetaResult retMeta = (ClipMetaResult) response.getData();
            // A null payload leaves the view's current data untouched; only a non-null result
            // reaches setData.
            if (retMeta != null) {
                List<ClipMetaResultData> datas = retMeta.getData();
                clipMetaView.setData(datas);
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ClipMetaResult.class;
    }
}
