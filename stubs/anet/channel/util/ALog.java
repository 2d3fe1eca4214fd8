// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: its logger, written to android.util.Log (level 2 = info and up are printed).
package anet.channel.util;

import android.util.Log;

public final class ALog {

    private ALog() {
    }

    public static boolean isPrintLog(int level) {
        return level >= 2;
    }

    private static String join(String msg, String seq, Object... kv) {
        StringBuilder sb = new StringBuilder();
        if (seq != null) sb.append('[').append(seq).append("] ");
        sb.append(msg);
        Throwable t = null;
        for (int i = 0; kv != null && i < kv.length; i++) {
            if (kv[i] instanceof Throwable && i == kv.length - 1) {
                t = (Throwable) kv[i];
                break;
            }
            sb.append(i % 2 == 0 ? " " : ":").append(kv[i]);
        }
        if (t != null) sb.append(' ').append(Log.getStackTraceString(t));
        return sb.toString();
    }

    public static void i(String tag, String msg, String seq, Object... kv) {
        Log.i(tag, join(msg, seq, kv));
    }

    public static void e(String tag, String msg, String seq, Object... kv) {
        Log.e(tag, join(msg, seq, kv));
    }
}
