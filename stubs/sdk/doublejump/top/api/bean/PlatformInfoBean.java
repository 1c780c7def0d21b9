// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.api.bean;

public class PlatformInfoBean {
    private String platformType;
    private String thirdAppId;
    private String expand;

    public String getPlatformType() {
        return platformType;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public String getExpand() {
        return expand;
    }
}
