/*
 * Reads resultStatus and result out of either the map form or the semicolon-separated string form
 * of a payment answer. A null input leaves both fields null.
 */
package com.miroren.charge.app.thirdPart.alipay;

import java.util.Map;

/**
 * Result of Alipay's PayTask.payV2 (or the older pay): resultStatus ("9000" = paid) and result.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /** The older PayTask.pay's answer, "resultStatus={9000};memo={...};result={...}". */
    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // Parts matching neither prefix, such as memo, are skipped; a later matching part
            // overwrites an earlier one.
            if (part.startsWith("resultStatus={")) {
                // Takes the text between the opening brace and the last closing brace:
                // "resultStatus={9000}" gives "9000".
                resultStatus = part.substring("resultStatus={".length(), part.lastIndexOf('}'));
            } else if (part.startsWith("result={")) {
                result = part.substring("result={".length(), part.lastIndexOf('}'));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
