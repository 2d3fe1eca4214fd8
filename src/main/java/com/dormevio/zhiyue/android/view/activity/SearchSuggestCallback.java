/*
 * Handles the suggestion HTTP response for one keyword typed into SquareSearchActivity. The body
 * is parsed as a list of strings, as parserResultListOrMap and parserResultBean declare. If the
 * input still equals the keyword, a non-empty list becomes the suggestion adapter's data and
 * suggestKeyword is set to the input; otherwise the adapter is cleared and the default panel
 * replaces the suggestion panel.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.okhttplib.a.e;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.List;

class SearchSuggestCallback extends e<String> {
    final SquareSearchActivity activity;
    final String keyword;

    SearchSuggestCallback(SquareSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        String input = this.activity.searchInput.getText().toString();
        // Ignore responses for a keyword that is no longer in the input
        if (StringUtils.equals(input, this.keyword)) {
            // A null response, null data or an empty list all fall through to clearing the
            // suggestions.
            if (httpResponse != null && httpResponse.getData() != null) {
                List list = (List) httpResponse.getData();
                if (list != null && list.size() > 0) {
                    this.activity.suggestKeyword = input;
                    this.activity.suggestAdapter.setData(list);
                    return;
                }
            }
            this.activity.suggestAdapter.clear();
            this.activity.defaultPanel.setVisibility(View.VISIBLE);
            this.activity.suggestPanel.setVisibility(View.GONE);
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
