// Stand-in for the device-risk SDK's native loader (cn.zenbedex.android.shell.common): its native
// library is not here, so loading the core fails with UnsatisfiedLinkError (CoreLoader records it)
// and the native device tag is empty.
package cn.zenbedex.android.shell.common;

import android.content.Context;

final class HelperJNI {

    private HelperJNI() {
    }

    static Class<?> dexLoad(Context context, byte[] dex, int length, String version, String dir) {
        throw new UnsatisfiedLinkError("the risk SDK's native loader is not available on this device");
    }

    static String n1() {
        return "";
    }
}
