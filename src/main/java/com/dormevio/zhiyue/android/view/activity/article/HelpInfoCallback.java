/*
 * Reads a notice from the help-info response and shows it as a toast.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.okhttplib.a.e;
import com.okhttplib.a_2;
import org.json.JSONObject;
import java.io.IOException;

/**
 * The overview of the user's help (求助) info: a message the server has for the user is shown.
 */
class HelpInfoCallback extends e<String> {
    final ArticleQuestionAnswersActivity activity;

    HelpInfoCallback(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 info) throws IOException {
        // The base handler runs first, before any check here.
        super.onResponse(info);
        // Stops when atg() returns false or the screen is closing.
        if (!info.atg() || activity.isFinishing()) {
            return;
        }
        // Any failure while parsing the body shows nothing and is not passed on.
        try {
            JSONObject json = new JSONObject(info.ath());
            JSONObject data = json.optJSONObject("data");
            // A missing data object or notice gives "", which the blank check skips.
            String notice = data != null ? data.optString("notice", "") : "";
            if (StringUtils.isNotBlank(notice)) {
                ToastHelper.showToastIfNotNull(activity, notice);
            }
        } catch (Exception ignored) {
        }
    }
}
