package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Where a pushed or shared link opens, on the app's backend (BSH): the H5 pages in the table
 * {@code h5Jumps} (rows with msgType, id, title, h5url, ... as the operators publish them),
 * found by the link's message type and id.
 */
public class DeepLinkApi implements BackendServer.Api {

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.BSH, "h5-jump/get/v18", r -> {
            List<Map<String, Object>> pages = server.table("h5Jumps", ArrayList::new);
            for (Map<String, Object> page : pages) {
                if (String.valueOf(page.get("msgType")).equals(r.param("msgType"))
                        && String.valueOf(page.get("id")).equals(r.param("id"))) {
                    return CircleApi.bsh(page);
                }
            }
            return CircleApi.bsh(404, "页面不存在", null);
        });
    }
}
