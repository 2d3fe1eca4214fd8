/*
 * Each count lives under its CountType name in one private preferences file, and reads as zero
 * when it was never stored. updateCount writes and broadcasts only on a change, while getCount
 * reads the stored value directly. A badge can therefore read the count when it shows and then
 * follow the broadcasts.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The counts that the menu badges show (drafts that failed to send, unread messages, new
 * comments): each is kept in the app's preferences, and a change is broadcast as
 * ACTION_COUNT_CHANGED with the type's name and the new count, so that a badge on screen updates.
 */
public class NoticeCountController {

    public static final String PREFERENCES = "notice_counts";

    public static final String ACTION_COUNT_CHANGED = "com.dormevio.zhiyue.android.NOTICE_COUNT_CHANGED";

    public static final String EXTRA_TYPE = "type";

    public static final String EXTRA_COUNT = "count";

    public enum CountType {
        draft, message, comment
    }

    /**
     * Stores the count of a type; a count that did not change is not broadcast again.
     */
    public static void updateCount(Context context, int count, CountType type) {
        // A null context or type is ignored, with nothing stored or broadcast.
        if (context == null || type == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        int old = prefs.getInt(type.name(), 0);
        // The stored count reads 0 when absent, so a first update to 0 is not broadcast.
        if (old == count) {
            return;
        }
        // apply writes in the background, and the broadcast goes out without waiting for the disk.
        prefs.edit().putInt(type.name(), count).apply();
        Intent intent = new Intent(ACTION_COUNT_CHANGED);
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TYPE, type.name());
        intent.putExtra(EXTRA_COUNT, count);
        context.sendBroadcast(intent);
    }

    public static int getCount(Context context, CountType type) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(type.name(), 0);
    }
}
