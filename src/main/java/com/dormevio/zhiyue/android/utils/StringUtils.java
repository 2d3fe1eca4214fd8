/*
 * String and number helpers shared across the app. They cover null and blank tests, comparisons,
 * and number, price, count and distance formatting. They also mask and group ID, phone and card
 * numbers, check phone and card formats (card numbers by a Luhn sum), and attach a watcher to an
 * EditText. Most methods treat null or blank input as a defined case and return false, "" or null
 * rather than throwing. The exceptions are noted where they occur.
 */
package com.dormevio.zhiyue.android.utils;

import android.widget.EditText;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Filled once by the static block and only read afterwards, by escapeHtml. Only '&', '<' and
     * '>' have replacements.
     */
    private static HashMap<Character, String> htmlEscapes = new HashMap<Character, String>(6);

    static {
        htmlEscapes.put(new Character('&'), "&amp;");
        htmlEscapes.put(new Character('<'), "&lt");
        htmlEscapes.put(new Character('>'), "&gt");
    }

    public static String escapeHtml(String str) {
        if ((str == null) || (str.length() <= 0))
            return str;
        // The builder is created only when the first replaceable character is found. i marks the
        // start of the run not yet copied. Example: "a<b" copies "a" plus the '<' replacement at
        // j=1, sets i=2, and the tail "b" is appended after the loop.
        StringBuilder stringbuilder = null;
        int i = 0;
        for (int j = 0; j < str.length(); j++) {
            char c = str.charAt(j);
            String s = htmlEscapes.get(new Character(c));
            if (s != null) {
                if (stringbuilder == null)
                    stringbuilder = new StringBuilder(20 + str.length());

                stringbuilder.append(str.substring(i, j)).append(s);
                i = j + 1;
            }
        }

        // i stays 0 exactly when nothing was replaced, and in that case the input string itself is
        // returned.
        if (i != 0) {
            if (i < str.length())
                stringbuilder.append(str.substring(i));
            str = stringbuilder.toString();
        }
        return str;
    }

    /**
     * Compares everything except the last suffix characters of two strings of equal length.
     * Example: "v1.2.3" and "v1.2.9" with suffix 1 both reduce to "v1.2." and are equal. A
     * negative suffix makes substring throw.
     */
    public static boolean equalsIgnoreSuffix(String p, String q, int suffix) {
        if (p == null && q == null)
            return true;
        if (p == null && q != null)
            return false;
        if (p != null && q == null)
            return false;

        if (p.length() != q.length())
            return false;

        // When the suffix covers the whole string, nothing is left to compare, so equal lengths
        // are enough.
        if (p.length() <= suffix)
            return true;

        return p.substring(0, p.length() - suffix).equals(q.substring(0, p.length() - suffix));
    }

    public static boolean equals(String p, String q) {
        if (p == null && q == null)
            return true;
        if (p != null && q != null)
            return p.equals(q);
        return false;
    }

    /**
     * 验证字符串是否为空。
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        // trim removes characters up to U+0020, so tabs, newlines and spaces alone all count as
        // blank.
        return str == null || str.trim().equals("");
    }

    public static boolean isNotBlank(String str) {
        return str != null && !str.trim().equals("");
    }

    /**
     * 判断两个的值是否都为零。
     *
     * @param numArg1
     * @param numArg2
     * @return
     */
    public static boolean bothZero(String numArg1, String numArg2) {
        // Blank input counts as zero, and so does unparsable input through the catch below. The
        // method returns false only when a value really parses to something away from zero.
        if (isBlank(numArg1) || isBlank(numArg2)) {
            return true;
        }
        try {
            double num1 = Double.valueOf(numArg1);
            double num2 = Double.valueOf(numArg2);
            // Tolerance 0.01: "0.005" and "0" are both zero, but "0.02" is not.
            if (Math.abs(num1 - 0) < 0.01 && Math.abs(num2 - 0) < 0.01) {
                return true;
            }
            return false;
        } catch (Exception e) {
        }
        return true;
    }

    public static String formatDecimal(double d) {
        // Uses the default locale, so grouping and decimal marks follow the device. 3 gives "3.0"
        // and 3.456 gives "3.46".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(1);
        return nf.format(d);
    }

    public static String truncateVersion(String v) {
        // Keeps text up to the second dot: "1.2.3" gives "1.2", and "1.2" or "1" come back
        // unchanged. Null throws.
        int p = v.indexOf(".");
        if (p != -1) {
            p = v.indexOf(".", p + 1);
            if (p != -1)
                return v.substring(0, p);
        }
        return v;
    }

    /**
     * 判断是否手机号。
     *
     * @param s
     * @return
     */
    public static boolean isPhoneNumber(String s) {
        if (isBlank(s))
            return false;
        try {
            // Exactly 11 digits with a leading 1. Any space or '+' makes the match fail.
            String trim = "^1\\d{10}$";
            Pattern mPattern = Pattern.compile(trim);
            Matcher mMatcher = mPattern.matcher(s);
            return mMatcher.matches();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 字符串的长度不小于3
     * 判断以下字符串是否符合让使用【空格】【0-9】【-】
     *
     * @param s
     * @return
     */
    public static boolean isNumericWithSpaces(String s) {
        // Whitespace-only strings are already rejected by isBlank, so a match needs at least one
        // digit or '-'.
        if (isBlank(s) || s.length() < 3)
            return false;
        try {
            String trim = "^(\\d|-| )+$";//含有空格，0-9之间的数字，以及"-"
            Pattern mPattern = Pattern.compile(trim);
            Matcher mMatcher = mPattern.matcher(s);
            return mMatcher.matches();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 不是字符串为空
     *
     * @param s
     * @return
     */
    public static boolean isNonBlank(String s) {
        return !isBlank(s);
    }

    /*
     * 字符串全部由数字组成
     */
    public static boolean isAllDigits(String s) {
        if (isBlank(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            // Only ASCII '0'–'9' pass. Other Unicode digits return false.
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * 加入分隔符
     *
     * @param list
     * @param splitStr
     * @return
     */
    public static String join(List<String> list, String splitStr) {
        StringBuilder stringBuilder = new StringBuilder();
        // The separator is appended after every element, including the last, so ["a","b"] with ","
        // gives "a,b,". A null list throws.
        for (String str : list) {
            stringBuilder.append(str);
            if (isNotBlank(splitStr)) {
                stringBuilder.append(splitStr);
            }
        }
        return stringBuilder.toString();
    }

    public static String[] split(String src, String div) {
        if (isBlank(src) || div == null)
            return null;
        // String.split treats div as a regex, so a divider such as "." or "|" needs escaping.
        // Trailing empty pieces are dropped.
        return src.split(div);
    }

    public static String rotateString(String rawString, String c) {
        if (StringUtils.isBlank(rawString) || StringUtils.isBlank(c))
            return null;
        // Example: c "a" (97) gives 97 % 5 + 1 = 3, and "abcdef" becomes "defabc".
        int offset = c.charAt(0) % 5 + 1; // [1, 5]
        if (offset > rawString.length())
            return null;
        return rawString.substring(offset) + rawString.substring(0, offset);
    }

    public static boolean isLargerNumber(String numArg1, String numArg2, boolean defaultValue) {
        boolean isLarger = defaultValue;
        if (!StringUtils.isBlank(numArg1)) {
            try {
                // Any parse failure, including a null or non-numeric numArg2, leaves the default
                // in place. Equal numbers give false.
                long num1 = Long.parseLong(numArg1);
                long num2 = Long.parseLong(numArg2);
                isLarger = (num2 > num1) ? true : false;
            } catch (Exception e) {
            }
        }
        return isLarger;
    }

    /**
     * 隐藏证件号中间位数，保留前四位和后四位
     *
     * @param idCard
     * @return
     */
    public static String maskIdCard(String idCard) {
        return maskMiddle(idCard, 4, 4);
    }

    /**
     * 获取隐藏手机号中间四位
     *
     * @param phone
     * @return
     */
    public static String maskPhone(String phone) {
        return maskMiddle(phone, 3, 4);
    }

    /**
     * 数字隐藏中间位数
     *
     * @param numberSource
     * @param frontCount
     * @param endCount
     * @return
     */
    public static String maskMiddle(String numberSource, int frontCount, int endCount) {
        if (numberSource == null)
            return "";

        // Spaces are removed before counting, so "138 1234 5678" is masked as if it had no spaces.
        numberSource = numberSource.replace(" ", "");

        String result = "";
        // Star count is what remains after the kept head and tail. Example: an 11-digit phone with
        // 3 and 4 gives "138****5678". When nothing is left to hide, "" is returned and not the
        // input.
        int length = numberSource.length() - frontCount - endCount;
        if (length <= 0)
            return "";
        for (int i = 0; i < length; i++) {
            result += '*';
        }
        result = numberSource.substring(0, frontCount) + result + numberSource.substring(frontCount + length);

        return result;
    }

    /**
     * 传入浮点型数返回行为0.00的字符串
     *
     * @param number
     */
    public static String formatFloat(float number) {
        // DecimalFormat rounds HALF_EVEN and always shows two decimals, so 2.5 gives "2.50".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(number);
    }

    /**
     * 传入浮点型数，返回字符串，如 輸入2.44 ，則返回2.44。<br>
     * 輸入0，则返回0.00 .<br>
     * 輸入5，则返回5.00 .
     *
     * @param number
     * @return
     */
    public static String formatPrice(double number) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(number);
    }

    /**
     * @param number
     * @return 如:10.00 ,如果是整数,则去掉分的部分
     */
    public static String formatPriceTrimmed(double number) {
        // Only an exact ".00" is removed: 10.0 gives "10", while 10.5 stays "10.50".
        return formatPrice(number).replace(".00", "");
    }

    /**
     * 格式化人数 小于10000正常显示；大于等于10000显示xx.xx万
     *
     * @param number
     * @return
     */
    public static String formatCount(double number) {
        // Zero, negative numbers and NaN all fail this test and fall through to "0.00".
        if (number > 0) {
            if (number < 10000) {
                DecimalFormat df = new DecimalFormat("##.##");
                return df.format(number);
            } else if (number >= 10000) {
                DecimalFormat df = new DecimalFormat("##.##");
                // At 10000 and above the value is truncated, not rounded. Example: 12345 becomes
                // 1.2345, shown as "1.23万". Below 10000, "##.##" rounds and drops trailing zeros,
                // so 12.5 gives "12.5".
                df.setRoundingMode(RoundingMode.DOWN);
                return df.format(number / 10000) + "万";
            }
        }
        return "0.00";
    }

    public static String lastFourDigits(String str) {
        if (StringUtils.isBlank(str)) {
            str = "";
        } else {
            int len = str.length();
            // Strings of four characters or fewer come back unchanged, and blank ones come back as
            // "".
            if (len > 4) {
                str = str.substring(len - 4, len);
            }
        }
        return str;
    }

    public static String maskBankCard(String backCardNumber) {
        if (StringUtils.isBlank(backCardNumber)) {
            backCardNumber = "";
        } else {
            int len = backCardNumber.length();
            if (len > 4) {
                // Whatever the length above four, the prefix is the same fixed masked block.
                // Example: "123456" gives "**** **** **** 3456".
                backCardNumber = "**** **** **** " + backCardNumber.substring(len - 4, len);
            }
        }
        return backCardNumber;
    }

    public static String formatCardNumber(String cardNumber) {
        if (StringUtils.isBlank(cardNumber)) {
            cardNumber = "";
        } else {
            cardNumber = cardNumber.replace(" ", "");
            int len = cardNumber.length();
            if (len > 4) {
                String str = "";
                // Full groups of four are joined by spaces, and any leftover tail follows after
                // one more space. Example: "1234567890" gives "1234 5678 90".
                int num = len / 4;
                int mod = len % 4;
                for (int i = 0; i < num; i++) {
                    if (i != 0) {
                        str = str + " ";
                    }
                    str = str + cardNumber.substring(i * 4, i * 4 + 4);
                }
                if (mod > 0) {
                    str = str + " ";
                    str = str + cardNumber.substring(len - mod, len);
                }
                cardNumber = str;
            }
        }
        return cardNumber;
    }

    /*
     * 数字字符串转为倒序的数字数组
     * */
    private static int[] toDigitArray(String cardNumberStr) {
        int index = cardNumberStr.length();
        int[] digits = new int[cardNumberStr.length()];
        char[] charArr = cardNumberStr.toCharArray();
        for (char ch : charArr) {
            // Filled from the end, so index 0 holds the last (check) digit, as luhnCheck expects.
            // Non-digit characters would give values outside 0–9, so callers check the digits
            // first.
            digits[--index] = ch - '0';
        }
        return digits;
    }

    /*
     * Luhn 校验
     * */
    private static boolean luhnCheck(int[] digits) {
        int LENGTH_16 = 16;
        int LENGTH_19 = 19;
        // Only 16- or 19-digit numbers are accepted. Other lengths fail before any sum is taken.
        if (digits.length != LENGTH_16 && digits.length != LENGTH_19) {
            return false;
        }
        for (int i = 1; i < digits.length; i += 2) {
            // Every second digit counting from the check digit is doubled and its two digits
            // added, for example 7 → 14 → 5. The passed array is changed in place.
            digits[i] = digits[i] << 1;
            digits[i] = digits[i] / 10 + digits[i] % 10;
        }
        int sum = 0;
        for (int i = 0; i < digits.length; i++) {
            sum = sum + digits[i];
        }
        if (sum % 10 == 0) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isValidBankCard(String cardNumber) {
        if (StringUtils.isBlank(cardNumber) || !isAllDigits(cardNumber)) {
            return false;
        } else {
            // isAllDigits runs first, so toDigitArray only ever gets ASCII digits here.
            return luhnCheck(toDigitArray(cardNumber));
        }
    }

    /**
     * 传入整数，返回字符串，如 輸入2，則返回2.00。<br>
     *
     * @param number
     */
    public static String formatIntWithDecimals(int number) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(number);
    }

    /**
     * 判断字符是否包含不合法的只能包含汉字，字母，数字
     *
     * @param str
     * @return
     */
    public static boolean hasInvalidChars(String str) {
        String reg = "[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*";
        // replaceAll keeps matching from each position, so every CJK character, ASCII letter,
        // digit, '-', '_' and whitespace is stripped. Any character left over means invalid.
        // Example: "ab#" leaves "#" and gives true. Null throws.
        return 0 != str.replaceAll(reg, "").length();
    }

    /**
     * <p>
     * 功能描述：根据两点经纬度计算距离并格式化
     * </p>
     */
    public static String distanceText(double longitude, double latitude, double longitude2,
                                      double latitude2) {
        double EARTH_RADIUS = 6378137.0;
        double PRECISION = 10000.0;
        // Note the argument order: longitude before latitude for each point. Uses the haversine
        // formula with an equatorial radius in metres.
        double radLat1 = Math.toRadians(latitude);
        double radLat2 = Math.toRadians(latitude2);
        double a = radLat1 - radLat2; //两点纬度之差
        double b = Math.toRadians(longitude) - Math.toRadians(longitude2);//经度之差
        double c = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        //计算两点距离的公式
        c = c * EARTH_RADIUS;//弧长乘地球半径（半径为米）
        c = Math.round(c * PRECISION) / (long) PRECISION;//整数除法，取整到米
        double distance = c / 1000;
        String distanceStr;
        // Below 1 km the whole metres are shown, for example "850m". Up to 100 km one decimal is
        // shown, for example 12.34 gives "12.3km". Beyond that the fixed text ">100km" is used.
        if (distance < 1) {
            distanceStr = ((int) c) + "m";
        } else if (distance <= 100) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            distanceStr = decimalFormat.format(distance) + "km";
        } else {
            distanceStr = ">100km";
        }
        return distanceStr;
    }

    /**
     * 数据大于999加"+"，小于999 直接返回
     */
    public static String formatCountLimit(int number) {
        // 1000 gives "999+", while 999 and any negative value are shown as they are.
        return number > 999 ? "999+" : String.valueOf(number);
    }

    /**
     * 数据大于9999加"万"，小于9999 直接返回
     */
    public static String formatCountWan(int number) {
        // Integer division drops the remainder: 25000 gives "2万", and 9999 stays "9999".
        return number > 9999 ? (number / 10000) + "万" : String.valueOf(number);
    }

    /**
     * 检查是否包含链接地址
     */
    public static boolean containsUrl(String text) {
        return StringUtils.isNotBlank(text) && (text.contains("http://") || text.contains("https://"));
    }

    public static void addTextWatcher(EditText editText) {
        // Each call adds a new watcher, so calling twice on the same field attaches two.
        editText.addTextChangedListener(new EditTextWatcher());
    }

    /**
     * 数据大于999加"+"，小于999 直接返回
     */
    public static String formatCountPlus(int number) {
        // Same thresholds and output as formatCountLimit.
        return number > 999 ? "999+" : number + "";
    }

}
