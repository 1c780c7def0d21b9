// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.api.bean;

import java.util.ArrayList;
import java.util.List;

public class InitConfigBean {
    private List<PlatformInfoBean> platformInfo = new ArrayList<>();
    private List<PosInfoBean> posInfo = new ArrayList<>();

    public List<PlatformInfoBean> getPlatformInfo() {
        return platformInfo;
    }

    public List<PosInfoBean> getPosInfo() {
        return posInfo;
    }
}
