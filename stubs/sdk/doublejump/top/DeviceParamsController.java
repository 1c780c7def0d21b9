// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
// The host app's own device values, used when it forbids the SDK to read them itself.
package doublejump.top;

public class DeviceParamsController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String getImsi() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }
}
