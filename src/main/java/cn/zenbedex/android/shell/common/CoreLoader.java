/*
 * Loads the core engine: it reads a named asset into memory and passes the bytes to
 * HelperJNI.dexLoad, which writes into the cache directory, or the files directory if there is no
 * cache directory. It then creates an FMInter from the class it gets back. Any failure is written
 * to CollectorError and gives null, so callers must check the result. Two private helpers turn hex
 * or Base64 string arguments into the log and error texts.
 */
package cn.zenbedex.android.shell.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import cn.zenbedex.android.shell.inter.FMInter;
import cn.zenbedex.android.shell.settings.Constants;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;

import org.json.JSONObject;

public final class CoreLoader {

    /**
     * 从assets加载核心dex并获得FMInter实例
     *
     * @param context 上下文环境
     * @return FMInter接口实例
     */
    public static FMInter loadCore(Context context) {

        FMInter api = null;
        String dexDir;
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            dexDir = context.getFilesDir().getAbsolutePath();
        } else {
            dexDir = cacheDir.getAbsolutePath();
        }

        // 读取
        InputStream engineStream = null;
        AssetManager manager = context.getAssets();
        try {
            // AssetManager.open throws when the asset is absent; that case ends in the catch block
            // below.
            engineStream = manager.open(Constants.CORE_NAME);
            if (engineStream == null) {

                CollectorError.addError(CollectorError.TYPE.ERROR_DEX_NULL, decodeHexXor("", 29));

            } else {

                // available() serves as the total size of the asset; zero or less is recorded as
                // an empty core, and no load is tried.
                int engineLength = engineStream.available();
                if (engineLength <= 0) {
                    CollectorError.addError(CollectorError.TYPE.ERROR_DEX_NULL, decodeHexXor("", 65));
                } else {
                    byte[] dexBytes = new byte[engineLength];
                    // readFully blocks until the whole array is filled, or throws if the stream
                    // ends early.
                    new DataInputStream(engineStream).readFully(dexBytes);
                    engineStream.close();

                    Class<?> coreClass = HelperJNI.dexLoad(context, dexBytes, engineLength, Constants.VERSION, dexDir);
                    if (coreClass != null) {
                        // Needs a public no-argument constructor; a class that does not implement
                        // FMInter fails the cast and lands in the catch block.
                        api = (FMInter) coreClass.newInstance();
                        LogUtil.info(decodeBase64Xor(""));
                    }
                }
            }
        } catch (Throwable ex) {
            JSONObject jsonObject = CollectorError.catchErr(ex);
            LogUtil.err(decodeHexXor("", 26) + jsonObject);
            CollectorError.addError(CollectorError.TYPE.ERROR_DEX_LOAD, jsonObject);
        }

        return api;
    }

    /**
     * 解密方法
     *
     * @param key 十六进制密文
     * @param seed 解密参数
     * @return 解密后的字符串
     */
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

            byte mask = (byte) (0x79 ^ seed);

            data[0] ^= 0x14;
            byte b = data[0];

            for (int i = 1; i < iNum; i++) {
                byte tmp = data[i];
                data[i] = (byte) (data[i] ^ b ^ mask);
                // The chain uses the byte as it was before this step, not the decoded one.
                b = tmp;
            }
            return new String(data, "");

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input, then XORs byte i with byte i % keyLength of a repeating key, and
     * returns null on any exception.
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
