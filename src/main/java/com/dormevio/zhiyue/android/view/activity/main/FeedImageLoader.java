/*
 * Image loader that wraps each delivery so it checks a round counter before delivering. cancelAll
 * raises the counter, and results asked for in earlier rounds are dropped.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;

/**
 * The picture loader of one feed. cancelAll drops the loads asked so far: when they finish, their
 * callbacks are no longer told (the feed was cleared or left meanwhile).
 */
public class FeedImageLoader extends AvatarLoader {
    private volatile int round;

    public FeedImageLoader(Context context) {
        super(context);
    }

    @Override
    protected void load(String source, int width, int height, ImageView view, final Delivery delivery) {
        // For example, a load asked at round 0 that finishes after one cancelAll sees round 1, so
        // the wrapped delivery is not called. A null delivery is passed on as null.
        final int asked = round;
        super.load(source, width, height, view, delivery == null ? null : new Delivery() {
            @Override
            public void deliver(Bitmap bitmap) {
                if (asked == round) {
                    delivery.deliver(bitmap);
                }
            }
        });
    }

    public void cancelAll() {
        round++;
    }
}
