/*
 * Turns the server's tabloid article detail JSON into a TabloidArticleBean using the shared mapper
 * from JsonMapper, and gives null for blank input without parsing it.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;

/**
 * Reads the tabloid article detail that the server sends as JSON.
 */
public class TabloidArticleService {

    final ZhiyueModel zhiyueModel;

    public TabloidArticleService(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * The article of the detail JSON; null for a blank text; ApiException when it is no JSON
     * object.
     */
    public TabloidArticleBean parseArticleDetail(String json) throws ApiException {
        // Blank text yields null here and never reaches the parser, which reports text it cannot
        // read as ApiException.
        if (StringUtils.isBlank(json)) {
            return null;
        }
        return JsonHelper.parseObjectWithMapper(JsonMapper.getMapper(), json, TabloidArticleBean.class);
    }
}
