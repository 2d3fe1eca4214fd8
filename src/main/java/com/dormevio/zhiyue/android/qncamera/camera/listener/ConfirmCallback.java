/*
 * Implementers get two no-argument calls, one for each choice, and return nothing.
 */
package com.dormevio.zhiyue.android.qncamera.camera.listener;

/**
 * The two buttons shown after a capture: keep it (confirm) or throw it away (cancel).
 */
public interface ConfirmCallback {

    void cancel();

    void confirm();
}
