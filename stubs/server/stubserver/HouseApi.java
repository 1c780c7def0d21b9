package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * House renting (prefix BSH, app.house.api.HouseApi) and cities (app.city.CityApi). Rows:
 * "house.houses" houseId → house, "house.rented" rentedId → rent offer, "house.collects"
 * favourites, "house.labels" tags, "house.deps" departments (depId, depName, provinceId,
 * provinceName, cityId, cityName, regionId, regionName, latitude, longitude), "city.cities"
 * (cityId, cityName), "city.districts" (areaId, areaName, cityId). A house and a favourite belong
 * to the user of the request's token ("user"). Answers use the app backend's envelope: code "0"
 * and object.
 */
public final class HouseApi implements BackendServer.Api {

    private static final AtomicInteger IDS = new AtomicInteger(1000);

    public static Map<String, Map<String, Object>> houses(BackendServer s) {
        return s.table("house.houses", LinkedHashMap::new);
    }

    public static Map<String, Map<String, Object>> rented(BackendServer s) {
        return s.table("house.rented", LinkedHashMap::new);
    }

    public static List<Map<String, Object>> collects(BackendServer s) {
        return s.table("house.collects", ArrayList::new);
    }

    public static List<Map<String, Object>> labels(BackendServer s) {
        return s.table("house.labels", ArrayList::new);
    }

    public static List<Map<String, Object>> deps(BackendServer s) {
        return s.table("house.deps", ArrayList::new);
    }

    public static List<Map<String, Object>> cities(BackendServer s) {
        return s.table("city.cities", ArrayList::new);
    }

