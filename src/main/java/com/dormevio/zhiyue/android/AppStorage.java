/*
 * Hands out three folders under the app's private storage, each a named subfolder of the files or
 * cache folder, created on demand through one shared helper.
 */
package com.dormevio.zhiyue.android;

import android.content.Context;

import java.io.File;

/**
 * The app's own folders: its data folder, its cache and where crash logs go. Each is made when
 * first asked for.
 */
public class AppStorage {

    private final Context context;

    public AppStorage(Context context) {
        this.context = context;
    }

    public File getAppDir() {
        return dir(context.getFilesDir(), "app");
    }

    public File getCacheDir() {
        return dir(context.getCacheDir(), "app");
    }

    public File getCrashLogDir() {
        return dir(context.getFilesDir(), "crash");
    }

    /**
     * getAppDir and getCacheDir both use the name "app" and stay apart only because their parents
     * differ.
     */
    private static File dir(File parent, String name) {
        File d = new File(parent, name);
        if (!d.exists()) {
            d.mkdirs();
        }
        return d;
    }
}
