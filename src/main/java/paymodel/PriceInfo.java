/*
 * Plain price holder; the amounts and the count are Strings, so any arithmetic needs parsing
 * first, and chargeRules holds RuleData entries.
 */
package paymodel;

import com.lordavo.mobile.domain.model.facemanager.RuleData;

import java.util.List;

/**
 * 刷脸开门服务的订单价格：房间、单价、购买数量、优惠和应付金额
 */
public class PriceInfo {
    public String orderId;
    public String depName;
    public String roomName;
    public String unitAmount;
    public String count;
    public String totalAmount;
    public String actualAmount;
    public String discountInfo;
    public List<RuleData> chargeRules;
}
