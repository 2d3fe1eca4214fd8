/*
 * Shows a tip dialog from a response's "data" string. It reads the raw body and parses it as JSON
 * itself. The dialog only appears when the tip is non-empty, the direction is up (1) or right (8),
 * the item's relations value is 1, 3 or 100, and no loading dialog is already showing. The new
 * dialog receives host.pendingAction, the item's first image id and the tip, and it replaces
 * host.loadingDialog.
 */
package com.dormevio.zhiyue.android.expert;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.LoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.okhttplib.HttpResponse;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class TipDialogResponse extends JsonResponseHandler {
    final MeetCardPresenter host;
    /**
     * Direction code shared with the swipe listener: 4 is left, 8 is right and 1 is up.
     */
    final int               direction;
    final JiaoyouItemsBean  item;

    TipDialogResponse(MeetCardPresenter host, int direction, JiaoyouItemsBean item) {
        this.host = host;
        this.direction = direction;
        this.item = item;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            String json = response.getBodyString();
            try {
                JSONObject jsonObject             = NBSJSONObjectInstrumentation.init(json);
                // optString returns an empty string when "data" is missing, which fails the
                // isEmpty check, so no dialog is shown.
                String     tips                   = jsonObject.optString("data");
                if (!TextUtils.isEmpty(tips)
                        && ((direction == 1) || (direction == 8))
                        && ((item.getRelations() == 1)
                        || (item.getRelations() == 3) || (item.getRelations() == 100))
                        && (host.loadingDialog == null || !host.loadingDialog.isShowing())) {
                    // image stays null when imageId is blank. For example, "x,y" gives "x".
                    String image = null;
                    String imageId = item.getImageId();
                    if (StringUtils.isNotBlank(imageId)) {
                        String[] imageIdArray = imageId.split(",");
                        if (imageIdArray != null && imageIdArray.length > 0) {
                            image = imageIdArray[0];
                        }
                    }
                    host.loadingDialog =
                            new LoadingDialog(host.activity, host.pendingAction, image, tips, "");
                    host.loadingDialog.show();
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is logged and no dialog is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public Class parserResultBean() {
        // Leaves the result type to the base handler, since onResponse reads the body string
        // directly.
        return super.parserResultBean();
    }
}
