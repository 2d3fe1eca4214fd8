package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Gives the article helpers the model their data comes from.
 */
public class DataService {

    final ZhiyueModel zhiyueModel;

    public DataService(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }
}
