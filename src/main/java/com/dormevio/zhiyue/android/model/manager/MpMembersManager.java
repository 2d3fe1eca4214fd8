package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class MpMembersManager {
    final ZhiyueModel model;

    public MpMembersManager(ZhiyueModel model) {
        this.model = model;
    }
}