    public static List<Map<String, Object>> districts(BackendServer s) {
        return s.table("city.districts", ArrayList::new);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "0");
        body.put("msg", "success");
        body.put("object", data);
        return body;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "1");
        body.put("msg", message);
        return body;
    }

    private static Map<String, Object> result(String id) {
        return ok(Map.of("resultCode", "0", "msg", id));
    }

    private static List<Object> page(List<?> rows, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    /**
     * What a form sends, in the shape the app's lists read it: without the request's sign, token
     * and device fields, the pictures as a list, the tag ids as the tags (houseLightLabelList) and
     * their names (labelList).
     */
    private static Map<String, Object> form(BackendServer s, BackendServer.Request r) {
        Map<String, Object> row = new LinkedHashMap<>(r.params);
        row.keySet().removeAll(List.of("sign", "token", "device_type", "device_guid"));
        if (r.params.containsKey("imageList")) {
            row.put("imageList", split(r.param("imageList")));
        }
        if (r.params.containsKey("labelIdList")) {
            List<String> ids = split(r.param("labelIdList"));
            List<Object> tags = new ArrayList<>();
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> tag : labels(s)) {
                if (ids.contains(String.valueOf(tag.get("id")))) {
                    tags.add(tag);
                    names.add(tag.get("labelName"));
                }
            }
            row.put("houseLightLabelList", tags);
            row.put("labelList", names);
        }
        return row;
    }

    private static List<String> split(String list) {
        return list == null || list.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list.split(",")));
    }

    /** The department's name and place, copied into a house or offer that names its depId. */
    private static void fillDep(BackendServer s, Map<String, Object> row) {
        for (Map<String, Object> dep : deps(s)) {
            if (dep.get("depId").equals(row.get("depId"))) {
                dep.forEach(row::putIfAbsent);
            }
        }
    }

    @Override
    public void register(BackendServer s) {
        String p = BackendServer.BSH;
        s.on(p, "house/house/add/v18", r -> {
            Map<String, Object> house = form(s, r);
            String id = String.valueOf(IDS.incrementAndGet());
            house.put("houseId", id);
            house.put("user", CircleApi.user(r));
            // the form adds only a room that its user owns or lives in: verified, not yet offered
            house.put("allUserAuthStatus", "1");
            house.put("authStatus", "1");
            house.put("houseStatus", "0");
            fillDep(s, house);
            houses(s).put(id, house);
            return result(id);
        });
        s.on(p, "house/house/update/v18", r -> {
            Map<String, Object> house = houses(s).get(r.param("houseId", r.param("id", "")));
            if (house == null) {
                return fail("房屋不存在");
            }
            house.putAll(form(s, r));
            return result(String.valueOf(house.get("houseId")));
        });
        s.on(p, "house/house/my/list/v18", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> house : houses(s).values()) {
                if (CircleApi.user(r).equals(house.get("user"))
                        && (r.param("authStatus", "").isEmpty() || r.param("authStatus").equals(house.get("authStatus")))) {
                    rows.add(house);
                }
            }
            return ok(page(rows, r.intParam("page", 1), r.intParam("limit", 20)));
        });
        s.on(p, "house/house/delete/v18", r ->
                houses(s).remove(r.param("houseId", "")) == null ? fail("房屋不存在") : result(r.param("houseId")));
        s.on(p, "house/house/getHouseDetail/v18", r -> {
            Map<String, Object> house = houses(s).get(r.param("houseId", ""));
            if (house == null) {
                return fail("房屋不存在");
            }
            Map<String, Object> detail = new LinkedHashMap<>(house);
            detail.put("id", house.get("houseId"));
            return ok(detail);
        });
        s.on(p, "house/house/checkRoom/v18", r -> {
            for (Map<String, Object> house : houses(s).values()) {
                if (r.param("roomId", "").equals(house.get("roomId"))) {
                    return ok("1");
                }
            }
            return ok("0");
        });
        s.on(p, "house/houseLabel/list/v18", r -> ok(labels(s)));
        s.on(p, "house/dep/getDepLike/v18", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> dep : deps(s)) {
                boolean city = r.param("cityId", "").isEmpty() || r.param("cityId").equals(dep.get("cityId"));
                if (city && String.valueOf(dep.get("depName")).contains(r.param("depName", ""))) {
                    // its district, and its count of offers for rent, as the app's DepModel reads them
                    Map<String, Object> row = new LinkedHashMap<>(dep);
                    row.put("districtName", dep.get("regionName"));
                    row.put("houseCount", String.valueOf(rented(s).values().stream()
                            .filter(o -> "1".equals(o.get("rentedStatus")) && dep.get("depId").equals(o.get("depId"))).count()));
                    rows.add(row);
                }
            }
            return ok(rows);
        });
        s.on(p, "house/dep/getDepNearby/v18", r -> {
            double lat = Double.parseDouble(r.param("latitude", "0"));
            double lng = Double.parseDouble(r.param("longitude", "0"));
            double km = Double.parseDouble(r.param("kilometre", "3"));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> dep : deps(s)) {
                double d = distanceKm(lat, lng, Double.parseDouble(String.valueOf(dep.get("latitude"))),
                        Double.parseDouble(String.valueOf(dep.get("longitude"))));
                if (d <= km) {
                    Map<String, Object> near = new LinkedHashMap<>(dep);
                    near.put("distance", String.format("%.1f", d));
                    rows.add(near);
                }
            }
            return ok(rows);
        });
        BackendServer.Handler addRent = r -> {
            Map<String, Object> offer = form(s, r);
            String id = String.valueOf(IDS.incrementAndGet());
            offer.put("id", id);
            offer.put("rentedId", id);
            offer.put("rentedStatus", "1");
            Map<String, Object> house = houses(s).get(String.valueOf(offer.get("houseId")));
            if (house != null) {
                house.forEach(offer::putIfAbsent);
                // 1: offered for rent
                house.put("houseStatus", "1");
            }
            fillDep(s, offer);
            rented(s).put(id, offer);
            return result(id);
        };
        s.on(p, "house/houseRented/add/v18", addRent);
        s.on(p, "house/houseRented/houseRentedAdd/v18", addRent);
        s.on(p, "house/houseRented/update/v18", r -> {
            Map<String, Object> offer = rented(s).get(r.param("rentedId", r.param("id", "")));
            if (offer == null && r.param("rentedId", r.param("id", "")).isEmpty() && houses(s).containsKey(r.param("houseId", ""))) {
                // a house's first offer, sent without a rentedId
                return addRent.handle(r);
            }
            if (offer == null) {
                return fail("房源不存在");
            }
            offer.putAll(form(s, r));
            // a submitted offer is offered (again)
            offer.put("rentedStatus", "1");
            houses(s).getOrDefault(String.valueOf(offer.get("houseId")), new LinkedHashMap<>()).put("houseStatus", "1");
            return result(String.valueOf(offer.get("rentedId")));
        });
        s.on(p, "house/houseRented/rentedDown/v18", r -> {
            for (Map<String, Object> offer : rented(s).values()) {
                if (r.param("houseId", "").equals(offer.get("houseId"))) {
                    offer.put("rentedStatus", "0");
                    // 3: no longer offered
                    houses(s).getOrDefault(r.param("houseId", ""), new LinkedHashMap<>()).put("houseStatus", "3");
                    return result(String.valueOf(offer.get("rentedId")));
                }
            }
            return fail("房源不存在");
        });
        s.on(p, "house/house/getHouseRentedDetail/v18", r -> {
            for (Map<String, Object> offer : rented(s).values()) {
                if (r.param("houseId", "").equals(offer.get("houseId")) || r.param("houseId", "").equals(offer.get("rentedId"))) {
                    return ok(offer);
                }
            }
            // a house not yet offered: its own fields, with no rent fields
            Map<String, Object> house = houses(s).get(r.param("houseId", ""));
            return house != null ? ok(house) : fail("房源不存在");
        });
        s.on(p, "house/houseRented/list/v18", r -> {
            JsonObject query = new JsonObject();
            JsonElement parsed = JsonParser.parseString(r.param("queryData", "{}"));
            if (parsed.isJsonObject()) {
                query = parsed.getAsJsonObject();
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> offer : rented(s).values()) {
                if ("1".equals(offer.get("rentedStatus")) && matches(query, offer, "cityId", "regionId", "depId", "rentedType")) {
                    rows.add(offer);
                }
            }
            int page = query.has("page") ? query.get("page").getAsInt() : 1;
            int limit = query.has("limit") ? query.get("limit").getAsInt() : 20;
            return ok(page(rows, page, limit));
        });
        s.on(p, "house/houseCollect/myCollect/v18", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> collect : collects(s)) {
                if (CircleApi.user(r).equals(collect.get("user"))) {
                    rows.add(collect);
                }
            }
            return ok(page(rows, r.intParam("page", 1), r.intParam("limit", 20)));
        });
        s.on(p, "house/houseCollect/removeCollectBatch/v18", r -> {
            List<String> ids = Arrays.asList(r.param("collectIds", "").split(","));
            collects(s).removeIf(c -> ids.contains(String.valueOf(c.get("collectId"))));
            return ok(null);
        });

        s.on(p, "bsh/backend/department/allCity/v18", r -> ok(cities(s)));
        s.on(p, "bsh/backend/department/getCityByName/v18", r -> {
            for (Map<String, Object> city : cities(s)) {
                if (String.valueOf(city.get("cityName")).startsWith(r.param("cityName", "").replace("市", ""))) {
                    return ok(city);
                }
            }
            return fail("城市未开通");
        });
        s.on(p, "bsh/backend/department/info/v18", r -> {
            for (Map<String, Object> dep : deps(s)) {
                if (dep.get("depId").equals(r.param("depId"))) {
                    // ids at the top, names under areaInfo, as the app's DepLocModel reads them
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("latitude", dep.get("latitude"));
                    info.put("longitude", dep.get("longitude"));
                    info.put("province_id", dep.get("provinceId"));
                    info.put("city_id", dep.get("cityId"));
                    info.put("district_id", dep.get("regionId"));
                    Map<String, Object> area = new LinkedHashMap<>();
                    area.put("province_name", dep.get("provinceName"));
                    area.put("city_name", dep.get("cityName"));
                    area.put("district_name", dep.get("regionName"));
                    info.put("areaInfo", area);
                    return ok(info);
                }
            }
            return fail("小区不存在");
        });
        s.on(p, "bsh/backend/department/districts/v18", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> d : districts(s)) {
                if (r.param("cityId", "").equals(String.valueOf(d.get("cityId")))) {
                    rows.add(d);
                }
            }
            return ok(Map.of("total", rows.size(), "page", 1, "limit", rows.size(), "records", rows));
        });
    }

    private static boolean matches(JsonObject query, Map<String, Object> row, String... keys) {
        for (String key : keys) {
            if (query.has(key) && !query.get(key).isJsonNull() && !query.get(key).getAsString().isEmpty()
                    && !query.get(key).getAsString().equals(String.valueOf(row.get(key)))) {
                return false;
            }
        }
        return true;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
