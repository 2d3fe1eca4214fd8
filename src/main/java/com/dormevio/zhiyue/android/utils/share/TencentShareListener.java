/*
 * Adds only a constructor that takes an Activity, so image shares get QqShareListener's handling
 * unchanged.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;

/**
 * Hears the QQ SDK's answer to a share started from a page (ShareImageAction): a notice on success
 * or error, as for every QQ share.
 */
public class TencentShareListener extends QqShareListener {

    public TencentShareListener(Activity activity) {
        super(activity);
    }
}
