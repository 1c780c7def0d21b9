// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.api.bean;

public class PosInfoBean {
    private String posId;
    private String posPlatform;
    private String thirdPosId;
    private String expand;

    public String getPosId() {
        return posId;
    }

    public String getPosPlatform() {
        return posPlatform;
    }

    public String getThirdPosId() {
        return thirdPosId;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }
}
