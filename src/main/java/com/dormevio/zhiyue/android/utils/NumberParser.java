/*
 * Static parsers that return zero instead of throwing on null or malformed text, plus helpers for
 * 1-based bit flags.
 */
package com.dormevio.zhiyue.android.utils;

public class NumberParser {

	public static int parseInt(String s) {
		int result = 0;
		try {
			// Any failure, such as null or "12a", leaves result at 0, the same result as input
			// "0"; the parse methods below follow the same pattern.
			result = Integer.parseInt(s);
		} catch (Exception e) {
		}
		return result;
	}

	public static boolean hasFlag(int flag, int index) {
		// The index is 1-based, so index 3 tests 2^2 = 4: hasFlag(5, 3) is true and hasFlag(5, 2)
		// is false, and index 0 casts 0.5 to 0 and is always false.
		return (flag & (int) Math.pow(2, index - 1)) > 0;
	}

	public static int setFlag(int flag, int index) {
		flag |= (int) Math.pow(2, index - 1);
		return flag;
	}

	public static long parseLong(String s) {
		long result = 0;
		try {
			result = Long.parseLong(s);
		} catch (Exception e) {
		}
		return result;
	}

	public static int parseIntSafe(String receivedTime) {
		int result = 0;
		try {
			result = Integer.valueOf(receivedTime);
		} catch (Exception ignored) {
		}
		return result;
	}

	public static double parseDoubleSafe(String amount) {
		double result = 0;
		try {
			result = Double.valueOf(amount);
		} catch (Exception ignored) {
		}
		return result;
	}

	public static float parseFloatSafe(String tot) {
		float result = 0;
		try {
			result = Float.parseFloat(tot);
		} catch (Exception ignored) {
		}
		return result;
	}
}
