package com.dormevio.zhiyue.android.view.activity;

import com.okhttplib.a.e;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.List;

/**
 * Applies suggestion results for a keyword, returning a list of strings.
 */
class SearchSuggestCallback extends e<String> {
    final SquareSearchActivity activity;
    final String keyword;

    SearchSuggestCallback(SquareSearchActivity squareSearchActivity, String str) {
        this.activity = squareSearchActivity;
        this.keyword = str;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        String obj = this.activity.searchInput.getText().toString();
        // Ignore responses for a keyword that is no longer in the input
        if (StringUtils.equals(obj, this.keyword)) {
            // A null or empty result clears suggestions and returns to the default panel.
            if (httpResponse != null && httpResponse.getData() != null) {
                List list = (List) httpResponse.getData();
                if (list != null && list.size() > 0) {
                    // Records which keyword the shown suggestions belong to.
                    this.activity.suggestKeyword = obj;
                    this.activity.suggestAdapter.setData(list);
                    return;
                }
            }
            this.activity.suggestAdapter.clear();
            this.activity.defaultPanel.setVisibility(0);
            this.activity.suggestPanel.setVisibility(8);
        }
    }

    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }

    @Override
    public Class<String> parserResultBean() {
        return String.class;
    }
}
