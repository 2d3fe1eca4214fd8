/*
 * Wraps android.util.Log so that error, info and debug output appear only in debug builds and only
 * for non-empty messages. The short-named methods forward to these. It also installs the
 * process-wide crash handler.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class Logger2 {

    public static void installCrashHandler(Context context) {
        // Replaces the default uncaught-exception handler for every thread in the process with the
        // CrashHandler instance.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(context));
    }

    public static void error(String tag, Throwable t) {
        error(tag, null, t);
    }

    public static void error(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            if (!TextUtils.isEmpty(msg)) {
                Log.e(tag, msg);
            }
        }
    }

    public static void error(String tag, String msg, Throwable e) {
        if (BuildConfig.DEBUG) {
            // The throwable is logged only together with a non-empty message.
            if (!TextUtils.isEmpty(msg)) {
                Log.e(tag, msg, e);
            }
        }
    }

    /**
     * 请在发布版本时合理的使用此方法，注意不要在生产环境打印大量日志
     */
    public static void infoUnconditional(String tag, String msg) {
        // Logs even in release builds and even when msg is empty.
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            if (!TextUtils.isEmpty(msg)) {
                Log.i(tag, msg);
            }
        }
    }

    public static void debug(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            if (!TextUtils.isEmpty(msg)) {
                Log.d(tag, msg);
            }
        }
    }

    // The short names the callers use for the same levels.

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void trace(String tag, String msg) {
        debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        // Uses the throwable's message as the log text, so a null throwable, or one without a
        // message, logs nothing.
        error(tag, t != null ? t.getMessage() : null, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }
}
