package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parking open API (prefix PARK, app.park.api.ParkApi and ParkingNetClient.TokenApi). Rows:
 * "park.lots" parkingId → lot (parkingName, parkingPhone, price per started hour in cents),
 * "park.cars" plate → car in a lot (parkingId, enterTime ms), "park.orders" orderId → order,
 * "park.cards" month cards (phoneNumber, ...), "park.history" openId → plates queried.
 * Answers use the platform envelope: code "200" and data. Nothing is ever paid here.
 */
public final class ParkingApi implements BackendServer.Api {

    public static Map<String, Map<String, Object>> lots(BackendServer s) {
        return s.table("park.lots", ConcurrentHashMap::new);
    }

    public static Map<String, Map<String, Object>> cars(BackendServer s) {
        return s.table("park.cars", ConcurrentHashMap::new);
    }

    public static Map<String, Map<String, Object>> orders(BackendServer s) {
        return s.table("park.orders", LinkedHashMap::new);
    }

    /** The car standing at each exit booth: watch house number to plate. */
    public static Map<String, String> booths(BackendServer s) {
        return s.table("park.booths", ConcurrentHashMap::new);
    }

    public static List<Map<String, Object>> cards(BackendServer s) {
        return s.table("park.cards", ArrayList::new);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "200");
        body.put("message", "success");
        body.put("data", data);
        return body;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "500");
        body.put("message", message);
        return body;
    }

    @Override
    public void register(BackendServer s) {
        String p = BackendServer.PARK;
        // The token is a new random value on every call, whatever the caller sends, and no handler
        // in this class ever checks it, whereas a real open platform issues tokens only for valid
        // credentials and refuses calls without one.
        s.on(p, "open_api/auth/getToken/v1", r -> ok(Map.of("token", UUID.randomUUID().toString())));
        s.on(p, "open_api/park/scanCode/v1", r -> {
            Map<String, Object> lot = lots(s).get(r.param("parkingId", ""));
            if (lot == null) {
                return fail("车场不存在");
            }
            Map<String, Object> entry = new LinkedHashMap<>(lot);
            entry.put("parkingId", Integer.parseInt(r.param("parkingId")));
            entry.put("parkingKey", "lot-" + r.param("parkingId"));
            entry.put("parkingStatus", 1);
            return ok(entry);
        });
        s.on(p, "open_api/park/enterConfirm/v1", r -> {
            if (!lots(s).containsKey(r.param("parkingId", ""))) {
                return fail("车场不存在");
            }
            // a car entering by the user's scan has no plate read: it stands under the user's open id
            Map<String, Object> car = new ConcurrentHashMap<>();
            car.put("parkingId", r.param("parkingId"));
            car.put("enterTime", System.currentTimeMillis());
            car.put("appOpenId", r.param("appOpenId", ""));
            car.put("watchHouseNumber", r.param("watchHouseNumber", ""));
            cars(s).put(r.param("appOpenId", ""), car);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((Long) car.get("enterTime")));
            return ok(Map.of("result", true, "currTime", now));
        });
        s.on(p, "open_api/park/notifyOpenGate/v1", r -> {
            Map<String, Object> order = orders(s).get(r.param("orderId", ""));
            if (order == null) {
                return fail("订单不存在");
            }
            if (((Number) order.get("payAmount")).intValue() > 0 && ((Number) order.get("payStatus")).intValue() != 1) {
                return ok(Map.of("result", false, "msg", "请先缴费", "payAgain", 1));
            }
            cars(s).values().removeIf(car -> order.get("orderNo").equals(car.get("orderId")));
            return ok(Map.of("result", true, "msg", "", "payAgain", 0));
        });
        s.on(p, "open_api/park/pay/tempStop/v1", r -> {
            Map<String, Object> order = orders(s).get(r.param("orderId", ""));
            if (order == null) {
                return fail("订单不存在");
            }
            // the pay page is the payment service's; nothing is ever paid here
            order.put("payType", r.intParam("payType", 0));
            return ok(Map.of("orderId", order.get("orderNo"), "payUrl", s.url(BackendServer.PARK) + "pay/" + order.get("orderNo")));
        });
        s.on(p, "open_api/park/historyCars/v1", r -> {
            List<String> plates = history(s, r.param("appOpenId", ""));
            int limit = r.intParam("limit", plates.size());
            return ok(new ArrayList<>(plates.subList(0, Math.min(limit, plates.size()))));
        });
        s.on(p, "open_api/park/queryFee/v1", r -> {
            String plate = r.param("vehicleNumber", "");
            if (plate.isEmpty()) {
                // a code scanned at an exit booth names the booth, not the car
                plate = booths(s).getOrDefault(r.param("watchHouseNumber", ""), "");
            }
            Map<String, Object> car = cars(s).get(plate);
            if (car == null) {
                return fail("未查询到车辆入场记录");
            }
            List<String> plates = history(s, r.param("appOpenId", ""));
            plates.remove(plate);
            plates.add(0, plate);
            return ok(fee(s, plate, car));
        });
        s.on(p, "open_api/park/order/status/v1", r -> {
            Map<String, Object> order = orders(s).get(r.param("orderId", ""));
            if (order == null) {
                return fail("订单不存在");
            }
            int paid = ((Number) order.getOrDefault("payStatus", 0)).intValue();
            return ok(Map.of("payStatus", paid, "payStatusName", paid == 1 ? "已支付" : "未支付"));
        });
        s.on(p, "open_api/park/orderPayDetail/tempStop/v1", r -> {
            Map<String, Object> order = orders(s).get(r.param("orderId", ""));
            return order == null ? fail("订单不存在") : ok(order);
        });
        s.on(p, "open_api/park/orderPayDetail/renew/v1", r -> {
            Map<String, Object> order = orders(s).get(r.param("orderId", ""));
            return order == null ? fail("订单不存在") : ok(order);
        });
        s.on(p, "open_api/park/orderPayList/v1", r -> {
            List<Object> paid = new ArrayList<>();
            for (Map<String, Object> order : orders(s).values()) {
                if (r.param("appOpenId", "").equals(order.get("appOpenId"))
                        && ((Number) order.getOrDefault("payStatus", 0)).intValue() == 1) {
                    paid.add(order);
                }
            }
            return ok(page(paid, r.intParam("page", 1), r.intParam("limit", 15)));
        });
        s.on(p, "open_api/park/myMonthlyCards/v1", r -> {
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> card : cards(s)) {
                if (r.param("phoneNumber", "").equals(card.get("phoneNumber"))) {
                    mine.add(card);
                }
            }
            return ok(page(mine, r.intParam("page", 1), r.intParam("limit", 15)));
        });
    }

    private static List<String> history(BackendServer s, String openId) {
        Map<String, List<String>> all = s.table("park.history", ConcurrentHashMap::new);
        return all.computeIfAbsent(openId, k -> new ArrayList<>());
    }

    private static List<Object> page(List<Object> rows, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    /** The fee so far: each started hour at the lot's price; an unpaid order is kept per car. */
    private static Map<String, Object> fee(BackendServer s, String plate, Map<String, Object> car) {
        String parkingId = String.valueOf(car.get("parkingId"));
        Map<String, Object> lot = lots(s).getOrDefault(parkingId, Map.of());
        long enter = ((Number) car.get("enterTime")).longValue();
        long minutes = Math.max(0, (System.currentTimeMillis() - enter) / 60000);
        int price = ((Number) lot.getOrDefault("price", 0)).intValue();
        int total = (int) ((minutes + 59) / 60) * price;
        String orderId = (String) car.computeIfAbsent("orderId", k -> "P" + System.nanoTime());
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("vehicleNumber", plate);
        info.put("parkingId", parkingId);
        info.put("parkingName", lot.get("parkingName"));
        info.put("parkingPhone", lot.get("parkingPhone"));
        info.put("parkingOrder", orderId);
        info.put("enterTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(enter)));
        info.put("keepTime", minutes);
        info.put("parkingTimeLong", (int) minutes);
        info.put("totalAmount", total);
        info.put("discountAmount", 0);
        info.put("amount", total);
        Map<String, Object> order = new LinkedHashMap<>(info);
        order.put("orderNo", orderId);
        order.put("orderId", orderId);
        order.put("orderType", "tempStop");
        order.put("payAmount", total);
        order.put("payStatus", 0);
        order.put("appOpenId", car.get("appOpenId"));
        orders(s).putIfAbsent(orderId, order);
        return info;
    }
}
