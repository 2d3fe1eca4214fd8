/*
 * Probes the device ROM through system properties and reads the phone line number. isMIUI checks
 * three ro.miui.* keys, by reflection on android.os.SystemProperties above API 25 and through
 * BuildPropertyReader otherwise. getEmuiVersion reads ro.build.version.emui the same reflective
 * way, and isHuaweiDevice combines its result with Build.MANUFACTURER. Caught failures turn into
 * false, an empty string or the given default rather than an exception.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Method;

public class RomUtils {

    /**
     * 检测 miui rom 的方法
     */
    public static boolean isMIUI() {
        boolean result = false;
        try {
            // Above API 25 the properties are read by reflection; at 25 and below they come from
            // BuildPropertyReader, where absence is tested as null.
            if ( Build.VERSION.SDK_INT > 25 ) {
                // Any one of the three properties being non-empty is enough to return true.
                if ( !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.code", "")) ||
                        !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", "")) ||
                        !TextUtils.isEmpty(getSystemProperty("ro.miui.internal.storage", "")) ) {
                    result = true;
                }
            } else {
                // load() may throw IOException, which the catch below turns into a false result.
                BuildPropertyReader reader = BuildPropertyReader.load();
                if ( reader.getProperty("ro.miui.ui.version.code", null) != null ||
                        reader.getProperty("ro.miui.ui.version.name", null) != null ||
                        reader.getProperty("ro.miui.internal.storage", null) != null ) {
                    result = true;
                }
            }
        } catch (final IOException ignored) {
        }
        return result;
    }

    private static String getSystemProperty(String key, String defaultValue) {
        // SystemProperties is a hidden class, so its static get(String, String) is reached by
        // reflection, and invoke ignores the receiver for a static method.
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(clz, key, defaultValue);
        } catch (Exception e) {
        }
        // Reached only when the reflective lookup or call fails.
        return defaultValue;
    }

    public static boolean isXiaomiDevice() {
        String manufacturer = Build.MANUFACTURER;
        // Delegates entirely to isMIUI().
        return isMIUI();
    }

    public static boolean isHuaweiDevice() {
        String mRongYao = "HUAWEI";
        // Requires both an exact manufacturer match and a non-blank result from getEmuiVersion.
        return StringUtils.equals(Build.MANUFACTURER, mRongYao) && StringUtils.isNotBlank(getEmuiVersion());
    }

    /**
     * 华为rom 的方法
     */
    public static String getEmuiVersion() {
        String RONGYAO_EMUI_VERSION_NAME = "";
        final Class<?>[] args = new Class[1];
        args[0] = String.class;

        final Object[] values = new Object[1];

        final String ANDROID_OS_SYSTEM_PROPERTIES = "android.os.SystemProperties";
        final String EMUI_VERSION_KEY = "ro.build.version.emui";

        try {
            Class<?> c = Class.forName(ANDROID_OS_SYSTEM_PROPERTIES);
            // Uses the one-argument get(String); an empty or null version leaves the "" default in
            // place.
            Method get = c.getDeclaredMethod("get", args);
            values[0] = EMUI_VERSION_KEY;
            String version = (String) get.invoke(c, values);
            Logger2.d("PhoneUtils", "get EMUI version is:" + version);
            if (!TextUtils.isEmpty(version)) {
                RONGYAO_EMUI_VERSION_NAME = version;
            }
        } catch (ClassNotFoundException e) {
            Logger2.e("PhoneUtils", " getEmuiVersion wrong, ClassNotFoundException");
        } catch (LinkageError e) {
            Logger2.e("PhoneUtils", " getEmuiVersion wrong, LinkageError");
        } catch (NoSuchMethodException e) {
            Logger2.e("PhoneUtils", " getEmuiVersion wrong, NoSuchMethodException");
        } catch (NullPointerException e) {
            Logger2.e("PhoneUtils", " getEmuiVersion wrong, NullPointerException");
        } catch (Exception e) {
            Logger2.e("PhoneUtils", " getEmuiVersion wrong");
        }
        return RONGYAO_EMUI_VERSION_NAME;
    }

    public static String getPhoneNumber(Context context) {
        String phone = "";
        try {
            // A missing permission or missing service throws into the catch, which leaves phone as
            // "".
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phone = tm.getLine1Number();
            // Numbers longer than 11 characters keep only their last 11, so a 14-character number
            // drops its first 3; a null from getLine1Number is returned unchanged.
            if (!TextUtils.isEmpty(phone) && phone.length() > 11) {
                phone = phone.substring(phone.length() - 11);
            }
        } catch (Exception ignored) {
        }
        return phone;
    }

}
