/*
 * Appends timestamped lines to a text file in the app directory, but only on devices that pass the
 * RomUtils check or when the caller marks the call as first-time. Once the file grows past a size
 * limit that depends on the call type, it is restarted instead of appended to.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Logger {

    public static void log(String msg) {
        writeLog(msg, false);
    }

    public static void writeLog(String msg, boolean isFirstTime) {
        if (RomUtils.isHuaweiDevice() || isFirstTime) {
            File file = new File(ZhiyueApplication.getInstance().getStorageManager().getAppDir(),
                    "huawei push--" + ".txt");
            try {
                FileWriter fw = null;
                if (!file.exists()) {
                    fw = new FileWriter(file, true);
                    file.createNewFile();
                } else {
                    if (isFirstTime) {
                        // First-time calls restart the file once it passes 3000 bytes; ordinary
                        // calls allow up to 6000 bytes before restarting.
                        if (file.length() > 3000L) {
                            file.delete();
                            fw = new FileWriter(file, false);
                        } else {
                            fw = new FileWriter(file, true);
                        }
                    } else {
                        if (file.length() > 6000L) {
                            file.delete();
                            fw = new FileWriter(file, false);
                        } else {
                            fw = new FileWriter(file, true);
                        }
                    }
                }

                PrintWriter pw = new PrintWriter(fw);
                long now = System.currentTimeMillis();
                // Each line reads "time ", then DateUtils.formatTime of the current time, ": " and
                // the message.
                String recordTime = "time " + DateUtils.formatTime(now) + ": ";
                pw.println(recordTime + msg);
                fw.flush();
                pw.close();
                fw.close();
            } catch (IOException e) {
                // The IOException is printed and the message is lost.
                e.printStackTrace();
            }
        }
    }
}
