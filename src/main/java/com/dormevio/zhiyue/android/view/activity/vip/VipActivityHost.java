/*
 * Holder for the callback interface that tells a screen its VIP flow has finished; it cannot be
 * instantiated.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * What a screen that hosts the VIP flow is told: VipFinishCallback.onFinish once the flow is done,
 * so the screen that started it can close.
 */
public final class VipActivityHost {

    private VipActivityHost() {
    }

    public interface VipFinishCallback {
        void onFinish();
    }
}
