/*
 * Holds a calculated order: actual and total amounts as strings, the order id and its charge
 * rules.
 */
package com.lordavo.mobile.domain.model.facemanager;

import java.util.List;

public class FaceOpenPayOrderCalculateData {
    public String actualAmount;
    public String totalAmount;
    public String orderId;
    public List<RuleData> chargeRule;
}
