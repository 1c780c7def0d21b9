// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top;

import android.content.Context;

public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();
    private String baseHttp;
    private String oaid;
    private String appId;
    private Context context;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public void setBaseHttp(String baseHttp) {
        this.baseHttp = baseHttp;
    }

    public void setOAID(String oaid) {
        this.oaid = oaid;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public String getOAID() {
        return oaid;
    }

    /** The host app sets no device controller here. */
    public DeviceParamsController getDeviceController() {
        return null;
    }

    public Context getContext() {
        return context;
    }
}
