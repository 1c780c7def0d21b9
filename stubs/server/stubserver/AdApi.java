package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app backend's ad settings (BSH): the launch-ad config and the ad-slot configs of each
 * community ("ad.splash", "ad.configs" rows with a "depId"), the banner ads ("ad.banners", with
 * "adType") and the dictionary entries ("ad.dict", keyed by "dictType").
 */
public class AdApi implements BackendServer.Api {

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.BSH, "backend/sysConfig/getOpenAdConfig/v18", r -> {
            List<Map<String, Object>> rows = HomeApi.rows(server, "ad.splash", r);
            return CircleApi.bsh2("0", "success", rows.isEmpty() ? null : rows.get(0));
        });
        server.on(BackendServer.BSH, "backend/ad_config/v18", r -> CircleApi.bsh(HomeApi.rows(server, "ad.configs", r)));
        server.on(BackendServer.BSH, "backend/banner_ad/list/v18", r -> CircleApi.bsh(HomeApi.rows(server, "ad.banners", r)));
        server.on(BackendServer.BSH, "backend/ad/list/v18", r -> CircleApi.bsh(banners(server, r)));
        server.on(BackendServer.BSH, "backend/bannerAd/list/v18", r -> CircleApi.bsh2("0", "success", banners(server, r)));
        server.on(BackendServer.BSH, "backend/comm/dict/v18", r -> {
            for (Map<String, Object> row : HomeApi.rows(server, "ad.dict", r)) {
                if (String.valueOf(row.get("dictType")).equals(r.param("dictType"))) {
                    return CircleApi.bsh2("0", "success", row);
                }
            }
            return CircleApi.bsh2("0", "success", null);
        });
    }

    /** The community's banner ads of the asked type, at most "limit" of them. */
    private static List<Map<String, Object>> banners(BackendServer server, BackendServer.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        String type = r.param("adType");
        int limit = r.intParam("limit", Integer.MAX_VALUE);
        for (Map<String, Object> row : HomeApi.rows(server, "ad.banners", r)) {
            if ((type == null || type.equals(String.valueOf(row.get("adType")))) && out.size() < limit) {
                out.add(row);
            }
        }
        return out;
    }
}
