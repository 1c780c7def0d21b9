/*
 * Serves the shop's goods, union goods and material circle lists from the server's in-memory
 * tables, filtered by one field and paged here rather than fetched from any union service.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Shop backend stand-in, goods: own-brand goods and their groups (table shop.goods), the JD and
 * PDD union goods (shop.jd, shop.pdd), their details and short links, and the material circle
 * (shop.circle_categories, shop.circle). Lists page over what the tables hold.
 */
public final class ShopGoodsApi implements BackendServer.Api {

    static List<Map<String, Object>> where(List<Map<String, Object>> rows, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (test.test(row)) {
                result.add(row);
            }
        }
        return result;
    }

    static boolean matches(Map<String, Object> row, String field, String value) {
        return value == null || value.isEmpty() || "0".equals(value) || value.equals(String.valueOf(row.get(field)));
    }

    static boolean contains(Map<String, Object> row, String field, String keyword) {
        return keyword == null || String.valueOf(row.get(field)).contains(keyword);
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String field, String value) {
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get(field)).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The names that the app reads one field of stored goods by, in pairs: the list rows' name and
     * the goods detail's. The first pair is the pictures: one address in a row, a list in the detail.
     */
    static final String[] OWN_BRAND_NAMES = {"goods_image", "images", "old_price", "originalPrice",
            "buy_commission", "rebate", "share_commission", "shareEarn", "desc", "subTitle"};
    static final String[] PDD_NAMES = {"goods_thumbnail_url", "goods_gallery_urls"};

    /** Stored goods as sent: each field the row has, under both names of its pair. */
    static Map<String, Object> shaped(Map<String, Object> row, String[] names) {
        if (row == null) {
            return null;
        }
        Map<String, Object> goods = new LinkedHashMap<>(row);
        for (int i = 0; i < names.length; i += 2) {
            Object inRow = goods.get(names[i]);
            Object inDetail = goods.get(names[i + 1]);
            if (inRow == null && inDetail != null) {
                goods.put(names[i], i > 0 ? inDetail : ((List<?>) inDetail).isEmpty() ? null : ((List<?>) inDetail).get(0));
            } else if (inDetail == null && inRow != null) {
                goods.put(names[i + 1], i > 0 ? inRow : Collections.singletonList(inRow));
            }
        }
        return goods;
    }

    /**
     * A stored JD row as its detail: the detail reads the list row's self-buy saving (money1) as
     * money2 and its share earning (money2) as butie.
     */
    static Map<String, Object> jdDetail(Map<String, Object> row) {
        if (row == null) {
            return null;
        }
        Map<String, Object> goods = new LinkedHashMap<>(row);
        goods.put("money2", row.get("money1"));
        goods.put("butie", row.get("money2"));
        return goods;
    }

    static List<Map<String, Object>> shaped(List<Map<String, Object>> rows, String[] names) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            result.add(shaped(row, names));
        }
        return result;
    }

    /** A plain page of a CPS list (page and limit). */
    static List<Map<String, Object>> slice(List<Map<String, Object>> rows, BackendServer.Request request) {
        int limit = request.intParam("limit", 20);
        int from = Math.min(rows.size(), Math.max(0, (request.intParam("page", 1) - 1) * limit));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    @Override
    public void register(BackendServer server) {
        String root = ShopUserApi.ROOT;
        server.on(root, "/app/goods/finds", request -> ShopUserApi.signedIn(server, request, user -> {
            boolean onlyNew = request.intParam("is_new", 0) == 1;
            Map<String, Object> page = ShopUserApi.page(shaped(where(ShopUserApi.rows(server, "shop.goods"),
                    row -> !onlyNew || Integer.valueOf(1).equals(row.get("is_new"))), OWN_BRAND_NAMES),
                    request.intParam("page", 1), request.intParam("per_page", 20));
            page.put("banner", server.table("shop.configs", LinkedHashMap::new).get("banner"));
            return page;
        }));
        server.on(root, "/app/group_goods/finds", request -> ShopUserApi.signedIn(server, request,
                user -> ShopUserApi.page(shaped(where(ShopUserApi.rows(server, "shop.goods"),
                        row -> matches(row, "group_id", request.param("group_id"))), OWN_BRAND_NAMES),
                        request.intParam("page", 1), request.intParam("per_page", 20))));
        server.on(root, "/app/goods/detail", request -> ShopUserApi.signedIn(server, request,
                user -> shaped(find(ShopUserApi.rows(server, "shop.goods"), "goods_id", request.param("goods_id")), OWN_BRAND_NAMES)));
        server.on(root, "/app/cps/get_jd_goods_list", request -> ShopUserApi.signedIn(server, request,
                user -> slice(where(ShopUserApi.rows(server, "shop.jd"), row -> matches(row, "cid", request.param("cid"))), request)));
        server.on(root, "/app/cps/get_pdd_goods_list", request -> ShopUserApi.signedIn(server, request,
                user -> shaped(slice(where(ShopUserApi.rows(server, "shop.pdd"), row -> matches(row, "cid", request.param("cid"))), request), PDD_NAMES)));
        server.on(root, "/app/cps/get_jd_theme_goods", request -> ShopUserApi.signedIn(server, request,
                user -> slice(where(ShopUserApi.rows(server, "shop.jd"), row -> matches(row, "eliteId", request.param("eliteId"))), request)));
        server.on(root, "/app/cps/get_jd_goods_keyword", request -> ShopUserApi.signedIn(server, request, user -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("product", slice(where(ShopUserApi.rows(server, "shop.jd"),
                    row -> contains(row, "skuName", request.param("keyword"))), request));
            return result;
        }));
        server.on(root, "/app/cps/get_pdd_goods_keyword", request -> ShopUserApi.signedIn(server, request, user -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("is_bind", 1);
            result.put("product", shaped(slice(where(ShopUserApi.rows(server, "shop.pdd"),
                    row -> contains(row, "goods_name", request.param("keyword"))), request), PDD_NAMES));
            return result;
        }));
        server.on(root, "/app/cps/get_jd_goods_detail", request -> ShopUserApi.signedIn(server, request,
                user -> jdDetail(find(ShopUserApi.rows(server, "shop.jd"), "skuId", request.param("sku_id")))));
        server.on(root, "/app/cps/get_pdd_goods_detail", request -> ShopUserApi.signedIn(server, request,
                user -> shaped(find(ShopUserApi.rows(server, "shop.pdd"), "goods_id", request.param("goods_id")), PDD_NAMES)));
        server.on(root, "/app/cps/get_jd_short_url", request -> ShopUserApi.signedIn(server, request,
                user -> "https://u.jd.example/" + request.param("materialUrl", request.param("link", ""))));
        server.on(root, "/app/cps/get_pdd_short_url", request -> ShopUserApi.signedIn(server, request, user -> {
            Map<String, Object> url = new LinkedHashMap<>();
            url.put("mobile_url", "https://mobile.yangkeduo.example/goods?id=" + request.param("goods_id"));
            url.put("url", "https://yangkeduo.example/goods?id=" + request.param("goods_id"));
            return url;
        }));
        server.on(root, "/app/circle_category/finds", request -> ShopUserApi.signedIn(server, request,
                user -> ShopUserApi.page(ShopUserApi.rows(server, "shop.circle_categories"),
                        request.intParam("page", 1), request.intParam("per_page", 20))));
        server.on(root, "/app/circle/finds", request -> ShopUserApi.signedIn(server, request,
                user -> ShopUserApi.page(where(ShopUserApi.rows(server, "shop.circle"),
                        row -> matches(row, "circle_category_id", request.param("circle_category_id"))),
                        request.intParam("page", 1), request.intParam("per_page", 20))));
    }
}
