/*
 * Handles the server reply to saving a dating profile. On an HTTP success whose ActionMessage code
 * is 0, it sets RESULT_OK and finishes the activity. A new record also marks the cached user as a
 * dating user with the page's gender, and returns the constructor's name, image id and description
 * as a JiaoyouItemsBean under the "data" extra. A nonzero code shows the server's message, if
 * there is one, as a toast.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.okhttplib.HttpResponse;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;

class DatingProfileSaveCallback extends JsonResponseHandler<ActionMessage> {
    final JiaoyouEditPage page;
    final String name;
    final String imageId;
    final String description;

    DatingProfileSaveCallback(JiaoyouEditPage page, String name, String imageId, String description) {
        this.page = page;
        this.name = name;
        this.imageId = imageId;
        this.description = description;
    }

    @Override
    public void onResponse(HttpResponse httpResponse) throws IOException {
        super.onResponse(httpResponse);
        // This runs before any outcome check, so the OK button becomes clickable on failed and
        // successful replies alike.
        page.okButton.setClickable(true);
        if (httpResponse.isSuccess()) {
            ActionMessage result = (ActionMessage) httpResponse.getData();
            if (result.getCode() == 0) {
                if (page.isNewRecord) {
                    page.zhiyueModel.getUser().setIsDatingUser(1);
                    page.zhiyueModel.getUser().setGender(page.gender);
                    JiaoyouItemsBean model = new JiaoyouItemsBean();
                    model.setName(name);
                    model.setImageId(imageId);
                    model.setDescription(description);
                    page.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("data", model));
                } else {
                    page.activity.setResult(Activity.RESULT_OK);
                }
                page.activity.finish();
            } else {
                String message = result.getMessage();
                // A null or empty message shows nothing, and the page stays open with no feedback.
                if (!TextUtils.isEmpty(message)) {
                    page.showToast(message);
                }
            }
        }
    }

    @Override
    public Class<ActionMessage> parserResultBean() {
        return ActionMessage.class;
    }
}
