/*
 * Checks identity card numbers of 15 and 18 characters. Both forms need digits in their fixed
 * positions, first two characters found in areaCodes, and a birth date that survives a
 * parse-and-format round trip. The 18-character form also needs its last character to equal a
 * check code derived from a weighted sum of the first 17 digits modulo 11.
 */
package com.dormevio.zhiyue.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class IdCardValidator {
	private static String[] areaCodes = { "11", "12", "13", "14", "15", "21",
	"22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42",
	"43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62",
	"63", "64", "65", "71", "81", "82", "91" };
	
	/**
	 * One weight per digit of the 17-digit body; weightedSum ignores an array of any other length
	 * and returns 0.
	 */
	private static int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10,5, 8, 4, 2};
	
	/**
	 * 验证身份证是否合法
	 */
	public static boolean isValid(String idcard){
		if(idcard==null|| "".equals(idcard)) {
			return false;
		}
		// Other lengths go to the 18-digit check, which rejects anything not exactly 18 long.
		if (idcard.length() == 15) {
			return isValid15Digit(idcard);
		} else {
			return isValid18Digit(idcard);
			}
	}
	
	/**
	 * <p>
	 * 判断18位身份证的合法性
	 * </p>
	 * 
	 * 根据加权因子MOD11,验证18位身份证的合法性
	 * 
	 * @param idcard
	 *            身份证字符串
	 * @return 合法返回true ，否则 false
	 */
	public static boolean isValid18Digit(String idcard) {
		if (idcard == null || idcard.length() != 18) {
			return false;
		}
		// 非数字
		String idcardwithoutcheckcode = idcard.substring(0, 17);
		if (!isAllDigits(idcardwithoutcheckcode)) {
			return false;
		}
		// 地区非法
		if (!isValidAreaCode(idcard.substring(0, 2))) {
			return false;
		}
		// 判断时间合法性
		String timeStr = idcard.substring(6, 14);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		try {
			// The lenient parser rolls impossible dates forward, so formatting back exposes them:
			// "20000230" parses to 1 March and formats as "20000301", which differs and fails.
			if (!sdf.format(sdf.parse(timeStr)).equals(timeStr)) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		String checkCode = idcard.substring(17, 18);
		// toIntArray cannot fail here because the 17 characters were already checked to be digits.
		int sum = weightedSum(toIntArray(idcardwithoutcheckcode
				.toCharArray()));
		String validate = checkCode(sum);
		// The comparison ignores case, so both "x" and "X" are accepted as the last character.
		if (validate == null || !checkCode.equalsIgnoreCase(validate)) {
			return false;
		}
		return true;
	}

	/**
	 * <p>
	 * 判断15位身份证的合法性
	 * </p>
	 * 
	 * 
	 * @param idcard
	 *            身份证字符串
	 * @return 合法返回true ，否则 false
	 */
	public static boolean isValid15Digit(String idcard) {
		if (idcard == null || idcard.length() != 15) {
			return false;
		}
		if (!isAllDigits(idcard)) {
			return false;
		}
		// 地区非法
		if (!isValidAreaCode(idcard.substring(0, 2))) {
			return false;
		}
		// 判断时间合法性
		String timeStr = idcard.substring(6, 12);
		// Characters 7 to 12 hold a yyMMdd date with a two-digit year, checked by the same round
		// trip.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
		try {
			if (!sdf.format(sdf.parse(timeStr)).equals(timeStr)) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		return true;
	}

	/**
	 * 判断是否为合法的地区代码，是返回true，否则 false
	 */
	private static boolean isValidAreaCode(String areaCode) {
		boolean isValidArea = false;
		for (String code : areaCodes) {
			if (code.equals(areaCode)) {
				isValidArea = true;
				break;
			}
		}
		return isValidArea;
	}
	
	/**
	 * <p>
	 * 判断字符串是否为数字
	 * </p>
	 * 
	 * 
	 * @param str         字符串
	 * @return 是数字返回true , 否则false
	 */
	private static boolean isAllDigits(String str) {
		return str.matches("^[0-9]*$");
	}
	
	/**
	 * <p>
	 * 功能描述: 对17位数字本体码加权求和
	 * </p>
	 * 
	 * 
	 * @return 17位数字本体码的加权求和值
	 */
	private static int weightedSum(int[] intArr) {
		int sum = 0;
		if (weights.length == intArr.length) {
			for (int i = 0; i < intArr.length; i++) {
				// The inner loop adds only when i equals j, so the result is the plain sum of
				// intArr[i] times weights[i].
				for (int j = 0; j < weights.length; j++) {
					if (i == j) {
						sum = sum + intArr[i] * weights[j];
					}
				}
			}
		}
		return sum;
	}

	/**
	 * <p>
	 * 功能描述: 通过加权求和的值，按照ISO 7064:1983.MOD 11-2校验码计算规则，返回校验码。
	 * </p>
	 */
	private static String checkCode(int sumResult) {
		String validate = null;
		// Maps the remainder to the check character; for example, sum 189 gives 189 % 11 = 2 and
		// therefore "x".
		switch (sumResult % 11) {
		case 10:
			validate = "2";
			break;
		case 9:
			validate = "3";
			break;
		case 8:
			validate = "4";
			break;
		case 7:
			validate = "5";
			break;
		case 6:
			validate = "6";
			break;
		case 5:
			validate = "7";
			break;
		case 4:
			validate = "8";
			break;
		case 3:
			validate = "9";
			break;
		case 2:
			validate = "x";
			break;
		case 1:
			validate = "0";
			break;
		case 0:
			validate = "1";
			break;
		default:
			break;
		}
		return validate;
	}

	/**
	 * 将字符数组转为整型数组
	 * 
	 * @param ch       字符数组
	 * @return 整型数组
	 * @throws NumberFormatException
	 */
	private static int[] toIntArray(char[] ch) throws NumberFormatException {
		int[] arr = new int[ch.length];
		int index = 0;
		for (char c : ch) {
			arr[index++] = Integer.parseInt(String.valueOf(c));
		}
		return arr;
	}
}
