package com.miroren.charge.app.thirdPart.alipay;

import java.util.Map;

/**
 * Result of Alipay's PayTask.payV2: resultStatus ("9000" = paid) and result.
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

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
