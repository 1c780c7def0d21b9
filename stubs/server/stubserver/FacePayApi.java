package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Orders of the paid face open-door service (prefix BSH, the app's FacePayApi). Rows:
 * "face.pay.rules" depId → the community's charge rules (recordId, cardType, showPrice, the price
 * of periodCount months, isLineation, remark, cornerMark), "face.pay.orders" orderId → order
 * (the user's token, room, rule, count of months, amounts, payStatus). No payment channel
 * answers here: an order stays unpaid ("1") unless a test calls {@link #setPaid}.
 */
public final class FacePayApi implements BackendServer.Api {

    public static Map<String, List<Map<String, Object>>> rules(BackendServer s) {
        return s.table("face.pay.rules", ConcurrentHashMap::new);
    }

    public static Map<String, Map<String, Object>> orders(BackendServer s) {
        return s.table("face.pay.orders", () -> new ConcurrentHashMap<String, Map<String, Object>>());
    }

    /** Only a test's own call marks an order paid, with the period the service then runs. */
    public static void setPaid(BackendServer s, String orderId, String beginTime, String endTime) {
        Map<String, Object> order = orders(s).get(orderId);
        order.put("payStatus", "2");
        order.put("beginTime", beginTime);
        order.put("endTime", endTime);
    }

    private static Map<String, Object> rule(BackendServer s, String depId, String ruleId) {
        List<Map<String, Object>> list = rules(s).getOrDefault(depId, List.of());
        for (Map<String, Object> rule : list) {
            if (rule.get("recordId").equals(ruleId)) {
                return rule;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    /** Prices count months at the rule's monthly rate; the list price is the dearest rule's rate. */
    private static void price(BackendServer s, Map<String, Object> order, Map<String, Object> rule, int count) {
        BigDecimal months = BigDecimal.valueOf(count);
        BigDecimal monthly = new BigDecimal(String.valueOf(rule.get("showPrice")))
                .divide(new BigDecimal(String.valueOf(rule.get("periodCount"))), 2, RoundingMode.HALF_UP);
        BigDecimal unit = monthly;
        for (Map<String, Object> other : rules(s).get(order.get("depId"))) {
            unit = unit.max(new BigDecimal(String.valueOf(other.get("showPrice")))
                    .divide(new BigDecimal(String.valueOf(other.get("periodCount"))), 2, RoundingMode.HALF_UP));
        }
        order.put("ruleId", rule.get("recordId"));
        order.put("count", String.valueOf(count));
        order.put("unitAmount", unit.toPlainString());
        order.put("totalAmount", unit.multiply(months).toPlainString());
        order.put("actualAmount", monthly.multiply(months).toPlainString());
    }

    @Override
    public void register(BackendServer s) {
        String p = BackendServer.BSH;
        s.on(p, "face/pay/order/create/v18", r -> {
            String depId = r.param("depId", "");
            Map<String, Object> room = SdkAccountApi.rooms(s).get(r.param("roomId", ""));
            if (room == null || !depId.equals(room.get("depId"))) {
                return HouseApi.fail("房间不存在");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderId", "FP" + (orders(s).size() + 1));
            order.put("user", CircleApi.user(r));
            order.put("depId", depId);
            order.put("roomId", room.get("roomId"));
            order.put("depName", room.get("depName"));
            order.put("buildingName", room.get("buildName"));
            order.put("unitName", room.get("unitName"));
            order.put("roomNumber", room.get("roomNo"));
            order.put("payStatus", "1");
            Map<String, Object> rule = rule(s, depId, r.param("ruleId", ""));
            List<Map<String, Object>> list = rules(s).getOrDefault(depId, List.of());
            if (rule != null) {
                // count plans (the community's first, the one the app shows chosen, unless one is named)
                price(s, order, rule, r.intParam("count", 1) * Integer.parseInt(String.valueOf(rule.get("periodCount"))));
                orders(s).put(String.valueOf(order.get("orderId")), order);
            }
            Map<String, Object> data = new LinkedHashMap<>(order);
            data.put("chargeRuleList", list);
            return HouseApi.ok(data);
        });
        s.on(p, "face/pay/order/calculate/v18", r -> {
            Map<String, Object> order = orders(s).get(r.param("orderId", ""));
            if (order == null) {
                return HouseApi.fail("订单不存在");
            }
            Map<String, Object> rule = rule(s, String.valueOf(order.get("depId")), r.param("ruleId", ""));
            price(s, order, rule, Math.max(1, r.intParam("count", 1)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderId", order.get("orderId"));
            data.put("totalAmount", order.get("totalAmount"));
            data.put("actualAmount", order.get("actualAmount"));
            data.put("chargeRule", List.of(rule));
            return HouseApi.ok(data);
        });
        s.on(p, "face/pay/order/pay/v18", r -> {
            Map<String, Object> order = orders(s).get(r.param("orderId", ""));
            if (order == null) {
                return HouseApi.fail("订单不存在");
            }
            order.put("payType", r.param("payType"));
            Map<String, Object> data = new LinkedHashMap<>();
            // In this stub the WeChat fields carry fixed values and the word "unsigned" where a
            // WeChat Pay app request needs a merchant signature. The other branch's orderStr holds
            // only the order id and amount. A real payment SDK would therefore refuse either
            // answer, so an order is paid only through setPaid.
            if ("1".equals(r.param("payType"))) {
                data.put("appId", "wx-stand-in");
                data.put("partnerId", "stand-in");
                data.put("prepayId", "prepay-" + order.get("orderId"));
                data.put("nonceStr", String.valueOf(order.get("orderId")));
                data.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.put("packageValue", "Sign=WXPay");
                data.put("sign", "unsigned");
            } else {
                data.put("orderStr", "out_trade_no=" + order.get("orderId") + "&total_amount=" + order.get("actualAmount"));
            }
            return HouseApi.ok(data);
        });
        s.on(p, "face/pay/order/result/v18", r -> {
            Map<String, Object> order = orders(s).get(r.param("orderId", ""));
            if (order == null) {
                return HouseApi.fail("订单不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payStatus", order.get("payStatus"));
            data.put("payStatusName", "2".equals(order.get("payStatus")) ? "已支付" : "待支付");
            data.put("beginTime", order.get("beginTime"));
            data.put("endTime", order.get("endTime"));
            return HouseApi.ok(data);
        });
        s.on(p, "face/pay/order/list/v18", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : orders(s).values()) {
                if ("2".equals(order.get("payStatus")) && CircleApi.user(r).equals(order.get("user"))) {
                    rows.add(order);
                }
            }
            int limit = r.intParam("limit", 15);
            int from = Math.max(0, (r.intParam("page", 1) - 1) * limit);
            return HouseApi.ok(from >= rows.size() ? List.of() : rows.subList(from, Math.min(rows.size(), from + limit)));
        });
    }
}
