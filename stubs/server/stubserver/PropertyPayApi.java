/*
 * Serves property-fee endpoints under PARK from shared tables, where a bill counts as unpaid when
 * its billStatus is "1". The bill list, confirmAll and pay all build on unpaid(). sum adds the
 * billAmount strings as BigDecimal, so "12.50" plus "7.5" gives "20.00". Pay stores an order with
 * orderStatus 0 under a number built from nanoTime, and payDetail later looks it up by that
 * number.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Property fees on the parking open platform (prefix PARK, PropertyPayNetApi). Rows:
 * "property.bills" roomId → bills (billId, billName, billTime, billAmount, billStatus "1" = to
 * pay), "property.switch" depId → true where online payment is on, "property.remind" depId →
 * users who turned the reminder on, "property.orders" orderNum → order, "property.desc" depId →
 * the fee description. Paying only creates an
 * order: no payment channel answers here, so every order stays unpaid.
 */
public final class PropertyPayApi implements BackendServer.Api {

    public static Map<String, List<Map<String, Object>>> bills(BackendServer s) {
        return s.table("property.bills", ConcurrentHashMap::new);
    }

    public static Map<String, Boolean> switches(BackendServer s) {
        return s.table("property.switch", ConcurrentHashMap::new);
    }

    private static List<Map<String, Object>> unpaid(BackendServer s, String roomId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> bill : bills(s).getOrDefault(roomId, List.of())) {
            if ("1".equals(bill.get("billStatus"))) {
                rows.add(bill);
            }
        }
        return rows;
    }

    private static String sum(List<Map<String, Object>> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> row : rows) {
            total = total.add(new BigDecimal(String.valueOf(row.get("billAmount"))));
        }
        return total.toPlainString();
    }

    @Override
    public void register(BackendServer s) {
        String p = BackendServer.PARK;
        s.on(p, "open_api/property/depSwitch/v1", r ->
                ParkingApi.ok(Map.of("paymentSwitch", switches(s).getOrDefault(r.param("depId", ""), false))));
        s.on(p, "open_api/property/payConfig/v1", r -> ParkingApi.ok(Map.of("aliPay", true, "wxPay", true)));
        s.on(p, "open_api/property/bill/list/v1", r -> {
            List<Map<String, Object>> rows = bills(s).getOrDefault(r.param("roomId", ""), List.of());
            return ParkingApi.ok(Map.of("status", unpaid(s, r.param("roomId", "")).isEmpty() ? "0" : "1", "billList", rows));
        });
        s.on(p, "open_api/property/bill/detail/v1", r -> {
            for (List<Map<String, Object>> rows : bills(s).values()) {
                for (Map<String, Object> bill : rows) {
                    if (bill.get("billId").equals(r.param("billId"))) {
                        Map<String, Object> detail = new LinkedHashMap<>(bill);
                        detail.put("billPeriod", bill.get("billTime"));
                        detail.put("totalAmount", bill.get("billAmount"));
                        detail.put("payAmount", "2".equals(bill.get("billStatus")) ? "0" : bill.get("billAmount"));
                        detail.put("itemList", List.of(Map.of("itemId", bill.get("billId"), "itemName",
                                bill.get("billName"), "itemAmount", bill.get("billAmount"))));
                        detail.put("orderList", List.of());
                        return ParkingApi.ok(detail);
                    }
                }
            }
            return ParkingApi.fail("账单不存在");
        });
        s.on(p, "open_api/property/bill/confirmAll/v1", r -> {
            List<Map<String, Object>> rows = unpaid(s, r.param("roomId", ""));
            return ParkingApi.ok(Map.of("billList", rows, "totalAmount", sum(rows)));
        });
        s.on(p, "open_api/property/order/pay/v1", r -> {
            List<Map<String, Object>> rows = unpaid(s, r.param("roomId", ""));
            if (rows.isEmpty()) {
                return ParkingApi.fail("没有待缴账单");
            }
            String orderNum = "B" + System.nanoTime();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> bill : rows) {
                items.add(Map.of("billName", bill.get("billName"), "billAmount", bill.get("billAmount")));
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("billList", items);
            order.put("orderAmount", sum(rows));
            order.put("orderStatus", 0);
            order.put("orderStatusDesc", "未支付");
            s.<Map<String, Object>>table("property.orders", ConcurrentHashMap::new).put(orderNum, order);
            // the pay page is the payment service's; nothing is ever paid here
            return ParkingApi.ok(Map.of("orderId", orderNum, "payUrl", s.url(p) + "pay/" + orderNum));
        });
        s.on(p, "open_api/property/order/payDetail/v1", r -> {
            Object order = s.<Map<String, Object>>table("property.orders", ConcurrentHashMap::new).get(r.param("orderNum", ""));
            return order == null ? ParkingApi.fail("订单不存在") : ParkingApi.ok(order);
        });
        s.on(p, "open_api/property/remind/count/v1", r -> {
            List<String> users = reminded(s, r.param("depId", ""));
            boolean on = users.contains(r.param("userName", ""));
            return ParkingApi.ok(Map.of("number", users.size(), "status", on ? "1" : "0"));
        });
        s.on(p, "open_api/property/remind/open/v1", r -> {
            List<String> users = reminded(s, r.param("depId", ""));
            if (!users.contains(r.param("userName", ""))) {
                users.add(r.param("userName", ""));
            }
            return ParkingApi.ok(Map.of("number", users.size(), "status", "1"));
        });
        s.on(p, "open_api/property/bill/desc/v1", r -> ParkingApi.ok(
                s.<Map<String, String>>table("property.desc", ConcurrentHashMap::new).getOrDefault(r.param("depId", ""), "")));
    }

    private static List<String> reminded(BackendServer s, String depId) {
        Map<String, List<String>> all = s.table("property.remind", ConcurrentHashMap::new);
        return all.computeIfAbsent(depId, k -> new ArrayList<>());
    }
}
