// Stand-in for the Alipay SDK: a payment with the Alipay client. There is no Alipay client or
// service here, so every payment answers at once that the user cancelled it (resultStatus 6001)
// and nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String RESULT_STATUS_CANCELLED = "6001";
    private static final String MEMO_CANCELLED = "用户取消";

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; the answer holds resultStatus, memo and result. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS_CANCELLED);
        result.put("memo", MEMO_CANCELLED);
        result.put("result", "");
        return result;
    }

    /** Pays the signed order string; the answer reads resultStatus={..};memo={..};result={..}. */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + RESULT_STATUS_CANCELLED + "};memo={" + MEMO_CANCELLED + "};result={}";
    }
}
