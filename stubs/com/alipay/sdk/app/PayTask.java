package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (billing, not served): no payment can be made here, so payV2 (and
 * the older pay) answers that the user cancelled (resultStatus 6001, not the paid code 9000). Only a test's own
 * call to setNextResultForTest makes the next payV2 answer with the status it names.
 */
public class PayTask {
    private static final String CANCELLED = "6001";
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }

    /**
     * The older SDK's call: the same answer as payV2, as the one string that SDK returns,
     * "resultStatus={...};memo={...};result={...}".
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = payV2(orderInfo, isShowPayLoading);
        return "resultStatus={" + result.get("resultStatus") + "};memo={" + result.get("memo")
                + "};result={" + result.get("result") + "}";
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus != null ? nextResultStatus : CANCELLED;
        nextResultStatus = null;
        return status;
    }

    /** For tests only: the next payV2 answers with this resultStatus (for example "9000"). */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }
}
