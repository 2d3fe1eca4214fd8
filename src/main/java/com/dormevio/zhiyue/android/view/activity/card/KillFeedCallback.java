/*
 * Callback for the feed-kill request sent by AtomRemoveHandler; it only keeps a reference to that
 * handler.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

class KillFeedCallback extends com.okhttplib.a.e<VoActionResult> {

    final AtomRemoveHandler parent;

    KillFeedCallback(AtomRemoveHandler parent) {
        this.parent = parent;
    }
}
