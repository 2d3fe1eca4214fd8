/*
 * Lets tests wait for the next activity a screen starts while the main looper stays paused. Each
 * pass advances the looper's clock by 10 ms, checks the screen's started intents, then sleeps 10
 * ms of real time so background threads can progress.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

/**
 * Test support: runs the main looper (in small steps of its clock) while the start's background
 * tasks and HTTP calls run on their threads, until an activity asks to start another one.
 */
public final class SplashRun {

    private SplashRun() {
    }

    /**
     * The intent of the next activity that was started, or null when none was started within
     * maxRealMillis of real time.
     */
    public static Intent nextStarted(Activity from, long maxRealMillis) throws InterruptedException {
        // The deadline counts real time only. The looper's own clock moves separately, 10 ms per
        // pass, so the two can drift apart.
        long end = System.currentTimeMillis() + maxRealMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Each started intent is returned once, so a second call picks up the next one
            // started.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }
}
