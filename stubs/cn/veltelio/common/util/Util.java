// Replacement of the share SDK's helpers (cn.veltelio.common.util): picks the Chinese or the
// English text by the device language.
package cn.veltelio.common.util;

import java.util.Locale;

public final class Util {

    private Util() {
    }

    public static String getTextWithLanguage(String chinese, String english) {
        return Locale.getDefault().getLanguage().startsWith("zh") ? chinese : english;
    }
}
