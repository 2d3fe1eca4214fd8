/*
 * Reads facts about the app and device for the SDK: a manifest meta-data value, package name with
 * version, current process name, and one combined device string. The device string joins brand,
 * model, SDK level, a hash of the signing certificate, supported ABIs and a value from
 * HelperJNI.n1. The separators and key names come from two private helpers that use the same
 * algorithms as CoreLoader's but with their own constants.
 */
package cn.zenbedex.android.shell.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import cn.zenbedex.android.shell.utils.LogUtil;

import java.util.Arrays;

public final class DeviceInfo {



    /**
     * 获得meta-data中的字符串
     *
     * @param context 上下文环境
     * @return meta-data中的值
     */
    public static String getMetaDataString(Context context) {
        try {
            // GET_META_DATA is needed or metaData stays unset; with no meta-data element metaData
            // is null, the lookup throws, and the method logs and returns null.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            String apiKeyString = metaData.getString(decodeHexXor("", 122));
            return apiKeyString;
        } catch (Exception ex) {
            LogUtil.err(decodeBase64Xor("") + CollectorError.catchErr(ex));
        }
        return null;
    }

    /**
     * 获得包名版本号
     *
     * @param context 上下文环境
     * @return 包名与版本号
     */
    public static String getPackageVersion(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;
            // The result is package name, a separator and versionName; on any failure the
            // exception is dropped and null is returned.
            return packageName + decodeHexXor("", 96) + versionName;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 获得进程名
     *
     * @param context 上下文环境
     * @return 进程名
     */
    public static String getCurrentProcessName(Context context) {
        // Stays empty when no running process matches this pid.
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService("");
        // Linear scan of the running processes for the entry whose pid equals this one.
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == pid) {
                processName = runningAppProcessInfo.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * 获得设备信息
     *
     * @param context 上下文环境
     * @return 设备信息字符串
     */
    public static String getDeviceInfo(Context context) {
        String supportedABI;
        // Below API 21 only the two legacy ABI fields exist; Arrays.toString gives the form "[a,
        // b]" in both branches.
        if (Build.VERSION.SDK_INT < 21) {
            supportedABI = Arrays.toString(new String[]{Build.CPU_ABI, Build.CPU_ABI2});
        } else {
            supportedABI = Arrays.toString(Build.SUPPORTED_ABIS);
        }
        String n1 = HelperJNI.n1();
        return Build.BRAND + decodeBase64Xor("") + Build.MODEL + decodeHexXor("", 96) + Build.VERSION.SDK_INT + decodeHexXor("", 106) + getSignatureHash(context) + decodeBase64Xor("") + supportedABI + decodeHexXor("", 19) + n1;
    }

    /**
     * Hashes the first signing certificate through HashUtil; any failure leaves the empty string.
     */
    private static String getSignatureHash(Context context) {
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        String signatureHash = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            signatureHash = HashUtil.digestHex(cert);
        } catch (Exception ex) {

        }
        return signatureHash;
    }


    private static String decodeHexXor(String key, int seed) {
        try {

            int iNum = key.length() / 2;
            int n = 0;

            char[] chArr = key.toCharArray();
            byte[] data = new byte[iNum];

            while (n < iNum) {
                int m = 2 * n;
                n = n + 1;

                int i1 = "".indexOf(chArr[m]) << 4;
                int i2 = "".indexOf(chArr[m + 1]);
                data[n - 1] = (byte) (i1 | i2);
            }

            // Same scheme as CoreLoader's helper with different constants: seed 96 (0x60) gives
            // mask 0x3d ^ 0x60 = 0x5d, and the first byte is XORed with 0x1b.
            byte mask = (byte) (0x3d ^ seed);

            data[0] ^= 0x1b;
            byte b = data[0];

            for (int i = 1; i < iNum; i++) {
                byte tmp = data[i];
                data[i] = (byte) (data[i] ^ b ^ mask);
                b = tmp;
            }
            return new String(data, "");

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Repeating-key XOR over Base64-decoded bytes; returns null on any exception.
     */
    private static String decodeBase64Xor(String s) {
        try {
            byte[] buf = Base64.decode(s, 0);
            int seeds1 = "".getBytes().length;
            byte[] seeds = "".getBytes();
            for (int i = 0; i < buf.length; i++) {
                buf[i] = (byte) (buf[i] ^ seeds[i % seeds1]);
            }
            return new String(buf, "");
        } catch (Exception e) {

        }
        return null;
    }
}
