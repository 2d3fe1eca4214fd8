/*
 * Reads the model once, when the class is first initialized, and keeps that reference. If the
 * application later holds another model, this field still points at the first one.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * The running application's model, for the list listeners that hold no screen. It is read when
 * this class is first used, which is after the application has started.
 */
final class ZhiyueModelHolder {

    static final ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

    private ZhiyueModelHolder() {
    }
}
