/*
 * Fetch methods wrap one API call each and turn any exception into null. Parse methods pass null
 * straight through and otherwise let the parser's ApiException escape. A caller can therefore
 * chain a fetch and a parse: a failed fetch yields null, while malformed JSON still surfaces as an
 * exception. The model is fixed at construction and shared by every call.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;

/**
 * Gives the article helpers the model their data comes from: the raw article JSON, fetched by
 * article id or by the item id of a link, and its parsing through the API's response parser.
 * A failed fetch gives null, which the helpers treat as "no data".
 */
public class DataService {

    final ZhiyueModel zhiyueModel;

    public DataService(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    /**
     * needCommentsNum and version go to the API unchanged; the result is the response text, or
     * null when the request throws.
     */
    public String getArticleDetail(String articleId, boolean needCommentsNum, int version) {
        try {
            return zhiyueModel.getApi().getArticleDetailJSONFromId(articleId, needCommentsNum, version);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This has the same contract as getArticleDetail but is keyed by a link's item id instead of
     * the article id.
     */
    public String getArticleDetailByLink(String itemId, boolean needCommentsNum, int version) {
        try {
            return zhiyueModel.getApi().getArticleDetailJSONFromItemId(itemId, needCommentsNum, version);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The same exception-to-null rule applies to the grab endpoint, which takes only the article
     * id.
     */
    public String getGrabArticle(String articleId) {
        try {
            return zhiyueModel.getApi().getArticleGrabJSONFromId(articleId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null input returns null without touching the parser; non-null input that fails to parse
     * throws ApiException.
     */
    public VoArticleDetail parseArticleDetail(String json) throws ApiException {
        return json == null ? null : zhiyueModel.getApi().getResponseParser().parseArticleDetail(json);
    }

    public GrabActionMessage parseGrabActionMessage(String json) throws ApiException {
        return json == null ? null : zhiyueModel.getApi().getResponseParser().parseGrabActionMessage(json);
    }

    public TabloidArticleBean parseTabloidArticle(String json) throws ApiException {
        return json == null ? null : zhiyueModel.getApi().getResponseParser().parseTabloidArticle(json);
    }
}
