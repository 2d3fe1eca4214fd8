/*
 * Checks arguments and the running process before initialisation, throwing FMException with a
 * message built by the helpers. The constructor records the current process name. validate checks
 * context, environment, partner key and an optional process restriction, in that order, and
 * refreshes the stored name. isAllowed then uses the stored name to decide whether this process
 * may proceed.
 */
package cn.zenbedex.android.shell.common;

import android.content.Context;
import android.util.Base64;

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.exception.FMException;

public final class InitValidator {
    private Context context;

    /**
     * Name of the current process, or empty when no running process matched this pid.
     */
    private String appIdentity;

    /**
     * 构造方法
     *
     * @param context
     */
    public InitValidator(Context context) {
        this.context = context;
        this.appIdentity = DeviceInfo.getCurrentProcessName(context);
    }

    public final void validate(String env, String appKey, String partnerKey, String allowProcess) throws FMException {

        if (this.context == null) {
            throw new FMException(decodeBase64Xor(""));
        }

        // 当appKey为null时，其environment只限于两种取值
        if ((appKey == null) && ((env == null) || (!env.equals(FMAgent.ENV_PRODUCTION) && !env.equals(FMAgent.ENV_SANDBOX)))) {
            throw new FMException(decodeHexXor("", 70) + env + decodeHexXor("", 73));
        }

        // 当partnerKey为空或为null
        if ((partnerKey == null) || partnerKey.length() == 0) {
            throw new FMException(decodeBase64Xor(""));
        }

        this.appIdentity = DeviceInfo.getCurrentProcessName(context);

        // With no restriction any process passes; otherwise the name must match exactly, so
        // ":push" does not match "app:push".
        if (allowProcess != null) {
            if (!this.appIdentity.equals(allowProcess)) {
                throw new FMException(decodeBase64Xor("") + this.appIdentity + decodeBase64Xor("") + allowProcess + decodeBase64Xor(""));
            }
        }
    }


    public final boolean isAllowed(String moreAllow) {
        //如果进程名称为包名
        String packageName = context.getPackageName();
        //如果进程名称为自定义名称，会调用到这里
        String processName = context.getApplicationInfo().processName;

        // Any non-null moreAllow allows every process, whatever its name.
        if (moreAllow != null) {
            return true;
        }

        // Otherwise the process passes only as the default process named after the package, or as
        // the process name set for the application.
        if (this.appIdentity.equals(packageName) || this.appIdentity.equals(processName)) {
            return true;
        }
        return false;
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

            // Same scheme as the other hex helpers, but with mask 0x4c ^ seed (seed 70 gives 0x0a)
            // and a first-byte XOR of 0x30.
            byte mask = (byte) (0x4c ^ seed);

            data[0] ^= 0x30;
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
