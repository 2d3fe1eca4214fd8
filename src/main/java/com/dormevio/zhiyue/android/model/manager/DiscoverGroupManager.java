package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class DiscoverGroupManager {
    final ZhiyueModel model;

    public DiscoverGroupManager(ZhiyueModel model) {
        this.model = model;
    }
}
