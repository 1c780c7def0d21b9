/*
 * Keeps addresses and orders as rows in the server's tables. Create prices each SKU from the
 * stored goods and appends an order with status 1, cancel and confirm change that status in place,
 * and the pay endpoints only hand back parameters.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop backend stand-in, orders and pay: the user's addresses (table shop.addresses), orders
 * created from own-brand goods SKUs (shop.orders, status 1 unpaid, 0 cancelled, 4 received), and
 * the pay parameters for WeChat Pay and Alipay. Nothing here takes money: an order stays unpaid.
 */
public final class ShopOrderApi implements BackendServer.Api {

    static List<Map<String, Object>> ordersOf(BackendServer server, Map<String, Object> user) {
        return ShopGoodsApi.where(ShopUserApi.rows(server, "shop.orders"), row -> user.get("user_id").equals(row.get("user_id")));
    }

    static Map<String, Object> order(BackendServer server, Map<String, Object> user, String field, String value) {
        return ShopGoodsApi.find(ordersOf(server, user), field, value);
    }

    /** The SKU row (goods_sku_id, name, price) and its goods, or null. */
    static Map<String, Object>[] sku(BackendServer server, String skuId) {
        for (Map<String, Object> goods : ShopUserApi.rows(server, "shop.goods")) {
            Object skus = goods.get("skus");
            if (skus instanceof List) {
                for (Object sku : (List<?>) skus) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> row = (Map<String, Object>) sku;
                    if (skuId.equals(String.valueOf(row.get("goods_sku_id")))) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object>[] found = new Map[]{row, goods};
                        return found;
                    }
                }
            }
        }
        return null;
    }

    static Object create(BackendServer server, BackendServer.Request request, Map<String, Object> user) {
        Map<String, Object> address = ShopGoodsApi.find(ShopUserApi.rows(server, "shop.addresses"), "user_address_id", request.param("address_id", ""));
        JsonElement goods = JsonParser.parseString(request.param("goods", "[]"));
        if (address == null || !goods.isJsonArray() || ((JsonArray) goods).size() == 0) {
            return BackendServer.fail(400, address == null ? "address required" : "goods required");
        }
        List<Map<String, Object>> orderGoods = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> orders = ShopUserApi.rows(server, "shop.orders");
        String orderId = String.valueOf(orders.size() + 1);
        for (JsonElement element : (JsonArray) goods) {
            JsonObject item = element.getAsJsonObject();
            Map<String, Object>[] found = sku(server, item.get("goods_sku_id").getAsString());
            if (found == null) {
                return BackendServer.fail(400, "no such goods");
            }
            int amount = item.get("amount").getAsInt();
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("order_id", orderId);
            line.put("goods_id", found[1].get("goods_id"));
            line.put("sku_id", found[0].get("goods_sku_id"));
            line.put("goods_name", found[1].get("name"));
            line.put("goods_sku_name", found[0].get("name"));
            line.put("goods_image", found[1].get("goods_image"));
            line.put("price", found[0].get("price"));
            line.put("amount", amount);
            orderGoods.add(line);
            total = total.add(new BigDecimal(String.valueOf(found[0].get("price"))).multiply(BigDecimal.valueOf(amount)));
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_id", orderId);
        order.put("order_number", "SO" + (100000 + orders.size() + 1));
        order.put("user_id", user.get("user_id"));
        order.put("order_goods", orderGoods);
        order.put("status", 1);
        order.put("pay_type", "");
        order.put("total_price", total.setScale(2).toPlainString());
        order.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("remark", request.param("remark", ""));
        order.put("coupon_code", request.param("coupon_code"));
        order.put("name", address.get("name"));
        order.put("mobile", address.get("mobile"));
        order.put("address", "" + address.get("province") + address.get("city") + address.get("area") + address.get("address"));
        orders.add(order);
        return order;
    }

    @Override
    public void register(BackendServer server) {
        String root = ShopUserApi.ROOT;
        server.on(root, "/app/user_address/finds", request -> ShopUserApi.signedIn(server, request,
                user -> ShopUserApi.page(ShopGoodsApi.where(ShopUserApi.rows(server, "shop.addresses"),
                        row -> user.get("user_id").equals(row.get("user_id"))),
                        request.intParam("page", 1), request.intParam("limit", 20))));
        server.on(root, "/app/order/create", request -> {
            Map<String, Object> user = ShopUserApi.user(server, request);
            if (user == null) {
                return BackendServer.fail(426, "session invalid");
            }
            Object order = create(server, request, user);
            return order instanceof Map && ((Map<?, ?>) order).containsKey("order_id") ? ShopUserApi.ok(order) : order;
        });
        // Orders of one status ("" for all), newest first; the app sends the page size as start
        // and the page, from 0, as end.
        server.on(root, "/app/order/finds", request -> ShopUserApi.signedIn(server, request, user -> {
            List<Map<String, Object>> list = ShopGoodsApi.where(ordersOf(server, user),
                    row -> request.param("order_status_id", "").isEmpty() || request.param("order_status_id").equals(String.valueOf(row.get("status"))));
            java.util.Collections.reverse(list);
            int size = request.intParam("start", list.size());
            int from = Math.min(list.size(), request.intParam("end", 0) * size);
            return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
        }));
        server.on(root, "/app/order/detail", request -> ShopUserApi.signedIn(server, request,
                user -> order(server, user, "order_id", request.param("order_id"))));
        server.on(root, "/app/order/cancel", request -> ShopUserApi.signedIn(server, request, user -> {
            Map<String, Object> order = order(server, user, "order_id", request.param("order_id"));
            if (order != null && Integer.valueOf(1).equals(order.get("status"))) {
                order.put("status", 0);
                order.put("cancel_reason", request.param("cancel_reason"));
            }
            return order;
        }));
        server.on(root, "/app/order/confirm", request -> ShopUserApi.signedIn(server, request, user -> {
            Map<String, Object> order = order(server, user, "order_id", request.param("order_id"));
            if (order != null && Integer.valueOf(3).equals(order.get("status"))) {
                order.put("status", 4);
            }
            return order;
        }));
        server.on(root, "/app/order/is_pay", request -> ShopUserApi.signedIn(server, request, user -> {
            Map<String, Object> order = order(server, user, "order_id", request.param("order_id"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("is_pay", order != null && ((Integer) order.get("status")) >= 2 ? 1 : 0);
            return result;
        }));
        server.on(root, "/app/pay/wx_pay", request -> ShopUserApi.signedIn(server, request, user -> {
            Map<String, Object> order = order(server, user, "order_number", request.param("order_number"));
            if (order == null) {
                return null;
            }
            Map<String, Object> params = new LinkedHashMap<>();
            // Every pay parameter is fixed text and the sign is a constant. In WeChat Pay, the
            // prepay id comes from its unified order call and the sign is computed over the other
            // fields with the merchant key, so a client pay SDK cannot complete a payment with
            // these.
            params.put("appid", "wx-stand-in");
            params.put("partnerid", "stand-in");
            params.put("prepayid", "prepay-" + order.get("order_number"));
            params.put("package", "Sign=WXPay");
            params.put("noncestr", String.valueOf(order.get("order_id")));
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("sign", "unsigned");
            return params;
        }));
        server.on(root, "/app/pay/ali_pay", request -> ShopUserApi.signedIn(server, request, user -> {
            Map<String, Object> order = order(server, user, "order_number", request.param("order_number"));
            Map<String, Object> info = new LinkedHashMap<>();
            // The order string holds only the trade number and amount. Alipay's app pay order
            // string also carries the app id, method, charset, timestamp, biz content and an RSA
            // signature.
            info.put("order_info", order == null ? null : "out_trade_no=" + order.get("order_number") + "&total_amount=" + order.get("total_price"));
            return info;
        }));
    }
}
