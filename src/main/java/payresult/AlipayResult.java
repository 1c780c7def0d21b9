/*
 * Reads the three entries of an Alipay answer map into final fields.
 */
package payresult;

import java.util.Map;

/**
 * The answer of an Alipay payment: its status code ("9000" paid), result and note.
 */
public class AlipayResult {
    public final String resultStatus;
    public final String result;
    public final String memo;

    public AlipayResult(Map<String, String> answer) {
        // A null map leaves all three fields null instead of throwing, and a missing key also
        // yields null, so callers must null-check resultStatus.
        resultStatus = answer == null ? null : answer.get("resultStatus");
        result = answer == null ? null : answer.get("result");
        memo = answer == null ? null : answer.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
