/*
 * Pulls three fields out of the SDK's raw result string. It searches for key={ and then the next
 * };. Any field that is not found, and every field when the raw string is null, stays null.
 */
package net.vellaro.ubang.utils.alipay;

/**
 * 支付宝支付结果: parses the SDK's result string
 * resultStatus={...};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        memo = getValue(rawResult, "memo");
        result = getValue(rawResult, "result");
    }

    private static String getValue(String rawResult, String key) {
        String prefix = key + "={";
        int start = rawResult.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // Example: in resultStatus={abc};memo={};result={x} the resultStatus value runs from after
        // its brace to the first };, giving abc.
        int end = rawResult.indexOf("};", start);
        if (end < 0) {
            // result comes last and has no ; after it, so the closing brace is found as the last }
            // in the string.
            end = rawResult.lastIndexOf("}");
        }
        // When no closing brace lies after the start, the rest of the string is taken.
        return end < start ? rawResult.substring(start) : rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
