// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
// The SDK's remote config; this stand-in fetches none, so it holds no platform or position.
package doublejump.top.api;

import doublejump.top.api.bean.InitConfigBean;
import doublejump.top.api.bean.PlatformInfoBean;
import doublejump.top.api.bean.PosInfoBean;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    private static final FunctionConfig INSTANCE = new FunctionConfig();
    private final InitConfigBean initConfig = new InitConfigBean();

    public static FunctionConfig instance() {
        return INSTANCE;
    }

    public List<PlatformInfoBean> getPlatformInfo() {
        return initConfig.getPlatformInfo();
    }

    public List<PosInfoBean> getPosInfo(String posId) {
        List<PosInfoBean> list = new ArrayList<>();
        for (PosInfoBean pos : initConfig.getPosInfo()) {
            if (posId.equals(pos.getPosId())) {
                list.add(pos);
            }
        }
        return list;
    }

    public String getExpand(String platform) {
        for (PlatformInfoBean info : initConfig.getPlatformInfo()) {
            if (info.getPlatformType().equals(platform)) {
                return info.getExpand();
            }
        }
        return null;
    }
}
