package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home feed on the app's backend (BSH): the apps, service blocks, recommendations and mall
 * records that the estate's operator sets up for a community, and the rent houses shown on home.
 * Rows are stored per table (see {@link #rows}); a test or the operator adds them, the app reads them.
 */
public class HomeApi implements BackendServer.Api {

    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        records(server, "bsh/backend/recommend/list/v18", "home.recommend");
        records(server, "bsh/backend/mall/more/best/records/v18", "home.best");
        records(server, "bsh/backend/public/application/list/v18", "home.apps");
        records(server, "bsh/backend/service/application/list/v18", "home.business.apps");
        records(server, "bsh/backend/mall/more/groups/records/v18", "home.groups");
        records(server, "bsh/backend/service/application/top/v18", "home.business.blocks");
        server.on(BackendServer.BSH, "bsh/backend/mall/index/records/v18", r -> {
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("suggest", module(rows(server, "home.recommend", r)));
            index.put("groupGoods", module(rows(server, "home.groups", r)));
            index.put("bestGoods", module(rows(server, "home.best", r)));
            // The operator's settings of each module (rows of "home.modules": module, name, desc,
            // sort, appNumber, ...): the list modules' titles, and the JD, rent and hot modules.
            for (Map<String, Object> config : rows(server, "home.modules", r)) {
                Map<String, Object> module = (Map<String, Object>) index.computeIfAbsent(String.valueOf(config.get("module")), k -> new LinkedHashMap<>());
                module.putAll(config);
                module.remove("module");
                module.remove("depId");
            }
            return CircleApi.bsh(index);
        });
        server.on(BackendServer.BSH, "house/house/list/v18", r -> {
            Map<String, Object> houses = new LinkedHashMap<>();
            houses.put("entireHouseList", limit(rows(server, "home.houses.entire", r), r));
            houses.put("shareHouseList", limit(rows(server, "home.houses.share", r), r));
            return CircleApi.bsh2("0", "success", houses);
        });
        server.on(BackendServer.BSH, "bsh/backend/jdun/getProductList/v18", r -> {
            Map<String, Object> jd = new LinkedHashMap<>();
            List<Map<String, Object>> products = rows(server, "home.jd", r);
            int count = r.params.containsKey("count") ? Integer.parseInt(r.params.get("count")) : products.size();
            jd.put("productResVoList", products.subList(0, Math.min(count, products.size())));
            jd.put("bannerResVoList", rows(server, "home.jd.banners", r));
            // The JD module's more and search links (moreUrl, searchUrl) of the community, if stored.
            for (Map<String, Object> links : rows(server, "home.jd.links", r)) {
                jd.put("moreUrl", links.get("moreUrl"));
                jd.put("searchUrl", links.get("searchUrl"));
            }
            return CircleApi.bsh2("0", "success", jd);
        });
        // The recommendation ads of a slot (rows of "lindao.ads" with adSlotId), and the reports of
        // their shows and clicks, kept in "lindao.reports".
        server.on(BackendServer.API, "lindao/ad/list", r -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Map<String, Object> row : rows(server, "lindao.ads", r)) {
                if (row.get("adSlotId") == null || row.get("adSlotId").equals(r.params.get("adSlotId"))) {
                    ads.add(row);
                }
            }
            return CircleApi.bsh(ads);
        });
        server.on(BackendServer.BSH, "bsh/backend/door/request/v18", r -> {
            server.table("door.requests", () -> Collections.synchronizedList(new ArrayList<>())).add(new LinkedHashMap<>(r.params));
            return CircleApi.bsh("success");
        });
        server.on(BackendServer.API, "lindao/ad/report", r -> {
            server.table("lindao.reports", () -> Collections.synchronizedList(new ArrayList<>())).add(new LinkedHashMap<>(r.params));
            return CircleApi.bsh(null);
        });
    }

    /**
     * The rows of one table for the community (and service block) the app asks about: a row without
     * "depId" is shown in every community, one without "blockId" in every block.
     */
    static List<Map<String, Object>> rows(BackendServer server, String table, BackendServer.Request r) {
        List<Map<String, Object>> all = server.table(table, () -> Collections.synchronizedList(new ArrayList<>()));
        List<Map<String, Object>> rows = new ArrayList<>();
        String depId = r.params.get("depId");
        for (Map<String, Object> row : all) {
            String blockId = r.params.get("blockId");
            if ((depId == null || row.get("depId") == null || depId.equals(String.valueOf(row.get("depId"))))
                    && (blockId == null || row.get("blockId") == null || blockId.equals(String.valueOf(row.get("blockId"))))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static void records(BackendServer server, String path, String table) {
        server.on(BackendServer.BSH, path, r -> {
            List<Map<String, Object>> rows = rows(server, table, r);
            int limit = r.params.containsKey("limit") ? Integer.parseInt(r.params.get("limit")) : rows.size();
            int page = r.params.containsKey("page") ? Math.max(1, Integer.parseInt(r.params.get("page"))) : 1;
            int from = Math.min(rows.size(), (page - 1) * limit);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", rows.size());
            data.put("page", page);
            data.put("limit", limit);
            data.put("records", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit))));
            return CircleApi.bsh(data);
        });
    }

    private static List<Map<String, Object>> limit(List<Map<String, Object>> rows, BackendServer.Request r) {
        int limit = r.params.containsKey("limit") ? Integer.parseInt(r.params.get("limit")) : rows.size();
        return rows.subList(0, Math.min(limit, rows.size()));
    }

    private static Map<String, Object> module(List<Map<String, Object>> rows) {
        Map<String, Object> module = new LinkedHashMap<>();
        module.put("records", rows);
        return module;
    }
}
