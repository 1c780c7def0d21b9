// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.api.bean;

public class BaseBean {
    private int code = -1;
    private InitConfigBean initConfig;

    public boolean isOk() {
        return code == 0;
    }

    public InitConfigBean getInitConfig() {
        return initConfig;
    }
}
