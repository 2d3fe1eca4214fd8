/*
 * Parses the Alipay client's answer by splitting on semicolons and reading each key=value pair
 * into one of three fields. Pairs without '=' and unknown keys are skipped, and a later pair with
 * the same key replaces the earlier one.
 */
package com.dormevio.zhiyue.android.utils.alipay;

/**
 * The answer of the Alipay client, "resultStatus={9000};memo={...};result={...}", split into its
 * three parts; a part that is missing stays null. Status "9000" means paid.
 */
public class AlipayResult {

    private String resultStatus;
    private String memo;
    private String result;

    public AlipayResult(String raw) {
        if (raw == null) {
            return;
        }
        // Example: "resultStatus={9000};memo={};result={ok}" gives status "9000", memo "" and
        // result "ok".
        for (String part : raw.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = unbrace(part.substring(eq + 1).trim());
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    /**
     * Strips one pair of braces only when both are present; "{9000" stays as it is.
     */
    static String unbrace(String value) {
        if (value.startsWith("{") && value.endsWith("}")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
